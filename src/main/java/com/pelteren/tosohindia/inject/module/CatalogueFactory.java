/*
 * Dagger factory for the PreferenceStore: each get asks applicationProvider for the Application
 * and passes it to NetworkModule.provideCatalogue. That method returns the store named catalogue,
 * opened in private mode. A null result throws a NullPointerException, and no instance is kept in
 * this class.
 */
package com.pelteren.tosohindia.inject.module;

import android.app.Application;

import com.pelteren.tosohindia.util.PreferenceStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CatalogueFactory implements Factory<PreferenceStore> {
    private final NetworkModule module;

    private final Provider<Application> applicationProvider;

    public CatalogueFactory(NetworkModule module, Provider<Application> applicationProvider) {
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public PreferenceStore get() {
        return provideCatalogue();
    }

    /**
     * Asks for the Application on every call, so each get goes through the provider before
     * reaching the module.
     */
    public PreferenceStore provideCatalogue() {
        return Preconditions.checkNotNull(module.provideCatalogue(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PreferenceStore> create(NetworkModule module,
            Provider<Application> applicationProvider) {
        return new CatalogueFactory(module, applicationProvider);
    }
}
