/*
 * Lets ButterKnife bind a ProductListingActivity by returning a ProductListingBinder built from
 * the given target, finder and source.
 */
package com.pelteren.tosohindia.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductListingActivity_ViewBinder implements ViewBinder<ProductListingActivity> {
  @Override
  public Unbinder bind(Finder finder, ProductListingActivity target, Object source) {
    return new ProductListingBinder<>(target, finder, source);
  }
}
