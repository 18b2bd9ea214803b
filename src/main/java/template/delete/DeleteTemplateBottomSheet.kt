/*
 * Shows a bottom sheet for deleting the template linked to the current listing draft. The header's
 * close button and the body's danger button only forward events to DeleteTemplateViewModel. The
 * body reads isDeleting from the state to disable the button and show a progress indicator.
 * One-off events that the view model posts to its channel drive either the success notification or
 * an error message.
 */
package template.delete

import ui.bottomsheet.BaseComposeBottomSheet
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.resources2.R.ResourceIds2
import app.listing2.ListingDraftSaver
import app.components.compose.AppDangerButton
import valdadex.components.compose.ProgressIndicator
import ui.bottomsheet.valdadexBottomSheetHeader
import ui.dropdown.NotificationDropdown

class DeleteTemplateBottomSheet :
    BaseComposeBottomSheet<DeleteTemplateState>() {
    /**
     * Scoped to this fragment, so the view model survives configuration changes and is cleared
     * with the sheet.
     */
    override val viewModel: DeleteTemplateViewModel by viewModels()

    companion object {
        fun newInstance(): DeleteTemplateBottomSheet = DeleteTemplateBottomSheet()
    }

    @Composable
    override fun renderHeader(state: DeleteTemplateState) {
        valdadexBottomSheetHeader(
            title = getString(ResourceIds2.delete_template_title),
            showCloseButton = true,
            onClose = { viewModel.onEvent(DeleteTemplateEvent.Close) }
        )
    }

    @Composable
    override fun renderBody(state: DeleteTemplateState) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // The button is disabled while isDeleting is true, so a second tap cannot start
            // another delete while one is running.
            AppDangerButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(ResourceIds2.delete_template_button),
                onClick = { viewModel.onEvent(DeleteTemplateEvent.Delete) },
                enabled = !state.isDeleting
            )

            // The indicator is drawn inside the same centered Box as the button, on top of it,
            // only while a delete is running.
            if (state.isDeleting) {
                ProgressIndicator(modifier = Modifier.padding(end = 16.dp))
            }
        }
    }

    /**
     * Left empty because the sheet has no footer content.
     */
    @Composable
    override fun renderFooter(state: DeleteTemplateState) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner removes the observer when the sheet's view is
        // destroyed, so the callback never touches a dead view.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                DeleteTemplateStateEvent.Deleted -> {
                    // After a success it shows a notification, then calls release only if the
                    // activity implements ListingDraftSaver; for any other activity the safe cast
                    // gives null and nothing is released.
                    NotificationDropdown.instance().showRes(ResourceIds2.delete_template_success, activity)
                    (activity as? ListingDraftSaver)?.release()
                }

                is DeleteTemplateStateEvent.ShowError -> this.showError(
                    message = event.message
                )
            }
        }
    }
}
