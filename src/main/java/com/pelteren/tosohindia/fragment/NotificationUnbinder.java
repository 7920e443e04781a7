/*
 * Binds only the notification fragment's progress loader from source and releases it in unbind; a
 * second unbind throws because target is already null.
 */
package com.pelteren.tosohindia.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelteren.tosohindia.R;
import com.vlonjatg.progressactivity.ProgressActivity;

public class NotificationUnbinder<T extends Notification> implements Unbinder {
  protected T target;

  public NotificationUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.progressLoader = finder.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressLoader'", ProgressActivity.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only this one field was bound, so it is the only one to clear.
    target.progressLoader = null;
  }
}
