/*
 * Compose headings for the seller settings screen, with 16dp space above, a 24dp minimum width,
 * and marked as a heading. The Int overload resolves a string resource and delegates to the String
 * overload, so both render identically.
 */
package app.seller.settings

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import L0.x_2
import valdadex.components.compose.BrandedText

@Composable
fun SellerSettingsSubHeading(textId: Int) {
    SellerSettingsSubHeading(
        stringResource(textId),
    )
}

@Composable
fun SellerSettingsSubHeading(
    text: String,
) {
    BrandedText(
        text = text,
        modifier =
            Modifier
                .padding(top = 16.dp)
                .defaultMinSize(minWidth = 24.dp),
        style =
            x_2.c
                .n,
        isHeading = true,
    )
}
