package com.pelteren.tosohindia.Activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.pelteren.tosohindia.R;

/**
 * Binds the email and password inputs and wires three tap targets: login, forgot password and
 * sign-up.
 */
public class LoginActivityBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View loginButton;
  private View forgotPasswordButton;
  private View signUpButton;

  public LoginActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.emailId = finder.a(source, R.id.email_id, "field 'emailId'", EditText.class);
    target.password = finder.a(source, R.id.password, "field 'password'", EditText.class);

    // Each button gets its own debounced listener, which passes the tapped view to userLogin,
    // forgotPassword or register.
    loginButton = finder.a(source, R.id.user_login, "method 'userLogin'");
    loginButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.userLogin(v);
      }
    });

    forgotPasswordButton = finder.a(source, R.id.forgot_password, "method 'forgotPassword'");
    forgotPasswordButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.forgotPassword(v);
      }
    });

    // Taps on sign_up go to register, which is not named after the id.
    signUpButton = finder.a(source, R.id.sign_up, "method 'register'");
    signUpButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.register(v);
      }
    });
  }
}
