// Stand-in for Cloud Firestore's DocumentReference (com.google.firebase.firestore): reads, writes and listens to
// one document of the in-memory database. Writes apply at once; listeners hear of them on the main thread.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DocumentReference internal constructor(val firestore: FirebaseFirestore, val path: String) {
    val id: String
        get() = path.substringAfterLast('/')

    fun collection(collectionPath: String): CollectionReference =
        CollectionReference(firestore, path + "/" + collectionPath.trim('/'))

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(snapshot())

    fun set(data: Map<String, Any?>): Task<Void> {
        firestore.store.write(path) { Values.apply(emptyMap(), data, dotted = false) }
        return Tasks.forResult(null)
    }

    /** Changes the named fields ("a.b" reaches into maps); fails when the document does not exist. */
    fun update(data: Map<String, Any?>): Task<Void> {
        var missing = false
        firestore.store.write(path) { old ->
            if (old == null) null.also { missing = true } else Values.apply(old, data, dotted = true)
        }
        return if (missing) Tasks.forException(FirebaseFirestoreException("No document to update: $path"))
        else Tasks.forResult(null)
    }

    fun delete(): Task<Void> {
        firestore.store.write(path) { null }
        return Tasks.forResult(null)
    }

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        firestore.store.listen(object : DocumentStore.Watch() {
            private var first = true
            private var last: Map<String, Any?>? = null

            override fun onRefresh() {
                val data = firestore.store.read(path)
                if (!first && data == last) return
                first = false
                last = data
                listener.onEvent(DocumentSnapshot(this@DocumentReference, data), null)
            }
        })

    internal fun snapshot(): DocumentSnapshot = DocumentSnapshot(this, firestore.store.read(path))

    override fun equals(other: Any?) = other is DocumentReference && other.firestore === firestore && other.path == path

    override fun hashCode() = path.hashCode()
}
