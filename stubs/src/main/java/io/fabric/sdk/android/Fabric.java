// Stand-in for Fabric (not served): io.fabric.sdk.android.Fabric. with() records the kits it is
// started with (and the kits inside each KitGroup) once per process and runs nothing else;
// getKit() tells which kit of a class was started.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Fabric {

    private static Fabric singleton;

    private final Map<Class<? extends Kit>, Kit> kits = new HashMap<>();

    private Fabric(Kit... kits) {
        for (Kit kit : kits) {
            this.kits.put(kit.getClass(), kit);
            if (kit instanceof KitGroup) {
                for (Kit inner : ((KitGroup) kit).getKits()) {
                    this.kits.put(inner.getClass(), inner);
                }
            }
        }
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric(kits);
        }
        return singleton;
    }

    /** The started kit of this class, or null when Fabric has not started one. */
    public static synchronized <T extends Kit> T getKit(Class<T> type) {
        return singleton == null ? null : type.cast(singleton.kits.get(type));
    }
}
