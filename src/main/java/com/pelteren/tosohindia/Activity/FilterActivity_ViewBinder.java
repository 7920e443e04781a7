/*
 * Gives ButterKnife the binder for FilterActivity: bind wraps the target, view finder and source
 * in a FilterActivityBinding and returns it.
 */
package com.pelteren.tosohindia.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FilterActivity_ViewBinder implements ViewBinder<FilterActivity> {
  @Override public Unbinder bind(Finder finder, FilterActivity target,
      Object source) {
    return new FilterActivityBinding<>(target, finder, source);
  }
}
