/*
 * Shows a bottom sheet for making a new offer or a counter offer on an item listing. A Compose
 * base sheet draws header, body and footer from the MakeOfferState the view model provides. The
 * companion factories put the mode and identifiers into the arguments bundle, and the sheet itself
 * never reads them back. User input goes from MakeOfferView to the view model's onEvent. One-off
 * SheetEffect values, observed once the view exists, open the conversion notice or show an error
 * or success message.
 */
package makeoffer

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import app.extensions.adjustResizeForKeyboard
import app.extensions.getFormattedText
import app.resources2.ResourceIds2
import com.valdadex.valdadex.components.InfoFragment
import ui.bottomsheet.bottomSheetHeader
import ui.bottomsheet.BaseComposeBottomSheet
import androidx.hilt.navigation.HiltViewModelFactory

class MakeOfferBottomSheet : BaseComposeBottomSheet<MakeOfferState>() {

    /**
     * Built through a Hilt factory that wraps the fragment's default factory, so this view model
     * is scoped to this sheet.
     */
    override val viewModel: MakeOfferViewModel by viewModels { HiltViewModelFactory(requireContext(), defaultViewModelProviderFactory) }

    companion object {
        /* Arguments */
        private const val ARG_IS_COUNTER_OFFER = "arg_is_counter_offer"
        private const val ARG_ITEM_LISTING_ID = "arg_item_listing_id"
        private const val ARG_PURCHASE_OFFER_ID = "arg_purchase_offer_id"

        /**
         * A plain offer stores no purchase offer id, so that key is missing from the bundle.
         */
        fun newOffer(itemListingId: Int) =
            MakeOfferBottomSheet().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_COUNTER_OFFER, false)
                    putInt(ARG_ITEM_LISTING_ID, itemListingId)
                }
            }

        /**
         * Setting the flag to true makes Header pick the counter offer title.
         */
        fun newCounterOffer(itemListingId: Int, purchaseOfferId: String) =
            MakeOfferBottomSheet().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_COUNTER_OFFER, true)
                    putInt(ARG_ITEM_LISTING_ID, itemListingId)
                    putString(ARG_PURCHASE_OFFER_ID, purchaseOfferId)
                }
            }

    }

    @Composable
    override fun Header(state: MakeOfferState) {
        bottomSheetHeader(
            title = stringResource(
                when {
                    state.isCounterOffer -> ResourceIds2.counterOfferTitle
                    state.isActive -> ResourceIds2.activeOfferTitle
                    else -> ResourceIds2.makeOfferTitle
                }
            ),
            isCloseVisible = true,
            onCloseClick = { viewModel.onEvent(MakeOfferEvent.CloseClick) }
        )
    }

    @Composable
    override fun Body(state: MakeOfferState) {
        MakeOfferView(viewModel::onEvent, state)
    }

    @Composable
    override fun Footer(state: MakeOfferState) {
        /* Empty */
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustResizeForKeyboard()
        /* Render events */
        viewModel.getEvents().observe(viewLifecycleOwner) { effect ->
            when (effect) {
                is SheetEffect.ShowConversionNotice -> {
                    showConversionNotice(effect.currency)
                }

                is SheetEffect.ShowError -> {
                    showError(effect.title, effect.message, showOnActivity = false)
                }

                is SheetEffect.ShowSuccess -> {
                    // Unlike errors, which pass false, success messages are shown with
                    // showOnActivity set to true.
                    showSuccess(effect.title, effect.message, showOnActivity = true)
                }
            }
        }
    }

    private fun showConversionNotice(currency: String) {
        // Shown on the child fragment manager with the tag "InfoBottomSheet", and the currency is
        // formatted into the message.
        InfoFragment.newInstance(
            title = getString(ResourceIds2.conversionNoticeTitle),
            text = requireContext().getFormattedText(ResourceIds2.conversionNoticeMessage, currency)
        ).show(childFragmentManager, "InfoBottomSheet")
    }

}
