/*
 * Fills a lazy staggered grid with one clickable chip per idea, passing each idea to the caller's
 * chip content and click handler.
 */
package valdadex.components.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.runtime.Composable

class StaggeredChipsBuilder(
    private val items: List<IValdadexIdeableFacade>,
    private val onChipClick: ((IValdadexIdeableFacade) -> Unit)?,
    private val content: @Composable (RowScope.(IValdadexIdeableFacade) -> Unit),
) {

    fun buildStaggeredChips(scope: LazyStaggeredGridScope) {
        scope.items(
            count = items.size,
            key =
                { index: Int ->
                    StableKeyFactory.buildStableKey(index, items[index])
                },
            contentType = { null },
            itemContent = { index: Int ->
                val item = items[index]
                ValdadexStaggeredGridItem(
                    onClick = {
                        onChipClick?.invoke(item)
                    },
                ) {
                    // Draws the caller's content inside the RowScope the grid item supplies.
                    content.invoke(this, item)
                }
            },
        )
    }

    object StableKeyFactory {
        /**
         * The index prefix keeps keys distinct even when two ideas print the same text, since
         * duplicate keys in a lazy grid throw.
         */
        fun buildStableKey(
            index: Int,
            idea: IValdadexIdeableFacade?,
        ): String = "ValdadexSectionWithStaggeredChips_idea_${index}_$idea"
    }
}
