/*
 * Sets two fields of a MessagingActivity from outside the activity. Each field has its own static
 * setter, which assigns the given value directly.
 */
package app.chat;

import app.dependency.MessagingDependency;
import app.messaging.ViewModelScopeProvider;
import com.valdadex.valdadex.screens.messaging.MessagingActivity;

public abstract class MessagingActivityInjections {

    /**
     * The ViewModelScopeProvider passed in is stored in the field messageBadgeControllerFactory.
     */
    public static void setPrimaryState(MessagingActivity instance,
                                       ViewModelScopeProvider messageBadgeControllerFactoryProvider) {
        instance.messageBadgeControllerFactory = messageBadgeControllerFactoryProvider;
    }

    public static void setSecondaryState(MessagingActivity instance, MessagingDependency messagingDependency) {
        instance.messagingDependency = messagingDependency;
    }
}
