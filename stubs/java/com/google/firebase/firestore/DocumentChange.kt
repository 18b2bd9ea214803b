// Stand-in for Cloud Firestore's DocumentChange (com.google.firebase.firestore).
package com.google.firebase.firestore

class DocumentChange internal constructor(
    val type: Type,
    val document: DocumentSnapshot,
    val oldIndex: Int,
    val newIndex: Int,
) {
    enum class Type { ADDED, MODIFIED, REMOVED }
}
