// Stand-in for Firebase Instance ID (not served for android.support):
// com.google.firebase.iid.FirebaseInstanceIdService, the service whose onTokenRefresh is called
// when the instance token changes; a run or test calls it.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
