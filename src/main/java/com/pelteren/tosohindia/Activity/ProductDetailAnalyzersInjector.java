/*
 * Fills a detail activity's sessionStore field from a PreferenceStore provider when the injection
 * framework asks; create is a static factory that builds the same object as the constructor.
 */
package com.pelteren.tosohindia.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.pelteren.tosohindia.util.PreferenceStore;

public final class ProductDetailAnalyzersInjector implements MembersInjector<ProductDetailAnalyzersActivity> {
  private final Provider<PreferenceStore> managerProvider;

  public ProductDetailAnalyzersInjector(Provider<PreferenceStore> managerProvider) {
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<ProductDetailAnalyzersActivity> create(
      Provider<PreferenceStore> managerProvider) {
    return new ProductDetailAnalyzersInjector(managerProvider);
  }

  @Override
  public void injectMembers(ProductDetailAnalyzersActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked anew on each injection, so whether activities share one store depends
    // on how that provider is bound.
    instance.sessionStore = managerProvider.get();
  }
}
