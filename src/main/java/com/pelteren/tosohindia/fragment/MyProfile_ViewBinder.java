/*
 * Implements ButterKnife's ViewBinder for MyProfile by returning a new MyProfileUnbinder built
 * from the target, finder and source.
 */
package com.pelteren.tosohindia.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyProfile_ViewBinder implements ViewBinder<MyProfile> {
  @Override
  public Unbinder bind(Finder finder, MyProfile target, Object source) {
    return new MyProfileUnbinder<>(target, finder, source);
  }
}
