/*
 * Binds a VerifyOtp screen: the OTP EditText, the resend TextView and a timer TextView are stored
 * in its fields. Taps on the resend view call resendOtp and taps on the verify view call
 * verifyOtp. unbind clears the three fields and both listeners, and throws if it is repeated.
 */
package com.pelteren.tosohindia.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.pelteren.tosohindia.R;

public class VerifyOtpBinding<T extends VerifyOtp> implements Unbinder {
  protected T target;

  private View resendButton;
  private View verifyButton;

  public VerifyOtpBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.otp = finder.findRequiredViewAsType(source, R.id.et_otp, "field 'otp'", EditText.class);
    View view;
    // The resend view is both a field and a click source, so it is found once, cast to TextView
    // for resendOtp, and also kept as resendButton so that unbind can detach its listener.
    view = finder.findRequiredView(source, R.id.resend_otp, "field 'resendOtp' and method 'resendOtp'");
    target.resendOtp = finder.castView(view, R.id.resend_otp, "field 'resendOtp'", TextView.class);
    resendButton = view;
    resendButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.resendOtp(v);
      }
    });
    target.timer = finder.findRequiredViewAsType(source, R.id.start_timer, "field 'timer'", TextView.class);

    verifyButton = finder.findRequiredView(source, R.id.btn_verify, "method 'verifyOtp'");
    verifyButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.verifyOtp(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otp = null;
    target.resendOtp = null;
    target.timer = null;

    // Both listeners capture the activity, so both are removed.
    resendButton.setOnClickListener(null);
    resendButton = null;
    verifyButton.setOnClickListener(null);
    verifyButton = null;
  }
}
