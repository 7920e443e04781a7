package com.a.a;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.beta.Beta;
import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.KitGroup;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public class a_2 extends Kit<Void> implements KitGroup {
    public final Answers a;
    public final CrashlyticsCore c;
    public final Beta b;
    public final Collection<? extends Kit> d;

    public a_2() {
        this(new Answers(), new Beta(), new CrashlyticsCore());
    }

    a_2(Answers firstKit, Beta secondKit, CrashlyticsCore thirdKit) {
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
