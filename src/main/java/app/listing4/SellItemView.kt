/*
 * Draws a screen with a list of item cells, followed by a footer that has entry rows, a main
 * button and a snackbar. Both composables only read the state they are given. Every tap, swipe,
 * dismiss or action is sent to onEvent as a SellItemEvent, so the owner of the state must apply
 * each change. The list also calls onScrollToEnd when it reaches its end and holds at least one
 * item, which lets the caller load more.
 */
package app.listing4

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.listing.cell.BasicListCell
import app.resources2.R
import valdadex.components.compose.AppDivider
import valdadex.components.compose.ButtonWithProgressIndicator
import valdadex.components.compose.PrimaryButtonWithText
import valdadex.components.compose.ProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import components.compose.swipeToDeleteContainer
import valdadex.components.compose.ValdadexScrolledToEndEvent
import valdadex.components.compose.animatedSnackbar
import app.components.compose.giveFeedbackListItem
import app.components.compose.templateListItem

/**
 * Box draws its children in order, so the snackbar, declared after the Column, appears on top of
 * the footer rows and the button.
 */
@Composable
internal fun SellItemFooter(
    state: SellItemState,
    onEvent: (SellItemEvent) -> Unit,
) {
    Box(
        modifier = Modifier,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The template row and its divider show only when state.hasTemplates is true; the
            // feedback row and button always show.
            if (state.hasTemplates) {
                templateListItem(onClick = { onEvent(SellItemEvent.BadgeTab) })
                AppDivider()
            }
            giveFeedbackListItem(onClick = { onEvent(SellItemEvent.GiveFeedBackClick) })
            AppDivider()

            // The progress flag is the constant false and the button is always enabled at full
            // alpha, so no value in state changes how the button looks or acts.
            ButtonWithProgressIndicator(false, Modifier.padding(16.dp)) {
                PrimaryButtonWithText(
                    text = stringResource(R.string.ca),
                    onClick = { onEvent(SellItemEvent.MakeOfferEvent) },
                    modifier = Modifier.fillMaxWidth().alpha(1f),
                    enabled = true,
                )
            }
        }

        // Dismiss and action only emit events; the snackbar stays up until the state owner sets
        // isSnackbarVisible to false.
        animatedSnackbar(
            visible = state.isSnackbarVisible,
            message = stringResource(R.string.V9),
            actionLabel = stringResource(R.string.Xg),
            modifier = Modifier.fillMaxWidth(),
            onDismiss = { onEvent(SellItemEvent.DismissSnackbar) },
            onAction = { onEvent(SellItemEvent.AppSettings) },
        )
    }
}

/**
 * When items are empty but showEmptyState is false, this skips the spinner and draws an empty
 * LazyColumn instead.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SellItemView(
    state: SellItemState,
    onEvent: (SellItemEvent) -> Unit,
    onScrollToEnd: () -> Unit,
    showEmptyState: Boolean,
) {
    // Nothing to list yet: show a centered progress indicator instead
    if (state.items.isEmpty() && showEmptyState) {
        Box(
            modifier = Modifier.fillMaxWidth()
                .padding(
                    horizontal = 0.dp,
                    vertical = 16.dp,
                ),
            contentAlignment = Alignment.Center,
        ) {
            ProgressIndicator()
        }
        // Returning here means rememberLazyListState is not called during loading, so the list
        // starts with a new scroll position at the top once items arrive.
        return
    }

    val listState = rememberLazyListState()

    // The guard stops an end-of-list event from asking for more items while the list is empty, for
    // example when showEmptyState is false.
    ValdadexScrolledToEndEvent(listState) { if (state.items.isNotEmpty()) onScrollToEnd() }

    // The interop connection lets this list share nested scrolling with a host View.
    // animateContentSize animates height changes as rows are added or removed.
    val modifier = Modifier
        .fillMaxWidth()
        .animateContentSize()
        .nestedScroll(rememberNestedScrollInteropConnection())
        .padding(top = 16.dp)
    LazyColumn(
        modifier = modifier,
        state = listState,
    ) {
        // An item with id 7 gets the key "SellItemBottomSheet-7". Two items with the same id would
        // produce equal keys, which LazyColumn does not allow.
        itemsIndexed(
            state.items,
            key = ItemKeyProvider,
        ) { _, item ->
            // A swipe starts the removal (undo stays possible); undo brings the row back and
            // clears its undo flag.
            swipeToDeleteContainer(
                onSwipedEndToStart = { onEvent(SellItemEvent.Link(id = item.id)) },
                enabled = item.hasClickedUndo,
                onDismissed = { onEvent(SellItemEvent.SheetContent(item)) },
            ) {
                // A tap anywhere on the cell opens the form field for
                // this item id.
                BasicListCell(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                    state = item,
                    onClick = {
                        onEvent(SellItemEvent.FormField(item.id))
                    },
                )
            }
            // This divider is placed outside the swipe container and follows every row, the last
            // row included.
            AppDivider()
        }
    }
}
