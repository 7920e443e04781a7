/*
 * Looks up the order-detail layout's RecyclerView, four TextViews and toolbar and stores them in
 * an OrderDetailActivity's fields; unbind later sets all six back to null and can run only once.
 */
package com.pelteren.tosohindia.Activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelteren.tosohindia.R;

public class OrderDetailActivityBinding<T extends OrderDetailActivity> implements Unbinder {
  protected T target;

  public OrderDetailActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.orderStatus = finder.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    // Ids and field names differ here: date feeds orderDate, quantity feeds totalItems and
    // order_no feeds orderNumber, so renaming a layout id means updating the matching call.
    target.orderDate = finder.findRequiredViewAsType(source, R.id.date, "field 'orderDate'", TextView.class);
    target.totalItems = finder.findRequiredViewAsType(source, R.id.quantity, "field 'totalItems'", TextView.class);
    target.orderNumber = finder.findRequiredViewAsType(source, R.id.order_no, "field 'orderNumber'", TextView.class);
    target.toolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.orderStatus = null;
    target.orderDate = null;
    target.totalItems = null;
    target.orderNumber = null;
    target.toolBar = null;
  }
}
