/*
 * Returns a new SubCategoryActivityBinding for each bind call. The activity's bound views are
 * cleared later through that Unbinder.
 */
package com.pelteren.tosohindia.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Delegates binding to SubCategoryActivityBinding when ButterKnife.bind is called.
 */
public final class SubCategoryActivity_ViewBinder implements ViewBinder<SubCategoryActivity> {
  @Override public Unbinder bind(Finder finder,
      SubCategoryActivity target, Object source) {
    return new SubCategoryActivityBinding<>(target, finder, source);
  }
}
