/*
 * Butter Knife view binder that binds a ProductDetailReagentsActivity by returning a new
 * ProductDetailReagentsBinder, built from target, finder and source, as its Unbinder.
 */
package com.pelteren.tosohindia.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductDetailReagentsActivity_ViewBinder implements ViewBinder<ProductDetailReagentsActivity> {
  @Override public Unbinder bind(Finder finder, final ProductDetailReagentsActivity target,
      Object source) {
    return new ProductDetailReagentsBinder<>(target, finder, source);
  }
}
