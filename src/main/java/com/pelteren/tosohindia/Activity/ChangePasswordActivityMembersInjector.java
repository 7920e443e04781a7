/*
 * Fills the retrofit field of a ChangePasswordActivity from the Provider passed in at
 * construction. Each injectMembers call asks the provider for a value, so whether activities share
 * one Retrofit depends on that provider.
 */
package com.pelteren.tosohindia.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ChangePasswordActivityMembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public ChangePasswordActivityMembersInjector(Provider<Retrofit> retrofitProvider) {
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(Provider<Retrofit> retrofitProvider) {
    return new ChangePasswordActivityMembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    // A null target is rejected before any field is touched, so nothing is half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }
}
