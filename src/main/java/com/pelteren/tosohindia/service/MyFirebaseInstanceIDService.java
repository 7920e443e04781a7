/*
 * When the Firebase Cloud Messaging token is refreshed, reads the current token, stores it in
 * private shared preferences under "ah_firebase" and announces it to in-process listeners with a
 * local broadcast.
 */
package com.pelteren.tosohindia.service;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = MyFirebaseInstanceIDService.class.getSimpleName();
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        String recent_token = FirebaseInstanceId.getInstance().getToken();

        Log.e(TAG, "sendRegistrationToServer: " + recent_token);
        saveToken(recent_token);

        // Receivers registered with LocalBroadcastManager for this action get the token under the
        // "token" extra; the broadcast stays inside this app's process.
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", recent_token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }


    private void saveToken(String recent_token) {
        SharedPreferences sf = getApplicationContext().getSharedPreferences("ah_firebase",MODE_PRIVATE);
        SharedPreferences.Editor spe = sf.edit();
        spe.putString("token", recent_token);
        // commit writes synchronously, so the token is stored before onTokenRefresh sends the
        // broadcast.
        spe.commit();
    }
}
