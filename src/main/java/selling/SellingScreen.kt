/*
 * Draws the seller's main screen as a pull-to-refresh list: a summary block, an optional to-do
 * heading, a column of action rows and a create-listing button in the footer. Every gesture
 * (refresh, top-bar taps, row taps, the button) becomes a SellingEvent passed to the single
 * onEvent callback. The screen keeps no state of its own and redraws only from SellingScreenState
 * and CreateListingState. ActionListItem draws each row and the divider after it, so the caller
 * sets each row's visibility and grouping from counts in the state.
 */
package selling

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.listing4.CreateListingState
import app.resources2.R
import selling.SellingFragment.SellingAction
import selling.components.SellingTopBar
import zalvilin.ZalviLinView
import valdadex.components.compose.IconPosition
import valdadex.components.compose.PrimaryButtonWithText
import valdadex.components.compose.ProgressIndicator
import valdadex.components.compose.SemiBoldText
import valdadex.components.compose.ValdadexDivider
import valdadex.components.compose.ValdadexPullRefreshScreen
import valdadex.components.compose.ValdadexSectionDivider
import app.components.compose.checkmarkListItemWithBadge
import app.components.compose.listItemPadding
import valdadex.components.compose.valdadexColors

/**
 * Stateless entry point: both state objects are read-only here, and the caller owns the change
 * from a clicked event to a new state.
 */
@Suppress("LongMethod")
@Composable
fun SellingScreen(
    state: SellingScreenState,
    createListingState: CreateListingState,
    onEvent: (SellingEvent) -> Unit
) {
    // The refresh indicator follows state.isRefreshing alone, so after PullToRefresh is sent it
    // stays visible until the state holder clears that flag.
    ValdadexPullRefreshScreen(
        refreshing = state.isRefreshing,
        onRefresh = { onEvent(SellingEvent.PullToRefresh) },
        topBar = {
            SellingTopBar(
                onOnboardingClick = { onEvent(SellingEvent.OnboardingClick) },
                onSettingsClick = { onEvent(SellingEvent.SellerSettingsClick) }
            )
        },
        content = {
            item(key = "selling_screen_content") {
                // All rows sit in one lazy item keyed "selling_screen_content", so they scroll as
                // one block. The 128 dp bottom padding leaves room below the last row.
                Column(
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 128.dp)
                ) {
                    // A null summary state falls back to a default ZalviLinState, so the
                    // summary block is drawn even before its data arrives.
                    ZalviLinView(
                        state = state.zalviLinState ?: ZalviLinState(),
                        onEvent = onEvent
                    )

                    // This divider always separates the summary from the rows below, even when
                    // every to-do row is hidden.
                    ValdadexSectionDivider()

                    // The heading depends only on showTodo, not on the three counts, so it can
                    // show with no to-do rows under it.
                    if (state.showTodo) {
                        SemiBoldText(
                            text = stringResource(R.ResourceIds2.selling_todo),
                            modifier = Modifier.padding(16.dp),
                            fontSize = 16.sp
                        )
                    }

                    // Shown only for a positive booked count, which is also its badge. A thin
                    // divider follows if a later to-do row will show; otherwise a section divider
                    // closes the group. For example, booked 2, not shipped 0, no feedback 1 gives
                    // Normal, while booked 2 with both other counts 0 gives Section.
                    ActionListItem(
                        action = SellingAction.SCAN_QR_CODE,
                        onEvent = onEvent,
                        titleRes = R.ResourceIds2.scan_qr_code,
                        iconRes = R.DrawableRefs.ic_scan_qr_code,
                        visible = state.totalBookedShipments > 0,
                        badgeCount = state.totalBookedShipments,
                        sheetSection = when {
                            (state.sellerNotShippedCount > 0) -> SheetSectionType.Normal
                            (state.sellerNotLeftFeedbackCount > 0) -> SheetSectionType.Normal
                            else -> SheetSectionType.Section
                        }
                    )

                    // Only the feedback row can follow in this group, so only
                    // sellerNotLeftFeedbackCount decides between a thin divider and a closing
                    // section divider.
                    ActionListItem(
                        action = SellingAction.SEND_ITEMS,
                        onEvent = onEvent,
                        titleRes = R.ResourceIds2.send_items,
                        iconRes = R.DrawableRefs.ic_send_items,
                        visible = state.sellerNotShippedCount > 0,
                        badgeCount = state.sellerNotShippedCount,
                        sheetSection = when {
                            (state.sellerNotLeftFeedbackCount > 0) -> SheetSectionType.Normal
                            else -> SheetSectionType.Section
                        }
                    )

                    // As the last to-do row, it always closes the group with a section divider
                    // when shown.
                    ActionListItem(
                        action = SellingAction.LEAVE_SELLER_FEEDBACK,
                        onEvent = onEvent,
                        titleRes = R.ResourceIds2.leave_seller_feedback,
                        iconRes = R.DrawableRefs.ic_leave_seller_feedback,
                        visible = state.sellerNotLeftFeedbackCount > 0,
                        badgeCount = state.sellerNotLeftFeedbackCount,
                        sheetSection = SheetSectionType.Section,
                    )

                    // The visible flag keeps its default, so this row is always drawn and the thin
                    // divider joins it to the sold-items row.
                    ActionListItem(
                        action = SellingAction.ACTIVE_LISTINGS,
                        onEvent = onEvent,
                        titleRes = R.ResourceIds2.active_listings,
                        iconRes = R.DrawableRefs.ic_active_listings,
                        sheetSection = SheetSectionType.Normal,
                    )

                    ActionListItem(
                        action = SellingAction.SOLD_ITEMS,
                        onEvent = onEvent,
                        titleRes = R.ResourceIds2.sold_items,
                        iconRes = R.DrawableRefs.ic_sold_items,
                        sheetSection = SheetSectionType.Normal,
                    )

                    // Its section divider closes the listings group of three rows.
                    ActionListItem(
                        action = SellingAction.UNSOLD_ITEMS,
                        onEvent = onEvent,
                        titleRes = R.ResourceIds2.unsold_items,
                        iconRes = R.DrawableRefs.ic_unsold_items,
                        sheetSection = SheetSectionType.Section,
                    )

                    // Always shown. Its thin divider expects the shipping-bags row to follow.
                    ActionListItem(
                        action = SellingAction.TEMPLATES,
                        onEvent = onEvent,
                        titleRes = R.ResourceIds2.templates,
                        iconRes = R.DrawableRefs.ic_templates,
                        sheetSection = SheetSectionType.Normal,
                    )

                    // When showShippingBags is false, this row's section divider goes too. The
                    // templates row's thin divider then sits directly above the feedback row.
                    ActionListItem(
                        action = SellingAction.SHIPPING_BAGS,
                        onEvent = onEvent,
                        titleRes = R.ResourceIds2.shipping_bags,
                        iconRes = R.DrawableRefs.ic_shipping_bags,
                        visible = state.showShippingBags,
                        sheetSection = SheetSectionType.Section,
                    )

                    // With sheetSection left at None, no divider is drawn after the final row.
                    ActionListItem(
                        action = SellingAction.GIVE_SELLING_UX_FEEDBACK,
                        onEvent = onEvent,
                        titleRes = R.ResourceIds2.give_selling_feedback,
                        iconRes = R.DrawableRefs.ic_give_selling_feedback,
                    )
                }
            }
        },
        footer = {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
            ) {
                // The button is disabled while createListingState.isLoading is true, so taps in
                // that time send no further CreateListingClick events. Icon and text take the same
                // onPrimary colour.
                PrimaryButtonWithText(
                    text = stringResource(R.ResourceIds2.create_listing),
                    onClick = { onEvent(SellingEvent.CreateListingClick) },
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 24.dp),
                    textColor = MaterialTheme.valdadexColors.onPrimary,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.valdadexColors.primary,
                        contentColor = MaterialTheme.valdadexColors.onPrimary
                    ),
                    enabled = !createListingState.isLoading,
                    fontSize = 14.sp,
                    icon = painterResource(R.DrawableRefs.ic_create_listing),
                    fontFamily = FontFamily(Font(R.FontRefs.button_font)),
                    iconPadding = 16.dp,
                    iconTint = MaterialTheme.valdadexColors.onPrimary,
                    iconPosition = IconPosition.TextStart,
                    elevation = ButtonDefaults.buttonElevation(defaultElevation = 4.dp),
                    contentPadding = PaddingValues(0.dp)
                )

                // Declared after the button in the same Box, the spinner is drawn on top of it,
                // centred, for exactly as long as the button is disabled.
                if (createListingState.isLoading) {
                    ProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
        }
    )
}

// Renders nothing, not even the divider, when not visible.
@Composable
private fun ActionListItem(
    action: SellingAction,
    onEvent: (SellingEvent) -> Unit,
    titleRes: Int,
    iconRes: Int,
    visible: Boolean = true,
    badgeCount: Int = 0,
    sheetSection: SheetSectionType = SheetSectionType.None
) {
    // The visible flag gates both the row and its divider, so the caller's divider choices above
    // must allow for rows that are hidden.
    if (visible) {
        // Rows without a count keep badgeCount at 0. Each row sends ActionClick carrying its own
        // SellingAction, so one event type covers every row.
        checkmarkListItemWithBadge(
            stringResource(titleRes),
            true,
            Modifier.listItemPadding(),
            true,
            painterResource(iconRes),
            24.dp,
            badgeCount = badgeCount,
            onClick = { onEvent(SellingEvent.ActionClick(action)) }
        )
        // The when covers all three SheetSectionType values the screen uses. None adds no divider
        // at all.
        when (sheetSection) {
            SheetSectionType.Normal -> ValdadexDivider()
            SheetSectionType.Section -> ValdadexSectionDivider()
            SheetSectionType.None -> Unit
        }
    }
}
