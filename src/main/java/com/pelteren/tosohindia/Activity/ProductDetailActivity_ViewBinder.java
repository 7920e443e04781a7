/*
 * Hands ButterKnife the view binding for a ProductDetailActivity: bind wraps the target, finder
 * and source in a ProductDetailBinder and returns it as the Unbinder.
 */
package com.pelteren.tosohindia.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductDetailActivity_ViewBinder implements ViewBinder<ProductDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ProductDetailActivity target, Object source) {
    return new ProductDetailBinder<>(target, finder, source);
  }
}
