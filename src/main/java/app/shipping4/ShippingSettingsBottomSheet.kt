/*
 * Shows shipping settings in a Compose bottom sheet whose view model comes from Hilt. The base
 * sheet renders the header and body from the current state, and user actions are sent back to the
 * view model as events. One-shot effects from the view model become either an error snackbar or
 * the shipping FAQ web page. The reason for opening goes into the fragment arguments as an integer
 * id and is read back from a SavedStateHandle by ReasonForOpening.fromSavedState.
 */
package app.shipping4

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.SavedStateHandle
import com.valdadex.valdadex.screens.ValdadexActivity
import app.resources2.ResourceIds2
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import push.AppConfig
import ui.bottomsheet.BaseComposeBottomSheet
import ui.bottomsheet.bottomSheetHeader
import valdadex.components.compose.SingleEventEffect

class ShippingSettingsBottomSheet : BaseComposeBottomSheet<ShippingSettingsState>() {
    /**
     * The view model is scoped to this fragment; HiltViewModelFactory wraps the default factory so
     * injected dependencies are supplied.
     */
    private val shippingViewModel: ShippingSettingsViewModel by viewModels<ShippingSettingsViewModel> { HiltViewModelFactory(requireContext(), defaultViewModelProviderFactory) }

    companion object {
        /**
         * Stores the reason in the arguments rather than a field, so it survives fragment
         * recreation.
         */
        fun newInstance(reasonForOpening: ReasonForOpening): ShippingSettingsBottomSheet {
            val fragment = ShippingSettingsBottomSheet()
            val bundle: Bundle = bundleOf()
            reasonForOpening.writeToBundle(bundle)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The explicit stableId, not the ordinal, is what gets stored, so reordering constants does
     * not change saved values.
     */
    enum class ReasonForOpening(private val stableId: Int) {
        NO_REASON(0),
        NO_PROVIDER_FOR_ANY(1),
        NO_PROVIDER_FOR_SMALL(2),
        NO_PROVIDER_FOR_MEDIUM(3),
        NO_PROVIDER_FOR_LARGE(4);

        fun writeToBundle(bundle: Bundle) {
            bundle.putInt("ShippingSettingsBottomSheet.ReasonForOpening.BUNDLE_KEY", stableId)
        }

        companion object {
            fun fromSavedState(savedStateHandle: SavedStateHandle): ReasonForOpening? {
                // The key must match the one used in writeToBundle.
                val savedId = savedStateHandle.get<Int>("ShippingSettingsBottomSheet.ReasonForOpening.BUNDLE_KEY")
                // Returns null if the key is absent or the id is unknown, for example 2 gives
                // NO_PROVIDER_FOR_SMALL but 7 gives null.
                return values().firstOrNull { it.stableId == savedId }
            }
        }
    }

    private val showListenerEnabled: Boolean = true

    override val viewModel: ShippingSettingsViewModel
        get() = this.shippingViewModel

    override val isShowListenerEnabled: Boolean
        get() = this.showListenerEnabled

    override fun onSheetCanceled() {
        super.onSheetCanceled()
        // A canceled sheet sends the same event as the close button, but unlike the header button
        // it does so even while loading.
        this.viewModel.onEvent(ShippingSettingsEvent.OnCloseClick)
    }

    @Composable
    override fun renderSideEffects() {
        // Only the failed-save and FAQ effects are handled, and any other effect is ignored.
        SingleEventEffect(this.viewModel.effects) { effect ->
            if (effect is ShippingSettingsEffect.ShowFailedToSaveMessage) {
                this.showSnackbar(effect.title)
            } else if (effect == ShippingSettingsEffect.OpenShippingFaq) {
                this.openWebInfo()
            }
        }
    }

    @Composable
    override fun renderBody(state: ShippingSettingsState) {
        // Passing onEvent as a method reference lets the body report user actions without knowing
        // about the sheet.
        ShippingSettingsBody(state, this.viewModel::onEvent)
    }

    /**
     * Renders nothing because this sheet has no footer.
     */
    @Composable
    override fun renderFooter(state: ShippingSettingsState) {
    }

    @Composable
    override fun renderHeader(state: ShippingSettingsState) {
        val title = stringResource(ResourceIds2.shippingSettingsTitle)
        bottomSheetHeader(
            title,
            showCloseButton = true,
            // The close button does nothing while loading.
            onCloseClick = { if (!state.isLoading) this.viewModel.onEvent(ShippingSettingsEvent.OnCloseClick) }
        )
    }

    private fun openWebInfo() {
        // Does nothing when there is no activity or it is not a ValdadexActivity.
        val activity = this.activity as? ValdadexActivity ?: return
        ValdadexWebActivity.startWithBundle(activity, url = AppConfig.WebLink.SHIPPING_FOR_SELLERS.url)
    }

    private fun showSnackbar(title: String?) {
        // A null title falls back to the generic save-error string.
        val message: String = title ?: this.getString(ResourceIds2.shippingSettingsSaveError)
        showError(message = message)
    }
}
