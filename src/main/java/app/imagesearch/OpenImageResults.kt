/*
 * Pairs a search id with the URI of the chosen photo, and both default to empty values.
 */
package app.imagesearch

import android.net.Uri

data class OpenImageResults(
    val valdadexSearchId: String = "",
    val selectedPhotoUri: Uri = Uri.EMPTY
)
