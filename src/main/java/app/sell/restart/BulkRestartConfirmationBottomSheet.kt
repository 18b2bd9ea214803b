/*
 * Shows a bottom sheet that asks the user to confirm restarting a set of item listings, whose ids
 * arrive in the fragment arguments. The header, body and footer are drawn from
 * BulkRestartConfirmationState, and every user action is sent to RestartViewModel as a
 * RestartEvent. Effects emitted by the view model are handled in SideEffects. A restart result is
 * posted as a fragment result under a request key, and then the sheet dismisses itself. A
 * commission effect opens a web page.
 */
package app.sell.restart

import androidx.hilt.navigation.HiltViewModelFactory
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.extensions.openUri
import app.resources2.ResourceIds2
import feedback.filter.BaseBottomSheet
import push.AppConfig
import valdadex.components.compose.SingleEventEffect
import ui.bottomsheet.Orientation
import ui.bottomsheet.ValdadexBottomSheetFooter
import ui.bottomsheet.ValdadexBottomSheetHeader

class BulkRestartConfirmationBottomSheet : BaseBottomSheet<BulkRestartConfirmationState>() {

    companion object {
        /**
         * Puts the ids in the arguments Bundle so they survive fragment recreation; an empty list
         * is stored unchanged.
         */
        fun newInstance(itemListingIds: ArrayList<Int>): BulkRestartConfirmationBottomSheet {
            val fragment = BulkRestartConfirmationBottomSheet()
            val args = Bundle().apply {
                putIntegerArrayList(
                    "arg_selected_item_listing_ids",
                    itemListingIds
                )
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The view model is scoped to this fragment and is built by the Hilt factory, which is given
     * the fragment's default factory as its delegate.
     */
    override val viewModel: RestartViewModel by viewModels { HiltViewModelFactory(requireContext(), defaultViewModelProviderFactory) }

    @Composable
    override fun Header(state: BulkRestartConfirmationState) {
        ValdadexBottomSheetHeader(
            title = stringResource(id = ResourceIds2.bulkRestartConfirmationTitle),
            showCloseButton = false
        )
    }

    @Composable
    override fun Body(state: BulkRestartConfirmationState) {
        // Body events go straight to the view model, so the sheet keeps no state of its own.
        ConfirmationView(
            state = state,
            handleEvent = { viewModel.handleEvent(it) }
        )
    }

    @Composable
    override fun Footer(state: BulkRestartConfirmationState) {
        ValdadexBottomSheetFooter(
            orientation = Orientation.Horizontal,
            primaryText = stringResource(id = ResourceIds2.cancel),
            onPrimaryClick = { viewModel.handleEvent(RestartEvent.Cancel) },
            secondaryText = stringResource(
                when {
                    // Loading is checked before error. With both flags true, the button reads
                    // loading and is disabled, so no Retry can be sent while a request is running.
                    state.isLoading -> ResourceIds2.loading
                    state.hasError -> ResourceIds2.tryAgain
                    else -> ResourceIds2.confirm
                }
            ),
            secondaryEnabled = !state.isLoading,
            isLoading = state.isLoading,
            onSecondaryClick = {
                viewModel.handleEvent(
                    if (state.hasError) RestartEvent.Retry else RestartEvent.Confirm
                )
            }
        )
    }

    @Composable
    override fun SideEffects() {
        SingleEventEffect(viewModel.effects) { effect ->
            when (effect) {
                is ScreenEffect.RestartResult -> {
                    sendResultAndDismiss(effect.success)
                }

                ScreenEffect.OpenCommissionPage -> {
                    openCommissionPage()
                }
            }
        }
    }

    private fun openCommissionPage() {
        val webUrl = Uri.parse(AppConfig.WebLink.COMMISSION.url)
        // Nothing opens when valdadexActivity is null.
        valdadexActivity?.let { activity ->
            if (!activity.openUri(webUrl)) {
                valdadexActivity?.startActivity(Intent(Intent.ACTION_VIEW, webUrl))
            }
        }
    }

    private fun sendResultAndDismiss(isPublishSuccessful: Boolean) {
        val resultBundle = bundleOf().apply {
            // The caller reads the outcome under this key, and it is sent for both success and
            // failure.
            putBoolean("arg_is_publish_successful", isPublishSuccessful)
        }
        setFragmentResult(
            "bulk_restart_request_key",
            resultBundle
        )
        // The result is set before dismissing, so the outcome is posted even though the sheet then
        // closes.
        dismiss()
    }
}
