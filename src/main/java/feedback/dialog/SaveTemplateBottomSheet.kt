/*
 * Shows a bottom sheet where the user names a listing template and saves it. The header, body and
 * footer render from a SaveTemplateState, and every user action is turned into an event sent to
 * ListingDraftViewModel. The view model's state supplies the text field value and the loading
 * flag. Results come back through the view model's nav stream, observed in onViewCreated:
 * ShowSuccess shows a notification and closes the sheet, and ImageStateEvent shows its message as
 * an error.
 */
package feedback.dialog

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.extensions.adjustResizeForKeyboard
import app.listing.cell.BasicListCell
import app.resources2.R
import valdadex.components.compose.ButtonWithProgressIndicator
import valdadex.components.compose.ValdadexPrimaryButtonWithText
import valdadex.components.compose.textField
import ui.bottomsheet.valdadexBottomSheetHeader
import ui.dropdown.NotificationDropdown

class SaveTemplateBottomSheet: FeedbackBaseFragment<SaveTemplateState>() {

    companion object {
        fun newInstance(): SaveTemplateBottomSheet {
            return SaveTemplateBottomSheet()
        }
    }

    /**
     * The viewModels delegate scopes the view model to this fragment, and the getter reads it
     * lazily, so the first access creates it.
     */
    private val viewModelDelegate = viewModels<ListingDraftViewModel>()
    override val viewModel: ListingDraftViewModel
        get() = viewModelDelegate.value

    @Composable
    override fun renderBody(state: SaveTemplateState) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        ) {
            BasicListCell(
                modifier = Modifier
                    .fillMaxWidth(),
                state = state.basicListCellState,
            )

            Spacer(modifier = Modifier.height(32.dp))

            textField(
                modifier = Modifier
                    .fillMaxWidth(),
                onValueChange = {
                    viewModel.handleEvent(OnTemplateNameChanged(it))
                },
                value = state.templateName,
                placeholder = stringResource(id = R.string.listing_add_draft_template_name_hint),
            )

            Spacer(modifier = Modifier.height(16.dp))

            ButtonWithProgressIndicator(isLoading = state.isSaving) {
                ValdadexPrimaryButtonWithText(
                    text = stringResource(id = R.string.listing_add_draft_save_to_template),
                    onClick = { viewModel.handleEvent(SaveTemplate) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.isSaving,
                )
            }
        }

    }

    @Composable
    override fun renderFooter(state: SaveTemplateState) {

    }

    @Composable
    override fun renderHeader(state: SaveTemplateState) {
        valdadexBottomSheetHeader(
            title = getString(R.string.listing_add_draft_template_save),
            showCloseButton = true,
            onClose = { viewModel.handleEvent(CloseClick.INSTANCE) }
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        adjustResizeForKeyboard()
        // Observing with viewLifecycleOwner stops delivery once the sheet's view is destroyed.
        viewModel.nav.observe(viewLifecycleOwner) {
            when (it) {
                is ShowSuccess -> {
                    // The notification is shown before dismiss(), while the fragment is still
                    // attached to its activity.
                    NotificationDropdown.instance().showResTitle(R.string.listing_add_draft_template_successfully_saved, activity)
                    dismiss()
                }
                is ImageStateEvent -> {
                    showError(it.message)
                }
                else -> {}
            }
        }
    }
}
