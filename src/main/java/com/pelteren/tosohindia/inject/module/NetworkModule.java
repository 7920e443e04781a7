/*
 * Dagger module that builds the networking and storage objects. The Application supplies the cache
 * directory for a 10 MB OkHttp cache, and the client uses that cache. Retrofit then combines the
 * client with a default Gson converter and the base URL given to the constructor. The Application
 * also backs the catalogue PreferenceStore and AppPreferences. Each method is marked @Singleton,
 * so a component with that scope builds each object once.
 */
package com.pelteren.tosohindia.inject.module;

import android.app.Application;
import android.content.Context;

import com.pelteren.tosohindia.util.AppPreferences;
import com.pelteren.tosohindia.util.PreferenceStore;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetworkModule {

    String baseUrl;

    public NetworkModule(String url){
        this.baseUrl = url;
    }

    @Provides
    @Singleton
    Cache provideCache(Application application){
        // 10 * 1024 * 1024 = 10,485,760 bytes, the largest size OkHttp lets this cache reach.
        long size = 10 * 1024 * 1024; // 10 MB
        return new Cache(application.getCacheDir(),size);
    }

    @Provides
    @Singleton
    Gson provideGson(){
        GsonBuilder gsonBuilder = new GsonBuilder();
        return gsonBuilder.create();
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(Cache cache){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(cache);
        return builder.build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(Gson gson, OkHttpClient client){
        // Retrofit.Builder.baseUrl rejects a URL whose path does not end in a slash, so the
        // constructor argument must end with one.
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(baseUrl)
                .client(client)
                .build();
    }

    @Provides
    @Singleton
    PreferenceStore provideCatalogue(Application application) {
        return PreferenceStore.getInstance(application, "catalogue", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    AppPreferences provideStorage(Application application) {
        return new AppPreferences(application);
    }

}
