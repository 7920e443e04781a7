/*
 * Dagger factory for AppPreferences: each get asks applicationProvider for the Application and
 * passes it to NetworkModule.provideStorage, which constructs a new AppPreferences around it. A
 * null result throws a NullPointerException with the message below. This class stores nothing, so
 * each call to get reaches provideStorage again.
 */
package com.pelteren.tosohindia.inject.module;

import android.app.Application;

import com.pelteren.tosohindia.util.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageFactory implements Factory<AppPreferences> {
    private final NetworkModule module;

    private final Provider<Application> applicationProvider;

    public StorageFactory(NetworkModule module, Provider<Application> applicationProvider) {
        assert module != null;
        this.module = module;
        // This assert only runs when Java assertions are enabled.
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public AppPreferences get() {
        return provideStorage();
    }

    public AppPreferences provideStorage() {
        return Preconditions.checkNotNull(module.provideStorage(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppPreferences> create(NetworkModule module,
            Provider<Application> applicationProvider) {
        return new StorageFactory(module, applicationProvider);
    }
}
