/*
 * Draws the second titled section of the info sheet inside a lazy list item: a branded heading,
 * then a 4dp spacer, then full-width body text in the theme's secondary colour.
 */
package app.bramelin

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.R
import valdadex.components.compose.appColors
import valdadex.components.compose.BrandedText
import valdadex.components.compose.RegularText

object BrameLinFooterItem {
    @Composable
    fun LazyItemScope.drawFooter() {
        // Only fontSize is overridden on a copy of the theme's bodyMedium, so every other
        // attribute of that style still follows the theme.
        BrandedText(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.buyer_protection_info_section_two_title),
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 16.sp,
            ),
        )

        // Emitted between the heading and the body, so the gap between them stays fixed at 4dp.
        Spacer(modifier = Modifier.height(4.dp))

        // Only the colour is set here; any other styling is left to RegularText.
        RegularText(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.appColors.secondary,
            text = stringResource(R.string.buyer_protection_info_section_two_text),
        )
    }

}
