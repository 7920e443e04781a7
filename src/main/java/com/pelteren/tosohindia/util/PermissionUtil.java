/*
 * Both public checks go through checkPermission. It asks ContextCompat whether the permission is
 * granted and otherwise starts the system request with a one-element array.
 */
package com.pelteren.tosohindia.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Each check returns true when the permission is held. Otherwise it asks for it and returns
 * false; the answer reaches the activity's onRequestPermissionsResult with the request code.
 */
public class PermissionUtil {

    /**
     * The distinct codes let onRequestPermissionsResult tell which request is being answered, so
     * they must not collide with other request codes the activity uses.
     */
    public static final int REQUEST_CAMERA = 118;
    public static final int REQUEST_STORAGE = 123;

    public static boolean checkCameraPermission(Activity activity) {
        return checkPermission(activity, Manifest.permission.CAMERA, REQUEST_CAMERA);
    }

    public static boolean checkStoragePermission(Activity activity) {
        return checkPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_STORAGE);
    }

    private static boolean checkPermission(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request is asynchronous, so false means only "not granted yet"; the outcome arrives
        // later in the activity's callback.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }
}
