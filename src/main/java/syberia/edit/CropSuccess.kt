/*
 * An InstantEditEvent that carries a Uri plus a matrix given as a JSON string.
 */
package syberia.edit

import android.net.Uri

data class CropSuccess(val uri: Uri, val matrixJson: String) : InstantEditEvent()
