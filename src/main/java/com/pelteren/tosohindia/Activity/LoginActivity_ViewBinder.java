/*
 * Gives ButterKnife the binder for LoginActivity: bind wraps the target, view finder and source in
 * a LoginActivityBinding and returns it.
 */
package com.pelteren.tosohindia.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginActivity_ViewBinder implements ViewBinder<LoginActivity> {
  @Override public Unbinder bind(Finder finder,
      LoginActivity target, Object source) {
    return new LoginActivityBinding<>(target, finder, source);
  }
}
