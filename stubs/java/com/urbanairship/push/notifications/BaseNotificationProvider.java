// Stand-in for the Airship SDK's notification provider base (com.urbanairship.push.notifications): an app
// extends it and adds to the builder in onExtendBuilder. Airship never takes off here, so it posts nothing.
package com.urbanairship.push.notifications;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.urbanairship.AirshipConfigOptions;

public class BaseNotificationProvider {
    public BaseNotificationProvider(Context context, AirshipConfigOptions configOptions) { }

    /** The base adds nothing: the builder comes back as given. */
    public NotificationCompat.Builder onExtendBuilder(Context context, NotificationCompat.Builder builder, NotificationArgs arguments) {
        return builder;
    }
}
