package com.a.a;

import com.a.a.b.c_2;

import io.fabric.sdk.android.h;
import io.fabric.sdk.android.i;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public class a_2 extends h implements i {
    public final com.a.a.a.a_2 a;
    public final com.a.a.c.i c;
    public final c_2 b;
    public final Collection<? extends h> d;

    public a_2() {
        this(new com.a.a.a.a_2(), new c_2(), new com.a.a.c.i());
    }

    a_2(com.a.a.a.a_2 firstKit, c_2 secondKit, com.a.a.c.i thirdKit) {
        this.a = firstKit;
        this.b = secondKit;
        this.c = thirdKit;
        this.d = Collections.unmodifiableCollection(Arrays.asList(new h[]{firstKit, secondKit, thirdKit}));
    }

    public String a() {
        return "2.6.7.dev";
    }

    public String b() {
        return "com.crashlytics.sdk.android:crashlytics";
    }

    public Collection<? extends h> c() {
        return this.d;
    }

    protected Object e() {
        return d();
    }

    protected Void d() {
        return null;
    }
}
