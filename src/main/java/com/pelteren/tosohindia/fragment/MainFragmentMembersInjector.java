/*
 * Supplies MainFragment's Retrofit dependency: the constructor stores a provider, create wraps the
 * constructor, and injectMembers rejects null and assigns the provider's result to the fragment.
 */
package com.pelteren.tosohindia.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MainFragmentMembersInjector implements MembersInjector<MainFragment> {
  private final Provider<Retrofit> retrofitProvider;

  public MainFragmentMembersInjector(Provider<Retrofit> retrofitProvider) {
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<MainFragment> create(Provider<Retrofit> retrofitProvider) {
    return new MainFragmentMembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // Checking first gives a clear message instead of a bare exception from the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Retrofit instance goes into the field retrofit, so that field must accept a Retrofit.
    instance.retrofit = retrofitProvider.get();
  }
}
