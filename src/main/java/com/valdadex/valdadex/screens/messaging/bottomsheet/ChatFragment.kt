/*
 * Hosts a Compose chat screen inside a fragment and links it to a fragment-scoped view model.
 * State flows from viewModel.stateFlow into Content, and user actions go back through
 * viewModel.onEvent. Keyboard visibility is forwarded as a ToggleKeyboard event, but only while
 * the fragment is resumed. Camera and gallery launchers are handed to ChatSideEffects, and their
 * results either pass a URI to the view model or post an error message event. Notifications are
 * shown only when a title or a message has text.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import com.valdadex.valdadex.screens.ValdadexActivity
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.chat2.ChatState
import app.core.DeepLinkHandler2
import app.core.ListenerRegistry
import app.core.StateListener
import valdadex.components.compose.ValdadexIconButton
import valdadex.components.compose.ValdadexSimpleTopBar
import valdadex.components.compose.AppTheme
import valdadex.components.compose.applyIf
import valdadex.components.compose.appColors
import app.device.ScreenMetrics
import ui.dropdown.NotificationDropdown
import app.extensions.isItemListingScreen
import ui.bottomsheet.Orientation
import ui.bottomsheet.BottomSheetFooter
import javax.inject.Inject
import com.valdadex.valdadex.R
import app.messaging.ReportHelper

class ChatFragment : ChatFragmentBase(), StateListener {
    @Inject
    lateinit var imageTools: DeepLinkHandler2

    @Inject
    lateinit var keyboardWatcher: ListenerRegistry

    /**
     * Created lazily on first access and scoped to this fragment, so the launchers, Compose
     * content and lifecycle callbacks all share one instance.
     */
    private val viewModel: MessagingBottomSheetViewModel by viewModels()

    /**
     * Both launchers are registered in property initializers, which keeps registration before the
     * fragment is created, as the Activity Result API requires. The Boolean is TakePicture's
     * result, true when a picture was saved.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isGranted ->
            handlePermissionResult(
                fragment = this,
                isGranted = isGranted,
            )
        }

    /**
     * Uses a generic StartActivityForResult, so the gallery intent is built and launched elsewhere
     * and this callback only reads the returned data URI.
     */
    private val pickImageLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            handlePickImageResult(
                fragment = this,
                result = result,
            )
        }

    @Composable
    private fun Content(
        state: ChatState,
        onAction: (ChatEvent) -> Unit,
    ) {
        val ctx = LocalContext.current

        // Remembered across recompositions and seeded from the context's isItemListingScreen flag;
        // it decides whether the column pads for the keyboard.
        var isKeyboardShown by remember { mutableStateOf(value = ctx.isItemListingScreen) }
        val windowInsets = WindowInsets.ime

        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.appColors.background)
                    .applyIf(isKeyboardShown) {
                        // The IME insets come first and the navigation bar padding second, so the
                        // column's content sits above the keyboard when it is shown.
                        windowInsetsPadding(insets = windowInsets).navigationBarsPadding()
                    },
        ) {
            // Phones get a top bar whose back button finishes the whole host activity; tablets
            // show no top bar here.
            if (!ScreenMetrics.isTablet(ctx)) {
                val title = state.bottomSheetTitle
                val activity = requireActivity()
                ValdadexSimpleTopBar(
                    modifier = Modifier.fillMaxWidth(),
                    title = title,
                    onBackClick = activity::finish,
                    actions = {
                        ValdadexIconButton(
                            painter = painterResource(R.drawable.ic_top_bar_action),
                            enabled = true,
                            borderPadding = 9.dp,
                            onClick = {
                                onAction(MessageSheetAction.TopBarIconClick)
                            },
                        )
                        ValdadexIconButton(
                            painter = painterResource(R.drawable.ic_more),
                            enabled = true,
                            borderPadding = 9.dp,
                            onClick = {
                                onAction(MessageSheetAction.OpenOverflowMenuSheet)
                            },
                        )
                    },
                )
            }

            // A weight of 1f gives the chat all height left after the top bar and footer, which
            // keeps the footer pinned at the bottom.
            ChatView(
                modifier =
                    Modifier
                        .weight(1f)
                        .testTag("chat_view"),
            )

            // The footer appears only when closeOnSentMessage is set, and the secondary button
            // shows a loading state while state.isLoading is true.
            if (state.closeOnSentMessage) {
                // The footer buttons send their events straight to the view model.
                BottomSheetFooter(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.appColors.background)
                            .padding(horizontal = 16.dp)
                            .padding(top = 8.dp, bottom = 16.dp),
                    orientation = Orientation.Horizontal,
                    primaryText = stringResource(R.string.footer_primary_button),
                    onPrimaryClick = {
                        viewModel.onEvent(MessageSheetAction.CancelInputClick)
                    },
                    secondaryText = stringResource(R.string.footer_secondary_button),
                    secondaryLoading = state.isLoading,
                    onSecondaryClick = {
                        viewModel.onEvent(MessageSheetAction.SendMessageClick)
                    },
                )
            }
        }
    }

    /**
     * Only visibility reaches the view model; keyboardHeight is not used.
     */
    override fun onStateChanged(
        isShown: Boolean,
        keyboardHeight: Int,
    ) {
        viewModel.onEvent(
            MessageSheetAction.ToggleKeyboard(
                isShowing = isShown,
            ),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        val view =
            ComposeView(requireContext()).apply {
                // Ties the composition to the view's lifecycle owner, so it is disposed when the
                // fragment's view is destroyed rather than when the fragment is.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
                )
                setContent {
                    // Runs outside AppTheme. The activity is null if the host is not a
                    // ValdadexActivity. For success, the message is shown as the notification
                    // title with no body, and the second callback argument is dropped.
                    ChatSideEffects(
                        fragment = this@ChatFragment,
                        activity = requireActivity() as? ValdadexActivity,
                        onError = { message ->
                            showErrorNotification(getString(R.string.error_title), message)
                        },
                        onInfo = { message ->
                            showInfoNotification(message)
                        },
                        onSuccess = { message, _ ->
                            showNotification(NotificationDropdown.success(), message, null)
                        },
                        cameraLauncher = permissionLauncher,
                        galleryLauncher = pickImageLauncher,
                    )
                    AppTheme {
                        // ChatState() is shown until the flow first emits, and collection pauses
                        // whenever the lifecycle falls below STARTED.
                        val state by viewModel.stateFlow.collectAsStateWithLifecycle(initialValue = ChatState())

                        Content(
                            state = state,
                            onAction = { action ->
                                viewModel.onEvent(action)
                            },
                        )
                    }
                }
            }
        return view
    }

    /**
     * Pairs with the register call in onResume, so keyboard callbacks arrive only while the
     * fragment is resumed and each register is matched by one unregister.
     */
    override fun onPause() {
        super.onPause()

        keyboardWatcher.unregister(this)
    }

    override fun onResume() {
        super.onResume()

        // requireActivity cannot throw here because a resumed fragment is attached.
        requireActivity().let {
            keyboardWatcher.register(it, this)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Observes the fragment's own lifecycle rather than viewLifecycleOwner, so the view model
        // can keep receiving events after the view is destroyed.
        this.lifecycle.addObserver(viewModel)
    }

    private fun showErrorNotification(
        title: String?,
        message: String?,
    ) {
        // The error title comes from the caller (the error_title string in onCreateView), and the
        // message may be null.
        showNotification(NotificationDropdown.error(), title, message)
    }

    fun showInfoNotification(
        title: String? = null,
        message: String? = null,
    ) {
        showNotification(NotificationDropdown.info(), title, message)
    }

    private fun showNotification(
        notificationDropdown: NotificationDropdown,
        title: String?,
        message: String?,
    ) {
        // Shown if either part has text. For example, showInfoNotification() with both values null
        // returns without showing anything, while a title with a null message still shows.
        val isShown = !title.isNullOrEmpty() || !message.isNullOrEmpty()
        if (!isShown) {
            return
        }

        // requireActivity throws if the fragment is detached when this runs.
        notificationDropdown.show(title, message, requireActivity())
    }

    fun showWarningNotification(
        title: String? = null,
        message: String? = null,
    ) {
        showNotification(NotificationDropdown.warning(), title, message)
    }

    private fun handlePickImageResult(
        fragment: ChatFragment,
        result: ActivityResult,
    ) {
        // Results other than RESULT_OK, such as a cancel, are ignored with no message. An OK
        // result with no data URI becomes an error event.
        if (result.resultCode == Activity.RESULT_OK) {
            val returnUri: Uri? = result.data?.data
            if (returnUri != null) {
                // Only the URI is passed on; reading the image is left to the view model.
                fragment.viewModel.handleUri(
                    picturePath = returnUri,
                )
            } else {
                val message = fragment.getString(R.string.image_upload_error)
                fragment.viewModel.onEvent(
                    MessageSheetAction.OnErrorMessage(
                        message = message,
                    ),
                )
            }
        }
    }

    private fun handlePermissionResult(
        fragment: ChatFragment,
        isGranted: Boolean,
    ) {
        when (isGranted) {
            true -> {
                // A true result hands the view model imageTools.primaryUri, not a URI returned by
                // the launcher, because TakePicture returns only a Boolean.
                fragment.viewModel.handleUri(fragment.imageTools.primaryUri)
            }

            false -> {
                // A false result, such as a cancelled capture, produces the same
                // image_upload_error message as a failed gallery pick.
                val message = fragment.getString(R.string.image_upload_error)
                fragment.viewModel.onEvent(
                    MessageSheetAction.OnErrorMessage(
                        message = message,
                    ),
                )
            }
        }
    }

    companion object {
        fun newInstance(
            itemListingId: Int,
            threadId: String = "",
            source: ReportHelper.Source = ReportHelper.Source.Unknown,
        ): ChatFragment {
            // Values go into the arguments bundle so the framework restores them when it recreates
            // the fragment; a constructor parameter would be lost.
            val fragment = ChatFragment()

            val bundle = Bundle()
            // These string keys must match whatever code reads the arguments back, since nothing
            // in this class reads them.
            bundle.putInt("key-item-listing-id", itemListingId)
            bundle.putString("arg_thread_id", threadId)
            // The source is stored by ordinal, so reordering ReportHelper.Source changes how
            // existing arguments are read back.
            bundle.putInt("arg_source", source.ordinal)

            fragment.arguments = bundle

            return fragment
        }
    }
}
