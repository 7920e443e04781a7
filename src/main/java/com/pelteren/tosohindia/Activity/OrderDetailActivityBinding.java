package com.pelteren.tosohindia.Activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelteren.tosohindia.R;

/**
 * Binds the order's item list, status, date, item count, number and toolbar. It only reads into
 * fields and sets no handlers.
 */
public class OrderDetailActivityBinding<T extends OrderDetailActivity> implements Unbinder {
  protected T target;

  public OrderDetailActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.a(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.orderStatus = finder.a(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    // Id names differ from field names: date feeds orderDate, quantity feeds totalItems, and
    // order_no feeds orderNumber.
    target.orderDate = finder.a(source, R.id.date, "field 'orderDate'", TextView.class);
    target.totalItems = finder.a(source, R.id.quantity, "field 'totalItems'", TextView.class);
    target.orderNumber = finder.a(source, R.id.order_no, "field 'orderNumber'", TextView.class);
    target.toolBar = finder.a(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
  }
}
