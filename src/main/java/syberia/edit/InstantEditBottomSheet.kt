/*
 * Hosts the instant photo editor as a bottom sheet fragment whose header, body and footer are
 * composables built from an InstantEditState. newInstance puts the upload flag, draft image ids
 * and photo index into the fragment arguments, and viewModel exposes an ImageEditViewModel scoped
 * to this fragment. The body collects that view model's uiStateFlow and passes it to
 * InstantEditScreen, along with the event handler flow and onEvent. The header back icon, the
 * close button, the tooltip and the hardware back key all send events to the view model instead of
 * closing the sheet themselves.
 */
package syberia.edit

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.util.isTablet
import app.resources2.R
import app.tour.TourPlacement
import app.tour.ValdadexTour
import valdadex.components.compose.ValdadexIconButton
import ui.bottomsheet.ValdadexBottomSheetHeader

class InstantEditBottomSheet : EventFragmentBase<InstantEditState>() {

    companion object {
        /**
         * Defaults mean no upload, no draft images and a photo index of -1; the ids are copied
         * into an ArrayList because putStringArrayList accepts only that type.
         */
        fun newInstance(
            isUploadToWeb: Boolean = false,
            draftImageIds: List<String> = emptyList(),
            photoIndex: Int = -1,
        ) = InstantEditBottomSheet().apply {
            arguments = Bundle().apply {
                putBoolean("arg_is_upload_to_web", isUploadToWeb)
                putStringArrayList("arg_draft_image_ids", ArrayList(draftImageIds))
                putInt("arg_photo_index", photoIndex)
            }
        }
    }

    /**
     * viewModels() ties this instance to the fragment, so it lasts through configuration changes
     * while the fragment stays.
     */
    private val viewModelDelegate: ImageEditViewModel by viewModels()

    override val viewModel: ImageEditViewModel
        get() = viewModelDelegate

    override val isShowListenerEnabled: Boolean = true
    override val isEventBusEnabled: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupKeyListener()
    }

    /**
     * A view gets key events only while it has focus, so the root view is made focusable in touch
     * mode and focused before the listener is set.
     */
    private fun setupKeyListener() {
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener { v, keyCode, event -> handleKeyEvent(v, keyCode, event) }
    }

    // Back key release closes the editor; every key event is consumed.
    private fun handleKeyEvent(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
            viewModel.onEvent(InstantEditCloseEvent)
        }
        return true
    }

    @Composable
    override fun Body(state: InstantEditState) {
        val eventHandler = viewModel.eventHandler.asFlow()
        // Until the flow first emits, the screen renders a default InstantEditViewState.
        val uiStateExtended by viewModel.uiStateFlow.collectAsStateWithLifecycle(
            initialValue = InstantEditViewState(),
        )
        InstantEditScreen(eventHandler, viewModel::onEvent, uiStateExtended)
    }

    @Composable
    override fun Footer(state: InstantEditState) {
        // Empty
    }

    @Composable
    override fun Header(state: InstantEditState) {
        ValdadexBottomSheetHeader(
            title = getString(R.string.instant_edit_title),
            isBackIcon = true,
            showDivider = true,
            onDismiss = { viewModel.onEvent(InstantEditDismissEvent) },
            actions = {
                if (state.toViewState().shouldShowTooltip) {
                    ValdadexTour(
                        prefKey = "tour_photo_edit_patch",
                        text = state.toViewState().tooltipText ?: "",
                        title = state.toViewState().tooltipTitle ?: "",
                        buttonText = stringResource(R.string.dismiss),
                        useBottomSheetCoordinate = isTablet(),
                        onClose = { viewModel.onEvent(InstantEditCloseEvent) },
                        placement = TourPlacement.BOTTOM,
                    ) {
                        ValdadexIconButton(
                            modifier = it.align(Alignment.Center),
                            painter = painterResource(R.drawable.ic_close),
                            onClick = { viewModel.onEvent(InstantEditCloseEvent) },
                        )
                    }
                } else {
                    ValdadexIconButton(
                        modifier = Modifier.align(Alignment.Center),
                        painter = painterResource(R.drawable.ic_close),
                        onClick = { viewModel.onEvent(InstantEditCloseEvent) },
                    )
                }
            },
        )
    }
}
