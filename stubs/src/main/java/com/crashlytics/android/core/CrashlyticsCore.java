// Stand-in for a Crashlytics kit (not served): com.crashlytics.android.core.CrashlyticsCore, one of the kits the
// app's crash-report kit group hands to Fabric.
package com.crashlytics.android.core;

import io.fabric.sdk.android.Kit;

/**
 * Empty here, while the real CrashlyticsCore has a Builder and logging calls.
 */
public class CrashlyticsCore extends Kit<Void> {
}
