package app.messaging

import android.content.Context
import android.net.Uri
import app.data.MessageApi
import app.extensions.fetchIdToken
import app.log.recordTagged
import app.prefs.dateToRealmInstant
import app.push.GooglePlayManager
import app.realm.util.safeWrite
import app.realm.util.safeWriteOne
import app.resources2.R
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.valdadex.valdadex.data.entities.valdadex.messaging.AddMessageBody
import com.valdadex.valdadex.models.messaging.ChatMessage
import com.valdadex.valdadex.models.messaging.chatMessage
import com.valdadex.valdadex.models.messaging.chatMessageFindByIdOrNull
import com.valdadex.valdadex.models.messaging.chatMessageFromId
import com.valdadex.valdadex.models.messaging.getOtherUserId
import com.valdadex.valdadex.models.messaging.messageThreadFindById
import com.valdadex.valdadex.models.messaging.messageThreadFromFirebase
import com.valdadex.valdadex.models.messaging.messageThreadFromId
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.copyFromRealm
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import push.AccountManager
import push.ServerClock

/**
 * Handles individual chat messages of one thread:
 * - sending messages
 * - listening to thread messages
 * - seen timestamp
 *
 * The thread id is passed when the controller is started, as it
 * can be different on every thread.
 */
class ChatController(
    private val context: Context,
    private val googlePlayManager: GooglePlayManager,
    private val firestore: FirebaseFirestore,
    private val threadsController: BaseDataSource,
    private val messagingRepository: MessageApi,
    private val accountManager: AccountManager,
    private val serverTimeManager: ServerClock,
    private val realm: Realm,
    private val mainScope: CoroutineScope,
) : AttachmentSource {
    private var threadId: String? = null
    private var listener: ChatListener? = null

    /**
     * FirebaseApp.getInstance throws if no app named "secondary" was initialized, so construction
     * depends on it.
     */
    private val firebaseApp = FirebaseApp.getInstance("secondary")
    private val firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance(firebaseApp)

    private var seenJob: Job? = null
    private var messagesJob: Job? = null
    private var threadJob: Job? = null

    /**
     * Job() has no parent, so cancelling mainScope does not end the Firestore listeners started in
     * this scope. Only stop() cancels them, and it cancels only the children, so the scope stays
     * usable after a restart.
     */
    private val scope = CoroutineScope(mainScope.coroutineContext + Job())

    /**
     * Given a [ChatMessage], try to send the message to the server and return an event
     * to indicate whether or not it was successful.
     */
    private suspend fun processMessage(message: ChatMessage): MakeOfferEvent {
        // make sure the thread exists remotely before sending
        when (val it = fetchThread(message.threadId, true)) {
            is MakeOfferState.ResetEffect -> realm.safeWrite {
                // The thread exists remotely, so the message is reset to SENDING and its earlier
                // failure reason is cleared before the retry.
                findLatest(message)?.apply {
                    setState(this@safeWrite, ChatMessage.State.SENDING)
                    setFailureReason(null)
                }
            }
            is MakeOfferState.NavigateBack -> {
                realm.safeWrite {
                    findLatest(message)?.apply {
                        setState(this@safeWrite, ChatMessage.State.FAILED_CREATE)
                        setFailureReason(it.message)
                    }
                }

                // When the thread cannot be created, the message stays FAILED_CREATE and nothing
                // is sent.
                return MakeOfferEvent.OpenMap(it.message)
            }
            else -> {}
        }

        // copy image or type from message and push to server
        val imageUri = message.localImageUri
        // These values are read before addMessageRemote, because the write below deletes the
        // stored object and recreates it under the server id.
        val receiverId = message.getOtherUserId()
        val type = message.type

        return when (val addMessageEvent = addMessageRemote(message)) {
            // if error then break now so the progress spinner
            // can be replaced with retry button
            is MakeOfferEvent.OpenMap -> {
                realm.safeWrite {
                    findLatest(message)?.apply {
                        setState(this@safeWrite, ChatMessage.State.FAILED_CREATE)
                        setFailureReason(addMessageEvent.message)
                    }
                }

                MakeOfferEvent.OpenMap(
                    addMessageEvent.message
                )
            }
            is MakeOfferEvent.Init -> {
                val id = addMessageEvent.message

                realm.safeWrite {
                    // If a message with the server id is already stored, for example one written
                    // by the messages listener, only the local copy is deleted. This keeps a
                    // single entry for that message.
                    if (chatMessageFindByIdOrNull(id) == null) {
                        // update the realm object with an id received from the server
                        val updated = findLatest(message)?.let { latest ->
                            val copy = latest.copyFromRealm()
                            delete(latest)
                            copy.setMessageId(id)
                            copyToRealm(copy, UpdatePolicy.ALL)
                        }
                        // A missing stored message is only logged. Sending continues with the
                        // server id.
                        if (updated == null) {
                            recordTagged(
                                "tag_chat_controller",
                                "Unable to find message to update",
                                IllegalArgumentException("Unable to find persistent message object for in-memory object ${message.messageId}")
                            )
                        }
                    } else {
                        findLatest(message)?.let {
                            delete(it)
                        }
                    }
                }

                // only image messages need an upload
                if (type != ChatMessage.Type.IMAGE) {
                    return MakeOfferEvent.Init(id)
                }

                val senderId = accountManager.getCurrentUser()?.id?.toString()
                uploadImage(id, imageUri, senderId, receiverId)
            }
        }
    }

    /**
     * Call the add message API for [message].
     * @returns the message id from the server, or an error to be presented
     */
    private suspend fun addMessageRemote(message: ChatMessage): MakeOfferEvent {
        // if the currentThreadId doesn't exist then the user
        // can't send a message to the thread
        val currentThreadId = this.threadId
        // Without a thread id the controller is not initialized or has been stopped. The null
        // error carries no text to show.
        if (currentThreadId.isNullOrEmpty()) {
            return MakeOfferEvent.OpenMap(null)
        }

        // Text goes in the body only for TEXT messages. Images are sent as a file by uploadImage
        // after the server returns an id.
        val addMessageBody = AddMessageBody(
            message.type.toString(),
            currentThreadId,
            if (message.type == ChatMessage.Type.TEXT) message.text else null
        )

        return withContext(Dispatchers.Main) {
            // Without Google Play services no token is requested. The message then fails with the
            // not-sent text.
            val token = if (googlePlayManager.isAvailable()) firebaseAuth.fetchIdToken() else null

            // without a token the message can't be sent, display error to user
            if (token == null) {
                return@withContext MakeOfferEvent.OpenMap(
                    context.getString(
                        R.ResourceIds2.error_message_not_sent
                    )
                )
            }

            val result = withContext(Dispatchers.IO) {
                messagingRepository.addMessage(token, addMessageBody)
            }

            val id = result.data?.data?.messageId

            when {
                // check if the message has been sent
                id != null -> if (result.isSuccess) {
                    MakeOfferEvent.Init(
                        id
                    )
                } else {
                    MakeOfferEvent.OpenMap(result.message)
                }

                // no message id returned: mark the message as failed
                else -> {
                    // An empty server message is replaced by the generic not-sent text.
                    val error = result.message.ifEmpty {
                        context.getString(
                            R.ResourceIds2.error_message_not_sent
                        )
                    }

                    realm.safeWrite {
                        findLatest(message)?.apply {
                            setState(this@safeWrite, ChatMessage.State.FAILED_CREATE)
                            setFailureReason(error)
                        }
                    }

                    MakeOfferEvent.OpenMap(error)
                }
            }
        }
    }

    /**
     * Upload files by creating reference in firebase store and uploading image.
     * @param id must be created and sent to server via addMessage API.
     * @param localUri is the local image uri of the image to sent to server.
     * @param senderId must be the userId of the user creating the message
     * @param receiverId must be the userId of the user receiving the message (not the user sending)
     */
    private suspend fun uploadImage(
        id: String,
        localUri: Uri?,
        senderId: String?,
        receiverId: String?
    ): MakeOfferEvent {
        // If the uri or either user id is missing, nothing is uploaded and a generic error is
        // returned.
        if (localUri == null || receiverId == null || senderId == null) {
            return MakeOfferEvent.OpenMap(
                context.getString(
                    R.ResourceIds2.error_generic
                )
            )
        }

        // The storage path is "<threadId>/<server message id>", and the sender and receiver ids
        // are stored as custom metadata.
        val uploadTask = FirebaseStorage.getInstance(firebaseApp)
            .getReference("$threadId/$id")
            .putFile(
                localUri,
                StorageMetadata.Builder().run {
                    // The content type is always image/jpeg, whatever the file is.
                    setContentType("image/jpeg")
                    setCustomMetadata("senderId", senderId)
                    setCustomMetadata("receiverId", receiverId)
                    build()
                }
            )

        // cancellation is passed on, any other failure marks the upload as failed
        val result = try {
            Result.success(uploadTask.await())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

        result.onFailure {
            // create failure event
            recordTagged("tag_chat_controller", "Could not create image", it)

            realm.safeWrite {
                val realmMessage = chatMessageFromId(id, serverTimeManager)

                realmMessage.setState(this, ChatMessage.State.FAILED_UPLOAD)
                realmMessage.setFailureReason(this, it, context)
            }

            // Because onFailure is inline, this returns from uploadImage itself.
            return MakeOfferEvent.OpenMap(it.message)
        }.onSuccess {
            realm.safeWrite {
                val message = chatMessageFromId(id, serverTimeManager)

                message.completedUpload(this)
            }
        }

        return MakeOfferEvent.Init(id)
    }

    private fun initialize(
        threadId: String,
        listener: ChatListener
    ): Boolean {
        // Only one thread per controller: a second call is rejected until stop() clears threadId
        // and listener.
        if (isInitialized) {
            return false
        }

        if (threadId.isEmpty()) {
            return false
        }

        this.threadId = threadId
        this.listener = listener
        return true
    }

    /**
     * Initialized means both a non-empty thread id and a listener are set.
     */
    private val isInitialized get() = !threadId.isNullOrEmpty() && listener != null
    private val isUninitialized get() = !isInitialized

    /**
     * Makes sure the thread with [threadId] exists remotely, creating it
     * through the threads controller if it isn't synced to Firestore yet.
     * @param force passed on to the thread creation.
     */
    override suspend fun fetchThread(threadId: String?, force: Boolean): MakeOfferState {
        if (threadId == null) {
            return MakeOfferState.NavigateBack(context.getString(R.ResourceIds2.error_generic))
        }

        // A missing thread, a thread without an item listing, or no signed-in user all give the
        // generic error.
        val thread = messagingRepository.blockUser(threadId) ?: return MakeOfferState.NavigateBack(
            context.getString(
                R.ResourceIds2.error_generic
            )
        )

        val itemListing = thread.itemListing ?: return MakeOfferState.NavigateBack(
            context.getString(
                R.ResourceIds2.error_generic
            )
        )

        val currentUserId = accountManager.getCurrentUser()?.id ?: return MakeOfferState.NavigateBack(
            context.getString(
                R.ResourceIds2.error_generic
            )
        )

        // thread is synced. no additional work needed
        if (thread.isSyncedToFirestore) {
            return MakeOfferState.ResetEffect
        }

        // sendReply returns null on success or an error message. force is passed through
        // unchanged: false when opening a thread, true when sending.
        val errorMessage = threadsController.sendReply(
            itemListing.id.toString(),
            currentUserId.toString(),
            thread.otherUserId,
            force
        )

        if (errorMessage == null) {
            return MakeOfferState.ResetEffect
        }

        return MakeOfferState.NavigateBack(errorMessage)
    }

    interface ChatListener {
        fun onMessagesChanged()
        fun onThreadLoaded()
        fun onNewMessages()
    }

    /**
     * Attach Firestore listeners to the documents of one chat thread
     * so the local messages are always up to date.
     */
    private suspend fun attachThreadListeners() {
        // ensures initialization
        if (isUninitialized) {
            return
        }

        // Nothing is attached while the secondary FirebaseAuth has no signed-in user.
        if (firebaseAuth.currentUser == null) {
            return
        }

        val threadId = this.threadId
        if (threadId.isNullOrEmpty()) {
            return
        }

        // The thread must already be stored locally; otherwise no listener is attached.
        val thread = realm.messageThreadFindById(threadId) ?: return

        // update seen status of other users
        if (seenJob == null && thread.otherUser != null) {
            val threadDocument = firestore
                .collection("thread")
                .document(threadId)
                .collection("seen")
                .document(thread.otherUserId)

            seenJob = threadDocument
                .listenDocument(scope) {
                    if (it is ListingState.FragmentContext) {
                        recordTagged(
                            "tag_chat_controller",
                            "Could not update last seen",
                            it.error
                        )
                        return@listenDocument
                    }

                    val update = (it as? ListingState.Loaded)?.snapshot
                    update?.run {
                        // Every SENT or SENDING message in this thread created at or before the
                        // other user's seenAt becomes READ. With seenAt at time t, a message
                        // created at t is marked, and one created just after t is not.
                        val date = getDate("seenAt") ?: return@run

                        realm.safeWrite {
                            query(ChatMessage::class, "threadId == $0", this@ChatController.threadId)
                                .query(
                                    "(state == $0 OR state == $1)",
                                    ChatMessage.State.SENT.toString(),
                                    ChatMessage.State.SENDING.toString()
                                )
                                .query("_createdAt <= $0", dateToRealmInstant(date))
                                .find()
                                .forEach {
                                    it.setState(this, ChatMessage.State.READ)
                                }
                        }
                    }
                }
        }

        // attach thread listeners
        if (threadJob == null) {
            val threadDocument = firestore
                .collection("thread")
                .document(threadId)

            threadJob = threadDocument
                .listenDocument(scope) {
                    if (it is ListingState.FragmentContext) {
                        recordTagged(
                            "tag_chat_controller",
                            "Could not listen to thread",
                            it.error
                        )
                        return@listenDocument
                    }

                    (it as? ListingState.Loaded)?.snapshot?.let { snapshot ->
                        realm.safeWrite {
                            messageThreadFromFirebase(
                                snapshot,
                                accountManager,
                                serverTimeManager
                            )
                        }
                    }

                    // This runs again after the thread document is stored. That lets the seen
                    // listener attach once the thread exists locally with otherUser set. The
                    // non-null jobs keep the thread and message listeners from being attached
                    // twice.
                    attachThreadListeners()

                    // The callbacks run in mainScope, so stop() does not cancel them. They do
                    // nothing if the listener has been cleared by then.
                    mainScope.launch {
                        listener?.onThreadLoaded()
                        listener?.onNewMessages()
                    }
                }
        }

        // listen to messages data
        if (messagesJob == null) {
            val messagesCollection = firestore
                .collection("thread")
                .document(threadId)
                .collection("message")

            messagesJob = messagesCollection
                .listenCollection(scope) { update ->
                    val querySnapshot = update as? QueryUpdate.Loaded
                    // Errors are logged. Any state that is neither an error nor loaded is ignored.
                    if (update is QueryUpdate.Error) {
                        recordTagged(
                            "tag_chat_controller",
                            "Could not listen to thread messages",
                            update.error
                        )
                        return@listenCollection
                    }

                    if (querySnapshot == null) {
                        return@listenCollection
                    }

                    querySnapshot.snapshot.run {
                        // Every change type goes through chatMessage, removals included. A
                        // Firestore query's first snapshot reports all existing documents as
                        // added.
                        documentChanges.also {
                            realm.safeWrite {
                                it.forEach {
                                    chatMessage(
                                        it.document,
                                        messageThreadFromId(threadId, accountManager),
                                        serverTimeManager
                                    )
                                }
                            }

                            mainScope.launch {
                                // onNewMessages fires only when the snapshot has document changes.
                                // onMessagesChanged fires on every loaded snapshot.
                                if (it.size != 0) {
                                    listener?.onNewMessages()
                                }

                                listener?.onMessagesChanged()
                            }
                        }
                    }
                }
        }
    }

    private suspend fun sendMessage(
        messageType: ChatMessage.Type,
        text: String?,
        imageUri: String?
    ): MakeOfferEvent {
        // This random id identifies the message only until the server returns its own id.
        val localId = UUID.randomUUID().toString()

        // ensure that the currentThreadId exists
        val threadId = this.threadId
        if (threadId.isNullOrEmpty()) {
            return MakeOfferEvent.OpenMap(null)
        }

        // The message is stored before any network call, so a failure leaves it in the database
        // for a retry through fetchAttachments.
        val message = realm.safeWriteOne {
            chatMessage(
                localId,
                messageThreadFromId(threadId, accountManager),
                messageType,
                text,
                imageUri,
                serverTimeManager
            )
        }

        return processMessage(message)
    }

    override suspend fun uploadAttachment(uri: Uri): MakeOfferEvent {
        // make sure controller is initialized
        if (isUninitialized) {
            // An empty error text is returned when the controller has no thread.
            return MakeOfferEvent.OpenMap("")
        }

        return sendMessage(ChatMessage.Type.IMAGE, null, uri.toString())
    }

    /**
     * Initializes the current thread as the thread with threadId
     * and attaches the thread listeners once the thread exists remotely.
     * @param threadId the new thread id of the thread to initialize
     * @param listener notified when the thread or its messages change
     */
    override suspend fun sendMessage(threadId: String, listener: ChatController.ChatListener) {
        // ensures thread is only initialized once
        if (!initialize(threadId, listener)) {
            // A repeated call is ignored, including one with a different thread id, until stop()
            // runs.
            return
        }

        if (!isInitialized) {
            return
        }

        // load the thread from the local database
        val currentThread = realm.messageThreadFindById(threadId) ?: return

        // if thread exists and is synced; no need to create or watch
        if (currentThread.isSyncedToFirestore) {
            // A thread already synced to Firestore needs no creation step, so listeners attach
            // directly.
            attachThreadListeners()
            return
        }

        // create the thread and only attach listeners if the
        // thread was created successfully
        val errorMessage = fetchThread(threadId, false)

        when (errorMessage) {
            is MakeOfferState.ResetEffect -> {
                attachThreadListeners()
            }
            // no need to run any other listeners or load messages if the data request failed
            else -> {
            }
        }
    }

    /**
     * Sends the message with [messageId] again if it previously failed.
     * @param messageId the id of the message to be pushed to the server.
     */
    override suspend fun fetchAttachments(messageId: String): MakeOfferEvent {
        // make sure controller is initialized
        if (isUninitialized) {
            return MakeOfferEvent.OpenMap("")
        }

        val message = realm.safeWriteOne {
            chatMessageFromId(messageId, serverTimeManager)
        }

        // only failed messages are sent again
        if (message.state?.isFailure == true) {
            return processMessage(message)
        }

        return MakeOfferEvent.Init(
            message.messageId
        )
    }

    override suspend fun cancelRequest(text: String): MakeOfferEvent {
        // make sure controller is initialized
        if (isUninitialized) {
            return MakeOfferEvent.OpenMap("")
        }

        return sendMessage(ChatMessage.Type.TEXT, text, null)
    }

    override fun stop() {
        // make sure controller is initialized before stopping
        if (
            messagesJob == null && threadJob == null && listener == null && threadId.isNullOrEmpty()
        ) {
            return
        }

        // kill all outstanding tasks
        scope.coroutineContext.cancelChildren(CancellationException("ChatController stopped"))

        // The jobs are cleared so the next attach creates fresh listeners.
        seenJob = null

        messagesJob = null
        threadJob = null

        listener = null
        // Clearing threadId and listener lets initialize accept a new thread.
        threadId = null
    }
}
