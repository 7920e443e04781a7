/*
 * Lets ButterKnife bind a RegisterActivity by returning a RegisterActivityViewBinding built from
 * the given target, finder and source.
 */
package com.pelteren.tosohindia.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterActivity_ViewBinder implements ViewBinder<RegisterActivity> {
  @Override
  public Unbinder bind(Finder finder, RegisterActivity target, Object source) {
    return new RegisterActivityViewBinding<>(target, finder, source);
  }
}
