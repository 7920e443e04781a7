/*
 * Binds a LoginActivity to its layout: the email and password EditTexts are stored in the
 * activity, and three click views are wired so that taps call userLogin, forgotPassword and
 * register. The click views are held in this object's own fields because unbind needs them to
 * remove the listeners after the activity's references are cleared.
 */
package com.pelteren.tosohindia.Activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.pelteren.tosohindia.R;

public class LoginActivityBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View loginButton;
  private View forgotPasswordButton;
  private View signUpButton;

  public LoginActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.emailId = finder.findRequiredViewAsType(source, R.id.email_id, "field 'emailId'", EditText.class);
    target.password = finder.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);

    // Each listener is a DebouncingOnClickListener, which ignores taps that arrive before the
    // previous click has been handled.
    loginButton = finder.findRequiredView(source, R.id.user_login, "method 'userLogin'");
    loginButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.userLogin(v);
      }
    });

    forgotPasswordButton = finder.findRequiredView(source, R.id.forgot_password, "method 'forgotPassword'");
    forgotPasswordButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.forgotPassword(v);
      }
    });

    signUpButton = finder.findRequiredView(source, R.id.sign_up, "method 'register'");
    signUpButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.register(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Taking target into a local lets the activity's fields be cleared after this.target is
    // already null, which is what makes a repeat call throw.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailId = null;
    target.password = null;

    loginButton.setOnClickListener(null);
    loginButton = null;
    forgotPasswordButton.setOnClickListener(null);
    forgotPasswordButton = null;
    signUpButton.setOnClickListener(null);
    signUpButton = null;
  }
}
