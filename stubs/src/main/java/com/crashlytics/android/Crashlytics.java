// Stand-in for Crashlytics (not served): com.crashlytics.android.Crashlytics, the crash-report kit group
// (Answers, Beta and CrashlyticsCore) that the app hands to Fabric.with.
package com.crashlytics.android;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.beta.Beta;
import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.KitGroup;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public class Crashlytics extends Kit<Void> implements KitGroup {
    public final Answers a;
    public final CrashlyticsCore c;
    public final Beta b;
    public final Collection<? extends Kit> d;

    public Crashlytics() {
        this(new Answers(), new Beta(), new CrashlyticsCore());
    }

    Crashlytics(Answers firstKit, Beta secondKit, CrashlyticsCore thirdKit) {
        this.a = firstKit;
        this.b = secondKit;
        this.c = thirdKit;
        this.d = Collections.unmodifiableCollection(Arrays.asList(new Kit[]{firstKit, secondKit, thirdKit}));
    }

    public String getVersion() {
        return "2.6.7.dev";
    }

    public String getIdentifier() {
        return "com.crashlytics.sdk.android:crashlytics";
    }

    public Collection<? extends Kit> getKits() {
        return this.d;
    }

    protected Void doInBackground() {
        return null;
    }
}
