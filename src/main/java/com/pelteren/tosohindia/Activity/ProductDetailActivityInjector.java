/*
 * Dagger members injector for ProductDetailActivity. On each injectMembers call it takes one value
 * from each of three providers and assigns them to preferences, retrofit and session, in that
 * order; create is only a static way to build it.
 */
package com.pelteren.tosohindia.Activity;

import com.pelteren.tosohindia.util.AppPreferences;
import com.pelteren.tosohindia.util.PreferenceStore;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProductDetailActivityInjector implements MembersInjector<ProductDetailActivity> {
  private final Provider<PreferenceStore> dataManagerProvider;
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<AppPreferences> sessionProvider;

  public ProductDetailActivityInjector(Provider<PreferenceStore> dataManagerProvider, Provider<Retrofit> retrofitProvider, Provider<AppPreferences> sessionProvider) {
    // The three null checks are asserts and run only when assertions are enabled.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<ProductDetailActivity> create(Provider<PreferenceStore> dataManagerProvider, Provider<Retrofit> retrofitProvider, Provider<AppPreferences> sessionProvider) {
    return new ProductDetailActivityInjector(dataManagerProvider, retrofitProvider, sessionProvider);
  }

  @Override
  public void injectMembers(ProductDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a provider's get throws, the fields assigned before it stay set and the later ones stay
    // unassigned.
    instance.preferences = dataManagerProvider.get();
    instance.retrofit = retrofitProvider.get();
    instance.session = sessionProvider.get();
  }
}
