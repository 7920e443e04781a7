/*
 * Wraps one private preferences file that holds a single status string. getStatus and
 * setLoginStatus use the same key, so a value stored through one instance is read by every other.
 */
package com.pelteren.tosohindia.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the session status: "0" logged out, "1" and "3" signed in, "2" waiting for the OTP.
 * Every instance reads and writes the same preferences file.
 */
public class AppPreferences {

    private static final String PREF_NAME = "session";
    private static final String KEY_STATUS = "status";

    private SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * "0" until a status has been stored.
     */
    public String getStatus() {
        return preferences.getString(KEY_STATUS, "0");
    }

    public void setLoginStatus(String status) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getStatus right after sees the new status.
        preferences.edit().putString(KEY_STATUS, status).apply();
    }
}
