/*
 * Declares one method that injects dependencies into a given ChatActivity.
 */
package app.chat;

import com.valdadex.valdadex.screens.messaging.ChatActivity;

public interface ChatActivityInjector {

    void inject(ChatActivity activity);
}
