package app.draft.images

import android.net.Uri

/** Uploads draft images to the server (implemented by [LegacyImageUploader]). */
interface ImageUploader {
    /** One response per uri, in order; null where that upload failed. */
    suspend fun uploadImages(list: List<Uri>): List<ImageUploadResponse?>
}
