// Stand-in for the Blueshift SDK's BlueshiftMessagingService (com.blueshift.fcm): the FCM service base; Blueshift
// pushes and new tokens are accepted and not acted on, as no Blueshift service is reached.
package com.blueshift.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class BlueshiftMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) { }

    @Override
    public void onNewToken(String token) { }
}
