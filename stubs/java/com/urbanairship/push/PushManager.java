// Stand-in for the Airship SDK's PushManager (com.urbanairship.push): no push provider exists here, so push is
// never available and nothing registers; the opt-in flag is only kept. The app installs its notification
// provider and listeners at take-off. deliverPush is the push service's part (the host's): a test, or the app's
// FCM service, hands it a message as the service would; openNotification is the user's tap on a posted
// notification.
package com.urbanairship.push;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.urbanairship.UAirship;
import com.urbanairship.push.notifications.BaseNotificationProvider;
import com.urbanairship.push.notifications.NotificationArgs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class PushManager {
    private static final AtomicInteger NOTIFICATION_IDS = new AtomicInteger(1000);

    private volatile boolean userNotificationsEnabled;
    private volatile BaseNotificationProvider notificationProvider;
    private final List<PushListener> pushListeners = new CopyOnWriteArrayList<>();
    private volatile NotificationListener notificationListener;

    public boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    /** Whether a push provider is registered: never here. */
    public boolean isPushAvailable() {
        return false;
    }

    public void setNotificationProvider(@Nullable BaseNotificationProvider provider) {
        notificationProvider = provider;
    }

    public void addPushListener(PushListener listener) {
        pushListeners.add(listener);
    }

    public void setNotificationListener(@Nullable NotificationListener listener) {
        notificationListener = listener;
    }

    /** A new take-off (a new process) starts with nothing installed. */
    public void reset() {
        notificationProvider = null;
        pushListeners.clear();
        notificationListener = null;
    }

    /**
     * A push arrives: with user notifications on, the provider builds the notification and it is posted
     * (the notification listener hears of it); then every push listener receives the message. Returns the
     * posted notification's info, or null when none was posted.
     */
    @Nullable
    public NotificationInfo deliverPush(PushMessage message) {
        Context context = UAirship.getApplicationContext();
        NotificationInfo info = null;
        BaseNotificationProvider provider = notificationProvider;
        if (userNotificationsEnabled && provider != null) {
            Notification notification = provider.onCreateNotification(context, new NotificationArgs(message));
            if (notification != null) {
                int id = NOTIFICATION_IDS.incrementAndGet();
                NotificationManagerCompat.from(context).notify(id, notification);
                info = new NotificationInfo(message, id);
                NotificationListener listener = notificationListener;
                if (listener != null) listener.onNotificationPosted(info);
            }
        }
        for (PushListener listener : pushListeners) {
            listener.onPushReceived(message, info != null);
        }
        return info;
    }

    /**
     * The user taps a posted notification: it is cancelled and the notification listener handles it; when
     * the listener does not (false), the app's launcher activity opens, as the SDK does.
     */
    public void openNotification(NotificationInfo info) {
        Context context = UAirship.getApplicationContext();
        NotificationManagerCompat.from(context).cancel(info.getNotificationId());
        NotificationListener listener = notificationListener;
        if (listener != null && listener.onNotificationOpened(info)) return;
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(launch);
        }
    }
}
