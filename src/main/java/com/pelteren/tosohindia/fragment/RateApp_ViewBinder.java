/*
 * Implements ButterKnife's ViewBinder for RateApp by returning a new RateAppUnbinder built from
 * the target, finder and source.
 */
package com.pelteren.tosohindia.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RateApp_ViewBinder implements ViewBinder<RateApp> {
  @Override
  public Unbinder bind(Finder finder, RateApp target, Object source) {
    return new RateAppUnbinder<>(target, finder, source);
  }
}
