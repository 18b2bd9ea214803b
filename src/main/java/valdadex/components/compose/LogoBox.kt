/*
 * Draws the app logo as a fixed 16 dp image at the vertical centre of the start edge of a box that
 * the caller sizes, with opacity set by the caller.
 */
package valdadex.components.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R

@Composable
fun LogoBox(modifier: Modifier = Modifier, alpha: Float = 1.0f) {
    Box(modifier = modifier) {
        // A null content description marks the logo as decorative, so accessibility services skip
        // it.
        Image(
            modifier = Modifier
                .align(alignment = Alignment.CenterStart)
                .size(size = 16.dp),
            painter = painterResource(R.drawable.logo),
            contentDescription = null,
            alpha = alpha
        )
    }
}
