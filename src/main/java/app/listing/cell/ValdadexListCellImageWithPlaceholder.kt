/*
 * Renders a 60 dp list-cell thumbnail, loading the given URL with Coil or drawing a same-sized
 * placeholder when there is none.
 */
package app.listing.cell

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import com.valdadex.valdadex.components.ValdadexImagePlaceholder

@Composable
fun ValdadexListCellImageWithPlaceholder(imageUrl: String? = null) {
    // Only null picks the placeholder; an empty string is still passed to the loader.
    if (imageUrl != null) {
        // Crop fills the square, so an image of any aspect ratio keeps the cell size fixed.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.size(60.dp).aspectRatio(1f),
            contentScale = ContentScale.Crop,
        )
    } else {
        ValdadexImagePlaceholder(modifier = Modifier.size(60.dp))
    }
}
