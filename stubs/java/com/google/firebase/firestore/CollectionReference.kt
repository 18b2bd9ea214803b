// Stand-in for Cloud Firestore's CollectionReference (com.google.firebase.firestore).
package com.google.firebase.firestore

import java.security.SecureRandom

class CollectionReference internal constructor(firestore: FirebaseFirestore, val path: String) :
    Query(firestore, path, emptyList(), emptyList(), null) {

    val id: String
        get() = path.substringAfterLast('/')

    /** A reference to a new document with a random 20-character id. */
    fun document(): DocumentReference =
        document(String(CharArray(20) { ID_CHARS[random.nextInt(ID_CHARS.length)] }))

    fun document(documentPath: String): DocumentReference =
        DocumentReference(firestore, path + "/" + documentPath.trim('/'))

    private companion object {
        const val ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        val random = SecureRandom()
    }
}
