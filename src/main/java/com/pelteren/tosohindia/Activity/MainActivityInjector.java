/*
 * Dagger members injector that gives a MainActivity its PreferenceStore, stored in the field
 * sessionManager, and its Retrofit; the providers come from create or the constructor and are read
 * on every injectMembers call.
 */
package com.pelteren.tosohindia.Activity;

import com.pelteren.tosohindia.util.PreferenceStore;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MainActivityInjector implements MembersInjector<MainActivity> {
  private final Provider<PreferenceStore> dataManagerProvider;
  private final Provider<Retrofit> retrofitProvider;

  public MainActivityInjector(Provider<PreferenceStore> dataManagerProvider, Provider<Retrofit> retrofitProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<PreferenceStore> dataManagerProvider, Provider<Retrofit> retrofitProvider) {
    return new MainActivityInjector(dataManagerProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Null activities are rejected before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The PreferenceStore provider, not an AppPreferences one, feeds sessionManager here.
    instance.sessionManager = dataManagerProvider.get();
    instance.retrofit = retrofitProvider.get();
  }
}
