/*
 * Dagger factory for the OkHttp Cache: each get asks applicationProvider for the Application and
 * passes it to NetworkModule.provideCache, and a null result throws a NullPointerException. This
 * class keeps no instance of its own, so each call to get reaches provideCache again.
 */
package com.pelteren.tosohindia.inject.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class CacheFactory implements Factory<Cache> {
    private final NetworkModule module;

    private final Provider<Application> applicationProvider;

    public CacheFactory(NetworkModule module, Provider<Application> applicationProvider) {
        assert module != null;
        this.module = module;
        // Asserts run only when assertions are enabled; otherwise a null provider shows up at the
        // first get.
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Cache get() {
        return provideCache();
    }

    public Cache provideCache() {
        return Preconditions.checkNotNull(module.provideCache(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Cache> create(NetworkModule module, Provider<Application> applicationProvider) {
        return new CacheFactory(module, applicationProvider);
    }
}
