/*
 * Shows a bottom sheet that offers to delete the current listing draft or, for unpublished drafts,
 * to save it, choosing its labels from the published and restart flags given at creation. The
 * flags travel through the fragment arguments set in newInstance and are read back in
 * onViewCreated. Header, body and footer render from a CancelDraftState supplied by the view
 * model, and button taps go to it as events. Its isSaving and isDeleting flags disable both
 * buttons while either action runs. Events coming back from the view model either show an error on
 * the activity or call release on the host activity when it is a ListingDraftSaver.
 */
package syi.cancel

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
import app.listing2.ListingDraftSaver
import app.resources2.ResourceIds2
import valdadex.components.compose.ProgressIndicator
import app.components.compose.AppDangerButton as ValdadexDangerButton
import ui.bottomsheet.ValdadexBottomSheetFooter
import ui.bottomsheet.valdadexBottomSheetHeader

class CancelDraftBottomSheet: BaseComposeBottomSheet<CancelDraftState>() {

    companion object {
        /**
         * The keys written here must match the ones read in onViewCreated; arguments survive
         * fragment recreation, unlike constructor parameters.
         */
        fun newInstance(isPublished: Boolean, isRestart: Boolean): CancelDraftBottomSheet {
            val fragment = CancelDraftBottomSheet()
            val args = Bundle()
            args.putBoolean("is_published", isPublished)
            args.putBoolean("is_restart", isRestart)
            fragment.arguments = args
            return fragment
        }
    }

    override val viewModel: CancelDraftViewModel by viewModels()

    /**
     * Both stay false until onViewCreated copies them from the arguments bundle.
     */
    private var isPublished: Boolean = false
    private var isRestart: Boolean = false

    @Composable
    override fun renderHeader(state: CancelDraftState) {
        valdadexBottomSheetHeader(
            title = getString(ResourceIds2.cancel_draft_title),
            showCloseButton = true,
            onClose = { viewModel.onEvent(CloseClicked) }
        )
    }

    @Composable
    override fun renderBody(state: CancelDraftState) {
        Box(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 16.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            // Only a published listing that is not being restarted gets the published wording; for
            // example, isPublished=true with isRestart=true falls back to the plain draft text.
            val deleteResId = if (isPublished && !isRestart) ResourceIds2.cancel_draft_body_published else ResourceIds2.cancel_draft_body
            ValdadexDangerButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(deleteResId),
                onClick = { viewModel.onEvent(DeleteDraftClicked) },
                enabled = !state.isDeleting && !state.isSaving
            )
            // The spinner sits over the button's end edge because the Box aligns its content to
            // CenterEnd.
            if (state.isDeleting) {
                ProgressIndicator(Modifier.padding(end = 16.dp))
            }
        }
    }

    @Composable
    override fun renderFooter(state: CancelDraftState) {
        // For published or restarted listings the primary footer button only dismisses the sheet.
        // Only unpublished drafts get a footer button that raises SaveDraftClicked.
        if (isPublished || isRestart) {
            ValdadexBottomSheetFooter(
                primaryButtonText = stringResource(ResourceIds2.cancel_draft_footer_published),
                primaryButtonEnabled = !state.isSaving && !state.isDeleting,
                primaryButtonLoading = state.isSaving,
                onPrimaryButtonClicked = { dismiss() }
            )
        } else {
            ValdadexBottomSheetFooter(
                primaryButtonText = stringResource(ResourceIds2.cancel_draft_footer),
                primaryButtonEnabled = !state.isSaving && !state.isDeleting,
                primaryButtonLoading = state.isSaving,
                onPrimaryButtonClicked = { viewModel.onEvent(SaveDraftClicked) }

            )

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle or key yields false, which selects the unpublished-draft body and
        // footer text.
        isPublished = arguments?.getBoolean("is_published", false) ?: false
        isRestart = arguments?.getBoolean("is_restart", false) ?: false
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ListingLabelAddedActionEvent.ShowMessage -> { showError(message = event.message, showOnActivity = true) }
                // The safe cast makes this do nothing when the host activity does not implement
                // ListingDraftSaver.
                ListingLabelAddedActionEvent.NavigateBack -> (activity as? ListingDraftSaver)?.release()
            }
        }
    }

}
