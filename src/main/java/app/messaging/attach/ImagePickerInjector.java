/*
 * Static setters that write dependencies straight into an AttachImageBottomSheet's fields; each
 * overwrites its field with the given value, null included, without checks, and they may run in
 * any order.
 */
package app.messaging.attach;

import app.core.DeepLinkHandler2;

import push.MessageRepository;

import android.content.SharedPreferences;

public abstract class ImagePickerInjector {

    public static void setAccount(AttachImageBottomSheet fragment, MessageRepository account) {
        fragment.account = account;
    }

    public static void setSession(AttachImageBottomSheet fragment, DeepLinkHandler2 session) {
        fragment.session = session;
    }

    public static void setPreferences(AttachImageBottomSheet fragment, SharedPreferences preferences) {
        fragment.preferences = preferences;
    }
}
