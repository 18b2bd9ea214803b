/*
 * Shows the seller settings screen in Compose inside a fragment. The fragment wires the view model
 * to the UI: state flows down, user events go to `handleEvent`, and one-shot view model events
 * open web pages, bottom sheets or a dropdown notice, or dismiss the screen. Config observation
 * starts once the view exists. Settings are saved and the window's input mode is reset when the
 * view is destroyed.
 */
package app.seller.settings

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.resources2.R
import app.shipping2.PackagingFeeBottomSheet
import app.shipping4.ShippingSettingsBottomSheet
import push.AppConfig
import shipping.terms.ShippingTermsBottomSheet
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import valdadex.components.compose.SingleEventEffect
import valdadex.components.compose.ValdadexAppTheme
import ui.dropdown.NotificationDropdown

class SellerSettingsFragment2 : BaseSellerFragment() {

    /**
     * Scoped to this fragment, so the same instance survives configuration changes and keeps
     * unsaved edits.
     */
    private val viewModel: SellSettingsViewModel by viewModels()

    companion object Factory {

        // The flag goes into `arguments` so it survives fragment recreation; `onCreateView` reads
        // it back under the same key.
        fun newInstance(hideToolbar: Boolean = false): SellerSettingsFragment2 =
                SellerSettingsFragment2().apply {
                    arguments = Bundle().apply {
                        putBoolean("hide_toolbar_key", hideToolbar)
                    }
                }
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        super.onCreateView(savedInstanceState)
        // Missing arguments or a missing key give `false`, which means the toolbar is shown.
        val hideToolbar = arguments?.getBoolean("hide_toolbar_key") ?: false
        setContentView(
                view = ComposeView(requireContext()).apply {
                    // Ties disposal to the view lifecycle rather than the fragment's, so the
                    // composition ends with the view even if the fragment stays on the back stack.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
                    setContent {
                        ValdadexAppTheme {
                            // Maps each event from `viewModel.events` to one navigation action.
                            // Sheets are shown on `parentFragmentManager` with no tag.
                            SingleEventEffect(viewModel.events) {
                                when (it) {
                                    ZalviLinState.CombinedShipping -> openCombinedShipping()
                                    ZalviLinState.Dismiss -> dismiss()
                                    ZalviLinState.PackagingFee -> openPackagingFee()
                                    ZalviLinState.ShippingTerms -> openShippingTerms()
                                    ZalviLinState.ShippingTermsInfo -> {
                                        ShippingTermsBottomSheet()
                                            .show(parentFragmentManager, null)
                                    }

                                    ZalviLinState.ShippingSettingsInfo -> {
                                        ShippingSettingsBottomSheet.newInstance(
                                            ShippingSettingsBottomSheet.ReasonForOpening.NO_REASON
                                        ).show(parentFragmentManager, null)
                                    }

                                    ZalviLinState.PackagingFeeInfo -> {
                                        PackagingFeeBottomSheet().let { bottomSheet ->
                                            bottomSheet.show(parentFragmentManager, null)
                                        }
                                    }
                                }
                            }
                            // Collection pauses while the view lifecycle is below `STARTED`.
                            // Reading `.value` here makes the screen recompose on each new state.
                            val state = viewModel.stateFlow.collectAsStateWithLifecycle().value

                            SellerSettingsScreen(
                                    showToolbar = !hideToolbar,
                                    state = state,
                                    type = viewModel.typeText,
                                    message = viewModel.messageText,
                                    onEvent = viewModel::handleEvent,
                            )
                        }
                    }

                }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The window belongs to the activity and outlives this view, so its soft input mode is set
        // back to `ADJUST_PAN` here.
        activity?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        // Runs whenever the view is torn down, including back-stack moves and configuration
        // changes, so edits are saved on every exit from the screen.
        viewModel.saveSettings()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called on each view creation, so a view rebuilt from the back stack starts observing
        // again.
        viewModel.observeConfig()
    }

    private fun openCombinedShipping() {
        ValdadexWebActivity.open(
                requireHostContext(),
                R.ResourceIds2.combined_shipping,
                AppConfig.WebLink.COMBINED_SHIPPING.url,
        )
    }

    private fun openPackagingFee() {
        // `activity` may be null here; it is passed on unchecked.
        NotificationDropdown.getInstance().showResMessage(
            R.ResourceIds2.packaging_fee_title,
            R.ResourceIds2.packaging_fee_message,
                activity
        )
    }

    private fun openShippingTerms() {
        // Unlike `openCombinedShipping`, this uses the for-result variant; no result handling is
        // shown in this fragment.
        ValdadexWebActivity.openForResult(
            requireHostContext(),
            R.ResourceIds2.shipping_terms,
            AppConfig.WebLink.SHIPPING_TERMS.url,
        )
    }
}
