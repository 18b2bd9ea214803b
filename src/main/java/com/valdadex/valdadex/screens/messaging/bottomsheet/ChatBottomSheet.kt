/*
 * Hosts a chat bottom sheet fragment that draws its header, body and footer from ChatState and
 * turns taps, keyboard changes and image results into MessageSheetAction events for the view
 * model. Camera and gallery results come back through two activity result launchers, which are
 * handed to ChatSideEffects. Each result becomes either a URI passed to handleUri or an
 * image_error message. The keyboard listener is registered in onResume and removed in onPause, so
 * it only reports while the fragment is resumed. newInstance packs the sheet's arguments into a
 * Bundle.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import com.valdadex.valdadex.screens.ValdadexActivity
import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import app.chat2.ChatState
import app.chat2.HiltInjectedFragment
import app.core.DeepLinkHandler2
import app.core.ListenerRegistry
import app.core.StateListener
import app.extensions.adjustResizeForKeyboard
import app.extensions.setupBottomSheet
import app.resources2.R
import app.messaging.ReportHelper
import javax.inject.Inject
import ui.bottomsheet.Orientation
import ui.bottomsheet.ValdadexBottomSheetFooter
import ui.bottomsheet.ValdadexBottomSheetHeader

/**
 * Messaging Bottom sheet can be used by screens that are interested in messaging
 */
internal class ChatBottomSheet : HiltInjectedFragment<ChatState>(), StateListener {

    override val viewModel: MessagingBottomSheetViewModel by viewModels()

    @Inject
    lateinit var keyboardWatcher: ListenerRegistry

    @Inject
    lateinit var imageTools: DeepLinkHandler2

    /**
     * Registering for an RequestPermission result
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) {
            // TakePicture reports true when the camera saved an image to the URI it was launched
            // with, and false otherwise; that Boolean is what arrives here as isGranted.
            handlePermissionResult(it)
        }

    /**
     * Registers a callback invoked with the result of a started Activity
     */
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Both launchers are created as property initializers because fragments must register
            // for activity results before they are started.
            handleImagePickerResult(it)
        }

    private fun handleImagePickerResult(result: ActivityResult) {
        // Any result code other than RESULT_OK, such as a cancelled pick, is dropped without
        // showing an error.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data?.data
            // A successful result whose intent carries no URI is reported with the same
            // image_error text as a failed camera capture.
            if (data != null) {
                viewModel.handleUri(data)
            } else {
                viewModel.handleEvent(MessageSheetAction.OnErrorMessage(getString(R.string.image_error)))
            }
        }
    }

    private fun handlePermissionResult(isGranted: Boolean) {
        if (isGranted) {
            // When the capture succeeds, the view model receives whatever getPrimaryUri returns,
            // not a URI taken from the result.
            viewModel.handleUri(imageTools.getPrimaryUri())
        } else {
            viewModel.handleEvent(MessageSheetAction.OnErrorMessage(getString(R.string.image_error)))
        }
    }

    /**
     * Triggers keyboard open if keypad is open and keyboard closed otherwise.
     */
    override fun onStateChanged(isShown: Boolean, keyboardHeight: Int) {
        // Only visibility is forwarded; keyboardHeight is ignored.
        viewModel.handleEvent(MessageSheetAction.ToggleKeyboard(isShown))
    }

    @Composable
    override fun Body(state: ChatState) {
        ChatView()
    }

    @Composable
    override fun Footer(state: ChatState) {
        // The whole footer is left out while displayFooter is false. When it is shown, Send is
        // enabled only while hasNonBlankText is true.
        if (state.displayFooter)
            ValdadexBottomSheetFooter(
                primaryButtonText = stringResource(R.string.cancel),
                onPrimaryClick = { viewModel.handleEvent(MessageSheetAction.CancelInputClick) },
                orientation = Orientation.Horizontal,
                secondaryButtonText = stringResource(R.string.send),
                secondaryButtonEnabled = state.hasNonBlankText,
                onSecondaryButtonClick = { viewModel.handleEvent(MessageSheetAction.SendMessageClick) }
            )
    }

    @Composable
    override fun Header(state: ChatState) {
        ValdadexBottomSheetHeader(
            title = state.bottomSheetTitle,
            showCloseButton = true,
            onClose = { viewModel.handleEvent(MessageSheetAction.ExitSheetClick) }
        )
    }

    @Composable
    override fun renderSideEffects() {
        // Exiting the sheet ends in dismiss(). Errors always use the error_title string as their
        // title.
        ChatSideEffects(
            fragment = this,
            activity = activity as? ValdadexActivity,
            onNavigateOnExit = { dismiss() },
            onError = { showError(title = getString(R.string.error_title), message = it) },
            onInfo = { showInfo(message = it) },
            onSuccess = { message, showOnActivity ->
                showSuccess(message = message, showOnActivity = showOnActivity)
            },
            cameraLauncher = permissionLauncher,
            galleryLauncher = imagePickerLauncher
        )
    }

    companion object {

        private const val KEY_ITEM_LISTING_ID = "key-item-listing-id"
        private const val ARG_BOTTOM_SHEET_TITLE = "arg_bottom_sheet_title"
        private const val ARG_THREAD_ID = "arg_thread_id"
        private const val ARG_SOURCE = "arg_source"
        private const val ARG_CLOSE_ON_SENT_MESSAGE = "arg_close_on_sent_message"

        /**
         * threadId defaults to an empty string and closeOnSentMessage to false. For example,
         * newInstance("Ask", itemListingId = 42, source = s) stores the title "Ask", the id 42,
         * the thread "", the ordinal of s and false. Because the values live in the fragment's
         * arguments, they are kept when the fragment is recreated.
         */
        fun newInstance(
            bottomSheetTitle: String,
            threadId: String = "",
            itemListingId: Int,
            source: ReportHelper.Source,
            closeOnSentMessage: Boolean = false
        ): ChatBottomSheet {
            return ChatBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(ARG_BOTTOM_SHEET_TITLE, bottomSheetTitle)
                    putInt(KEY_ITEM_LISTING_ID, itemListingId)
                    putString(ARG_THREAD_ID, threadId)
                    // The source is stored by enum ordinal, so reordering or inserting
                    // Source entries changes which source an existing argument bundle
                    // maps back to.
                    putInt(ARG_SOURCE, source.ordinal)
                    putBoolean(ARG_CLOSE_ON_SENT_MESSAGE, closeOnSentMessage)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // This undoes the register call in onResume, so the registry never keeps the fragment as a
        // listener after it pauses.
        keyboardWatcher.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        keyboardWatcher.register(requireActivity(), this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model observes this fragment's lifecycle from the moment its view is created.
        lifecycle.addObserver(viewModel)
        setupBottomSheet()
        // The check is != landscape, so portrait and undefined orientations both get the keyboard
        // resize behaviour.
        if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE)
            adjustResizeForKeyboard()
    }
}
