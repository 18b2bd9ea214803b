/*
 * Stores a MessagingDependency into a ChatActivity's field from outside the activity, after the
 * activity object already exists.
 */
package app.chat;

import app.dependency.MessagingDependency;
import com.valdadex.valdadex.screens.messaging.ChatActivity;

public abstract class ChatActivityInjections {

    public static void setState(ChatActivity instance, MessagingDependency messagingDependency) {
        instance.messagingDependency = messagingDependency;
    }
}
