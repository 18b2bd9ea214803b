/*
 * Holds the hero image's loading flag and its source, given as a URL string or a Uri.
 */
package accountsettings

import android.net.Uri

/** State of the hero image. */
data class HeroState(
    val isLoading: Boolean = false,
    val imageUrl: String = "",
    val imageUri: Uri? = null,
) {
    val hasImage: Boolean get() = imageUrl.isNotEmpty() || imageUri != null
}
