// Stand-in for Firebase Instance ID (not served for android.support):
// com.google.firebase.iid.FirebaseInstanceId, the push token of this install, generated once
// and kept for the process.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private String token;

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public synchronized String getToken() {
        if (token == null) {
            // Never null here, while Firebase's getToken returns null until a token has been
            // generated.
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
