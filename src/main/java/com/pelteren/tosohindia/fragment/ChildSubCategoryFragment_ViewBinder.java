/*
 * Implements ButterKnife's ViewBinder for ChildSubCategoryFragment: bind passes the target, the
 * finder and the source to a new ChildSubCategoryFragmentUnbinder and returns it.
 */
package com.pelteren.tosohindia.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChildSubCategoryFragment_ViewBinder implements ViewBinder<ChildSubCategoryFragment> {
  @Override
  public Unbinder bind(Finder finder, final ChildSubCategoryFragment target, Object source) {
    return new ChildSubCategoryFragmentUnbinder<>(target, finder, source);
  }
}
