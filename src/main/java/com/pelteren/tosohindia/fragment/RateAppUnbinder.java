/*
 * Puts a debounced click listener on the share_app view that calls the fragment's rateApp, and
 * detaches it in unbind; no fragment fields are bound.
 */
package com.pelteren.tosohindia.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.pelteren.tosohindia.R;

public class RateAppUnbinder<T extends RateApp> implements Unbinder {
  protected T target;

  private View shareAppButton;

  /**
   * target is final because the share_app listener captures it, and a quick double tap calls
   * rateApp only once.
   */
  public RateAppUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.share_app, "method 'rateApp'");
    // The view is stored because unbind needs it to remove the listener; the fragment itself never
    // receives it.
    shareAppButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rateApp(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    shareAppButton.setOnClickListener(null);
    shareAppButton = null;
  }
}
