/*
 * Renders the sheet from OfferActionSheetState in Header, Body and Footer, and relays clicks to
 * OfferActionViewModel, which reads the action, message id and flag that newInstance puts in the
 * arguments. Dismiss and close both cancel, and confirm is ignored while a request is loading. For
 * a counter action the view model posts the offer id, and this sheet then opens the make-offer
 * sheet.
 */
package app.offers

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.HiltViewModelFactory
import app.resources2.R.ResourceIds2
import makeoffer.MakeOfferBottomSheet
import ui.bottomsheet.BaseComposeBottomSheet
import ui.bottomsheet.BottomSheetFooter
import ui.bottomsheet.BottomSheetHeader
import valdadex.components.compose.RegularText

/**
 * Confirms an answer to an offer in the chat (accept, decline, item unavailable, counter-offer):
 * the offer's listing and amount, with dismiss and confirm buttons. Confirming a counter-offer opens
 * the make-offer sheet for it.
 */
class OfferActionSheet : BaseComposeBottomSheet<OfferActionSheetState>() {

    /**
     * Hilt's factory, wrapping the fragment's default one, gives the view model a SavedStateHandle
     * filled from this fragment's arguments.
     */
    override val viewModel: OfferActionViewModel by viewModels { HiltViewModelFactory(requireContext(), defaultViewModelProviderFactory) }

    companion object {
        const val ARG_ACTION = "arg_offer_action"
        const val ARG_MESSAGE_ID = "arg_message_id"
        const val ARG_PRICE_SUGGESTION = "arg_add_price_suggestion"

        fun newInstance(action: OfferAction, messageId: String, shouldAddPriceSuggestion: Boolean) = OfferActionSheet().apply {
            // The action goes in by name; the view model turns it back with valueOf and falls back
            // to DeclineAction when it is missing.
            arguments = bundleOf(ARG_ACTION to action.name, ARG_MESSAGE_ID to messageId, ARG_PRICE_SUGGESTION to shouldAddPriceSuggestion)
        }
    }

    @Composable
    override fun Header(state: OfferActionSheetState) {
        BottomSheetHeader(title = state.getTitle(), onClose = { viewModel.onCancel() })
    }

    @Composable
    override fun Body(state: OfferActionSheetState) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            // listOfNotNull drops absent lines, so a missing text adds no empty row.
            listOfNotNull(state.getTopTextBold(), state.getTopText(), state.getMiddleText(), state.getBottomText()).forEach { RegularText(text = it) }
        }
    }

    @Composable
    override fun Footer(state: OfferActionSheetState) {
        BottomSheetFooter(
            primaryText = stringResource(ResourceIds2.dismiss_button),
            onPrimaryClick = { viewModel.onCancel() },
            secondaryText = stringResource(ResourceIds2.confirm_button),
            onSecondaryClick = { if (!state.isLoading()) viewModel.onConfirm() },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The make-offer sheet is shown on the parent fragment manager rather than this sheet's
        // own, with the listing id the view model found for the message; the observer is tied to
        // the view's lifecycle.
        viewModel.counterOffer.observe(viewLifecycleOwner) { offerId ->
            MakeOfferBottomSheet.newCounterOffer(viewModel.itemListingId, offerId).show(parentFragmentManager, "MakeOfferBottomSheet")
        }
    }
}
