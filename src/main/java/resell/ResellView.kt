/*
 * Renders the resell list as a lazy column: one fixed header item, then one BasicListCell per card
 * derived from ResellState, with each tap forwarded to onEvent as an ItemClickEvent carrying that
 * card's id.
 */
package resell

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import app.listing.cell.BasicListCell

@Composable
internal fun ResellView(
    state: ResellState,
    onEvent: (Event) -> Unit,
) {
    // The interop connection lets this list take part in nested scrolling with a View-based
    // parent, and animateContentSize animates height changes as the number of cards changes.
    val modifier = Modifier
        .fillMaxWidth()
        .animateContentSize()
        .nestedScroll(rememberNestedScrollInteropConnection())
        .padding(vertical = 16.dp)

    val listState = rememberLazyListState()
    LazyColumn(
        modifier = modifier,
        state = listState
    ) {
        item {
            ComposableSingletons.composable(this)
        }

        val list = state.toListingCards()
        // Keys append the index so two cards that share an id still get distinct keys, e.g. id 7
        // at index 2 gives SellItemBottomSheet-7-2.
        items(
            count = list.size,
            key = { "SellItemBottomSheet-${list[it].id}-$it" },
            itemContent = {
                val item = list[it]
                val cellModifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                BasicListCell(cellModifier, item, { onEvent(ItemClickEvent(item.id)) })
            }
        )
    }
}
