// Stand-in for the Airship SDK's notification arguments (com.urbanairship.push.notifications): the push
// message that a notification is built for.
package com.urbanairship.push.notifications;

import com.urbanairship.push.PushMessage;

public class NotificationArgs {
    private final PushMessage message;

    public NotificationArgs(PushMessage message) {
        this.message = message;
    }

    public PushMessage getMessage() {
        return message;
    }
}
