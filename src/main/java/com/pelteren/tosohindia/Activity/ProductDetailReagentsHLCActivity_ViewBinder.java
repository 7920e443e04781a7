/*
 * Butter Knife view binder that binds a ProductDetailReagentsHLCActivity by returning a new
 * ProductDetailReagentsHLCBinder, built from target, finder and source, as its Unbinder.
 */
package com.pelteren.tosohindia.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductDetailReagentsHLCActivity_ViewBinder implements ViewBinder<ProductDetailReagentsHLCActivity> {
  @Override public Unbinder bind(Finder finder, final ProductDetailReagentsHLCActivity target,
      Object source) {
    return new ProductDetailReagentsHLCBinder<>(target, finder, source);
  }
}
