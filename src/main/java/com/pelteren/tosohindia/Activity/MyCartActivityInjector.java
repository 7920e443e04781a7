/*
 * Dagger members injector for MyCartActivity that sets sessionManager from the PreferenceStore
 * provider and retrofit from the Retrofit provider each time injectMembers runs; create just wraps
 * the constructor.
 */
package com.pelteren.tosohindia.Activity;

import com.pelteren.tosohindia.util.PreferenceStore;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MyCartActivityInjector implements MembersInjector<MyCartActivity> {
  private final Provider<PreferenceStore> dataManagerProvider;
  private final Provider<Retrofit> retrofitProvider;

  public MyCartActivityInjector(Provider<PreferenceStore> dataManagerProvider, Provider<Retrofit> retrofitProvider) {
    // The provider null checks are Java asserts, so they fire only when assertions are enabled at
    // run time.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<MyCartActivity> create(Provider<PreferenceStore> dataManagerProvider, Provider<Retrofit> retrofitProvider) {
    return new MyCartActivityInjector(dataManagerProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(MyCartActivity instance) {
    // A null activity throws NullPointerException before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionManager = dataManagerProvider.get();
    instance.retrofit = retrofitProvider.get();
  }
}
