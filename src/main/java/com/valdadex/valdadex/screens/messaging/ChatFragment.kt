/*
 * Shows a single message thread and keeps its list, header and footer in step with the thread, the
 * user's permissions and the keyboard. The thread is read from the fragment arguments in
 * onViewCreated, where the chat and transaction controllers and the messages adapter are built
 * around it. onResume starts the listeners (Realm changes, keyboard, chat events, transaction
 * lookup) and onPause removes them. The controllers, the header and the child views call back into
 * the fragment, which then refreshes the header, scrolls the list or runs bindActionStates.
 * bindActionStates picks what the footer shows: compose button, blocker text, a closed pill or
 * restart actions.
 */
package com.valdadex.valdadex.screens.messaging

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import com.evdelix.apimanager.GsonObject
import com.evdelix.toolkit.activity.RoamActivity
import com.evdelix.toolkit.security.PermissionManager
import com.evdelix.toolkit.util.ActionBlocker
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.components.popups.ConfirmDialogSheet
import com.valdadex.valdadex.components.popups.DialogSheet
import com.valdadex.valdadex.databinding.ScreenChatBinding
import com.valdadex.valdadex.firestore.ChatBlockController
import com.valdadex.valdadex.firestore.ChatController
import com.valdadex.valdadex.firestore.MessagingAnalytics
import com.valdadex.valdadex.firestore.ThreadsController
import com.valdadex.valdadex.firestore.TransactionController
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.CoreManager
import com.valdadex.valdadex.managers.ItemListingManager
import com.valdadex.valdadex.managers.UserSalesManager
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.messaging.ChatMessage
import com.valdadex.valdadex.models.messaging.MessageThread
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.network.ValdadexCallback
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.valdadex.valdadex.screens.messaging.create.AttachImageView
import com.valdadex.valdadex.screens.messaging.create.ChatActionButton
import com.valdadex.valdadex.screens.messaging.create.ComposeMessageView
import com.valdadex.valdadex.screens.messaging.header.ChatHeader
import com.valdadex.valdadex.screens.messaging.threads.ThreadsFragment
import com.valdadex.valdadex.screens.profile.overview.UserOverviewActivity
import com.valdadex.valdadex.syi.SyiMediator
import com.valdadex.valdadex.syi.shipping.components.VerticalSpaceItemDecoration
import com.valdadex.valdadex.util.ImageTools
import com.valdadex.valdadex.util.KeyboardToggleListener
import com.valdadex.valdadex.util.KeyboardWatcher
import com.valdadex.valdadex.util.RealmUtils
import dagger.hilt.android.AndroidEntryPoint
import io.realm.RealmChangeListener
import javax.inject.Inject
import kotlin.math.max

/**
 * Acts as the listener for every child view and controller on this screen, so most overrides are
 * entry points that can arrive asynchronously; many of them check isAdded first because they touch
 * the binding.
 */
@AndroidEntryPoint
class ChatFragment : Hilt_ChatFragment(), KeyboardToggleListener,
    ChatController.OnEventListener,
    MessagesAdapter.ChatListener,
    ChatHeader.ActionListener,
    ChatActionButton.OnActionListener,
    ComposeMessageView.OnActionListener,
    AttachImageView.AttachImageListener,
    BlockReportActionView.ActionListener,
    RealmChangeListener<MessageThread>,
    TransactionController.Listener {

    companion object {

        /**
         * Tag given to the fragment when it replaces whatever sits in the chats container.
         */
        private const val FRAGMENT_TAG = "CHAT_FRAGMENT"

        /**
         * Saved-state key holding whether the compose input was visible; onViewCreated reads it to
         * reopen the input.
         */
        private const val KEY_COMPOSE_OPEN = "COMPOSE_OPEN"

        /**
         * Saved-state key holding the adapter position to scroll back to after re-creation.
         */
        private const val KEY_VISIBLE_ITEM_POSITION = "VISIBLE_ITEM_POSITION"

        @JvmStatic
        fun show(thread: MessageThread, source: MessagingAnalytics.Source, activity: RoamActivity) {
            val args = Bundle().apply {
                thread.toBundle(this)
                source.toBundle(this)
            }
            ChatFragment().apply {
                arguments = args
            }.let {
                activity.supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.chats_fragment_container, it, FRAGMENT_TAG)
                    .commit()
            }
        }
    }

    /**
     * Nullable so the view hierarchy can be dropped in onDestroyView; the binding getter below
     * throws a NullPointerException if it is used while this is null.
     */
    private var _binding: ScreenChatBinding? = null
    private val binding: ScreenChatBinding
        get() = _binding!!

    /**
     * Assigned only in onShowReportOrBlock. showBlockUserLoading reads it, so that path must come
     * after an assignment, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var actionView: BlockReportActionView

    /**
     * Non-null while the attach-image sheet is showing; onCancelClicked dismisses the sheet and
     * clears this field.
     */
    private var attachImageView: AttachImageView? = null

    @Inject
    lateinit var auth: FirebaseAuth

    private lateinit var chatController: ChatController

    @Inject
    lateinit var firestore: FirebaseFirestore

    /**
     * True when the host is the tablet messaging activity. In that case the toolbar is hidden and
     * archiving does not finish the activity.
     */
    private var isTablet = false

    @Inject
    lateinit var keyboardWatcher: KeyboardWatcher

    /**
     * Kept as a field so onSaveInstanceState can ask which item positions are visible.
     */
    private lateinit var layoutManager: LinearLayoutManager

    private lateinit var messagesAdapter: MessagesAdapter

    // Stores a thread pointer used for fresh re-creation - if we know about one.
    private var restartedThread: MessageThread? = null

    // The thread being displayed.
    private lateinit var thread: MessageThread

    @Inject
    lateinit var threadsController: ThreadsController

    /**
     * Created in onViewCreated with this fragment as its listener; results arrive in
     * onTransactionUpdated.
     */
    private lateinit var transactionController: TransactionController

    // Whether the user may compose messages, which controls the visibility of the action button.
    private var canCompose = true

    // Stores the MessagingAnalytics.Source for the thread.
    private var source = MessagingAnalytics.Source.Direct

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(savedInstanceState)

        _binding = ScreenChatBinding.inflate(inflater, container, false)

        // Read here because the toolbar visibility below depends on it.
        isTablet = activity is MessagingActivityTablet

        // With reverseLayout, adapter position 0 is drawn at the bottom of the list. That is why
        // every smoothScrollToPosition(0) in this fragment moves to the bottom.
        layoutManager = LinearLayoutManager(requireActivity()).apply {
            reverseLayout = true // this means list starts from bottom i.e. latest
            stackFromEnd = true
        }
        // Converted to whole pixels by truncation. For example, 16dp at a density of 2.0 gives
        // 32f, which becomes 32.
        val spaceByLine = requireContext().resources.getDimension(R.dimen.spacing_16dp).toInt()
        binding.recyclerView.run {
            setLayoutManager(this@ChatFragment.layoutManager)
            addItemDecoration(VerticalSpaceItemDecoration(spaceByLine, true))
        }
        binding.run {
            chatHeader.setActionListener(this@ChatFragment)
            chatAction.setOnActionListener(this@ChatFragment)
            chatCompose.setOnActionListener(this@ChatFragment)
            // Finishes the whole host activity rather than popping this fragment.
            toolbar.setNavigationOnClickListener {
                // Back navigation.
                requireActivity().finish()
            }
            // Hide the toolbar on tablets.
            if (isTablet) {
                toolbar.visibility = View.GONE
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireNotNull throws IllegalArgumentException when the arguments hold no thread, so
        // callers must supply one, as show() does.
        thread = requireNotNull(MessageThread.fromBundle(arguments))

        // Both controllers are rebuilt each time the view is created and report back to this
        // fragment.
        transactionController = TransactionController(auth, firestore, this)
        chatController = ChatController(thread, requireActivity(), firestore, this)
        // The adapter is attached to the list first, and the restart listeners are wired
        // afterwards. Those listeners are what the ended-listing footer in setEndedState relies
        // on.
        messagesAdapter = MessagesAdapter(thread, this).let {
            binding.recyclerView.adapter = it
            it
        }.also {
            it.setOnRestartThreadClickListener { onRestartThreadClicked() }
            it.setOnRestartAuctionClickListener { onRestartAuctionClicked() }
        }

        // The scroll is only restored when there are items. A missing key gives 0, and max clamps
        // a saved NO_POSITION: a saved -1 becomes position 0.
        if (messagesAdapter.itemCount > 0) {
            val savedPosition = savedInstanceState?.getInt(KEY_VISIBLE_ITEM_POSITION, 0) ?: 0
            binding.recyclerView.scrollToPosition(max(savedPosition, 0))
        }

        if (savedInstanceState != null) {
            // restoreState runs before displayCompose, so the input already holds its text or
            // image when it appears.
            if (savedInstanceState.getBoolean(KEY_COMPOSE_OPEN, false)) {
                binding.chatCompose.restoreState(savedInstanceState)
                displayCompose()
            }
        }

        binding.chatAction.setCanPostImage(thread.canPostImage())

        // Runs once here with whatever the thread holds now. onThreadLoaded and onChange run it
        // again later as the thread changes.
        bindActionStates()

        // If we don't have the latest `ItemListing` saved in the thread then fetch a new version.
        thread.itemListing?.let {
            // A listing with no large photo URL is treated as incomplete and refetched without a
            // callback. onResume also refetches the listing and refreshes the header.
            if (it.photoLargeUrl == null) {
                ItemListingManager.getInstance().fetchItemListing(it.id, null)
            }
        }
    }

    /**
     * Opens the restarted thread. A host activity listening for thread selection receives it,
     * otherwise it is opened in a new chat screen and the current activity is finished.
     */
    private fun onRestartThreadClicked() {
        // Nothing happens until maybeCreateRestartedThreadFrom has stored a thread, which it does
        // only for ended listings that were restarted.
        val thread = restartedThread ?: return
        val activity = roamActivity

        // Hand the thread to a host that listens for thread selection.
        if (activity is ThreadsFragment.ThreadActionListener) {
            activity.onThreadSelected(thread)
        } else {
            // Throws IllegalStateException if the fragment has no host activity at this point.
            ChatActivity.show(
                thread,
                MessagingAnalytics.Source.Direct,
                activity ?: throw IllegalStateException("Required value was null.")
            )
            activity?.finish()
        }
    }

    private fun onRestartAuctionClicked() {
        // ActionBlocker is a shared gate, so a restart is ignored while another blocked action is
        // still running.
        if (ActionBlocker.blocked()) return
        val itemListing = thread.itemListing
        if (itemListing != null) {
            restartAuction(itemListing)
        }
    }

    private fun restartAuction(listing: ItemListing) {
        // The gate is held while the draft is created and released in the callback.
        ActionBlocker.block()

        messagesAdapter.setIsLoading(true)

        UserSalesManager.getInstance()
            .createDraftFromListing(listing, ListingDraft.ReuseType.restart) { success, httpCode, message, draft ->
                if (!isAdded) return@createDraftFromListing
                ActionBlocker.release()
                messagesAdapter.setIsLoading(false)
                val activity = roamActivity ?: return@createDraftFromListing
                // A failed call or a missing draft shows the server message in an error dropdown
                // and stops there; only a returned draft opens the listing editor.
                if (!success || draft == null) {
                    NotificationDropdown.error().show(
                        R.string.selling_cell_sell_similar,
                        message,
                        activity as Activity
                    )
                    return@createDraftFromListing
                }
                SyiMediator.editListing(draft, activity, AnalyticsManager.AdSource.Restart)
            }
    }

    //region Lifecycle
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Compose visibility is saved so onViewCreated can reopen the input with the state written
        // below.
        outState.putBoolean(KEY_COMPOSE_OPEN, binding.chatCompose.visibility == View.VISIBLE)
        // Prefers the first fully visible item and falls back to the first partly visible one. On
        // an empty list this can still be NO_POSITION (-1), which the restore code clamps to 0.
        val visiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition().let {
            if (it == RecyclerView.NO_POSITION) {
                layoutManager.findFirstVisibleItemPosition()
            } else {
                it
            }
        }
        outState.putInt(KEY_VISIBLE_ITEM_POSITION, visiblePosition)
        binding.chatCompose.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()

        // The source is reread on every resume; it tags the analytics sent from onProfileSelected.
        source = MessagingAnalytics.Source.fromBundle(arguments)

        keyboardWatcher.addKeyboardToggleListener(requireActivity(), this)

        binding.chatHeader.setData(thread)

        // Registers onChange for Realm updates to this thread; onPause removes it, so changes are
        // only followed while the fragment is resumed.
        thread.addChangeListener(this)

        chatController.run {
            // The controller is started before the thread is marked as seen. Both calls are
            // repeated on every resume.
            onStart(source)
            markAsSeen()
        }

        // Refetches the listing. The header is refreshed only if the fragment is still added when
        // the result arrives.
        thread.itemListing?.run {
            ItemListingManager.getInstance().fetchItemListing(id) { _, _, _, _ ->
                if (isAdded) {
                    binding.chatHeader.setData(thread)
                }
            }
        }
        // The lookup finishes in onTransactionUpdated, which refreshes the header and the image
        // permission.
        transactionController.getTransaction(thread)
    }

    override fun onPause() {
        super.onPause()

        // Reverses each registration made in onResume.
        thread.removeChangeListener(this)

        keyboardWatcher.removeKeyboardToggleListener(this)

        chatController.onStop()
        transactionController.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After the binding is cleared, every use of the binding getter throws until a new view is
        // created.
        messagesAdapter.tidy()
        _binding = null
    }

    /**
     * Stops listening for chat events before the fragment is destroyed.
     */
    override fun onDestroy() {
        chatController.onStop()
        super.onDestroy()
    }

    //endregion

    //region Events

    override fun onTransactionUpdated(transactionId: String) {
        if (!isAdded) return
        // A transaction change can change both what the header shows and whether images may be
        // posted, so both are refreshed.
        binding.chatHeader.setData(thread)
        binding.chatAction.setCanPostImage(thread.canPostImage())
    }

    override fun onKeyboardToggled(isShown: Boolean, keyboardHeight: Int) {
        if (!isAdded) return
        val itemCount = binding.recyclerView.adapter?.itemCount ?: 0
        // When the keyboard opens, the list is scrolled to position 0 (the bottom); the item count
        // check skips this for an empty list.
        if (isShown && itemCount > 0) {
            binding.recyclerView.smoothScrollToPosition(0)
        }
        // The actions are hidden while the keyboard is shown.
        binding.chatHeader.setShowActions(!isShown)
    }

    override fun onUpdateEmptyState(empty: Boolean) {
        if (!isAdded) return
        binding.chatEmpty.visibility = if (empty) View.VISIBLE else View.GONE
    }

    override fun onChatImageClicked(message: ChatMessage?) {
        // Throws IllegalStateException when there is no host activity or the message is null.
        val activity = roamActivity ?: throw IllegalStateException("Required value was null.")
        ZoomMessageImageActivity.show(
            activity,
            message ?: throw IllegalStateException("Required value was null.")
        )
    }

    override fun onComposeNewMessage() {
        if (!isAdded) return
        // Switches the compose view to text mode before it is shown.
        binding.chatCompose.asMessage()
        displayCompose()
    }

    /**
     * Keeps the compose input and the action button mutually exclusive, then scrolls to the bottom
     * if there are items.
     */
    private fun displayCompose() {
        if (!isAdded) return
        binding.run {
            chatCompose.visibility = View.VISIBLE
            chatAction.visibility = View.GONE
            val adapter = binding.recyclerView.adapter
            if (adapter != null && adapter.itemCount > 0) {
                recyclerView.smoothScrollToPosition(0)
            }
        }
    }

    override fun onCloseComposeInput() {
        // Does nothing while the activity is finishing. setChatState and setChatStateClosed call
        // this method as well as the compose view.
        if (requireActivity().isFinishing) return
        binding.run {
            chatCompose.visibility = View.GONE
            // The action button only comes back when the last setChatState allowed composing; a
            // blocked chat keeps it hidden.
            if (canCompose) {
                chatAction.visibility = View.VISIBLE
            }
        }
        // Hide the keyboard in case it is still shown.
        roamActivity?.hideKeyboard()
    }

    override fun onPickImageAttachment() {
        // A new attach sheet is built on each request and stored so onCancelClicked can dismiss
        // it. Threads that disallow images show an info message instead.
        if (thread.canPostImage()) {
            attachImageView = AttachImageView(activity).apply {
                setAttachImageListener(this@ChatFragment)
            }.also {
                val activity = roamActivity ?: throw IllegalStateException("Required value was null.")
                DialogSheet.showWithContent(it, activity as Activity, true)
            }
        } else {
            NotificationDropdown
                .info()
                .show(
                    CoreManager.getString(R.string.messaging_only_seller_can_send_images),
                    activity
                )
        }
    }

    override fun onSendText(message: String) {
        // The compose input is closed before the text is handed to the controller.
        onCloseComposeInput()
        chatController.sendText(message) { _, _, _ ->
            activity
        }
    }

    override fun onSendImage(imageUri: Uri) {
        // Close the compose input.
        onCloseComposeInput()

        // Prepare the image for upload.
        ImageTools.handleImageForUpload(requireActivity(), imageUri) { uri ->
            // Send the image.
            if (uri != null) {
                chatController.sendImage(uri) { _, _, _ -> activity }
            } else {
                NotificationDropdown.error()
                    .show(
                        getString(R.string.messaging_unable_to_upload_image),
                        activity
                    )
            }
        }
    }

    //endregion

    //region MessagesAdapter.ChatListener
    override fun onResendChatMessage(message: ChatMessage) {

        // Holds the shared gate until the resend finishes. The list is then redrawn so the
        // message's status is repainted, but only while there is an activity.
        ActionBlocker.block()

        chatController.sendFailedMessage(message) { _, _, _ ->
            ActionBlocker.release()
            if (activity != null) {
                messagesAdapter.notifyDataSetChanged()
            }
        }
    }

    //endregion

    //region ChatController.OnEventListener

    override fun onThreadUpdated() {
        // A thread update can change the transaction, so it is fetched again.
        transactionController.getTransaction(thread)
    }

    /**
     * Even when the fragment is detached the message is marked as seen; only the header refresh is
     * skipped, and that case is recorded in Crashlytics.
     */
    override fun onMessageReceived() {
        if (isAdded) {
            binding.chatHeader.setData(thread)
        } else {
            FirebaseCrashlytics.getInstance().recordException(Exception("onMessageReceived !isAdded"))
        }
        chatController.markAsSeen()
    }

    override fun onNewMessageDisplayed() {
        if (!isAdded) {
            FirebaseCrashlytics
                .getInstance()
                .recordException(Exception("onNewMessageDisplayed !isAdded"))
            return
        }
        // post defers the scroll until after the pending layout pass, so the new item exists
        // first. isAdded is checked again because the runnable runs later.
        binding.recyclerView.post {
            if (isAdded) {
                binding.recyclerView.smoothScrollToPosition(0)
            }
        }
    }

    override fun onThreadLoaded() {
        if (!isAdded) return
        // Re-evaluate the action states for the loaded thread.
        bindActionStates()
    }
    //endregion

    //region ChatHeader.ActionListener

    override fun onViewItemListing() {
        // Go to the listing details view.
        thread.itemListing?.let {
            // Does nothing when the thread has no listing.
            ItemListingActivity.show(roamActivity, it, ItemListingSource.MESSAGING)
        }
    }

    override fun onUsernameSelected(message: ChatMessage?) {
        // Throws a NullPointerException when the message or its sender is null.
        val sender = message!!.sender!!
        onProfileSelected(sender)
    }

    override fun onProfileSelected(user: User) {
        // Tag analytics
        MessagingAnalytics.tagUserViewed(user, thread, source)
        // Go to the other user's profile
        UserOverviewActivity.show(roamActivity, user)
    }

    override fun onShowReportOrBlock(user: User) {
        // A fresh action view is built each time and kept in actionView, which
        // showBlockUserLoading hides later.
        actionView = BlockReportActionView(requireContext(), this)
            .also { it.setData(user) }
        val activity = roamActivity ?: throw IllegalStateException("Required value was null.")
        DialogSheet.showWithContent(actionView, activity as Activity, true)
    }

    override fun onToggleArchive() {
        // The prompt follows the current archive state: an archived thread asks to restore, any
        // other asks to archive.
        val message =
            if (thread.isArchived) R.string.messaging_confirm_restore_thread else R.string.messaging_confirm_archive_thread
        val activity = roamActivity ?: throw IllegalStateException("Required value was null.")
        ConfirmDialogSheet.show(message, activity) {
            threadsController.updateIsThreadArchived(
                thread,
                object : ValdadexCallback() {
                    override fun onResult(
                        success: Boolean,
                        httpCode: Int,
                        serverCode: String?,
                        message: String?,
                        json: GsonObject?
                    ) {
                        if (!success) {
                            NotificationDropdown.error()
                                .show(CoreManager.getString(R.string.error_generic), roamActivity)
                        }
                    }
                }
            )
            // On phones the activity finishes as soon as the request is sent, without waiting for
            // the result; on tablets the screen stays.
            if (!isTablet) {
                requireActivity().finish()
            }
        }
    }

    override fun onReportUserClicked(user: User) {
        // Both !! operators throw when there is no host activity or the thread has no listing, so
        // reporting requires both.
        ConfirmDialogSheet.show(R.string.messaging_confirm_report, roamActivity!!) {
            // Block any further actions.
            ActionBlocker.block()
            // Report the user to the API.
            ChatBlockController.reportUser(
                user,
                thread.itemListing!!,
                /* comment */ null,
                object : ValdadexCallback() {
                    // The gate is released before any other check, so it is freed even when the
                    // activity is gone. Analytics are sent only on success.
                    override fun onResult(
                        success: Boolean,
                        httpCode: Int,
                        serverCode: String?,
                        message: String?,
                        json: GsonObject?
                    ) {
                        // Unblock any further actions.
                        ActionBlocker.release()
                        // Send analytics for a report being made.
                        if (success) {
                            MessagingAnalytics.tagReport(thread)
                        }
                        // Unhappy exit.
                        if (activity == null) return
                        // Let the user know the status of the request.
                        if (!success) {
                            NotificationDropdown.error()
                                .show(CoreManager.getString(R.string.error_generic), roamActivity)
                        } else {
                            NotificationDropdown.info()
                                .show(CoreManager.getString(R.string.messaging_user_reported), roamActivity)
                        }
                    }
                }
            )
        }
    }

    override fun onBlockUserClicked(user: User) {
        // Confirmation comes first. Then the gate is held and the action view is replaced by a
        // spinner until the server answers.
        ConfirmDialogSheet.show(R.string.messaging_confirm_block, roamActivity!!) {
            // Block any further actions.
            ActionBlocker.block()

            // Show loading in place of the block/report actions.
            showBlockUserLoading()

            // Block the user.
            ChatBlockController.updateIsUserBlocked(
                true,
                thread,
                /* comment */ null,
                object : ValdadexCallback() {
                    // After the answer, the spinner is removed and bindActionStates rebuilds the
                    // footer from the thread's current block state. Only failures produce a
                    // message.
                    override fun onResult(
                        success: Boolean,
                        httpCode: Int,
                        serverCode: String?,
                        message: String?,
                        json: GsonObject?
                    ) {
                        // Unblock any further actions.
                        ActionBlocker.release()
                        // Send analytics for the block.
                        if (success) {
                            MessagingAnalytics.tagBlock(true, thread)
                        }
                        // Unhappy exit.
                        if (activity == null) return
                        // Repair the state of the UI.
                        binding.chatBlockerView.showLoading(false)
                        bindActionStates()
                        // Let the user know the status of the request.
                        if (!success) {
                            NotificationDropdown.error()
                                .show(CoreManager.getString(R.string.error_generic), roamActivity)
                        }
                    }
                }
            )
        }
    }

    override fun onUnblockUserClicked(user: User) {
        // Throws IllegalStateException when there is no host activity. Otherwise it mirrors the
        // block flow with the flag set to false.
        val activity = roamActivity ?: throw IllegalStateException("Required value was null.")
        ConfirmDialogSheet.show(R.string.messaging_confirm_unblock, activity) {
            // Block any further actions.
            ActionBlocker.block()

            // Show loading in place of the block/report actions.
            showBlockUserLoading()

            // Unblock the user.
            ChatBlockController.updateIsUserBlocked(
                false,
                thread,
                /* comment */ null,
                object : ValdadexCallback() {
                    // Same recovery as for blocking: the gate is released, analytics are sent on
                    // success, and the footer is rebuilt while an activity exists.
                    override fun onResult(
                        success: Boolean,
                        httpCode: Int,
                        serverCode: String?,
                        message: String?,
                        json: GsonObject?
                    ) {
                        // Unblock any further actions.
                        ActionBlocker.release()
                        // Send analytics for the unblock.
                        if (success) {
                            MessagingAnalytics.tagBlock(false, thread)
                        }
                        // Unhappy exit.
                        if (activity == null) return
                        // Repair the state of the UI.
                        binding.chatBlockerView.showLoading(false)
                        bindActionStates()
                        // Let the user know the status of the request.
                        if (!success) {
                            NotificationDropdown.error()
                                .show(CoreManager.getString(R.string.error_generic), roamActivity)
                        }
                    }
                }
            )
        }
    }

    override fun onExpandStateChanged(expanded: Boolean) {
        val anim = binding.recyclerView.itemAnimator?.changeDuration ?: 0L
        binding.recyclerView.itemAnimator?.changeDuration = 0
        binding.recyclerView.itemAnimator?.changeDuration = anim
    }

    //endregion

    //region Action states

    private fun showBlockUserLoading() {
        // Requires actionView to have been assigned by onShowReportOrBlock. The blocker view is
        // shown in its loading state in its place.
        actionView.visibility = View.GONE
        binding.chatBlockerView.run {
            visibility = View.VISIBLE
            showLoading(true)
        }
    }

    /**
     * Changes the footer representation depending on the current permitted states.
     */
    internal fun bindActionStates() {
        // Returns early when detached or when the Realm thread is no longer valid. Otherwise the
        // checks run in order and only the first match applies: for example, a thread whose other
        // user is suspended and whose listing has ended shows only the suspension text.
        if (!isAdded) return
        if (!RealmUtils.isValid(thread)) return
        // Show the action button unless the compose input is open.
        binding.chatAction.visibility =
            if (binding.chatCompose.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        // Suspension states of both users.
        val myState = (AccountManager.getInstance().currentUser?.suspensionState ?: User.SuspensionState.NONE)
        val otherState = (thread.otherUser?.suspensionState ?: User.SuspensionState.NONE)
        if (otherState == User.SuspensionState.TOTAL) {
            // The other user is suspended.
            setChatState(false, R.string.messaging_other_suspended)
        } else if (myState == User.SuspensionState.TOTAL) {
            // The current user is suspended.
            setChatState(false, R.string.messaging_me_suspended)
        } else if (thread.otherUser != null && thread.otherUser!!.isBlocked) {
            // The other user is blocked.
            setChatState(false, R.string.messaging_user_blocked)
        } else if (thread.getCurrentUserMessagePermission() === MessageThread.MessagePermission.BLOCKED) {
            // Messaging is not permitted in this thread.
            setChatState(false, R.string.messaging_user_unavailable)
        } else if (thread.isClosedByCustomerSupport) {
            // The thread has been closed by customer support.
            setChatStateClosed(R.string.messaging_thread_closed)
        } else if (thread.getCurrentUserMessagePermission() === MessageThread.MessagePermission.ENDED) {
            // The listing of the thread has ended.
            setEndedState()
        } else {
            // Messaging is allowed.
            setChatState(/* canComposeMessages */ true, 0)
        }
    }

    /**
     * Shows the state for a thread whose listing has ended.
     */
    private fun setEndedState() {
        // Shows the ended pill first and then picks at most one continuation: a thread on the
        // restarted listing, a restart button, or neither.
        if (!isAdded) return
        // Show an ended pill.
        setChatStateClosed(R.string.messaging_error_loss)
        // Show the buttons for continuation.
        val itemListing = thread.itemListing
        // Elvis binds tighter than !=, so this reads (restartedId ?: 0) != 0. A missing listing or
        // a missing ID counts as 0 and falls through to the restartable check.
        if (itemListing?.restartedId ?: 0 != 0) {
            // The listing has been restarted, so offer a thread on the restarted listing.
            maybeCreateRestartedThreadFrom(thread)
        } else if (itemListing?.canBeRestarted() == true) {
            // The listing can be restarted.
            messagesAdapter.setRestartAuction(true)
        } else {
            // Neither restarted nor restartable, so no continuation is offered.
            messagesAdapter.run {
                setRestartAuction(false)
                setRestartThread(false, null)
            }
        }
    }

    private fun maybeCreateRestartedThreadFrom(oldThread: MessageThread) {
        // Don't create another thread if we already have one.
        if (restartedThread != null) {
            return
        }
        // Create the new thread, or ignore if it cannot be created.
        val newThread = MessageThread.from(oldThread) ?: return
        restartedThread = newThread
        chatController.createThreadRemotely(
            newThread,
            false,
            object : ChatController.ThreadPostCallback {
                override fun onResult(error: String?) {
                    if (!isAdded) return
                    // The restart-thread button appears only when remote creation reported no
                    // error.
                    if (error == null) {
                        messagesAdapter.setRestartThread(true, restartedThread)
                    }
                }
            }
        )
    }

    /**
     * Sets the state on the chat to closed (ended listing etc) but still allows the user to
     * interact with the header.
     * @param messageResId Resource of the text state.
     */
    private fun setChatStateClosed(@StringRes messageResId: Int) {
        // Unlike setChatState, this leaves canCompose unchanged and keeps the action button
        // visible but disabled with the given text. The compose input is then closed.
        binding.chatAction.visibility = View.VISIBLE
        binding.chatAction.setDisabled(messageResId)
        binding.chatBlockerView.visibility = View.GONE
        onCloseComposeInput()
    }

    /**
     * Sets the chat in another state.
     * @param canComposeMessages Should the user be allowed to message.
     * @param unavailableMessage  Message passed if locked.
     */
    private fun setChatState(canComposeMessages: Boolean, @StringRes unavailableMessage: Int) {
        // The stored value decides whether onCloseComposeInput brings the action button back. A
        // message ID of 0 leaves the blocker's current text untouched.
        canCompose = canComposeMessages
        binding.chatAction.visibility = if (canComposeMessages) View.VISIBLE else View.GONE
        binding.chatBlockerView.visibility = if (canComposeMessages) View.GONE else View.VISIBLE
        if (unavailableMessage != 0) {
            binding.chatBlockerView.setText(unavailableMessage)
        }
        if (!canComposeMessages) {
            onCloseComposeInput()
        }
    }

    //endregion

    //region AttachImageView.AttachImageListener

    override fun onCancelClicked() {
        // Also called from setImage, so the sheet closes once an image has been chosen.
        attachImageView?.run {
            DialogSheet.dismissDialog(this)
            attachImageView = null
        }
    }

    /**
     * The camera opens only if permission is granted; a refusal shows an explanation dialog.
     */
    override fun onTakePhotoClicked() {
        // Request the appropriate permissions to launch the camera.
        PermissionManager.getInstance()
            .requestPermission(roamActivity, { isGranted, _ ->
                if (isGranted) {
                    // Launch the camera.
                    ImageTools.showCamera(activity)
                } else {
                    roamActivity?.run {
                        ConfirmDialogSheet.showBasic(R.string.make_listing_photo_error_permission, this)
                    }
                }
            }, *PermissionManager.CAMERA)
    }

    /**
     * The gallery opens only if permission is granted; a refusal shows nothing.
     */
    override fun onFromCameraRollClicked() {
        // Request the appropriate permissions to launch the gallery picker.
        PermissionManager.getInstance()
            .requestPermission(activity, { isGranted, _ ->
                if (isGranted) {
                    // Launch the image picker.
                    ImageTools.showGallery(activity)
                }
            }, *PermissionManager.STORAGE_PERMISSIONS)
    }

    /**
     * Cancelled or failed picks are ignored. ImageTools uses the request code to turn the result
     * into an image URI.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // go no further unless result code OK.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Handle the result and get the URI of the image data.
        setImage(ImageTools.handleActivityResult(activity, requestCode, data))
    }

    /**
     * Ignored when detached or when no URI came back. Otherwise the attach sheet is closed and the
     * compose input is shown holding the image.
     */
    private fun setImage(imageUri: Uri?) {
        if (!isAdded) return
        if (imageUri == null) return
        onCancelClicked()
        binding.chatCompose.asImage(imageUri)
        displayCompose()
    }

    //endregion

    override fun onChange(messageThread: MessageThread) {
        // Realm calls this while the listener added in onResume is registered. An invalid thread
        // is skipped, because reading a deleted Realm object throws.
        if (isAdded && RealmUtils.isValid(messageThread)) {
            binding.chatAction.setCanPostImage(messageThread.canPostImage())
            bindActionStates()
        }
    }
}
