/*
 * Makes the given content selectable as text. The selection highlight colours come from the app
 * theme's textSelectionColors instead of the Material defaults.
 */
package components.compose

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import valdadex.components.compose.appColors

@Composable
fun AppSelectableText(
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalTextSelectionColors provides MaterialTheme.appColors.textSelectionColors
    ) {
        SelectionContainer {
            content()
        }
    }
}
