package com.pelteren.tosohindia.Activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.pelteren.tosohindia.R;

/**
 * Binds the three password inputs and the toolbar. Taps on the change-password view go to
 * changePassword.
 */
public class ChangePasswordActivityBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  private View changePasswordButton;

  public ChangePasswordActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // All three inputs are bound before the listener exists, so changePassword can read them on
    // the first tap.
    target.oldPassword = finder.a(source, R.id.old_password, "field 'oldPassword'", EditText.class);
    target.newPassword = finder.a(source, R.id.new_password, "field 'newPassword'", EditText.class);
    target.confirmPassword = finder.a(source, R.id.confirm_password, "field 'confirmPassword'", EditText.class);
    target.toolBar = finder.a(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);

    changePasswordButton = finder.a(source, R.id.change_password, "method 'changePassword'");
    // Debounced: repeat taps that arrive before the first is handled are dropped.
    changePasswordButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.changePassword(v);
      }
    });
  }
}
