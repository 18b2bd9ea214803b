/*
 * Draws the info sheet's headline from a string resource as centred header text.
 */
package app.bramelin

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.resources2.R
import valdadex.components.compose.HeaderText

object BrameLinTitleItem {
    @Composable
    fun LazyItemScope.drawTitle() {
        val text = stringResource(R.string.buyer_protection_info_title)
        // Only fontSize is changed on a copy of headlineSmall, to 21sp. TextAlign.Center centres
        // the lines within the width HeaderText receives, and no width modifier is passed here.
        HeaderText(
            text = text,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall.copy(
                fontSize = 21.sp,
            )
        )
    }
}
