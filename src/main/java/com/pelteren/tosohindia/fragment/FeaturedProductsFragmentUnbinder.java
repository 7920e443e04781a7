/*
 * Binds the target fragment's list and progress-loader fields to views found in source, and nulls
 * both on unbind so the fragment stops holding the released view tree.
 */
package com.pelteren.tosohindia.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelteren.tosohindia.R;
import com.vlonjatg.progressactivity.ProgressActivity;

public class FeaturedProductsFragmentUnbinder<T extends FeaturedProductsFragment> implements Unbinder {
  protected T target;

  public FeaturedProductsFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // findRequiredViewAsType throws when the id is absent or the view has another type, so the
    // layout must contain both views.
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
