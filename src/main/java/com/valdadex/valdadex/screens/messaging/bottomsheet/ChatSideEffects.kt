/*
 * Turns one-shot BottomSheetAction events from MessagingBottomSheetViewModel into UI side effects
 * for the chat screen. Each event collected from viewModel.eventFlow goes through one when block.
 * Depending on the event, it hides the keyboard, starts an activity, shows a bottom sheet in the
 * given fragment's childFragmentManager, or passes text to one of the caller's callbacks. Several
 * of these sheets call back into viewModel.onEvent with a MessageSheetAction, so the view model
 * gets user choices back and may emit further events. When onNavigateOnExit is set, profile and
 * listing navigation is posted as a fragment result instead of starting an activity here.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.viewmodel.compose.viewModel
import com.valdadex.valdadex.screens.ValdadexActivity
import app.analytics.TrackingScreen
import valdadex.components.compose.SingleEventEffect
import app.core.KeyboardUtils
import app.messaging.ReportHelper
import app.messaging.attach.AttachImageBottomSheet
import app.offers.OfferAction
import app.offers.OfferActionSheet
import app.orders.events.ChatOverflowBottomSheet
import app.resources2.R
import app.selling.cancelshipment.CancelShipmentBottomSheet
import com.valdadex.valdadex.screens.selling.sold.changeshipping.ChangeShippingPriceBottomSheet
import blocking.BlockReportBottomSheet
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.screens.listing.BuyNowActivity
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.valdadex.valdadex.screens.messaging.ChatActivity
import com.valdadex.valdadex.screens.messaging.ZoomMessageImageActivity
import com.valdadex.valdadex.screens.messaging.threads.ThreadsFragment
import com.valdadex.valdadex.screens.orderinformation.OrderInformationActivity
import com.valdadex.valdadex.screens.profile.overview.UserOverviewActivity
import com.valdadex.valdadex.screens.selling.sold.BookDeliveryActivity
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import com.valdadex.valdadex.syi.SyiNavigator
import listing.sheet.ConfirmBottomSheet
import makeoffer.MakeOfferBottomSheet
import push.AnalyticsTracker2

/**
 * The fragment supplies the view used for hiding the keyboard and the childFragmentManager that
 * hosts every sheet shown here. The activity is nullable and is passed unchanged to each launcher.
 * Any callback left null makes its events do nothing.
 */
@Composable
fun ChatSideEffects(
    fragment: Fragment,
    activity: ValdadexActivity?,
    onNavigateOnExit: (() -> Unit)? = null,
    onError: ((String) -> Unit)? = null,
    onInfo: ((String) -> Unit)? = null,
    onSuccess: ((String, Boolean) -> Unit)? = null,
    cameraLauncher: ActivityResultLauncher<Uri>? = null,
    galleryLauncher: ActivityResultLauncher<Intent>? = null,
    viewModel: MessagingBottomSheetViewModel = viewModel()
) {
    // The context is read during composition so the event handler can use it later for string
    // lookups and deep-link handling.
    val context = LocalContext.current
    // The handler receives each event as it. The when has no else branch, so an event type not
    // listed here causes no effect.
    SingleEventEffect(viewModel.eventFlow) {
        when {
            // CloseKeyboard has no data, so it is matched with == rather than is. fragment.view is
            // null when the fragment has no view.
            it == BottomSheetAction.CloseKeyboard -> KeyboardUtils.hideKeyboard(fragment.view)
            it is BottomSheetAction.ShowImage -> ZoomMessageImageActivity.launchForMessage(activity, it.messageId)
            // With onNavigateOnExit set, this screen does not open the profile. It sets a fragment
            // result under "key_navigate_on_exit" with the flag and the user id, then calls
            // onNavigateOnExit. The result is set before the callback runs.
            it is BottomSheetAction.ShowUserProfile -> {
                if (onNavigateOnExit != null) {
                    // The true flag is stored through putSerializable as a boxed Boolean, so a
                    // reader must fetch it under that same key.
                    val data = bundleOf().apply {
                        putSerializable("result_navigate_on_exit", true)
                        putInt("result_user_id", it.userId)
                    }
                    fragment.setFragmentResult("key_navigate_on_exit", data)
                    onNavigateOnExit()
                } else {
                    UserOverviewActivity.startForUserId(activity, it.userId)
                }
            }
            // This follows the profile branch, but the bundle carries "result_listing_id" instead
            // of "result_user_id". A listener can tell the target by which key is present.
            it is BottomSheetAction.ShowVip -> {
                if (onNavigateOnExit != null) {
                    val data = bundleOf().apply {
                        putSerializable("result_navigate_on_exit", true)
                        putInt("result_listing_id", it.itemListingId)
                    }
                    fragment.setFragmentResult("key_navigate_on_exit", data)
                    onNavigateOnExit()
                } else {
                    // Opens the listing with source MAKE_AN_OFFER and tracking screen
                    // MESSAGING_MESSAGES.
                    ItemListingActivity.start(
                        activity,
                        it.itemListingId,
                        ItemListingSource.MAKE_AN_OFFER,
                        TrackingScreen.MESSAGING_MESSAGES
                    )
                }
            }
            it is BottomSheetAction.ShowOrderInformation -> OrderInformationActivity.start(
                activity,
                it.purchaseOrderId,
                it.isSellerCurrentUser
            )
            // The payment URL is not part of the event. It is read from the view model's current
            // state when the event arrives.
            it is BottomSheetAction.ShowPayment -> {
                BuyNowActivity.launchUrl(activity, viewModel.state.purchaseDetails.paymentValdadexUrl)
            }
            // A fixed URL is handed to deepLinkManager, which resolves it the same way as OpenUrl
            // events.
            it is BottomSheetAction.ShowSoldList -> viewModel.deepLinkManager.handleUrl(
                context,
                "https://www.marketplace.example/my/sold"
            )
            // These three events only forward text to the caller. If a callback is null, the
            // message is dropped.
            it is BottomSheetAction.ShowInfo -> onInfo?.invoke(it.message)
            it is BottomSheetAction.ShowError -> onError?.invoke(it.message)
            // showOnActivity is passed as the second callback argument, so the caller decides
            // where the success message appears.
            it is BottomSheetAction.ShowSuccess -> onSuccess?.invoke(it.message, it.showOnActivity)
            // The camera and gallery launchers may be null. They are passed to the attach sheet as
            // given.
            it == BottomSheetAction.ShowAttachImage -> {
                val sheet = AttachImageBottomSheet.newInstance(
                    cameraLauncher,
                    galleryLauncher
                )
                sheet.show(fragment.childFragmentManager, "tag_attach_image_bottom_sheet")
            }
            // Each block, unblock and report choice first opens a confirm sheet with its own
            // title. The view model event is sent only when that confirmation lambda runs. All
            // three confirm sheets use the tag "confirm_bottom_sheet".
            it is BottomSheetAction.ShowBlockReportSheet -> {
                val sheet = BlockReportBottomSheet.newInstance(
                    it.userId,
                    onBlocked = {
                        val title = context.getString(R.ResourceIds2.block_user_confirm_title)
                        val message = ConfirmBottomSheet.create(
                            title = title,
                        ) {
                            // Confirming a block sends UpdateUserBlocked(true). The unblock path
                            // below sends false.
                            viewModel.onEvent(MessageSheetAction.UpdateUserBlocked(true))
                        }
                        message.show(
                            fragment.childFragmentManager,
                            "confirm_bottom_sheet",
                        )
                    },
                    onUnblocked = {
                        val title = context.getString(R.ResourceIds2.unblock_user_confirm_title)
                        val message = ConfirmBottomSheet.create(
                            title = title,
                        ) {
                            viewModel.onEvent(MessageSheetAction.UpdateUserBlocked(false))
                        }
                        message.show(
                            fragment.childFragmentManager,
                            "confirm_bottom_sheet",
                        )
                    },
                    onReported = {
                        val title = context.getString(R.ResourceIds2.report_user_confirm_title)
                        val message = ConfirmBottomSheet.create(
                            title = title,
                        ) {
                            viewModel.onEvent(MessageSheetAction.ReportUserConfirmationClick(it.userId))
                        }
                        message.show(
                            fragment.childFragmentManager,
                            "confirm_bottom_sheet",
                        )
                    }
                )
                sheet.show(fragment.childFragmentManager, "block_report_bottom_sheet")
            }
            it is BottomSheetAction.ShowThread -> {
                val thread = it.thread
                // If the activity hosts the thread list let it open the thread, else open ChatActivity
                if (activity is ThreadsFragment.ThreadListener) {
                    activity.openThread(thread)
                } else {
                    ChatActivity.launchChat(thread, ReportHelper.Source.Direct, activity)
                    // After launching the chat, the current activity is finished so it is replaced
                    // rather than stacked. When activity is null, finish is skipped.
                    activity?.finish()
                }
            }
            // Reopens the draft listing through SyiNavigator, using the realm and accountManager
            // from the view model, the Restart source and the "messaging_restart" label.
            it is BottomSheetAction.ShowDraft -> {
                val draft = it.draft
                SyiNavigator.openListingFromSource(
                    viewModel.realm,
                    draft,
                    activity,
                    AnalyticsTracker2.ListingCreationSource.Restart,
                    "messaging_restart",
                    accountManager = viewModel.accountManager
                )
            }
            // Opens the counter-offer sheet for the listing and the offer being countered.
            it is BottomSheetAction.ShowCounterOfferPrompt -> {
                val sheet = MakeOfferBottomSheet.newCounterOffer(it.itemListingId, it.purchaseOfferId)
                sheet.show(fragment.childFragmentManager, "MakeOfferBottomSheet")
            }
            it is BottomSheetAction.ShowOfferSheetConfirmation -> {
                // Each pair of offer and counter-offer clicks collapses to one sheet action. For
                // example, DeclineCounterOfferClick maps to DeclineAction.
                val sheetAction = when (it.action) {
                    is OfferActionEvent.AcceptOfferClick, is OfferActionEvent.AcceptCounterOfferClick -> OfferAction.AcceptAction
                    is OfferActionEvent.DeclineOfferClick, is OfferActionEvent.DeclineCounterOfferClick -> OfferAction.DeclineAction
                    is OfferActionEvent.ObjectNoLongerAvailableClick -> OfferAction.UnavailableAction
                    is OfferActionEvent.MakeCounterOfferClick -> OfferAction.CounterAction
                    // Any other action leaves the effect block without showing a sheet, so nothing
                    // further runs for this event.
                    else -> return@SingleEventEffect
                }
                // A price suggestion is added only for accepting or declining an original offer,
                // or for marking the item unavailable. For example, AcceptCounterOfferClick gives
                // AcceptAction with false, and DeclineOfferClick gives DeclineAction with true.
                val shouldAddPriceSuggestion =
                    it.action is OfferActionEvent.AcceptOfferClick || it.action is OfferActionEvent.DeclineOfferClick ||
                        it.action is OfferActionEvent.ObjectNoLongerAvailableClick
                val sheet = OfferActionSheet.newInstance(sheetAction, it.messageId, shouldAddPriceSuggestion)
                sheet.show(fragment.childFragmentManager, "PurchaseOfferActionSheet")
            }
            // Arbitrary URLs from the event go through deepLinkManager with the captured context.
            it is BottomSheetAction.OpenUrl -> viewModel.deepLinkManager.handleUrl(context, it.url)
            it is BottomSheetAction.ShowMoreActionSheet -> {
                // The two trailing lambdas do not navigate directly. They send
                // OpenOrderInformationClick and OpenRecipientProfileClick back to the view model,
                // which decides what follows.
                val sheet = ChatOverflowBottomSheet.newInstance(
                    it.threadId,
                    it.isThreadArchived,
                    it.recipientUserId,
                    it.purchaseOrderId,
                    {
                        viewModel.onEvent(MessageSheetAction.OpenOrderInformationClick)
                    },
                    {
                        viewModel.onEvent(MessageSheetAction.OpenRecipientProfileClick)
                    }
                )
                sheet.show(fragment.childFragmentManager, "messaging_overflow_bottom_sheet")
            }
            // Both the pay-shipping and book-shipping links from the event are passed to
            // BookDeliveryActivity.
            it is BottomSheetAction.ShowBookShipping -> BookDeliveryActivity.startWithLinks(
                it.payShipping,
                it.bookShipping,
                activity
            )
            // This branch and the refund, reclaim and dispute branches below open
            // ValdadexWebActivity with a title resource and a URL carried by the event.
            it is BottomSheetAction.ShowReportUnpaidPurchase -> ValdadexWebActivity.launch(
                activity,
                R.ResourceIds2.report_unpaid_title,
                it.resolveUnpaidUrl
            )
            // The combined shipping price sheet is opened for the event's purchase order id.
            it is BottomSheetAction.ShowEnterCombinedShippingPrice -> ChangeShippingPriceBottomSheet.newInstance(
                it.purchaseOrderId
            ).show(fragment.childFragmentManager, "ChangeShippingPriceBottomSheet")
            // The cancel or edit shipment sheet is shown under its own tag in the fragment's child
            // manager.
            it is BottomSheetAction.ShowCancelOrEditShipping -> {
                CancelShipmentBottomSheet.newInstance(it.purchaseOrderId).show(fragment.childFragmentManager, "tag_cancel_shipment_sheet")
            }
            it is BottomSheetAction.ShowRefundPurchase -> ValdadexWebActivity.launch(
                activity = activity,
                title = R.ResourceIds2.refund_purchase_title,
                url = it.refundCheckoutUrl
            )
            it is BottomSheetAction.ShowReclaimShipping -> ValdadexWebActivity.launch(
                activity = activity,
                title = R.ResourceIds2.reclaim_shipping_title,
                url = it.reclaimShippingUrl
            )
            it is BottomSheetAction.ShowStartDispute -> ValdadexWebActivity.launch(
                activity = activity,
                title = R.ResourceIds2.start_dispute_title,
                url = it.resolveNotReceived
            )
        }
    }
}
