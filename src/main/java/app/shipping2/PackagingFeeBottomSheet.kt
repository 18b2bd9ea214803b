/*
 * Shows a bottom sheet for entering a packaging fee, drawing header, body and footer from one
 * AmountInputState. Each user event becomes a PackagingFeeAction dispatched to ShippingViewModel,
 * so input handling and navigation stay in the view model.
 */
package app.shipping2

import amountinput.AmountInputFooter
import amountinput.AmountInputState
import amountinput.PackagingFeeSheetBody
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import app.extensions.adjustResizeForKeyboard
import app.resources2.R
import ui.bottomsheet.BottomSheetHeader

internal class PackagingFeeBottomSheet : BaseStateFragment<AmountInputState>() {
    /**
     * viewModels() scopes this view model to the fragment, so it survives configuration changes.
     */
    override val viewModel: ShippingViewModel by viewModels()

    @Composable
    override fun Header(state: AmountInputState) {
        BottomSheetHeader(
            title = stringResource(R.ResourceIds2.packaging_fee_title),
            showHandle = true,
            onClose = { viewModel.dispatch(PackagingFeeAction.ShowItem) },
        )
    }

    @Composable
    override fun Body(state: AmountInputState) {
        PackagingFeeSheetBody(
            state = state,
            onAddressClick = { uri -> viewModel.dispatch(PackagingFeeAction.OpenMapUri(uri)) },
        )
    }

    @Composable
    override fun Footer(state: AmountInputState) {
        AmountInputFooter(
            state = state,
            inputText = viewModel.inputText,
            onContinue = { viewModel.dispatch(PackagingFeeAction.ShowBuyer(it)) },
            onDismiss = { viewModel.dispatch(PackagingFeeAction.FooterDismiss) },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustResizeForKeyboard()
    }
}
