// Stand-in for Cloud Storage for Firebase's StorageReference (com.google.firebase.storage): an object path in
// the in-memory bucket. putFile reads the file or content Uri on a background thread and stores its bytes.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.IOException
import java.util.concurrent.Executors

class StorageReference internal constructor(val storage: FirebaseStorage, val path: String) {

    fun putFile(uri: Uri, metadata: StorageMetadata): Task<StorageMetadata> {
        val source = TaskCompletionSource<StorageMetadata>()
        executor.execute {
            try {
                val bytes = storage.app.applicationContext.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                    ?: throw IOException("Could not open $uri")
                storage.blobs[path] = FirebaseStorage.Blob(bytes, metadata)
                source.setResult(metadata)
            } catch (e: Exception) {
                source.setException(e)
            }
        }
        return source.task
    }

    override fun toString(): String = "gs://local/$path"

    private companion object {
        val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "firebase-storage").apply { isDaemon = true } }
    }
}
