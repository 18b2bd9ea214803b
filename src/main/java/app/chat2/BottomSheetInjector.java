package app.chat2;

import com.valdadex.valdadex.screens.messaging.bottomsheet.ChatBottomSheet;

/**
 * HiltInjectedFragment casts its generatedComponent() result to this type, so that object must implement it.
 */
public interface BottomSheetInjector {
    void injectBottomSheet(ChatBottomSheet bottomSheet);
}
