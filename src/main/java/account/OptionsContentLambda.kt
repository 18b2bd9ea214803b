/*
 * Composes the options content in two layers: it provides the app colours, and inside them
 * OptionsInnerContentLambda lays the same content out in a full-width column.
 */
package account

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import valdadex.components.compose.AppColors

/**
 * Wraps the options content in the app colours.
 */
internal class OptionsContentLambda(
    private val content: @Composable() (ColumnScope.() -> Unit)
) {
    @Composable
    fun composeContent() {
        AppColors.provideAppColors(content = { OptionsInnerContentLambda(content =
                        this.content).composeContent() })
    }
}
