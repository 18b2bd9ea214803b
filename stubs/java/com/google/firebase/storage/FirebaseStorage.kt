// Stand-in for Cloud Storage for Firebase's FirebaseStorage (com.google.firebase.storage): one in-memory bucket
// per FirebaseApp, holding uploaded bytes by path for the life of the process.
package com.google.firebase.storage

import android.net.Uri
import com.google.firebase.FirebaseApp
import java.util.concurrent.ConcurrentHashMap

class FirebaseStorage private constructor(val app: FirebaseApp) {
    internal class Blob(val bytes: ByteArray, val metadata: StorageMetadata)

    internal val blobs = ConcurrentHashMap<String, Blob>()

    fun getReference(location: String): StorageReference = StorageReference(this, location.trim('/'))

    /** Takes a gs://bucket/path or http(s) URL; the path after the bucket (or host) names the object. */
    fun getReferenceFromUrl(fullUrl: String): StorageReference {
        val uri = Uri.parse(fullUrl)
        val path = uri.path.orEmpty().trim('/').removePrefix("v0/b/").let {
            if ("/o/" in it) Uri.decode(it.substringAfter("/o/")) else it
        }
        return getReference(path)
    }

    companion object {
        private val instances = HashMap<String, FirebaseStorage>()

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseStorage =
            synchronized(instances) { instances.getOrPut(app.name) { FirebaseStorage(app) } }
    }
}
