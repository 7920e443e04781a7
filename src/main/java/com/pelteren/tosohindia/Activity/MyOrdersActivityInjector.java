/*
 * Dagger members injector for MyOrdersActivity: each injectMembers call rejects a null activity,
 * then asks the PreferenceStore provider for sessionManager and the Retrofit provider for
 * retrofit.
 */
package com.pelteren.tosohindia.Activity;

import com.pelteren.tosohindia.util.PreferenceStore;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MyOrdersActivityInjector implements MembersInjector<MyOrdersActivity> {
  private final Provider<PreferenceStore> dataManagerProvider;
  private final Provider<Retrofit> retrofitProvider;

  public MyOrdersActivityInjector(Provider<PreferenceStore> dataManagerProvider, Provider<Retrofit> retrofitProvider) {
    // These are asserts, not explicit checks: with assertions disabled a null provider is accepted
    // and fails only when injectMembers calls get.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<MyOrdersActivity> create(Provider<PreferenceStore> dataManagerProvider, Provider<Retrofit> retrofitProvider) {
    return new MyOrdersActivityInjector(dataManagerProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(MyOrdersActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether repeated calls share one instance depends on the provider's binding, not on this
    // class.
    instance.sessionManager = dataManagerProvider.get();
    instance.retrofit = retrofitProvider.get();
  }
}
