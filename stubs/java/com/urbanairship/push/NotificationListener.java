// Stand-in for the Airship SDK's NotificationListener (com.urbanairship.push): the callbacks for a posted
// notification (posted, opened, action buttons, dismissed).
package com.urbanairship.push;

public interface NotificationListener {
    void onNotificationBackgroundAction(NotificationInfo info, NotificationActionButtonInfo button);

    boolean onNotificationForegroundAction(NotificationInfo info, NotificationActionButtonInfo button);

    void onNotificationDismissed(NotificationInfo info);

    boolean onNotificationOpened(NotificationInfo info);

    void onNotificationPosted(NotificationInfo info);
}
