/*
 * Static setters that write supplied dependencies straight into a ChatBottomSheet's imageTools and
 * keyboardWatcher fields, one field per call, storing a null argument as-is.
 */
package app.chat2;

import app.core.DeepLinkHandler2;
import app.core.ListenerRegistry;

import com.valdadex.valdadex.screens.messaging.bottomsheet.ChatBottomSheet;

public abstract class BottomSheetFieldInjections {
    public static void injectFirstField(ChatBottomSheet appBottomSheet, DeepLinkHandler2 imageTools) {
        appBottomSheet.imageTools = imageTools;
    }
    public static void injectSecondField(ChatBottomSheet appBottomSheet, ListenerRegistry keyboardWatcher) {
        appBottomSheet.keyboardWatcher = keyboardWatcher;
    }
}
