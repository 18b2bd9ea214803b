package com.valdadex.valdadex.models.drafts

import android.net.Uri
import io.realm.kotlin.types.RealmObject

/**
 * A photo of a listing draft (see DraftImage.kt): the local file until it is uploaded, then the
 * server's image id and URL. Edits (rotation, brightness, crop matrix) are kept with it.
 */
class DraftImage : RealmObject {
    var imageId: String? = null
    var imageOrder: Int = 0
    var imageRotation: Int = 0
    var serverUrl: String? = null
    var originalUrl: String? = null
    var internalUrl: String? = null
    var localUrl: String? = null
    var isImported: Boolean = false
    var modified: Boolean = false
    var matrixJson: String? = null
    var originalBrightness: Float = 0f
    var brightness: Float = 0f

    /** The local file, or null when there is none. */
    val internalUri: Uri?
        get() = internalUrl?.takeIf { it.isNotEmpty() }?.let(Uri::parse)

    /** The unedited original, or null when there is none. */
    val originalUri: Uri?
        get() = originalUrl?.takeIf { it.isNotEmpty() }?.let(Uri::parse)

    /** Turns the image by [degrees] (a multiple of 90), kept within 0..359, and marks it edited. */
    fun rotateImage(degrees: Int) {
        imageRotation = ((imageRotation + degrees) % 360 + 360) % 360
        modified = true
    }
}
