/*
 * Implements ButterKnife's ViewBinder for MyFavourites by returning a new MyFavouritesUnbinder
 * built from the target, finder and source.
 */
package com.pelteren.tosohindia.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFavourites_ViewBinder implements ViewBinder<MyFavourites> {
  @Override
  public Unbinder bind(Finder finder, MyFavourites target, Object source) {
    return new MyFavouritesUnbinder<>(target, finder, source);
  }
}
