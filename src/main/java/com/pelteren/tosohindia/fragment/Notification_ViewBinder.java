/*
 * Implements ButterKnife's ViewBinder for Notification by returning a new NotificationUnbinder
 * built from the target, finder and source.
 */
package com.pelteren.tosohindia.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Notification_ViewBinder implements ViewBinder<Notification> {
  @Override
  public Unbinder bind(Finder finder, Notification target, Object source) {
    return new NotificationUnbinder<>(target, finder, source);
  }
}
