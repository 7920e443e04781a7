/*
 * Assigns the favourites screen's list and progress loader from source during construction and
 * clears both in unbind, which may run only once.
 */
package com.pelteren.tosohindia.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelteren.tosohindia.R;
import com.vlonjatg.progressactivity.ProgressActivity;

public class MyFavouritesUnbinder<T extends MyFavourites> implements Unbinder {
  protected T target;

  public MyFavouritesUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups are required: a missing id or a view of another type throws from this
    // constructor.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.progressLoader = finder.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressLoader'", ProgressActivity.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressLoader = null;
  }
}
