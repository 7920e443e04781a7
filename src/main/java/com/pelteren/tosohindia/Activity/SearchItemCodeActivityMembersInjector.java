/*
 * Sets the retrofit field of a SearchItemCodeActivity from the Provider passed in at construction.
 * A new provider lookup is made on every injectMembers call.
 */
package com.pelteren.tosohindia.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SearchItemCodeActivityMembersInjector implements MembersInjector<SearchItemCodeActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public SearchItemCodeActivityMembersInjector(Provider<Retrofit> retrofitProvider) {
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<SearchItemCodeActivity> create(Provider<Retrofit> retrofitProvider) {
    return new SearchItemCodeActivityMembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(SearchItemCodeActivity instance) {
    // A null instance is rejected before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }
}
