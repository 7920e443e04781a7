/*
 * Hands ButterKnife the view binding for a NotificationActivity: bind wraps the target, finder and
 * source in a NotificationActivityBinding and returns it as the Unbinder.
 */
package com.pelteren.tosohindia.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NotificationActivity_ViewBinder implements ViewBinder<NotificationActivity> {
  @Override
  public Unbinder bind(Finder finder, NotificationActivity target, Object source) {
    return new NotificationActivityBinding<>(target, finder, source);
  }
}
