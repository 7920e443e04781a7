/*
 * Dagger module that hands the Application object passed to its constructor to anything that asks
 * for an Application.
 */
package com.pelteren.tosohindia.inject.module;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ApplicationModule {
    Application application;

    public ApplicationModule(Application application){
        this.application = application;
    }

    @Provides
    @Singleton
    Application getApplication(){
        return application;
    }
}
