/*
 * Declares one method that injects dependencies into a given MessagingActivity.
 */
package app.chat;

import com.valdadex.valdadex.screens.messaging.MessagingActivity;

public interface MessagingActivityInjector {

    void inject(MessagingActivity activity);
}
