/*
 * Composable picker that shows a title above a scrollable list of item listings, with each row
 * passing selections to the caller's onSelect. The list animates size changes and joins nested
 * scrolling with an enclosing View-based scroll parent. Rows are keyed by listing id, so their
 * state follows the listing when the list reorders.
 */
package app.itemlisting.picker

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import com.valdadex.valdadex.models.item.ItemListingPickerItemData
import valdadex.components.compose.SemiBoldText
import valdadex.components.compose.AppTheme

@Composable
fun ItemListingPicker(
    modifier: Modifier = Modifier,
    title: String,
    itemListings: List<ItemListingPickerItemData>,
    onSelect: (Int) -> Unit = { }
) {
    Column(modifier = modifier) {
        SemiBoldText(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 8.dp
            ),
            text = title
        )

        // Only the outer Column gets the caller's modifier; the list builds its own.
        ItemListingList(itemListings, onSelect = onSelect)
    }
}

/**
 * state defaults to a remembered LazyListState, so scroll position survives recomposition;
 * ItemListingPicker never passes one.
 */
@Composable
private fun ItemListingList(
    list: List<ItemListingPickerItemData>,
    state: LazyListState = rememberLazyListState(),
    onSelect: (Int) -> Unit = { },
) {
    // background comes before padding, so the bottom 16.dp gap is also filled with
    // backgroundSecondary.
    LazyColumn(
        modifier = Modifier
            .animateContentSize()
            .nestedScroll(rememberNestedScrollInteropConnection())
            .background(color = AppTheme.colors.backgroundSecondary)
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        state = state
    ) {
        // Keys must be unique, because LazyColumn throws on duplicate keys when two listings share
        // an itemListingId; a null contentType puts every row in one reuse pool.
        items(count = list.size,
            key = { index -> "ValdadexItemListingPicker-${list[index].itemListingId}" },
            contentType = { index -> null },
            itemContent = { index ->
                val data = list[index]
                ItemListingPickerItemView(itemListing = data, onSelect = onSelect)
            })
    }
}
