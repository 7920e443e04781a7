/*
 * Serialises objects to JSON with Gson and stores them as strings in a named preferences file.
 * getObject sees a putObject only after commit, because the editor holds staged changes apart
 * until then.
 */
package com.pelteren.tosohindia.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps objects as Gson JSON under string keys in one named preferences file. putObject only
 * stages the change; commit writes it.
 */
public class PreferenceStore {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private Gson gson = new Gson();

    private PreferenceStore(Context context, String name, int mode) {
        preferences = context.getSharedPreferences(name, mode);
        // One editor serves the store's whole lifetime and collects every putObject until commit.
        editor = preferences.edit();
    }

    /**
     * A new store on each call; the module keeps the one it provides.
     */
    public static PreferenceStore getInstance(Context context, String name, int mode) {
        // Separate stores opened on the same name share the same file, but each has its own
        // pending edits.
        return new PreferenceStore(context, name, mode);
    }

    /**
     * A null object removes the key.
     */
    public void putObject(String key, Object object) {
        if (object == null) {
            editor.remove(key);
        } else {
            editor.putString(key, gson.toJson(object));
        }
    }

    public void commit() {
        // commit writes synchronously on the calling thread and returns a success flag, which is
        // not used here.
        editor.commit();
    }

    /**
     * Null when nothing is stored under the key.
     */
    public <T> T getObject(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        // Gson builds a T from the stored JSON. Keys the class no longer has are dropped, and
        // fields missing from the JSON keep their defaults.
        return gson.fromJson(json, type);
    }
}
