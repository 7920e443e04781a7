/*
 * Passes ChangePasswordActivity's view binding to ChangePasswordActivityBinding, which gets the
 * target, finder and source and is returned as the Unbinder.
 */
package com.pelteren.tosohindia.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangePasswordActivity_ViewBinder implements ViewBinder<ChangePasswordActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangePasswordActivity target, Object source) {
    return new ChangePasswordActivityBinding<>(target, finder, source);
  }
}
