// Stand-in for the Blueshift SDK's BlueshiftUtils (com.blueshift.util).
package com.blueshift.util;

import com.google.firebase.messaging.RemoteMessage;

public final class BlueshiftUtils {
    private BlueshiftUtils() { }

    /** A Blueshift push carries its rich-push payload under "message". */
    public static boolean isBlueshiftPushMessage(RemoteMessage message) {
        return message != null && message.getData().containsKey("message");
    }
}
