// Stand-in for a Crashlytics kit (not served): com.crashlytics.android.core.CrashlyticsCore, one of the kits the
// app's crash-report kit group starts through Fabric; it only names itself.
package com.crashlytics.android.core;

import io.fabric.sdk.android.Kit;

public class CrashlyticsCore extends Kit<Void> {
    @Override
    public String getVersion() {
        return "2.3.16";
    }

    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android.crashlytics-core";
    }

    @Override
    protected Void doInBackground() {
        return null;
    }
}
