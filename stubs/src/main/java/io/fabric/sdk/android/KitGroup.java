// Stand-in for Fabric (not served): io.fabric.sdk.android.KitGroup, a kit bundling other kits.
package io.fabric.sdk.android;

import java.util.Collection;

public interface KitGroup {
    Collection<? extends Kit> getKits();
}
