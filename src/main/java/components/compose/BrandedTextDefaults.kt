/*
 * Supplies defaults for branded text: a minimum of one line, no maximum line limit, no single-line
 * mode, start alignment, and a style based on the theme's bodyMedium.
 */
package components.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import designsystem.R
import valdadex.components.compose.appColors

object BrandedTextDefaults {

    const val defaultMinLines = 1

    fun isSingleLine() = false
    fun getMaxLines() = Int.MAX_VALUE
    fun getTextAlign() = TextAlign.Start
    /**
     * Swaps in one of two branded font files and resets style and weight to normal, so any heavier
     * look comes from the font itself. lineHeight is cleared to Unspecified.
     */
    fun applyBrandedStyle(textStyle: TextStyle, isBoldBlack: Boolean) =
        textStyle.copy(
            fontFamily = FontFamily(
                Font(
                    if (isBoldBlack) R.font.branded_bold_black else R.font.branded_regular
                )
            ),
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Normal,
            lineHeight = TextUnit.Unspecified,
        )

    @Composable
    fun getTextStyle() =
        MaterialTheme.typography.bodyMedium


    @Composable
    fun getTextColor() = MaterialTheme.appColors.textColor

    /**
     * Must run in composition because bodyMedium is read from MaterialTheme.
     */
    @Composable
    fun brandedTextStyle(isBoldBlack: Boolean) =
        applyBrandedStyle(getTextStyle(), isBoldBlack)
}
