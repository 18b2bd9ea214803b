/*
 * Builds the chat screen's state from Realm, starting from the navigation arguments. One flow over
 * every MessageThread refreshes the thread fields, and another over this thread's ChatMessages
 * rebuilds the message list on each change. Each ChatMessage becomes a MessageItem with its offers
 * flattened into plain values, its view type resolved and its translation toggle applied. Sending
 * goes through a ChatController that exists only between onStart and onStop. onEvent turns each
 * screen action into a state change, a controller call or a one-shot BottomSheetAction.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.chat2.ChatState
import app.chat2.MessageItem
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.firestore.ChatController
import com.valdadex.valdadex.firestore.MessagingAnalytics
import com.valdadex.valdadex.models.makeoffer.getAmountText
import com.valdadex.valdadex.models.messaging.ChatMessage
import com.valdadex.valdadex.models.messaging.MessageThread
import com.valdadex.valdadex.models.messaging.getMessageTimestamp
import com.valdadex.valdadex.models.messaging.messageThreadFindById
import io.realm.kotlin.Realm
import push.ServerClock
import app.messaging.ReportHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ui.bottomsheet.ScreenPresenter

/**
 * The chat view model (ChatFragment, ChatBottomSheet, ChatView, ChatSideEffects): holds the
 * [ChatState], takes the screen's [ChatEvent]s and sends one-shot [BottomSheetAction]s through
 * [eventFlow]. The arguments are the ones ChatFragment.newInstance and ChatBottomSheet.newInstance
 * write. The thread and its messages are read from the local database, which the Firestore
 * listener of the chat controller keeps in sync while the screen is started; the controller
 * stores a sent message there as SENDING and delivers it. The offers' state (pending or answered,
 * what this member may do with them) is the server's: [messageRepository] fetches it onto the
 * messages' offers when the chat opens and when a new offer message arrives.
 */
@HiltViewModel
class MessagingBottomSheetViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val realm: Realm,
    val serverTimeManager: ServerClock,
    val deepLinkManager: push.DeepLinkHandler2,
    val accountManager: push.AccountManager,
    private val messageRepository: app.data.MessageRepository,
) : ScreenPresenter<ChatState>(
        ChatState(
            bottomSheetTitle = savedStateHandle.get<String>("arg_bottom_sheet_title").orEmpty(),
            closeOnSentMessage = savedStateHandle.get<Boolean>("arg_close_on_sent_message") ?: false,
            threadDetails = app.chat2.ThreadDetails(
                threadId = savedStateHandle.get<String>("arg_thread_id").orEmpty(),
                sourceOrdinal = savedStateHandle.get<Int>("arg_source") ?: ReportHelper.Source.Unknown.ordinal,
            ),
            itemListingDetails = app.chat2.ItemListingDetails(
                id = savedStateHandle.get<Int>("key-item-listing-id") ?: -1,
            ),
        )
), DefaultLifecycleObserver {

    /** One-shot actions for ChatSideEffects; emitted from handlers and collectors. */
    val localEvents = MutableSharedFlow<BottomSheetAction>(extraBufferCapacity = 16)
    /**
     * With no collector, an emitted action is lost because there is no replay. With a slow
     * collector, tryEmit fails once 16 actions are buffered.
     */
    val eventFlow: Flow<BottomSheetAction> = localEvents.asSharedFlow()

    /** Messages shown in translation; kept here so a database update does not reset them. */
    private val translatedIds = mutableSetOf<String>()

    init {
        val threadId = state.threadDetails.threadId
        // An empty thread id leaves the state as built from the arguments, and nothing is
        // observed.
        if (threadId.isNotEmpty()) viewModelScope.launch { observeThread(threadId) }
    }

    private suspend fun observeThread(threadId: String) {
        // Runs in its own coroutine because the message collect below suspends for good; both
        // collectors stop only when viewModelScope is cancelled.
        viewModelScope.launch {
            // A change to any thread fires this, and the lookup by id re-reads this thread. If the
            // thread is missing, the state keeps its previous thread fields.
            realm.query(MessageThread::class).asFlow().collect {
                realm.messageThreadFindById(threadId)?.let { thread -> setState { applyThread(it, thread) } }
            }
        }
        // Highest number of offer messages seen so far; a rise means a new offer arrived and
        // triggers a fetch of the offers' state from the server.
        var offerMessages = 0
        realm.query(ChatMessage::class, "threadId == $0", threadId).asFlow().collect { change ->
            showMessages(change.list)
            // Example: a first emission with 3 offer messages gives 3 > 0 and fetches. A later
            // emission still at 3 does not fetch, and one at 4 fetches again.
            val offers = change.list.count { it.purchaseOffer != null || it.counterOffer != null }
            if (offers > offerMessages) {
                offerMessages = offers
                viewModelScope.launch {
                    // The user id is -1 when no user is signed in. When the call returns true, the
                    // messages are re-read and shown again so the fetched offer state appears.
                    if (messageRepository.getUnreadCount(threadId, accountManager.getCurrentUser()?.userId ?: -1)) {
                        showMessages(realm.query(ChatMessage::class, "threadId == $0", threadId).find())
                    }
                }
            }
        }
    }

    private fun showMessages(list: List<ChatMessage>) {
        // Soft-deleted messages (deletedAt set) are dropped before sorting by createdAt. Example:
        // after filtering, the third of three messages (index 2) is the only one marked as last.
        val messages = list.filter { it.deletedAt == null }.sortedBy { it.createdAt }
        setState { s -> s.copy(messages = messages.mapIndexed { i, m -> toItem(m, i == messages.lastIndex) }) }
    }

    /**
     * The title and recipient alias become empty when the thread has no other user. Permissions
     * and the listing id keep their earlier values when the thread has none.
     */
    private fun applyThread(s: ChatState, thread: MessageThread): ChatState = s.copy(
        bottomSheetTitle = thread.otherUser?.alias.orEmpty(),
        recipientAlias = thread.otherUser?.alias.orEmpty(),
        recipientUserId = thread.otherUser?.id ?: -1,
        currentUserMessagePermission = thread.currentUserMessagePermission ?: s.currentUserMessagePermission,
        otherUserMessagePermission = thread.otherUserMessagePermission ?: s.otherUserMessagePermission,
        threadDetails = s.threadDetails.copy(
            threadTitle = thread.threadTitle.orEmpty(),
            threadThumbNailUrl = thread.threadThumbURL.orEmpty(),
            isThreadArchived = thread.isArchived,
            isFromCustomerService = thread.isFromCustomerService,
            isClosedByCustomerSupport = thread.isClosedByCustomerSupport,
            isMarkedAsSpam = thread.isMarkedAsSpam,
        ),
        itemListingDetails = s.itemListingDetails.copy(id = thread.itemListing?.id ?: s.itemListingDetails.id),
    )

    private fun toItem(m: ChatMessage, isLast: Boolean): MessageItem {
        // A null sender, or one whose isMe is not true, counts as someone else's message.
        val isMe = m.sender?.isMe == true
        // A message with no type is treated as plain text, both for its type and for resolving its
        // view type.
        val type = m.messageType ?: ChatMessage.Type.TEXT
        // Image fields fall back to the local image until a server URL is stored. A message
        // without an offer gets an empty default offer object, so the composables read its fields
        // without null checks.
        return MessageItem(
            messageId = m.messageId,
            messageType = type,
            viewType = MessageViewType.resolve(isMe, type),
            senderUserId = m.sender?.id ?: -1,
            senderAlias = m.sender?.alias.orEmpty(),
            isMe = isMe,
            isSenderCustomerService = m.isSenderCustomerService,
            timestamp = m.getMessageTimestamp(),
            state = m.messageState,
            text = m.text.orEmpty(),
            isTranslated = m.messageId in translatedIds,
            isTranslateButtonEnabled = !m.translatedText.isNullOrEmpty(),
            translatedText = m.translatedText.orEmpty(),
            languageCode = m.translatedTextLanguageCode.orEmpty(),
            translationProvider = m.translationProvider.orEmpty(),
            isLastMessage = isLast,
            imageUrl = m.imageURL ?: m.localImageURL,
            thumbnailImageUrl = m.thumbnailImageURL ?: m.localImageURL,
            purchaseOffer = m.purchaseOffer?.let { o ->
                app.chat2.PurchaseOffer(
                    id = o.id.orEmpty(), amountText = o.getAmountText(), createdDate = o.createdDate, expirationDate = o.expirationDate,
                    isExpired = o.isExpired(serverTimeManager), status = o.status.orEmpty(), invalidatedReason = o.invalidatedReason.orEmpty(),
                    canMarkItemAsUnavailable = o.canMarkItemAsUnavailable, canBeAccepted = o.canBeAccepted, canBeDeclined = o.canBeDeclined,
                    canMakeCounterOffer = o.canMakeCounterOffer, type = o.type.orEmpty(),
                )
            } ?: app.chat2.PurchaseOffer(),
            counterOffer = m.counterOffer?.let { o ->
                app.chat2.CounterOffer(
                    id = o.id.orEmpty(), purchaseOfferId = o.purchaseOfferId.orEmpty(), amountText = o.getAmountText(), createdDate = o.createdDate,
                    expirationDate = o.expirationDate, isExpired = o.isExpired(serverTimeManager), status = o.status.orEmpty(),
                    invalidatedReason = o.invalidatedReason.orEmpty(), canBeAccepted = o.canBeAccepted, canBeDeclined = o.canBeDeclined,
                    canBuyerMakeNewPurchaseOffer = o.canBuyerMakeNewPurchaseOffer,
                )
            } ?: app.chat2.CounterOffer(),
        )
    }

    /** Sends this thread's messages and keeps them in step with Firestore while the chat is started. */
    private var chatController: ChatController? = null

    override fun onStart(owner: LifecycleOwner) {
        val threadId = state.threadDetails.threadId
        // Requires a Fragment owner that has a context. Any other owner starts nothing.
        val context = (owner as? Fragment)?.context ?: return
        // An existing controller means the chat is already started, so a second onStart without
        // onStop does not create another.
        if (threadId.isEmpty() || chatController != null) return
        // The thread must already be in the UI realm. Without it no controller exists, and the
        // controller's send calls in onEvent are simply skipped.
        val thread = MessageThread.getLocal(threadId, RealmManager.uiRealm()) ?: return
        // The report source is mapped to the analytics source by enum constant name. An ordinal
        // out of range, or a name that analytics lacks, falls back to Direct.
        val source = ReportHelper.Source.entries.getOrNull(state.threadDetails.sourceOrdinal)
            ?.let { s -> MessagingAnalytics.Source.entries.firstOrNull { it.name == s.name } } ?: MessagingAnalytics.Source.Direct
        // Uses the Firestore of the Firebase app registered as "secondary", which getInstance
        // requires to be initialized already.
        val firestore = FirebaseFirestore.getInstance(FirebaseApp.getInstance("secondary"))
        chatController = ChatController(thread, context, firestore, object : ChatController.OnEventListener {
            // The callbacks do nothing, because the screen refreshes from the Realm flows the
            // controller writes into.
            override fun onMessageReceived() = Unit
            override fun onThreadLoaded() = Unit
            override fun onThreadUpdated() = Unit
        }).also { it.onStart(source) }
    }

    override fun onStop(owner: LifecycleOwner) {
        chatController?.onStop()
        // Cleared so the next onStart builds a fresh controller.
        chatController = null
    }

    fun emitEffectStatic(action: BottomSheetAction) {
        // tryEmit does not suspend, so handlers and collectors can call it directly; see eventFlow
        // for when an action is lost.
        localEvents.tryEmit(action)
    }

    /** Attaches the picked or photographed image; it is sent with SendImageClick. */
    fun handleUri(picturePath: Uri) = setState { it.copy(attachedImageUri = picturePath) }

    fun handleEvent(event: ChatEvent) = onEvent(event)

    fun onEvent(event: ChatEvent) {
        when (event) {
            MessageSheetAction.CancelInputClick -> {
                // Clears the shared text field in place instead of replacing the state.
                state.textFieldState.edit { replace(0, length, "") }
                emitEffectStatic(BottomSheetAction.CloseKeyboard)
            }
            MessageSheetAction.CancelImageClick -> setState { it.copy(attachedImageUri = Uri.EMPTY) }
            MessageSheetAction.AttachImageClick -> emitEffectStatic(BottomSheetAction.ShowAttachImage)
            MessageSheetAction.SendMessageClick -> {
                // Example: "  hi  " is sent as "hi". The field is cleared even when no controller
                // is running, in which case nothing is sent.
                if (state.canSendMessage && state.hasNonBlankText) {
                    chatController?.sendText(state.textFieldState.text.toString().trim(), null)
                    state.textFieldState.edit { replace(0, length, "") }
                    // Screens that close after sending also drop the keyboard here.
                    if (state.closeOnSentMessage) emitEffectStatic(BottomSheetAction.CloseKeyboard)
                }
            }
            // After the image is handed to the controller, the attachment is reset to Uri.EMPTY,
            // the value CancelImageClick also uses for no attachment.
            MessageSheetAction.SendImageClick -> if (state.hasAttachedImage) {
                chatController?.sendImage(state.attachedImageUri, null)
                setState { it.copy(attachedImageUri = Uri.EMPTY) }
            }
            MessageSheetAction.OpenOverflowMenuSheet -> with(state) {
                emitEffectStatic(
                    BottomSheetAction.ShowMoreActionSheet(
                        threadDetails.threadId, threadDetails.isThreadArchived, recipientUserId, purchaseDetails.purchaseOrderId,
                    )
                )
            }
            // The listing id is -1 when no argument or thread supplied one, and this check blocks
            // opening a listing in that case.
            MessageSheetAction.TopBarIconClick, MessageSheetAction.OpenItemListingClick, MessageSheetAction.ThreadDetailsClick ->
                if (state.itemListingDetails.id > 0) emitEffectStatic(BottomSheetAction.ShowVip(state.itemListingDetails.id))
            MessageSheetAction.OpenRecipientProfileClick, MessageSheetAction.RecipientNameClick ->
                if (state.recipientUserId >= 0) emitEffectStatic(BottomSheetAction.ShowUserProfile(state.recipientUserId))
            // Sent even while the recipient id is still -1.
            MessageSheetAction.OpenReportSheetClick -> emitEffectStatic(BottomSheetAction.ShowBlockReportSheet(state.recipientUserId))
            MessageSheetAction.OpenSoldListClick -> emitEffectStatic(BottomSheetAction.ShowSoldList)
            MessageSheetAction.OpenOrderInformationClick -> emitEffectStatic(
                BottomSheetAction.ShowOrderInformation(state.purchaseDetails.purchaseOrderId, state.itemListingDetails.isSellerMe)
            )
            is MessageSheetAction.ImageClick -> emitEffectStatic(BottomSheetAction.ShowImage(event.messageId))
            is MessageSheetAction.MaoActionClick -> emitEffectStatic(BottomSheetAction.ShowOfferSheetConfirmation(event.action, event.messageId))
            is MessageSheetAction.MessageActionClick -> emitEffectStatic(BottomSheetAction.OpenUrl(event.actionParameter, event.title))
            is MessageSheetAction.TranslationClick -> {
                // Toggles membership: remove returns false when the id is absent, and the id is
                // then added. A first click shows the translation and a second click hides it.
                if (!translatedIds.remove(event.messageId)) translatedIds.add(event.messageId)
                // Only the clicked message is rebuilt, and the others keep their own toggles.
                setState { s ->
                    s.copy(messages = s.messages.map { if (it.messageId == event.messageId) it.copy(isTranslated = it.messageId in translatedIds) else it })
                }
            }
            is MessageSheetAction.UpdateUserBlocked -> setState { it.copy(otherUserIsBlocked = event.isBlocked) }
            is MessageSheetAction.OnErrorMessage -> emitEffectStatic(BottomSheetAction.ShowError(event.message))
            // The sheet footer takes over sending while the keyboard is up, where the screen has one.
            is MessageSheetAction.ToggleKeyboard -> setState { it.copy(displayFooter = event.isShowing && it.closeOnSentMessage) }
            else -> Unit
        }
    }
}
