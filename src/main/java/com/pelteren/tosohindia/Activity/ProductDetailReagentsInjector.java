/*
 * Sets a reagent activity's sessionStore from a PreferenceStore provider at injection time; create
 * is a static factory returning the same object as the constructor.
 */
package com.pelteren.tosohindia.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.pelteren.tosohindia.util.PreferenceStore;

public final class ProductDetailReagentsInjector
    implements MembersInjector<ProductDetailReagentsActivity> {
  private final Provider<PreferenceStore> managerProvider;

  public ProductDetailReagentsInjector(Provider<PreferenceStore> managerProvider) {
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<ProductDetailReagentsActivity> create(
      Provider<PreferenceStore> managerProvider) {
    return new ProductDetailReagentsInjector(managerProvider);
  }

  @Override
  public void injectMembers(ProductDetailReagentsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each call, so sharing one store across activities depends on the
    // provider's binding.
    instance.sessionStore = managerProvider.get();
  }
}
