/*
 * Stores the RecyclerView, the toolbar and the ProgressActivity loader of a MyOrdersActivity
 * layout in the activity's fields; no click handlers are bound, so unbind only clears those three
 * fields.
 */
package com.pelteren.tosohindia.Activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelteren.tosohindia.R;
import com.vlonjatg.progressactivity.ProgressActivity;

public class MyOrdersActivityBinding<T extends MyOrdersActivity> implements Unbinder {
  protected T target;

  public MyOrdersActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is missing from source, and the quoted text names the field in
    // that error.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.toolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.progressLoader = finder.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressLoader'", ProgressActivity.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.recyclerView = null;
    target.toolBar = null;
    target.progressLoader = null;
  }
}
