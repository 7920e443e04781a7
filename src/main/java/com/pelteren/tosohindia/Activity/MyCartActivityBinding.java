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

/**
 * Binds the toolbar, the cart list, the place-order button and the progress view. Place-order taps
 * call requestOrder.
 */
public class MyCartActivityBinding<T extends MyCartActivity> implements Unbinder {
  protected T target;

  private View placeOrderButton;

  public MyCartActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolBar = finder.a(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.recyclerView = finder.a(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The same view backs the placeOrder Button field and the requestOrder click.
    view = finder.a(source, R.id.place_order_button, "field 'placeOrder' and method 'requestOrder'");
    target.placeOrder = finder.a(view, R.id.place_order_button, "field 'placeOrder'", Button.class);
    placeOrderButton = view;
    // Debounced, so a quick double tap sends one order request rather than two.
    placeOrderButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.requestOrder(v);
      }
    });
    target.progressLoader = finder.a(source, R.id.progressActivity, "field 'progressLoader'", ProgressActivity.class);
  }
}
