// Stand-in for a Crashlytics kit (not served): com.crashlytics.android.beta.Beta, one of the kits the
// app's crash-report kit group starts through Fabric; it only names itself.
package com.crashlytics.android.beta;

import io.fabric.sdk.android.Kit;

public class Beta extends Kit<Void> {
    @Override
    public String getVersion() {
        return "1.2.4";
    }

    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:beta";
    }

    @Override
    protected Void doInBackground() {
        return null;
    }
}
