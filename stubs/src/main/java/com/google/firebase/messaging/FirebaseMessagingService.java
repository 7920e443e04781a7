// Stand-in for Firebase Cloud Messaging (not served for android.support):
// com.google.firebase.messaging.FirebaseMessagingService, the service whose onMessageReceived
// gets each push message; a run or test delivers one by calling it with a RemoteMessage.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
