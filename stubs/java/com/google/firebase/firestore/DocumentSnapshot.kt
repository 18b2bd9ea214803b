// Stand-in for Cloud Firestore's DocumentSnapshot (com.google.firebase.firestore): one document's data as it was
// when read.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.util.Date

class DocumentSnapshot internal constructor(val reference: DocumentReference, stored: Map<String, Any?>?) {
    val id: String
        get() = reference.id

    /** The fields, or null when the document does not exist. Timestamps come back as Timestamp. */
    val data: Map<String, Any?>? = stored?.let { Values.deepCopy(it) }

    fun exists(): Boolean = data != null

    fun get(field: String): Any? = data?.let { Values.lookup(it, field).second }

    fun getDate(field: String): Date? = when (val value = get(field)) {
        is Timestamp -> value.toDate()
        is Date -> value
        else -> null
    }
}
