/*
 * Renders one lazy-list item as a Box. The box's modifier is built from the stored padding value
 * through k_2.g, and its alignment comes from Alignment.o.
 */
package valdadex.components.compose

import S1.k_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Lazy list item content: a [Box] holding [content]. */
internal class ItemBoxContent(
    private val padding: Long,
    private val content: @Composable BoxScope.() -> Unit,
) {
    @Composable
    fun renderItemBox(item: LazyItemScope) {
        Box(
            modifier = Modifier.i(k_2.g(padding)),
            contentAlignment = Alignment.o(),
        ) {
            // The content lambda runs with the BoxScope as its receiver, so its children can use
            // box-only modifiers.
            content()
        }
    }
}
