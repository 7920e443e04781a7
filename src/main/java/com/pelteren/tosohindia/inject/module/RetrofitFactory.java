/*
 * Dagger factory for Retrofit: get takes Gson from gsonProvider and then the client from
 * clientProvider, in argument order, and passes both to NetworkModule.provideRetrofit. That method
 * adds the converter, the base URL and the client. Asking for Retrofit therefore also obtains
 * Gson, the OkHttp client and, through the client, the Cache. A null result throws a
 * NullPointerException.
 */
package com.pelteren.tosohindia.inject.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
    private final NetworkModule module;

    private final Provider<Gson> gsonProvider;

    private final Provider<OkHttpClient> clientProvider;

    public RetrofitFactory(NetworkModule module, Provider<Gson> gsonProvider,
            Provider<OkHttpClient> clientProvider) {
        assert module != null;
        this.module = module;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
    }

    @Override
    public Retrofit get() {
        return provideRetrofit();
    }

    public Retrofit provideRetrofit() {
        return Preconditions.checkNotNull(module.provideRetrofit(gsonProvider.get(), clientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Retrofit> create(NetworkModule module, Provider<Gson> gsonProvider,
            Provider<OkHttpClient> clientProvider) {
        return new RetrofitFactory(module, gsonProvider, clientProvider);
    }
}
