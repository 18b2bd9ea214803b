/*
 * Shows a bottom sheet asking whether to apply an autofill title and description. newInstance
 * stores both in the fragment arguments under "arg_title" and "arg_description", the same keys
 * AutofillViewModel reads from its SavedStateHandle to build its starting state. Header, Body and
 * Footer render that state. Footer clicks go to the view model as NoClick or YesClick events.
 */
package app.choice

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import app.resources2.R
import ui.bottomsheet.BottomSheetFooter
import ui.bottomsheet.BottomSheetHeader
import ui.bottomsheet.Orientation

class AutofillBottomSheet : ChoiceFragmentBase<AutofillState>() {
    override val viewModel: AutofillViewModel by viewModels()

    @Composable
    override fun Body(state: AutofillState) {
        AutofillView(state)
    }

    @Composable
    override fun Footer(state: AutofillState) {
        val yesLabel = stringResource(R.ResourceIds2.autofill_confirm)
        val noLabel = stringResource(R.ResourceIds2.autofill_dismiss)

        // The primary slot shows the dismiss label and sends NoClick, and the secondary slot shows the
        // confirm label and sends YesClick, so each button's label matches its event.
        BottomSheetFooter(
            primaryText = noLabel,
            orientation = Orientation.Vertical,
            secondaryText = yesLabel,
            onPrimaryClick = { viewModel.onEvent(NoClick.INSTANCE) },
            onSecondaryClick = { viewModel.onEvent(YesClick.INSTANCE) }
        )
    }

    @Composable
    override fun Header(state: AutofillState) {
        // The close button calls dismiss() directly and sends no event, so closing here never
        // emits an ApplyAutofillEvent.
        BottomSheetHeader(
            title = stringResource(R.ResourceIds2.autofill_header_title),
            isDragHandleVisible = true,
            onCloseClick = { dismiss() }
        )
    }

    companion object {
        /**
         * If these argument keys change, AutofillViewModel must change too, or its state falls
         * back to empty strings.
         */
        fun newInstance(title: String, description: String): AutofillBottomSheet {
            return AutofillBottomSheet().apply {
                this.arguments = Bundle().apply {
                    putString("arg_title", title)
                    putString("arg_description", description)
                }
            }
        }
    }
}
