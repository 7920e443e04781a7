/*
 * Hands ButterKnife the view binding for an OrderDetailActivity: bind wraps the target, finder and
 * source in an OrderDetailActivityBinding and returns it as the Unbinder.
 */
package com.pelteren.tosohindia.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderDetailActivity_ViewBinder implements ViewBinder<OrderDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderDetailActivity target, Object source) {
    return new OrderDetailActivityBinding<>(target, finder, source);
  }
}
