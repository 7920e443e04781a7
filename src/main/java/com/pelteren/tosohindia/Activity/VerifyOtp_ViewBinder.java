/*
 * Binds a VerifyOtp activity and returns the Unbinder that callers keep so they can later release
 * the bound views.
 */
package com.pelteren.tosohindia.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Delegates binding to VerifyOtpBinding when ButterKnife.bind is called.
 */
public final class VerifyOtp_ViewBinder implements ViewBinder<VerifyOtp> {
  @Override public Unbinder bind(Finder finder,
      VerifyOtp target, Object source) {
    return new VerifyOtpBinding<>(target, finder, source);
  }
}
