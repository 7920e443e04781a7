/*
 * Lets ButterKnife bind MyOrdersActivity's annotated views by handing target, finder and source to
 * MyOrdersActivityBinding and returning it as the Unbinder.
 */
package com.pelteren.tosohindia.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyOrdersActivity_ViewBinder implements ViewBinder<MyOrdersActivity> {
  @Override public Unbinder bind(Finder finder, MyOrdersActivity target,
                                        Object source) {
    return new MyOrdersActivityBinding<>(target, finder, source);
  }
}
