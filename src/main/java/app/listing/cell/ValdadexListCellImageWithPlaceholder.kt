package app.listing.cell

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.v
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.image.CauseListFragment
import com.valdadex.valdadex.components.ValdadexImagePlaceholder

@Composable
fun ValdadexListCellImageWithPlaceholder(imageUrl: String? = null) {
    // A null URL draws the placeholder instead; only the remote image is also held to a 1:1 aspect
    // ratio.
    if (imageUrl != null) {
        CauseListFragment.RemoteImage(
            url = imageUrl,
            contentDescription = null,
            modifier = Modifier.v(60.dp).aspectRatio(1f),
            contentScale = x1.h_2.a.a(),
        )
    } else {
        ValdadexImagePlaceholder(modifier = Modifier.v(60.dp))
    }
}
