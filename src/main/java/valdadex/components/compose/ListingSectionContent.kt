/*
 * Holds a listing list and a clock, and passes both to showMaxSizedItemListingGridCell whenever
 * renderSection runs in composition.
 */
package valdadex.components.compose

import androidx.compose.runtime.Composable
import itemlisting.ItemListingState
import push.Clock

internal class ListingSectionContent(
    private val list: List<ItemListingState>,
    private val clock: Clock,
) {

    @Composable
    fun renderSection() {
        showMaxSizedItemListingGridCell(
            list = list,
            clock = clock,
        )
    }
}
