// Stand-in for a Crashlytics kit (not served): com.crashlytics.android.beta.Beta, one of the kits the
// app's crash-report kit group hands to Fabric.
package com.crashlytics.android.beta;

import io.fabric.sdk.android.Kit;

public class Beta extends Kit<Void> {
}
