// Stand-in for Cloud Firestore's QuerySnapshot (com.google.firebase.firestore): a query's documents in order and
// what changed since the listener's previous snapshot (all ADDED in the first).
package com.google.firebase.firestore

class QuerySnapshot internal constructor(
    val query: Query,
    val documents: List<DocumentSnapshot>,
    val documentChanges: List<DocumentChange>,
) {
    fun size(): Int = documents.size
}
