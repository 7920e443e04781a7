/*
 * Fills a product-list activity's retrofit field from a Retrofit provider when the injection
 * framework injects it; create is a static factory for the same object.
 */
package com.pelteren.tosohindia.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProductListingInjector implements MembersInjector<ProductListingActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public ProductListingInjector(Provider<Retrofit> retrofitProvider) {
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<ProductListingActivity> create(
      Provider<Retrofit> retrofitProvider) {
    return new ProductListingInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(ProductListingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each injection, so whether activities share one Retrofit depends
    // on how the provider is bound.
    instance.retrofit = retrofitProvider.get();
  }
}
