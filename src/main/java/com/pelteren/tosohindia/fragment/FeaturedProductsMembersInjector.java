/*
 * Fills the fragment's retrofit field from a provider given at construction; create is a static
 * shortcut to the constructor, and injectMembers performs the assignment on each call.
 */
package com.pelteren.tosohindia.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FeaturedProductsMembersInjector implements MembersInjector<FeaturedProductsFragment> {
  private final Provider<Retrofit> retrofitProvider;

  public FeaturedProductsMembersInjector(Provider<Retrofit> retrofitProvider) {
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<FeaturedProductsFragment> create(Provider<Retrofit> retrofitProvider) {
    return new FeaturedProductsMembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(FeaturedProductsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection, so whether fragments share one Retrofit depends on how the
    // provider is scoped.
    instance.retrofit = retrofitProvider.get();
  }
}
