// Part of the Cloud Firestore stand-in (com.google.firebase.firestore): the documents of one database by path,
// and the snapshot listeners, which are re-run on the main thread after every write.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

internal class DocumentStore {
    private val documents = HashMap<String, Map<String, Any?>>()
    private val watches = CopyOnWriteArrayList<Watch>()
    private val main = Handler(Looper.getMainLooper())

    fun read(path: String): Map<String, Any?>? = synchronized(this) { documents[path] }

    /** The documents directly inside the collection, as (path, data). */
    fun readCollection(collectionPath: String): List<Pair<String, Map<String, Any?>>> = synchronized(this) {
        documents.filterKeys { it.substringBeforeLast('/', "") == collectionPath }.toList()
    }

    /** Replaces the document with what change returns from its current data (null: absent). */
    fun write(path: String, change: (Map<String, Any?>?) -> Map<String, Any?>?) {
        synchronized(this) {
            val data = change(documents[path])
            if (data == null) documents.remove(path) else documents[path] = data
        }
        main.post { watches.forEach { it.refresh() } }
    }

    fun listen(watch: Watch): ListenerRegistration {
        watches.add(watch)
        main.post { watch.refresh() }
        return object : ListenerRegistration {
            override fun remove() {
                watch.active = false
                watches.remove(watch)
            }
        }
    }

    abstract class Watch {
        @Volatile
        var active = true

        fun refresh() {
            if (active) onRefresh()
        }

        protected abstract fun onRefresh()
    }
}
