package com.valdadex.valdadex.firestore;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.evdelix.apimanager.APIParams;
import com.evdelix.toolkit.logging.RLog;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.dao.RealmExtKt;
import com.valdadex.valdadex.data.RealmManager;
import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.managers.ConfigManager;
import com.valdadex.valdadex.models.messaging.ChatMessage;
import com.valdadex.valdadex.models.messaging.MessageThread;
import com.valdadex.valdadex.models.user.User;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Handles data changes primarily of text messages and thread status.
 */
public final class ChatController {
    // Variables
    @NonNull
    private String threadId;
    @NonNull private final Context context;
    private final FirebaseApp secondary = FirebaseApp.getInstance("secondary");
    private final FirebaseAuth auth = FirebaseAuth.getInstance(secondary);
    private final FirebaseFunctions functions = FirebaseFunctions.getInstance(secondary, ConfigManager.INSTANCE.getFirebaseFunctionsRegion());

    private final FirebaseFirestore storage;
    private final OnEventListener eventListener;
    private ListenerRegistration messageRegistration = null;
    private ListenerRegistration seenRegistration = null;
    private ListenerRegistration threadRegistration = null;
    private boolean stopped = false;

    // Analytics
    private MessagingAnalytics.Source source = MessagingAnalytics.Source.Direct;

    // Constructor
    public ChatController(@NonNull final MessageThread thread, @NonNull final Context context, @NonNull final FirebaseFirestore storage, final OnEventListener eventListener) {
        this.threadId = thread.getId();
        this.context = context;
        this.storage = storage;
        this.eventListener = eventListener;
    }

    // Controls
    public void onStart(@NonNull final MessagingAnalytics.Source source) {
        RLog.d("ChatController: Starting...");
        this.source = source;
        this.stopped = false;

        // If thread not synced to Firestore, create it if needed
        final MessageThread thread = MessageThread.fromId(threadId, RealmManager.uiRealm());
        if (!thread.isSyncedToFirestore()) {
            this.createThreadOnFirestoreIfNeeded(false, error -> {
                if (error != null) {
                    RLog.e("ChatController: Could not soft-create thread:", error);
                } else {
                    ChatController.this.startListeningIfNeeded();
                }
            });
        }

        // This will listen to any changes anyway if the thread needed to be created. This will
        // simply listen to any old messages
        this.startListeningIfNeeded();
    }

    public void onStop() {
        RLog.d("ChatController: Stopping...");
        stopped = true;
        if (seenRegistration != null) {
            seenRegistration.remove();
            seenRegistration = null;
        }

        if (messageRegistration != null) {
            messageRegistration.remove();
            messageRegistration = null;
        }

        if (threadRegistration != null) {
            threadRegistration.remove();
            threadRegistration = null;
        }
    }

    // Private helper methods
    private void startListeningIfNeeded() {
        if (stopped) return;

        // If no auth
        if (auth.getCurrentUser() == null) {
            RLog.e("ChatController: No Firestore authorization.");
            return;
        }

        final MessageThread thread = MessageThread.fromId(threadId, RealmManager.uiRealm());

        // Start listening to last seen keys. But dont start if we havent created the thread yet
        if (seenRegistration == null && thread.getOtherUser() != null) {
            RLog.d("ChatController: Listening to seen...");
            seenRegistration = storage
                    .collection("thread")
                    .document(threadId)
                    .collection("seen")
                    .document(thread.getOtherUser().getId() + "")
                    .addSnapshotListener((snapshot, e) -> {
                        if (e != null) {
                            RLog.e("ChatController: Could not update last seen:", e.getMessage());
                            return;
                        }

                        // Ignore if the seen document does not exist
                        if (!snapshot.exists()) return;

                        final Date seenAt = snapshot.getDate("seenAt");
                        if (seenAt == null) {
                            RLog.e("ChatController: Could not parse seenAt");
                            return;
                        }

                        // Mark local messages created before the seen date as read
                        RealmExtKt.safeExecuteTransaction(realm -> {
                            final RealmResults<ChatMessage> updatedMessages = realm.where(ChatMessage.class)
                                    .equalTo("threadId", threadId)
                                    .notEqualTo("state", ChatMessage.State.READ.toString())
                                    .lessThan("createdAt", seenAt)
                                    .findAll();

                            for (ChatMessage cm : updatedMessages) {
                                cm.setState(ChatMessage.State.READ.toString());
                            }

                            return null;
                        });
                    });
        }

        // Start listening to threads if needed
        if (threadRegistration == null) {
            RLog.d("ChatController: Listening to thread...");
            threadRegistration = storage
                    .collection("thread")
                    .document(threadId)
                    .addSnapshotListener((snapshot, e) -> {
                        if (e != null) {
                            RLog.e("ChatController: Could not listen to thread:", e.getMessage());
                            return;
                        }

                        // Update thread information
                        RealmExtKt.safeExecuteTransaction(realm -> {
                            MessageThread.fromFirebase(snapshot, realm);
                            return null;
                        });

                        // Call this again to get seen states. Calling it here means that we should
                        // already have the threadDoc recieved from here
                        startListeningIfNeeded();

                        eventListener.onThreadUpdated();
                        eventListener.onMessageReceived();
                    });
        }

        // Start listening to messages if needed
        if (messageRegistration == null) {
            RLog.d("ChatController: Listening to messages...");
            messageRegistration = storage
                    .collection("thread")
                    .document(threadId)
                    .collection("message")
                    .addSnapshotListener((snapshot, e) -> {
                        if (e != null) {
                            RLog.e("ChatController: Could not listen to thread messages:", e.getMessage());
                            return;
                        }

                        final List<DocumentChange> documentChanges = snapshot.getDocumentChanges();

                        // Update message information
                        RealmExtKt.safeExecuteTransaction(realm -> {
                            for (DocumentChange dc : documentChanges) {
                                ChatMessage.fromFirebase(dc.getDocument(), MessageThread.fromId(threadId, realm), realm);
                            }

                            return null;
                        });

                        if (documentChanges.size() != 0) {
                            eventListener.onMessageReceived();
                        }

                        eventListener.onThreadLoaded();
                    });
        }
    }

    public void markAsSeen() {
        // Not needed if the thread does not yet exist on Firebase
        final MessageThread localThread = MessageThread.getLocal(threadId, RealmManager.uiRealm());
        if (localThread == null || !localThread.isSyncedToFirestore()) return;

        functions.getHttpsCallable("updateLastSeen")
                .call(new APIParams().with("threadId", threadId))
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        RLog.d("ChatController: Marked as seen.");
                    } else {
                        RLog.e("ChatController: Could not update last seen: ", (task.getException() != null) ? task.getException().getMessage() : "?");
                    }
                });
    }

    /**
     * Sends the text to the backend.
     */
    public void sendText(final String text, @Nullable final PostCallback callback) {
        RLog.d("ChatController: Sending text...");
        this.createAndSend(ChatMessage.Type.TEXT, text, null, callback);
    }

    /**
     * Sends the image to the backend.
     *
     * @param localImageUri Uri to local file.
     */
    public void sendImage(final Uri localImageUri, @Nullable final PostCallback callback) {
        RLog.d("ChatController: Sending image...");
        this.createAndSend(ChatMessage.Type.IMAGE, null, localImageUri.toString(), callback);
    }

    public void sendFailedMessage(final ChatMessage chatMessage, @Nullable final PostCallback callback) {
        RLog.d("ChatController: Resending failed message...");

        if (chatMessage.getMessageState().isFailure()) {
            this.send(chatMessage.getMessageId(), callback);
        } else if (callback != null) {
            callback.onResult(true, chatMessage.getMessageId(), null);
        }
    }

    // Create and Send a message
    /**
     * This will start a pending message.
     */
    private void send(final String messageId, @Nullable final PostCallback callback) {

        // Make sure the thread exists remotely before sending
        this.createThreadOnFirestoreIfNeeded(true, error -> {
            if (error != null) {
                RealmExtKt.safeExecuteTransaction(realm -> {
                    final ChatMessage cm = ChatMessage.fromId(messageId, realm);
                    cm.setState(ChatMessage.State.FAILED_CREATE.toString());
                    cm.setFailureReason(error);
                    return null;
                });

                if (callback != null) callback.onResult(false, messageId, error);
                return;
            }

            // Send message
            this.createMessageOnFirestore(messageId, (success, message_id, error1) -> {
                if (error1 != null) {
                    if (callback != null) callback.onResult(success, message_id, error1);
                    return;
                }

                final ChatMessage cm = ChatMessage.fromId(message_id, RealmManager.uiRealm());

                switch (cm.getMessageType()) {
                    case TEXT: {
                        RLog.d("ChatController: Completed send.");
                        if (callback != null) callback.onResult(true, message_id, null);
                        break;
                    }
                    case IMAGE: {
                        // Add the image afterwards, we could do this the otherway around but
                        // this makes things a lot nicer code-wise
                        this.createImageOnFirestore(message_id, new PostCallback() {
                            @Override
                            public void onResult(boolean success, String messageId, @Nullable String errorMessage) {
                                RLog.d("ChatController: Completed send.");
                                if (callback != null)
                                    callback.onResult(success, messageId, errorMessage);
                            }
                        });
                        break;
                    }
                }
            });
        });
    }

    private void createAndSend(final ChatMessage.Type type, final String text, final String localImageURL, @Nullable final PostCallback callback) {
        final String messageId = storage.collection("thread").document(threadId).collection("message").document().getId();

        // Create the message locally and mark as pending
        RealmExtKt.safeExecuteTransaction(realm -> {
            ChatMessage.fromSend(
                    messageId,
                    MessageThread.fromId(threadId, realm),
                    type,
                    text,
                    localImageURL,
                    realm);

            return null;
        });

        this.send(messageId, callback);
    }

    /**
     * This is an entry point method which will attempt to create the thread remotely.
     * The thread and listing must be valid.
     */
    public void createThreadRemotely(final MessageThread thread, final boolean persist, final ThreadPostCallback callback) {
        if (thread == null || thread.getItemListing() == null) {
            RLog.e("ChatController: Could not create thread because message was not created correctly.");
            if (callback != null) callback.onResult(context.getString(R.string.messaging_error_create));
            return;
        }

        if (thread.isSyncedToFirestore()) {
            RLog.d("ChatController: Thread already created.");
            if (callback != null) callback.onResult(null);
            return;
        }

        // Create thread
        RLog.d("ChatController: Creating thread...");
        final String receiverId = thread.getOtherUserId();
        final int senderId = AccountManager.getInstance().getCurrentUser().getId();

        final APIParams params = new APIParams()
                .with("listingId", String.valueOf(thread.getItemListing().getId()))
                .with("senderId", String.valueOf(senderId))
                .with("receiverId", receiverId)
                .with("persist", persist);

        functions.getHttpsCallable("initiateThread")
                .call(params)
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        RLog.e("ChatController: Could not create thread: ", (task.getException() != null) ? task.getException().getMessage() : "?");
                        if (callback != null) {
                            callback.onResult(task.getException() == null ? context.getString(R.string.messaging_error_create) : task.getException().getMessage());
                        }
                        return;
                    }

                    RLog.d("ChatController: Thread created.");

                    // Attempt to parse results into a MessageThread so that we can make
                    // local updates immediately
                    final Object res = task.getResult().getData();
                    if (res instanceof Map) {
                        RealmExtKt.safeExecuteTransaction(realm -> {
                            MessageThread.fromCloudFunction((Map) res, realm);
                            return null;
                        });
                    }

                    if (callback != null) callback.onResult(null);
                });
    }

    /**
     * Ensures that the thread is created on Firestore. Then, save summary information to Realm,
     * and report any errors to the callback.
     */
    private void createThreadOnFirestoreIfNeeded(final boolean persist, final ThreadPostCallback callback) {
        final MessageThread local = MessageThread.getLocal(threadId, RealmManager.uiRealm());
        if (local == null || local.getItemListing() == null) {
            RLog.e("ChatController: Could not create thread because message was not created correctly.");
            if (callback != null) callback.onResult(context.getString(R.string.messaging_error_create));
            return;
        }

        if (local.isSyncedToFirestore()) {
            RLog.d("ChatController: Thread already created.");
            if (callback != null) callback.onResult(null);
            return;
        }

        // Create thread
        RLog.d("ChatController: Creating thread...");
        final String receiverId = local.getOtherUserId();
        final int senderId = AccountManager.getInstance().getCurrentUser().getId();

        final APIParams params = new APIParams()
                .with("listingId", String.valueOf(local.getItemListing().getId()))
                .with("senderId", String.valueOf(senderId))
                .with("receiverId", receiverId)
                .with("persist", persist);

        functions.getHttpsCallable("initiateThread")
                .call(params)
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        RLog.e("ChatController: Could not create thread: ", (task.getException() != null) ? task.getException().getMessage() : "?");
                        if (callback != null) {
                            callback.onResult(task.getException() == null ? context.getString(R.string.messaging_error_create) : task.getException().getMessage());
                        }
                        return;
                    }

                    RLog.d("ChatController: Thread created.");

                    // Attempt to parse results into a MessageThread so that we can make
                    // local updates immediately
                    final Object res = task.getResult().getData();
                    if (res instanceof Map) {
                        RealmExtKt.safeExecuteTransaction(realm -> {
                            final MessageThread threadFromCF = MessageThread.fromCloudFunction((Map) res, realm);
                            threadId = threadFromCF.getId();
                            return null;
                        });
                    }

                    ChatController.this.startListeningIfNeeded();

                    if (callback != null) callback.onResult(null);
                });
    }

    private void createMessageOnFirestore(final String messageId, @Nullable final PostCallback callback) {
        // Add this message remotely
        RLog.d("ChatController: Creating message...");
        final ChatMessage chatMessage = ChatMessage.fromId(messageId, RealmManager.uiRealm());

        final APIParams params = new APIParams()
                .with("type", chatMessage.getType().toString())
                .with("messageId", chatMessage.getMessageId())
                .with("threadId", threadId);

        switch (chatMessage.getMessageType()) {
            case TEXT: {
                params.put("message", chatMessage.getText());
                break;
            }
        }

        functions.getHttpsCallable("addMessage")
                .call(params)
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        RLog.e("ChatController: Could not create message: ", (task.getException() != null) ? task.getException().getMessage() : "?");

                        RealmExtKt.safeExecuteTransaction(realm -> {
                            final ChatMessage chatMessageFromId = ChatMessage.fromId(messageId, realm);
                            chatMessageFromId.setState(ChatMessage.State.FAILED_CREATE.toString());
                            chatMessageFromId.setFailureReason(task, context);
                            return null;
                        });

                        if (callback != null)
                            callback.onResult(false, messageId, (task.getException() != null) ? task.getException().getMessage() : null);
                        return;
                    }

                    final Object res = task.getResult().getData();
                    if (res instanceof Map) {
                        RealmExtKt.safeExecuteTransaction(realm -> {
                            ChatMessage.fromCloudFunction((Map) res, MessageThread.fromId(threadId, realm), realm);
                            return null;
                        });
                    }

                    if (callback != null) callback.onResult(true, messageId, null);
                });
    }

    private void createImageOnFirestore(final String messageId, @Nullable final PostCallback callback) {
        RLog.d("ChatController: Creating image...");

        final Realm realm = RealmManager.uiRealm();

        final ChatMessage chatMessage = ChatMessage.fromId(messageId, realm);
        final MessageThread messageThread = chatMessage.getThread();

        final User user = AccountManager.getInstance().getCurrentUser(realm);
        final Uri stream = chatMessage.getLocalImageUri();

        if (user != null && stream != null && messageThread != null) {
            // Upload metadata
            final StorageMetadata.Builder metadata = new StorageMetadata.Builder();
            metadata.setContentType("image/jpeg");
            metadata.setCustomMetadata("senderId", String.valueOf(user.getId()));
            metadata.setCustomMetadata("receiverId", messageThread.getOtherUserId());

            // Upload data
            FirebaseStorage
                    .getInstance(secondary)
                    .getReference(threadId + "/" + messageId)
                    .putFile(stream, metadata.build())
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            RealmExtKt.safeExecuteTransaction(realm1 -> {
                                final ChatMessage chatMessageF = ChatMessage.fromId(messageId, realm1);
                                chatMessageF.completedUpload(realm1);
                                return null;
                            });
                        } else {
                            RLog.e("ChatController: Could not create image: ", (task.getException() != null) ? task.getException().getMessage() : "?");

                            RealmExtKt.safeExecuteTransaction(realm1 -> {
                                final ChatMessage chatMessageF = ChatMessage.fromId(messageId, realm1);
                                chatMessageF.setState(ChatMessage.State.FAILED_UPLOAD.toString());
                                chatMessageF.setFailureReason(task, context);
                                return null;
                            });
                        }

                        if (callback != null) {
                            callback.onResult(task.getException() == null, messageId, (task.getException() == null) ? null : task.getException().getMessage());
                        }
                    });
        } else {
            if (callback != null) {
                callback.onResult(false, messageId, context.getString(R.string.messaging_error_create));
            }
        }
    }

    // Interfaces
    public interface OnEventListener {
        void onMessageReceived();
        void onThreadLoaded();
        void onThreadUpdated();
    }

    /**
     * Callback for a message sent
     */
    public interface PostCallback {
        void onResult(boolean success, String messageId, @Nullable String errorMessage);
    }

    /**
     * Callback for general thread call
     */
    public interface ThreadPostCallback {
        void onResult(@Nullable String errorMessage);
    }
}
