/*
 * Dagger members injector for SubCategoryActivity that sets only the retrofit field, reading the
 * provider anew on every injectMembers call.
 */
package com.pelteren.tosohindia.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SubCategoryActivityInjector implements MembersInjector<SubCategoryActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public SubCategoryActivityInjector(Provider<Retrofit> retrofitProvider) {
    // An assert, so a null provider is rejected here only when assertions are enabled.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<SubCategoryActivity> create(Provider<Retrofit> retrofitProvider) {
    return new SubCategoryActivityInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(SubCategoryActivity instance) {
    // Rejects a null activity first.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }
}
