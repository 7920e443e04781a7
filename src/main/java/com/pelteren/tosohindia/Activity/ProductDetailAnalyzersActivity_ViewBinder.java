/*
 * Butter Knife view binder that binds a ProductDetailAnalyzersActivity by handing it, with finder
 * and source, to a new ProductDetailAnalyzersBinder returned as the Unbinder.
 */
package com.pelteren.tosohindia.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductDetailAnalyzersActivity_ViewBinder implements ViewBinder<ProductDetailAnalyzersActivity> {
  @Override public Unbinder bind(Finder finder, final ProductDetailAnalyzersActivity target,
      Object source) {
    return new ProductDetailAnalyzersBinder<>(target, finder, source);
  }
}
