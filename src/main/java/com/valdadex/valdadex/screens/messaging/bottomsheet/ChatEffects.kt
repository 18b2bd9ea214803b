package com.valdadex.valdadex.screens.messaging.bottomsheet

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import app.analytics.TrackingScreen
import app.core.KeyboardUtils
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.screens.ValdadexActivity
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.valdadex.valdadex.screens.orderinformation.OrderInformationActivity
import com.valdadex.valdadex.screens.profile.overview.UserOverviewActivity
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import valdadex.components.compose.SingleEventEffect
import app.offers.OfferAction
import app.offers.OfferActionSheet
import makeoffer.MakeOfferBottomSheet

/**
 * Carries out the chat view model's one-shot [BottomSheetAction]s for ChatFragment: messages go to
 * the given callbacks, the attach action opens the image picker, navigation starts from [navigator].
 * Actions it does not know are ignored.
 */
@Composable
fun ChatEffects(
    fragment: Fragment,
    navigator: Activity?,
    onShowError: (String) -> Unit,
    onShowInfo: (String) -> Unit,
    onShowWarning: (String, Boolean) -> Unit,
    permissionLauncher: ActivityResultLauncher<*>,
    pickImageLauncher: ActivityResultLauncher<Intent>,
    viewModel: MessagingBottomSheetViewModel = viewModel(),
) {
    SingleEventEffect(viewModel.eventFlow) { action ->
        when (action) {
            BottomSheetAction.CloseKeyboard -> KeyboardUtils.hideKeyboard(fragment.view)
            BottomSheetAction.ShowAttachImage ->
                pickImageLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
            is BottomSheetAction.ShowError -> onShowError(action.message)
            is BottomSheetAction.ShowInfo -> onShowInfo(action.message)
            is BottomSheetAction.ShowSuccess -> onShowInfo(action.message)
            is BottomSheetAction.ShowVip -> ItemListingActivity.start(
                navigator, action.itemListingId, ItemListingSource.MAKE_AN_OFFER, TrackingScreen.MESSAGING_MESSAGES,
            )
            is BottomSheetAction.ShowUserProfile ->
                UserOverviewActivity.startForUserId(navigator as? ValdadexActivity, action.userId)
            is BottomSheetAction.ShowOrderInformation -> OrderInformationActivity.start(
                navigator as? ValdadexActivity, action.purchaseOrderId, action.isSellerCurrentUser,
            )
            is BottomSheetAction.OpenUrl ->
                ValdadexWebActivity.startWithBundle(navigator as? ValdadexActivity, action.title, action.url)
            is BottomSheetAction.ShowCounterOfferPrompt -> MakeOfferBottomSheet.newCounterOffer(action.itemListingId, action.purchaseOfferId)
                .show(fragment.childFragmentManager, "MakeOfferBottomSheet")
            // As ChatSideEffects: accept and decline share a sheet action for offers and counter-offers.
            is BottomSheetAction.ShowOfferSheetConfirmation -> {
                val sheetAction = when (action.action) {
                    is OfferActionEvent.AcceptOfferClick, is OfferActionEvent.AcceptCounterOfferClick -> OfferAction.AcceptAction
                    is OfferActionEvent.DeclineOfferClick, is OfferActionEvent.DeclineCounterOfferClick -> OfferAction.DeclineAction
                    is OfferActionEvent.ObjectNoLongerAvailableClick -> OfferAction.UnavailableAction
                    is OfferActionEvent.MakeCounterOfferClick -> OfferAction.CounterAction
                    else -> return@SingleEventEffect
                }
                val addPriceSuggestion = action.action is OfferActionEvent.AcceptOfferClick || action.action is OfferActionEvent.DeclineOfferClick ||
                    action.action is OfferActionEvent.ObjectNoLongerAvailableClick
                OfferActionSheet.newInstance(sheetAction, action.messageId, addPriceSuggestion)
                    .show(fragment.childFragmentManager, "PurchaseOfferActionSheet")
            }
            else -> Unit
        }
    }
}
