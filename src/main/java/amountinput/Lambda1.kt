/*
 * Lazy list item content that draws a single ListDivider between entries.
 */
package amountinput

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import valdadex.components.compose.ListDivider

internal val dividerItem: @Composable LazyItemScope.() -> Unit = {
    ListDivider()
}
