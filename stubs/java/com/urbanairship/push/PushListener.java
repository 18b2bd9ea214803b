// Stand-in for the Airship SDK's PushListener (com.urbanairship.push): onPushReceived is called when a push arrives.
package com.urbanairship.push;

public interface PushListener {
    void onPushReceived(PushMessage message, boolean notificationPosted);
}
