/*
 * Stores the ProgressActivity loader, the toolbar and a TextView of a NotificationActivity layout
 * in its fields; nothing here is clickable, so unbind only nulls those fields, once.
 */
package com.pelteren.tosohindia.Activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelteren.tosohindia.R;
import com.vlonjatg.progressactivity.ProgressActivity;

public class NotificationActivityBinding<T extends NotificationActivity> implements Unbinder {
  protected T target;

  public NotificationActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each call throws if the id is absent or if the view is not of the given class.
    target.progressLoader = finder.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressLoader'", ProgressActivity.class);
    target.toolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.text = finder.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Repeat calls throw because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressLoader = null;
    target.toolBar = null;
    target.text = null;
  }
}
