/*
 * Sets up app-wide services once when the process starts: Crashlytics reporting, Calligraphy's
 * default font, and the Dagger AppComponent built from an application module and a network module
 * that gets baseUrl. Activities fetch that component through getComponent to inject fields such as
 * Retrofit.
 */
package com.pelteren.tosohindia;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.pelteren.tosohindia.di.component.AppComponent;
import com.pelteren.tosohindia.di.component.DaggerAppComponent;
import com.pelteren.tosohindia.inject.module.ApplicationModule;
import com.pelteren.tosohindia.inject.module.NetworkModule;

import io.fabric.sdk.android.Fabric;

public class TosohIndiaApplication extends Application {
    private AppComponent component;
    // The system property "api.url" points runs and tests at another server, such as the stand-in.
    String baseUrl = System.getProperty("api.url", "http://203.0.113.10/sample_app/SampleApi/v1/");

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        uk.co.chrisjenx.calligraphy.CalligraphyConfig.initDefault(
                new uk.co.chrisjenx.calligraphy.CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/univers_condensed_light.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
       // The component exists only after onCreate runs; before that getComponent returns null, so
       // no injection can succeed earlier.
       component = DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .networkModule(new NetworkModule(baseUrl))
                .build();
    }

    public AppComponent getComponent() {
        return component;
    }
}
