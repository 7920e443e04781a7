package com.pelteren.tosohindia.Activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelteren.tosohindia.R;
import com.vlonjatg.progressactivity.ProgressActivity;

/**
 * Binds the orders list, the toolbar and the progress view. No click handlers are wired.
 */
public class MyOrdersActivityBinding<T extends MyOrdersActivity> implements Unbinder {
  protected T target;

  public MyOrdersActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.a(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.toolBar = finder.a(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.progressLoader = finder.a(source, R.id.progressActivity, "field 'progressLoader'", ProgressActivity.class);
  }
}
