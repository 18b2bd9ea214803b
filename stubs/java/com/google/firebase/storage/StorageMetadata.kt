// Stand-in for Cloud Storage for Firebase's StorageMetadata (com.google.firebase.storage).
package com.google.firebase.storage

/**
 * Only content type and custom metadata, unlike the library's fuller record.
 */
class StorageMetadata private constructor(val contentType: String?, private val custom: Map<String, String>) {
    fun getCustomMetadata(key: String): String? = custom[key]

    class Builder {
        private var contentType: String? = null
        private val custom = LinkedHashMap<String, String>()

        fun setContentType(contentType: String?): Builder = apply { this.contentType = contentType }

        fun setCustomMetadata(key: String, value: String?): Builder = apply {
            if (value == null) custom.remove(key) else custom[key] = value
        }

        fun build(): StorageMetadata = StorageMetadata(contentType, LinkedHashMap(custom))
    }
}
