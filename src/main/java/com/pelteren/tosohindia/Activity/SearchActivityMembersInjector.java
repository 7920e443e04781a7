/*
 * Sets the retrofit field of a SearchActivity from the Provider given at construction, asking the
 * provider again on every injectMembers call.
 */
package com.pelteren.tosohindia.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SearchActivityMembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public SearchActivityMembersInjector(Provider<Retrofit> retrofitProvider) {
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<SearchActivity> create(Provider<Retrofit> retrofitProvider) {
    return new SearchActivityMembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // A null instance fails here, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }
}
