/*
 * The same pair of static setters aimed at ChatFragment: one writes imageTools, the other
 * keyboardWatcher, each storing its argument as given, null included.
 */
package app.chat2;

import app.core.DeepLinkHandler2;
import app.core.ListenerRegistry;

import com.valdadex.valdadex.screens.messaging.bottomsheet.ChatFragment;

public abstract class ChatFragmentFieldInjections {
    public static void injectFirstField(ChatFragment appBottomSheet, DeepLinkHandler2 imageTools) {
        appBottomSheet.imageTools = imageTools;
    }
    public static void injectSecondField(ChatFragment appBottomSheet, ListenerRegistry keyboardWatcher) {
        appBottomSheet.keyboardWatcher = keyboardWatcher;
    }
}
