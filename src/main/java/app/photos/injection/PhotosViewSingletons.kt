/*
 * Holds three composable lambdas, each with r_2 as receiver and a different parameter type.
 * Because they are object properties, each lambda is created once and shared. Two of them draw a
 * box sized by getThumbnailSize, one with a centred 24 dp ProgressIndicator and one filled with
 * the thumbnailErrorBackground colour. The third calls c and ignores its argument.
 */
package app.photos.injection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import valdadex.components.compose.ProgressIndicator
import app.resources2.ResourceIdsMain
import com.valdadex.valdadex.syi.photos.getThumbnailSize
import app.compose.image.b_2
import app.compose.image.c
import app.compose.image.r_2

object PhotosViewSingletons {
    // Progress indicator shown while the thumbnail loads
    val lambda1: @Composable r_2.(b_2.c_2.c_3) -> Unit = {
        Box(modifier = Modifier.size(getThumbnailSize()), contentAlignment = Alignment.Center) {
            ProgressIndicator(size = 24.dp)
        }
    }

    // Loaded image content
    val lambda2: @Composable r_2.(b_2.c_2.d_2) -> Unit = { _ ->
        c()
    }

    // Plain colored box shown when loading fails
    val lambda3: @Composable r_2.(b_2.c_2.b_3) -> Unit = {
        Box(
            modifier = Modifier
                .size(getThumbnailSize())
                .background(color = colorResource(ResourceIdsMain.thumbnailErrorBackground))
        )
    }
}
