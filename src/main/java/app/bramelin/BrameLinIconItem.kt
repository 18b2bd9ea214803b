/*
 * Draws the info sheet's icon image inside a lazy list item.
 */
package app.bramelin

import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.resources2.R

object BrameLinIconItem {
    @Composable
    fun LazyItemScope.drawIcon() {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(R.drawable.ic_buyer_protection),
            contentDescription = null,
        )
    }
}
