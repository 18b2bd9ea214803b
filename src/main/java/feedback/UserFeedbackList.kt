/*
 * Renders a user's feedback screen as one lazily loaded list: a seller card, a row of role
 * filters, a tappable rating-filter label, the feedback entries and, while more remain, a loading
 * spinner. Everything shown comes from the UserFeedbackState passed in. User actions leave only
 * through the three callbacks. Paging is driven here: the count of loaded items, the total left to
 * show and the last visible index together decide when to send a load-more event.
 */
package feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import valdadex.components.compose.BoldText
import components.ButtonGroup
import components.compose.ButtonGroupData
import valdadex.components.compose.appColors
import app.feedback.FeedbackListEvent
import app.feedback.OpenFilterDialogEvent
import app.feedback.UserFeedbackData
import app.feedback.UserFeedbackState
import push.FeedbackRepository
import resources.R
import app.seller.views.SellerCardView

@Composable
internal fun FeedbackList(
    modifier: Modifier = Modifier,
    state: UserFeedbackState,
    onEvent: (FeedbackListEvent) -> Unit = {},
    onRoleSelected: (FeedbackRepository.FeedbackRole) -> Unit = {},
    onRatingSelected: (Pair<UserFeedbackData, Boolean>) -> Unit = {},
) {
    val offsetY = dimensionResource(R.dimen.feedback_list_spacing)
    val maxRating = dimensionResource(R.dimen.feedback_filter_vertical_padding)
    val listState = rememberLazyListState()
    var maxOffset by remember { mutableStateOf(0) }
    // Reassigned on every composition, so remember only keeps the state object. Example: 60 total
    // and 5 blocked gives 55; blocked above total clamps to 0.
    maxOffset = if (state.totalCount - state.blockedCount > 0) state.totalCount - state.blockedCount else 0
    // Items loaded so far, at 25 per page
    var page by remember { mutableStateOf(0) }
    // Example: with page 2 and 5 blocked, this gives 50 - 5 = 45. Page 0 gives 0, and 0 never
    // satisfies the range check below, so loading never starts from an empty list.
    page = if (state.page * 25 - state.blockedCount > 0) state.page * 25 - state.blockedCount else 0
    // Asks for the next page once the list has scrolled past the loaded items and more remain
    val isScrolled = remember {
        derivedStateOf {
            // The index counts the three header items too, and falls back to 0 when nothing is
            // laid out.
            val lastIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            (page in 1..<lastIndex && maxOffset > page)
        }
    }.value
    // This runs during composition, so the event is sent on each recomposition in which the
    // condition is still true.
    if (isScrolled) onEvent(FeedbackListEvent.LoadMoreEvent)

    // The nested-scroll interop connection lets this list share scroll deltas with a View-based
    // scrolling parent. The 56dp bottom padding leaves room below the last row.
    LazyColumn(
        state = listState,
        contentPadding = PaddingValues(bottom = 56.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.appColors.background)
            .nestedScroll(rememberNestedScrollInteropConnection())
            .testTag("user_feedback_list")
    ) {
        item {
            // The factory builds the card once; update pushes the current userData to the same
            // view on each recomposition.
            AndroidView(
                factory = { context ->
                    SellerCardView(context).apply { setUser(state.userData) }
                },
                modifier = Modifier.fillMaxWidth(),
                update = { it.setUser(state.userData) },
            )
        }
        item {
            // Builds one button per FeedbackRole value, in enum order, and marks the one equal to
            // the selected filter. A tap hands that role straight to onRoleSelected.
            ButtonGroup(
                items = FeedbackRepository.FeedbackRole.values().map { filter ->
                    ButtonGroupData(
                        filter,
                        stringResource(when (filter) {
                            FeedbackRepository.FeedbackRole.SELLER -> R.string.feedback_role_seller
                            FeedbackRepository.FeedbackRole.BUYER -> R.string.feedback_role_buyer
                            FeedbackRepository.FeedbackRole.LEFT_BY -> R.string.feedback_role_left_by
                            FeedbackRepository.FeedbackRole.ANY -> R.string.feedback_role_any
                        }),
                        filter == state.selectedFeedbackFilter
                    )
                },
                onSelect = { onRoleSelected(it) },
                modifier = Modifier
                    .padding(horizontal = offsetY, vertical = maxRating)
            )
        }
        item {
            // Shows the active rating filter. The when has no else branch, so adding a
            // RatingFilter value requires a new string here.
            BoldText(
                text = stringResource(when (state.selectedFeedbackToggle) {
                    FeedbackRepository.RatingFilter.POSITIVE -> R.string.feedback_rating_positive
                    FeedbackRepository.RatingFilter.NEGATIVE -> R.string.feedback_rating_negative
                    FeedbackRepository.RatingFilter.BOTH -> R.string.feedback_rating_both
                }),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(vertical = offsetY)
                    .clickable {
                        // Passes the current toggle, so the dialog can open with that choice
                        // preselected.
                        onEvent(OpenFilterDialogEvent(state.selectedFeedbackToggle))
                    },
                color = MaterialTheme.appColors.primary,
                fontSize = 13.sp,
                maxLines = 1,
                fontWeight = FontWeight.Companion.d(),
            )
        }
        // Compose needs each key to be unique within the list, so two entries with the same id
        // would fail. Stable keys keep item state attached to its entry when pages are appended.
        items(state.userFeedback, key = { item -> "ValdadexUserFeedbackList-${item.id}" }) { item ->
            Divider()
            UserFeedbackItem(
                feedback = item,
                onEvent = onEvent,
                onRatingSelected = onRatingSelected,
            )
        }
        // Shown only while the visible total exceeds the loaded count. With 55 against 45, the
        // spinner stays until the next page raises the loaded count to 55 or more.
        if (maxOffset > page) item {
            CircularProgressIndicator(
                Modifier.padding(vertical = offsetY),
                color = MaterialTheme.appColors.primary
            )
        }
    }
}
