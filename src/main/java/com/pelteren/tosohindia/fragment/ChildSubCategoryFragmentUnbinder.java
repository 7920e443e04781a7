/*
 * Wires the target fragment's recyclerView field to the recyclerview view inside source, and
 * clears it again on unbind, which may run once per binding.
 */
package com.pelteren.tosohindia.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelteren.tosohindia.R;

public class ChildSubCategoryFragmentUnbinder<T extends ChildSubCategoryFragment> implements Unbinder {
  protected T target;

  public ChildSubCategoryFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
