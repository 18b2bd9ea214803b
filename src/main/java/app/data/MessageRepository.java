package app.data;

import com.valdadex.valdadex.data.entities.valdadex.messaging.AddMessageBody;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Message threads. Flow methods stream updates; Object-returning methods are Kotlin suspend calls
 * whose result arrives through the Continuation.
 */
public interface MessageRepository {

    Flow observeThreads(String type);

    Flow observeThread(String threadId);

    Flow getMessagesForThreadExcludingMe(String threadId,
                                         String userId,
                                         int limit);

    // Kotlin default-argument bridge: bit 2 of the mask selects the default userId.
    static Flow getMessagesForThreadExcludingMe$default(MessageRepository messageRepository, String threadId, String userId, int limit, int mask, Object marker) {
        // A non-null marker means a super call with defaults. Kotlin cannot support that here, so
        // it fails fast.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMessagesForThreadExcludingMe");
        }
        // Mask bit values follow parameter position: 1 is threadId and 2 is userId. Only userId
        // has a default.
        if ((mask & 2) != 0) {
            userId = "";
        }
        // Arguments whose bit is clear pass through unchanged.
        return messageRepository.getMessagesForThreadExcludingMe(threadId, userId, limit);
    }

    Object getMessageById(long messageId,
                          String threadId,
                          Continuation continuation);

    Object markThreadRead(String threadId,
                          Continuation continuation);

    Object deleteThread(String threadId,
                        Continuation continuation);

    Object blockUser(String userId,
                     Continuation continuation);

    Object addMessage(String threadId,
                      AddMessageBody addMessageBody,
                      Continuation continuation);

    Object getUnreadCount(String userId,
                          int limit,
                          Continuation continuation);

    Object createThread(String itemId,
                        String userId,
                        Continuation continuation);

    Object sendReply(int itemId,
                     String text,
                     Continuation continuation);

    Flow updateThreadLabels(String threadId,
                            List labels);
}
