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
            else -> Unit
        }
    }
}
