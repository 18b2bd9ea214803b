// Stand-in for the Airship SDK's notification provider base (com.urbanairship.push.notifications): it builds a
// push's notification on Airship's default channel (title, alert, the app's icon) and an app extends it and
// adds to the builder in onExtendBuilder. PushManager.deliverPush posts what it builds.
package com.urbanairship.push.notifications;

import android.app.Notification;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.push.PushMessage;

public class BaseNotificationProvider {
    public static final String DEFAULT_NOTIFICATION_CHANNEL = "com.urbanairship.default";

    public BaseNotificationProvider(Context context, AirshipConfigOptions configOptions) { }

    @Nullable
    public Notification onCreateNotification(Context context, NotificationArgs arguments) {
        PushMessage message = arguments.getMessage();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, DEFAULT_NOTIFICATION_CHANNEL)
                .setContentTitle(message.getTitle())
                .setContentText(message.getAlert())
                .setSmallIcon(context.getApplicationInfo().icon)
                .setAutoCancel(true);
        return onExtendBuilder(context, builder, arguments).build();
    }

    /** The base adds nothing: the builder comes back as given. */
    public NotificationCompat.Builder onExtendBuilder(Context context, NotificationCompat.Builder builder, NotificationArgs arguments) {
        return builder;
    }
}
