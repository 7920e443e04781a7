package com.pelteren.tosohindia;

import android.app.Application;

import com.pelteren.tosohindia.di.component.AppComponent;
import com.pelteren.tosohindia.di.component.DaggerAppComponent;
import com.pelteren.tosohindia.inject.module.ApplicationModule;
import com.pelteren.tosohindia.inject.module.NetworkModule;

import io.fabric.sdk.android.c_2;

public class TosohIndiaApplication extends Application {
    private AppComponent component;
    String baseUrl = "http://203.0.113.10/sample_app/SampleApi/v1/";

    @Override
    public void onCreate() {
        super.onCreate();
        c_2.a(this, new com.a.a.a_2());
        c.a.a.a.a_2.a(
                new c.a.a.a.a_2.a_3()
                .a("fonts/univers_condensed_light.ttf")
                .a(R.attr.fontPath)
                .a());
       component = DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .networkModule(new NetworkModule(baseUrl))
                .build();
    }

    public AppComponent getComponent() {
        return component;
    }
}
