/*
 * Lets ButterKnife bind a SearchActivity by returning a SearchActivityViewBinding built from the
 * given target, finder and source.
 */
package com.pelteren.tosohindia.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchActivity_ViewBinder implements ViewBinder<SearchActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchActivity target, Object source) {
    return new SearchActivityViewBinding<>(target, finder, source);
  }
}
