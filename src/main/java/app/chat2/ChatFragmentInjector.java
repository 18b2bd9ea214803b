/*
 * One-method contract that receives a ChatFragment to inject into.
 */
package app.chat2;

import com.valdadex.valdadex.screens.messaging.bottomsheet.ChatFragment;

public interface ChatFragmentInjector {
    void injectChatFragment(ChatFragment chatFragment);
}
