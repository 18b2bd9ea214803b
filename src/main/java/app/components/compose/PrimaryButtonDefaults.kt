/*
 * Default values for the app's filled primary button, mixing Material 2 ButtonDefaults and
 * ButtonColors with colours from the Material 3 theme's appColors. Plain values are fields, while
 * anything that reads the theme is a @Composable function and must be called during composition.
 */
package app.components.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import valdadex.components.compose.appColors
import androidx.compose.material3.MaterialTheme

/** Where a button's icon sits: at the button's edge or next to its label. */
enum class ButtonIconPosition { ParentStart, TextStart, TextEnd, ParentEnd }

/** Defaults of the app's filled primary button. */
object PrimaryButtonDefaults {
    const val enabled: Boolean = true
    const val outlined: Boolean = false
    val fontFamily: FontFamily = FontFamily.Default
    val elevation: ButtonElevation? = null
    val contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp)

    /**
     * When disabled, only the background changes to textDisabled; the content colour stays
     * onPrimary.
     */
    @Composable
    fun colors(): ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = MaterialTheme.appColors.primary,
        contentColor = MaterialTheme.appColors.onPrimary,
        disabledBackgroundColor = MaterialTheme.appColors.textDisabled,
        disabledContentColor = MaterialTheme.appColors.onPrimary,
    )

    @Composable
    fun textColor(enabled: Boolean): Color =
        if (enabled) MaterialTheme.appColors.onPrimary else MaterialTheme.appColors.onPrimary.copy(alpha = 0.7f)

    @Composable
    fun textStyle(): TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = fontFamily)

    @Composable
    fun iconTint(): Color = MaterialTheme.appColors.onPrimary

    /**
     * The argument is separate from the outlined constant: true gives 36.dp, and false, matching
     * the default, gives 48.dp.
     */
    fun height(outlined: Boolean): Dp = if (outlined) 36.dp else 48.dp
}
