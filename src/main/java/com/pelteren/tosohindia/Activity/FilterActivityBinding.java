/*
 * Wires a FilterActivity to its layout: the type and brand RecyclerViews go into the activity's
 * fields, the apply view calls applyFilter and the close view calls closeFilter. The two click
 * views are kept here only so that unbind can detach their listeners, and unbind throws if the
 * binding was already cleared.
 */
package com.pelteren.tosohindia.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.pelteren.tosohindia.R;

public class FilterActivityBinding<T extends FilterActivity> implements Unbinder {
  protected T target;

  private View applyFilterButton;
  private View closeButton;

  /**
   * Lookups run in this order and each throws if its id is missing, so a layout without rv_type
   * fails before any listener is attached.
   */
  public FilterActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.typeRecycler = finder.findRequiredViewAsType(source, R.id.rv_type, "field 'typeRecycler'", RecyclerView.class);
    target.brandRecycler = finder.findRequiredViewAsType(source, R.id.rv_brand, "field 'brandRecycler'", RecyclerView.class);

    applyFilterButton = finder.findRequiredView(source, R.id.btn_filter_apply, "method 'applyFilter'");
    applyFilterButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.applyFilter(v);
      }
    });

    closeButton = finder.findRequiredView(source, R.id.close_button, "method 'closeFilter'");
    closeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.closeFilter(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeRecycler = null;
    target.brandRecycler = null;

    // Both listeners are detached, because each one captures the activity.
    applyFilterButton.setOnClickListener(null);
    applyFilterButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
