/*
 * Implements ButterKnife's ViewBinder for MainFragment by returning a new MainFragmentUnbinder
 * built from the target, finder and source.
 */
package com.pelteren.tosohindia.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainFragment_ViewBinder implements ViewBinder<MainFragment> {
  @Override
  public Unbinder bind(Finder finder, MainFragment target, Object source) {
    return new MainFragmentUnbinder<>(target, finder, source);
  }
}
