/*
 * Connects a ChangePasswordActivity to its layout with ButterKnife: the constructor looks up three
 * password EditTexts and the toolbar, stores them in the activity's fields, and sends taps on the
 * change-password view to changePassword. unbind reverses that work and can succeed only once per
 * binding.
 */
package com.pelteren.tosohindia.Activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.pelteren.tosohindia.R;

public class ChangePasswordActivityBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  private View changePasswordButton;

  /**
   * Each lookup throws if its id is absent from source, and the quoted text names the field in
   * that error.
   */
  public ChangePasswordActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.oldPassword = finder.findRequiredViewAsType(source, R.id.old_password, "field 'oldPassword'", EditText.class);
    target.newPassword = finder.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", EditText.class);
    target.confirmPassword = finder.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPassword'", EditText.class);
    target.toolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);

    changePasswordButton = finder.findRequiredView(source, R.id.change_password, "method 'changePassword'");
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so a double tap does not run changePassword twice.
    changePasswordButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.changePassword(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPassword = null;
    target.newPassword = null;
    target.confirmPassword = null;
    target.toolBar = null;

    changePasswordButton.setOnClickListener(null);
    changePasswordButton = null;
  }
}
