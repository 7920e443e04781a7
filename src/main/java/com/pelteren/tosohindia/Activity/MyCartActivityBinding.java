/*
 * Binds a MyCartActivity to its layout: the toolbar, the RecyclerView, the place-order Button and
 * the ProgressActivity loader are stored in the activity's fields, and taps on the place-order
 * button call requestOrder. unbind clears those fields and the listener once and throws on a
 * second call.
 */
package com.pelteren.tosohindia.Activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.pelteren.tosohindia.R;
import com.vlonjatg.progressactivity.ProgressActivity;

public class MyCartActivityBinding<T extends MyCartActivity> implements Unbinder {
  protected T target;

  private View placeOrderButton;

  public MyCartActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The place-order view is both a field and a click source, so it is looked up once, cast to
    // Button for placeOrder, and kept as a plain View in placeOrderButton for later listener
    // removal.
    view = finder.findRequiredView(source, R.id.place_order_button, "field 'placeOrder' and method 'requestOrder'");
    target.placeOrder = finder.castView(view, R.id.place_order_button, "field 'placeOrder'", Button.class);
    placeOrderButton = view;
    placeOrderButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.requestOrder(v);
      }
    });
    // This lookup comes after the listener is set, so if progressActivity is missing the click is
    // already wired when the constructor throws.
    target.progressLoader = finder.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressLoader'", ProgressActivity.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.recyclerView = null;
    target.placeOrder = null;
    target.progressLoader = null;

    placeOrderButton.setOnClickListener(null);
    placeOrderButton = null;
  }
}
