package com.valdadex.valdadex.firestore;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Class to be used for keeping track of how many unread messages
 */

public class MessageCounter {
    private static MessageCounter instance;
    private int numUnreadMessages = 0;
    private Set<MessageChangeListener> messageChangeListeners;

    private MessageCounter() {
        messageChangeListeners = new HashSet<>();
    }

    public static MessageCounter getInstance() {
        if (instance == null) {
            instance = new MessageCounter();
        }
        return instance;
    }

    public void addMessageChangeListener(MessageChangeListener messageChangeListener) {
        messageChangeListeners.add(messageChangeListener);
    }

    public void removeMessageChangeListener(MessageChangeListener messageChangeListener) {
        if (!messageChangeListeners.remove(messageChangeListener)) {
            Log.w("MessageCounter", "No such listener here");
        }
    }

    public void setNumUnreadMessages(int numMessages) {
        numUnreadMessages = numMessages;

        for (MessageChangeListener messageChangeListener: messageChangeListeners) {
            messageChangeListener.onUnreadMessageChanged(numMessages);
        }

        Log.d("MessageCounter", "Set num unread: " + numMessages + ". Notified " + messageChangeListeners.size() + " listeners");
    }

    public void resetCount() {
        numUnreadMessages = 0;
    }

    public int getNumUnreadMessages() {
        return numUnreadMessages;
    }

    public interface MessageChangeListener {
        void onUnreadMessageChanged(int unreadMessages);
    }
}
