// Stand-in for Cloud Firestore's FirebaseFirestore (com.google.firebase.firestore): one in-memory database per
// FirebaseApp, kept for the life of the process. Queries filter and sort its documents, and snapshot listeners
// fire on the main thread after writes.
package com.google.firebase.firestore

import com.google.firebase.FirebaseApp

class FirebaseFirestore private constructor(val app: FirebaseApp) {
    internal val store = DocumentStore()

    var firestoreSettings: FirebaseFirestoreSettings = FirebaseFirestoreSettings.Builder().build()

    fun collection(collectionPath: String): CollectionReference =
        CollectionReference(this, collectionPath.trim('/'))

    companion object {
        private val instances = HashMap<String, FirebaseFirestore>()

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseFirestore =
            synchronized(instances) { instances.getOrPut(app.name) { FirebaseFirestore(app) } }
    }
}
