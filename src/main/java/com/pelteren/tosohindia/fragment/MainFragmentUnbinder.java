/*
 * Connects MainFragment to its layout: the constructor fills five view fields and puts debounced
 * click listeners on three views that forward to the fragment's handlers, and unbind reverses all
 * of it. The three clickable views are stored in this object, not the fragment, because only the
 * unbinder must detach their listeners later.
 */
package com.pelteren.tosohindia.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.pelteren.tosohindia.Introductory.ViewpagerLibrary.ViewPagerIndicator;
import com.pelteren.tosohindia.R;
import com.vlonjatg.progressactivity.ProgressActivity;

public class MainFragmentUnbinder<T extends MainFragment> implements Unbinder {
  protected T target;

  private View reagentButton;

  private View analyzersButton;

  private View moreProductsButton;

  public MainFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.imgSlider = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'imgSlider'", ViewPager.class);
    target.indicator = finder.findRequiredViewAsType(source, R.id.view_pager_indicator, "field 'indicator'", ViewPagerIndicator.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.progressLoader = finder.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressLoader'", ProgressActivity.class);
    // view is reused for each clickable id, and its value is copied to a field before the listener
    // is set so unbind can reach it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_reagent, "method 'ReagentSubCategory'");
    reagentButton = view;
    // DebouncingOnClickListener drops taps that arrive while an earlier one is still pending, so
    // rapid taps call ReagentSubCategory once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ReagentSubCategory(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_analyzers, "method 'AnalyzerSubCategory'");
    analyzersButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AnalyzerSubCategory(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more_products, "method 'moreFeaturedProducts'");
    moreProductsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreFeaturedProducts(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views so a later unbind fails at the check above instead of
    // repeating the cleanup.
    this.target = null;

    target.imgSlider = null;
    target.indicator = null;
    target.recyclerView = null;
    target.scrollView = null;
    target.progressLoader = null;

    // Removing listeners matters because the captured target would otherwise stay reachable from
    // these views.
    reagentButton.setOnClickListener(null);
    reagentButton = null;
    analyzersButton.setOnClickListener(null);
    analyzersButton = null;
    moreProductsButton.setOnClickListener(null);
    moreProductsButton = null;
  }
}
