/*
 * Binds a ForgotPassword screen: its email EditText is stored in emailId, taps on the submit view
 * are forwarded to submit, and unbind undoes both, succeeding only once.
 */
package com.pelteren.tosohindia.Activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.pelteren.tosohindia.R;

public class ForgotPasswordBinding<T extends ForgotPassword> implements Unbinder {
  protected T target;

  private View submitButton;

  public ForgotPasswordBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.emailId = finder.findRequiredViewAsType(source, R.id.email_id, "field 'emailId'", EditText.class);

    submitButton = finder.findRequiredView(source, R.id.submit, "method 'submit'");
    // Debouncing drops a rapid second tap, so one double tap does not trigger submit twice.
    submitButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.submit(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the null check and throw.
    this.target = null;

    target.emailId = null;

    submitButton.setOnClickListener(null);
    submitButton = null;
  }
}
