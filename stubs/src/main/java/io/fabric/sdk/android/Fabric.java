// Stand-in for Fabric (not served): io.fabric.sdk.android.Fabric. Crash reporting is not rebuilt;
// with() takes the app's kits and runs nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    /**
     * Each call returns a new Fabric and sets up no kit, unlike Fabric's with(), which initialises
     * the kits and returns one shared instance.
     */
    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
