/*
 * Shows the split-order bottom sheet in Compose: a header with a close button, a toggleable list
 * of the state's items with description text above it, and a confirm footer. Item taps and the
 * confirm tap are passed to the view model as FormField events. The list and the confirm button
 * both follow the state's loading flag. Closing the sheet reports to the parent, through a
 * fragment result, whether the split succeeded.
 */
package app.splitorder

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.HiltViewModelFactory
import app.resources2.R
import ui.bottomsheet.BottomSheetFooter
import ui.bottomsheet.BottomSheetHeader
import valdadex.components.compose.BrandedText
import valdadex.components.compose.PlainText
import valdadex.components.compose.RegularTextBody
import valdadex.components.compose.toggleableListingList
import ui.bottomsheet.BaseComposeBottomSheet
import valdadex.components.compose.asPlainText
import valdadex.components.compose.extendedColors

class SplitOrderBottomSheet : BaseComposeBottomSheet<SplitOrderState>() {
    /**
     * Built lazily by the Hilt factory on first access, so it must not be read before the fragment
     * is attached, because requireContext throws otherwise.
     */
    private val viewModelLazy: SplitOrderViewModel by viewModels { HiltViewModelFactory(requireContext(), defaultViewModelProviderFactory) }

    override val viewModel: SplitOrderViewModel
        get() = viewModelLazy

    @Composable
    override fun Header(state: SplitOrderState) {
        // The close button goes through the overridden dismiss below, so closing from here also
        // posts the result.
        BottomSheetHeader(
            title = getString(R.string.split_order_title),
            showCloseButton = true,
            onClose = ::dismiss,
        )
    }

    @Composable
    override fun Body(state: SplitOrderState) {
        val list = state.items
        // Items are disabled while a request is loading, and each item action is sent to the view
        // model wrapped in FormField.BackPressed.
        toggleableListingList(
            items = list,
            modifier = Modifier
                .nestedScroll(rememberNestedScrollInteropConnection())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            onItemAction = {
                viewModelLazy.onEvent(
                    FormField.BackPressed(
                        it
                    )
                )
            },
            topContent = {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Above the items: the description, then the info text in the secondary text
                    // colour, with 16dp gaps.
                    Spacer(modifier = Modifier.height(16.dp))
                    BrandedText(text = stringResource(R.string.split_order_description))
                    Spacer(modifier = Modifier.height(16.dp))
                    RegularTextBody(
                        text = stringResource(R.string.split_order_info).asPlainText(),
                        color = MaterialTheme.extendedColors.textSecondary
                    )
                }
            },
            isEnabled = !state.isLoading
        )
    }

    @Composable
    override fun Footer(state: SplitOrderState) {
        // Confirm needs a mixed selection and no request in flight; a tap without them is ignored,
        // so it can't be submitted twice.
        var submitting by remember(state) { mutableStateOf(false) }
        BottomSheetFooter(
            primaryText = stringResource(R.string.split_order_confirm),
            showPrimaryProgress = state.isLoading,
            onPrimaryClick = {
                if (state.hasMixedSelection && !state.isLoading && !submitting) {
                    // The flag is set before the event is sent, so a second tap in the same state
                    // is dropped. Because remember is keyed on state, a new state instance resets
                    // it to false.
                    submitting = true
                    viewModelLazy.onEvent(FormField.DevToggle)
                }
            },
        )
    }

    /**
     * Posts the current isSuccessfullySplit flag under KEY_RESULT, which serves as both the
     * request key and the bundle key. It is set before super.dismiss, so the result goes out
     * whenever the sheet closes this way.
     */
    override fun dismiss() {
        val result = Bundle().apply {
            putBoolean(KEY_RESULT, viewModelLazy.getState().isSuccessfullySplit)
        }
        setFragmentResult(KEY_RESULT, result)
        super.dismiss()
    }



    companion object {
        const val KEY_RESULT = "KEY_RESULT"
        const val ARG_PURCHASE_ID = "ARG_PURCHASE_ID"

        /**
         * Puts the purchase id in the fragment arguments under ARG_PURCHASE_ID, so it is kept if
         * the fragment is recreated.
         */
        fun newInstance(purchaseId: String): SplitOrderBottomSheet {
            return SplitOrderBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(ARG_PURCHASE_ID, purchaseId)
                }
            }
        }
    }
}
