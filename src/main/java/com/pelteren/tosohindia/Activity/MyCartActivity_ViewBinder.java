/*
 * Lets ButterKnife bind MyCartActivity's annotated views by handing target, finder and source to
 * MyCartActivityBinding and returning it as the Unbinder.
 */
package com.pelteren.tosohindia.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCartActivity_ViewBinder implements ViewBinder<MyCartActivity> {
  @Override public Unbinder bind(Finder finder, MyCartActivity target,
                                        Object source) {
    return new MyCartActivityBinding<>(target, finder, source);
  }
}
