/*
 * Keeps a private DocumentBinaryMedia from JSON key "binary_media" and exposes only its mediaId.
 */
package com.ixsafen.api.client.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DocumentMedia(
    @SerialName("binary_media")
    private val binaryMedia: DocumentBinaryMedia
) {

    val mediaId
        get() = binaryMedia.mediaId

    companion object {

        @JvmStatic
        fun valueOf(uuid: String) =
                DocumentMedia(DocumentBinaryMedia(uuid))
    }
}
