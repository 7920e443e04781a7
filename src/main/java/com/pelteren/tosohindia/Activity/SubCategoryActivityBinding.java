/*
 * Stores the CoordinatorTabLayout, the ViewPager and the ProgressActivity loader of a
 * SubCategoryActivity layout in its fields; there are no click handlers, so unbind just nulls the
 * three fields, once.
 */
package com.pelteren.tosohindia.Activity;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelteren.tosohindia.R;
import com.pelteren.tosohindia.view.CoordinatorTabLayout;
import com.vlonjatg.progressactivity.ProgressActivity;

public class SubCategoryActivityBinding<T extends SubCategoryActivity> implements Unbinder {
  protected T target;

  public SubCategoryActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if coordinatortablayout is missing or is not a
    // CoordinatorTabLayout, and the same holds for the next two lookups.
    target.mCoordinatorTabLayout = finder.findRequiredViewAsType(source, R.id.coordinatortablayout, "field 'mCoordinatorTabLayout'", CoordinatorTabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.progressLoader = finder.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressLoader'", ProgressActivity.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorTabLayout = null;
    target.mViewPager = null;
    target.progressLoader = null;
  }
}
