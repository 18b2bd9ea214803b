/*
 * Shows the details of one order in Compose and turns the view model's one-off effects into
 * Android navigation. OrderInformationScreen collects the view model's state and passes it down
 * through Content and OrderInformationView. Those two turn every tap into a MakeOfferEvent sent
 * back to viewModel.onEvent. Alongside, a LaunchedEffect collects currentOrderEffects and hands
 * each one to handleEffect. That function opens activities, bottom sheets or web pages on the host
 * activity, or copies text or shows dropdown notifications there. The screen must be hosted by a
 * BaseActivity, and the private extension helpers at the end wrap the intents and sheets that the
 * effect handler needs.
 */
package com.valdadex.valdadex.screens.orderinformation

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.core.net.toUri
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.screens.listing.BuyNowActivity
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.valdadex.valdadex.screens.messaging.ChatActivity
import com.valdadex.valdadex.screens.selling.sold.BookDeliveryActivity
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import kotlinx.coroutines.launch
import com.valdadex.valdadex.screens.ValdadexActivity as BaseActivity
import com.valdadex.valdadex.firestore.MessagingAnalytics
import com.valdadex.valdadex.screens.selling.sold.changeshipping.ChangeShippingPriceBottomSheet
import ui.dropdown.NotificationDropdown
import valdadex.components.compose.ProgressIndicator
import valdadex.components.compose.ValdadexSimpleTopBar
import valdadex.components.compose.ValdadexSectionDivider
import valdadex.components.compose.appColors
import app.log.AppLogger
import app.extensions.copyTextToClipboard
import app.extensions.findActivity
import app.resources2.ResourceIds2
import com.valdadex.valdadex.screens.selling.sold.feedback.LeaveFeedbackPickerBottomSheet
import disputes.StartDisputeBottomSheetFragment
import resell.ResellBottomSheet
import app.splitorder.SplitOrderBottomSheet
import app.discount.DiscountBottomSheet
import com.valdadex.valdadex.screens.overview.OverviewFragment
import com.valdadex.valdadex.screens.profile.overview.UserOverviewActivity
import app.analytics.TrackingScreen
import app.messaging.ReportHelper
import app.orders.injection.OrderInformationState
import orderinformation.views.OrderInformationHelpSection
import orderinformation.views.OrderInformationLeaveReviewSection
import orderinformation.views.OrderInformationShippingSection
import orderinformation.views.OrderInformationUserSection
import orderinformation.views.orderInformationListingSection

@Composable
fun OrderInformationScreen(viewModel: OrderInformationViewModel) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and each
    // new state it receives recomposes the screen.
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()

    val context = LocalContext.current
    // If the context does not resolve to a BaseActivity, the composable returns before drawing
    // anything, and no effects are collected either. The handler depends on that activity's
    // fragment manager and extension helpers.
    val activity = context.findActivity() as? BaseActivity ?: return

    // Keyed on viewModel, so collection starts once, restarts only when a different view model
    // instance is passed, and is cancelled when this composable leaves composition.
    LaunchedEffect(viewModel) {
        launch {
            // Effects are handled one after another, in the order the flow delivers them.
            viewModel.currentOrderEffects.collect { effect -> handleEffect(activity, viewModel, effect) }
        }
    }

    // All UI callbacks funnel through this single lambda, so the view model is the only place that
    // reacts to user input.
    Content(
        state = state,
        onEvent = { viewModel.onEvent(it) }
    )
}

@Composable
private fun Content(
    state: OrderInformationState,
    onEvent: (MakeOfferEvent) -> Unit
) {
    Scaffold(
        topBar = {
            ValdadexSimpleTopBar(
                title = stringResource(ResourceIds2.order_information_title),
                onBackClick = { onEvent(MakeOfferEvent.OpenMap) },
                modifier = Modifier.testTag("order_information_screen"),
            )
        },
    ) { padding ->
        if (state.isLoading) {
            // While loading, only a centred spinner is drawn, and the Scaffold padding is not
            // applied to it.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                ProgressIndicator()
            }
        } else {
            // verticalScroll comes before padding, so the Scaffold's inner padding sits inside the
            // scrolling content instead of around it.
            OrderInformationView(
                modifier = Modifier
                    .background(color = MaterialTheme.appColors.background)
                    .verticalScroll(rememberScrollState())
                    .padding(padding),
                state = state,
                onEvent = onEvent
            )
        }
    }
}

@Composable
private fun OrderInformationView(
    modifier: Modifier = Modifier,
    state: OrderInformationState,
    onEvent: (MakeOfferEvent) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {

        // Nothing is shown until the other party of the order is known.
        state.otherUser?.let {
            // The email and phone callbacks forward whatever value the section hands them, wrapped
            // in OpenBuyer and OpenPhone.
            OrderInformationUserSection(
                userInfo = it,
                showChatButton = state.isMessagingEnabled,
                onCopyAddressClick = { onEvent(MakeOfferEvent.OpenItem) },
                onChatClick = { onEvent(MakeOfferEvent.Init) },
                onEmailClick = { onEvent(MakeOfferEvent.OpenBuyer(it)) },
                onPhoneClick = { onEvent(MakeOfferEvent.OpenPhone(it)) },
            )
            ValdadexSectionDivider()

            // When the order is null, only the listing section and its divider are skipped; the
            // shipping, review and help sections still render.
            state.order?.let {
                // A listing tap sends its item id as TabSelected, and an action button sends the
                // tapped item as PrimaryActionSelected.
                orderInformationListingSection(
                    order = it,
                    onListingClick = { itemId -> onEvent(MakeOfferEvent.TabSelected(itemId)) },
                    onActionClick = { purchaseInteractionItem -> onEvent(MakeOfferEvent.PrimaryActionSelected(purchaseInteractionItem)) }
                )
                ValdadexSectionDivider()
            }

            OrderInformationShippingSection(
                shippingInfo = state.shippingInfo,
                onShippingActionClick = { onEvent(MakeOfferEvent.ShippingActionEvent(it)) },
            )
            ValdadexSectionDivider()

            OrderInformationLeaveReviewSection(
                leaveReviewInfo = state.leaveReviewInfo,
                onLeaveReviewClick = { onEvent(MakeOfferEvent.OpenDetails) }
            )
            ValdadexSectionDivider()

            OrderInformationHelpSection(
                helpActions = state.helpActions.filterIsInstance<OrderInformationAction>(),
                onHelpClick = { onEvent(MakeOfferEvent.ActionSelected(it)) }
            )
            ValdadexSectionDivider()
            ValdadexSectionDivider()
        }

    }

}

/**
 * Maps each effect type to exactly one UI action on the host activity; the view model decides when
 * these happen, and this function only performs them.
 */
private suspend fun handleEffect(
    activity: BaseActivity,
    viewModel: OrderInformationViewModel,
    effect: OrderInformationEffect
) {
    when (effect) {
        OrderInformationEffect.CloseScreenEffect -> {
            // Going through the back dispatcher lets any registered back callbacks run before the
            // default back handling.
            activity.onBackPressedDispatcher.onBackPressed()
        }

        is OrderInformationEffect.CopyTextEffect -> {
            activity.copyTextToClipboard(effect.text)
        }

        is OrderInformationEffect.OpenChatScreenEffect -> {
            // The source is converted by enum name, so valueOf throws IllegalArgumentException if
            // MessagingAnalytics.Source has no constant with the same name.
            ChatActivity.show(effect.itemListing, effect.otherUser, MessagingAnalytics.Source.valueOf(effect.source.name), activity)
        }


        is OrderInformationEffect.OpenUrlEffect -> {
            // A null url is passed on as an empty string and a null title as empty text, so the
            // web screen always receives non-null values.
            ValdadexWebActivity.show(
                activity = activity,
                url = effect.url ?: "",
                title = effect.title.orEmpty()
            )
        }

        is OrderInformationEffect.LeaveReviewEffect -> {
            // Like the other sheets here, it is shown without a tag, so nothing can look it up
            // later by tag.
            LeaveFeedbackPickerBottomSheet.newInstance(effect.purchaseId)
                .show(activity.supportFragmentManager, null)
        }

        is OrderInformationEffect.ErrorNotificationEffect -> {
            NotificationDropdown.getInstance().showText(effect.text, activity)
        }

        is OrderInformationEffect.OpenBookDeliveryEffect -> {
            BookDeliveryActivity.start(effect.url, activity)
        }

        is OrderInformationEffect.OpenChangeShippingEffect -> {
            ChangeShippingPriceBottomSheet.newInstance(effect.purchaseId).show(activity.supportFragmentManager, null)
        }

        is OrderInformationEffect.OpenResellEffect -> {
            ResellBottomSheet.newInstance(effect.purchaseId).show(activity.supportFragmentManager, null)
        }

        is OrderInformationEffect.OpenSplitOrderEffect -> {
            // A true result means the order was split: reload it, as the sold list does.
            activity.supportFragmentManager.setFragmentResultListener(SplitOrderBottomSheet.KEY_RESULT, activity) { key, bundle ->
                if (bundle.getBoolean(key)) viewModel.loadPurchase()
            }
            // The listener is registered before the sheet is shown so the result cannot arrive
            // unheard. Registering again for the same key replaces the earlier listener, so
            // repeated split effects do not stack reloads.
            SplitOrderBottomSheet.newInstance(effect.purchaseId).show(activity.supportFragmentManager, null)
        }

        is OrderInformationEffect.OpenReportUnpaidEffect -> {
            ValdadexWebActivity.show(activity = activity, url = effect.url)
        }

        is OrderInformationEffect.OpenPayEffect -> {
            ValdadexWebActivity.show(
                activity = activity,
                title = ResourceIds2.pay_title,
                url = effect.url,
            )
        }

        is OrderInformationEffect.OpenTrackShippingEffect -> {
            ValdadexWebActivity.show(
                activity = activity,
                title = ResourceIds2.track_shipping_title,
                url = effect.url,
            )
        }

        is OrderInformationEffect.OpenUserReviewsEffect -> {
            activity.showMessage(effect.userId)
        }

        is OrderInformationEffect.OpenEmailEffect -> {
            activity.openEmail(effect.email)
        }

        is OrderInformationEffect.OpenPhoneEffect -> {
            activity.dialPhone(effect.phoneNumber)
        }

        is OrderInformationEffect.OpenDiscountSheetEffect -> {
            // Passes the effect's sum, purchase order id and item listing id straight through to
            // the discount sheet.
            showRefundItemSheet(
                activity,
                sum = effect.discountSumSek,
                purchaseOrderId = effect.purchaseOrderId,
                itemListingId = effect.itemListingId
            )
        }

        OrderInformationEffect.DiscountSuccessfulEffect -> {
            NotificationDropdown.getDropdown().showResTitle(ResourceIds2.discount_successful, activity)
        }

        is OrderInformationEffect.StartDisputeEffect -> {
            activity.showInfoSheet(effect.purchaseOrderId)
        }

        is OrderInformationEffect.OpenItemListingEffect -> {
            activity.openItemListing(effect.listingId)
        }

        is OrderInformationEffect.OpenOrderInformationEffect -> {
            // A null purchase id is turned into an empty string before it reaches the activity
            // start call.
            OrderInformationActivity.start(
                activity = activity,
                orderId = effect.purchase.id ?: "",
                isSeller = effect.purchase.isSeller
            )
        }

        is OrderInformationEffect.ContactBuyerEffect -> {
            val buyer = effect.purchase.buyer
            // Only the first row's item is used. If the purchase has no rows, or that row has no
            // item, no chat is opened and nothing is reported.
            val itemListing = effect.purchase.rows.firstOrNull()?.item
            itemListing?.let {
                ChatActivity.show(it, buyer, MessagingAnalytics.Source.ContactBuyer, activity)
            }
        }
    }
}

/**
 * The arguments reach newInstance in the order purchaseOrderId, itemListingId, sum, which differs
 * from this function's parameter order, and the sheet is shown under a fixed tag.
 */
private fun showRefundItemSheet(activity: BaseActivity, sum: Int, purchaseOrderId: String, itemListingId: Int) {

    val refundItemSheet =
        DiscountBottomSheet
            .newInstance(
                purchaseOrderId,
                itemListingId,
                sum
            )
    refundItemSheet.show(activity.supportFragmentManager, "tag_refund_item_sheet")

}

private fun BaseActivity.openEmail(email: String) {
    try {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = ("mailto:" + email).toUri()
        }

        this.startActivity(
            Intent.createChooser(
                intent,
                null
            )
        )
    } catch (e: Exception) {
        AppLogger.error(e)
        NotificationDropdown.getInstance().showText(getString(ResourceIds2.generic_error), this)
    }
}


private fun BaseActivity.openItemListing(itemListingId: Int) {
    // The source and tracking values are fixed to ORDER_INFORMATION, so every listing opened from
    // this screen is attributed to it.
    ItemListingActivity.start(
        activity = this,
        itemListingId = itemListingId,
        source = ItemListingSource.ORDER_INFORMATION,
        tracking = TrackingScreen.ORDER_INFORMATION
    )
}


private fun BaseActivity.dialPhone(phoneNumber: String) {
    try {
        // ACTION_DIAL with a tel URI only pre-fills the dialler and places no call. A failure is
        // logged and surfaced as the generic error dropdown, in the same way as the email helper.
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = ("tel:" + phoneNumber).toUri()
        }

        this.startActivity(
            Intent.createChooser(intent, null)
        )
    } catch (e: Exception) {
        AppLogger.error(e)
        NotificationDropdown.getInstance().showText(getString(ResourceIds2.generic_error), this)
    }
}

private fun BaseActivity.showInfoSheet(purchaseOrderId: String) {

    val infoSheet =
        StartDisputeBottomSheetFragment.newInstance(
            purchaseOrderId
        )
    // Shown under a fixed tag, unlike the sheets opened directly in handleEffect.
    infoSheet.show(this.supportFragmentManager, "tag_start_dispute_sheet")

}


/**
 * Opens the given user's profile on its feedback tab.
 */
private fun BaseActivity.showMessage(userId: Int) {
    UserOverviewActivity.startForUserId(this, userId, OverviewFragment.DefaultTab.FEEDBACK)
}
