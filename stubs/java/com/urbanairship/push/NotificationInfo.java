// Stand-in for the Airship SDK's NotificationInfo (com.urbanairship.push); b is the callers' name for
// getMessage (a minified build).
package com.urbanairship.push;

public class NotificationInfo {
    private final PushMessage message;

    public NotificationInfo(PushMessage message) {
        this.message = message;
    }

    public PushMessage b() {
        return message;
    }
}
