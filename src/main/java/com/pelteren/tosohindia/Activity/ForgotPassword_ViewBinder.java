/*
 * Gives ButterKnife the binder for ForgotPassword: bind wraps the target, view finder and source
 * in a ForgotPasswordBinding and returns it.
 */
package com.pelteren.tosohindia.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgotPassword_ViewBinder implements ViewBinder<ForgotPassword> {
  @Override public Unbinder bind(Finder finder, ForgotPassword target,
      Object source) {
    return new ForgotPasswordBinding<>(target, finder, source);
  }
}
