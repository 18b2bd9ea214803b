/*
 * Shows a confirmation bottom sheet. Its title and message are fragment arguments that
 * ConfirmViewModel reads back. Close and dismiss send MakeOfferState to the view model. The
 * confirm button sends ProfileSection, which makes the view model emit FormField, and the sheet
 * answers that event by running the callback passed to create.
 */
package listing.sheet

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.resources2.R.ResourceIds2
import valdadex.components.compose.RegularText
import ui.bottomsheet.BottomSheetFooter
import ui.bottomsheet.BottomSheetHeader

class ConfirmBottomSheet : ComposeSheet<ConfirmState>() {

    override val viewModel: ConfirmViewModel by viewModels()
    /**
     * Set only by create and not kept in arguments, so it is null after the fragment is recreated.
     */
    private var onConfirm: (() -> Unit)? = null

    @Composable
    override fun Header(state: ConfirmState) {
        BottomSheetHeader(
            title = state.title.orEmpty(),
            onClose = { viewModel.onEvent(MakeOfferState) },
        )
    }

    @Composable
    override fun Body(state: ConfirmState) {
        // A null or empty message renders no row at all, leaving the body blank.
        state.message?.let {
            if (it.isNotEmpty())
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RegularText(text = it)
                }
        }
    }

    @Composable
    override fun Footer(state: ConfirmState) {
        // The primary button carries the dismiss text and sends the same event as the header's
        // close action; the secondary one confirms.
        val btn1Text = stringResource(ResourceIds2.dismiss_button)
        val btn2Text = stringResource(ResourceIds2.confirm_button)
        BottomSheetFooter(
            primaryText = btn1Text,
            onPrimaryClick = { viewModel.onEvent(MakeOfferState) },
            secondaryText = btn2Text,
            onSecondaryClick = { viewModel.onEvent(ProfileSection) },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored sheet would have lost onConfirm, so it closes itself instead of offering a
        // confirm that does nothing.
        if (savedInstanceState != null) {
            dismiss()
        }

        viewModel.events.observe(viewLifecycleOwner) {
            when (it) {
                is FormField -> {
                    onConfirm?.invoke()
                }

                else -> Unit
            }
        }
    }

    companion object {
        fun create(
            title: String,
            message: String? = null,
            onConfirm: (() -> Unit)? = null,
        ): ConfirmBottomSheet {
            val sheet = ConfirmBottomSheet()
            // These keys must match the ones ConfirmViewModel reads from its SavedStateHandle,
            // which viewModels fills from these arguments.
            sheet.arguments = Bundle().apply {
                putString("arg_title", title)
                putString("arg_message", message)
            }
            sheet.onConfirm = onConfirm
            return sheet
        }
    }
}
