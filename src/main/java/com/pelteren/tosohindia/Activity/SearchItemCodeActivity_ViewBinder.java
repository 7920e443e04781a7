/*
 * Lets ButterKnife bind a SearchItemCodeActivity by returning a SearchItemCodeActivityViewBinding
 * built from the given target, finder and source.
 */
package com.pelteren.tosohindia.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchItemCodeActivity_ViewBinder implements ViewBinder<SearchItemCodeActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchItemCodeActivity target, Object source) {
    return new SearchItemCodeActivityViewBinding<>(target, finder, source);
  }
}
