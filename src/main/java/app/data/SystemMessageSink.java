package app.data;

import com.valdadex.valdadex.data.entities.valdadex.user.SystemMessageData;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface SystemMessageSink {
    Object clearSystemMessages(Continuation continuation);

    /**
     * Does not suspend; takes a message group and an int message id.
     */
    void handleSystemMessage(SystemMessageData.Group group, int messageId);

    Flow observeSystemMessages();
}
