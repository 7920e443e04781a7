/*
 * Dagger members injector for ForgotPassword that sets only its retrofit field, taking a value
 * from the provider on each injectMembers call.
 */
package com.pelteren.tosohindia.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ForgotPasswordInjector implements MembersInjector<ForgotPassword> {
  private final Provider<Retrofit> retrofitProvider;

  public ForgotPasswordInjector(Provider<Retrofit> retrofitProvider) {
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<ForgotPassword> create(Provider<Retrofit> retrofitProvider) {
    return new ForgotPasswordInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(ForgotPassword instance) {
    // A null activity is rejected with a NullPointerException before the provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }
}
