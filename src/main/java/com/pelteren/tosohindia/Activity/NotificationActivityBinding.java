package com.pelteren.tosohindia.Activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelteren.tosohindia.R;
import com.vlonjatg.progressactivity.ProgressActivity;

/**
 * Binds the progress view, the toolbar and a single text view. No click handlers are wired.
 */
public class NotificationActivityBinding<T extends NotificationActivity> implements Unbinder {
  protected T target;

  public NotificationActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.progressLoader = finder.a(source, R.id.progressActivity, "field 'progressLoader'", ProgressActivity.class);
    target.toolBar = finder.a(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.text = finder.a(source, R.id.text, "field 'text'", TextView.class);
  }
}
