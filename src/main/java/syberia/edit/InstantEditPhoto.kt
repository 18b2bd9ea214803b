package syberia.edit

import android.net.Uri

/**
 * Edit values for one photo; brightness and matrixJson may be absent.
 * matrixJson holds a JSON array of 9 image matrix values. A null brightness means none is stored.
 */
data class InstantEditPhoto(
    val imageId: String,
    val uri: Uri,
    val rotation: Float,
    val scale: Float,
    val brightness: Float?,
    val matrixJson: String?,
)
