/*
 * Binds a Share fragment by constructing a ShareUnbinder, whose constructor attaches the click
 * listener.
 */
package com.pelteren.tosohindia.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Share_ViewBinder implements ViewBinder<Share> {
  @Override public Unbinder bind(Finder finder, Share target, Object source) {
    return new ShareUnbinder<>(target, finder, source);
  }
}
