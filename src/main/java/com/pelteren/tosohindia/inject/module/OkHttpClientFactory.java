/*
 * Dagger factory for the OkHttpClient: each get takes the Cache from cacheProvider and passes it
 * to NetworkModule.provideOkHttpClient, which builds a client that uses that cache. A null result
 * throws a NullPointerException with the message below. The Cache is fetched before the client is
 * built, so a failure in CacheFactory surfaces here.
 */
package com.pelteren.tosohindia.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    private final Provider<Cache> cacheProvider;

    public OkHttpClientFactory(NetworkModule module, Provider<Cache> cacheProvider) {
        assert module != null;
        this.module = module;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient();
    }

    public OkHttpClient provideOkHttpClient() {
        return Preconditions.checkNotNull(module.provideOkHttpClient(cacheProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(NetworkModule module, Provider<Cache> cacheProvider) {
        return new OkHttpClientFactory(module, cacheProvider);
    }
}
