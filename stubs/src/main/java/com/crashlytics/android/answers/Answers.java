// Stand-in for a Crashlytics kit (not served): com.crashlytics.android.answers.Answers, one of the kits the
// app's crash-report kit group starts through Fabric; it only names itself.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit<Void> {
    @Override
    public String getVersion() {
        return "1.3.12";
    }

    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:answers";
    }

    @Override
    protected Void doInBackground() {
        return null;
    }
}
