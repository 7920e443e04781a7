/*
 * Implements ButterKnife's ViewBinder for FeaturedProductsFragment: bind passes the target, the
 * finder and the source to a new FeaturedProductsFragmentUnbinder and returns it.
 */
package com.pelteren.tosohindia.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeaturedProductsFragment_ViewBinder implements ViewBinder<FeaturedProductsFragment> {
  @Override
  public Unbinder bind(Finder finder, final FeaturedProductsFragment target, Object source) {
    return new FeaturedProductsFragmentUnbinder<>(target, finder, source);
  }
}
