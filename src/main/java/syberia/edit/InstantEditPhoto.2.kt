package syberia.edit

import android.net.Uri

/**
 * Edit values for one photo; brightness and matrixJson may be absent.
 */
data class InstantEditPhoto(
    val imageId: String,
    val uri: Uri,
    val rotation: Float,
    val scale: Float,
    val brightness: Float?,
    val matrixJson: String?,
)
