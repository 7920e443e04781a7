// Stand-in for a Crashlytics kit (not served): com.crashlytics.android.answers.Answers, one of the kits the
// app's crash-report kit group hands to Fabric.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

/**
 * Empty here, while the real Answers kit offers getInstance and logCustom.
 */
public class Answers extends Kit<Void> {
}
