/*
 * Returns a new SendEnquiryActivityBinding for each bind call. That returned Unbinder is what
 * later clears the activity's bound views.
 */
package com.pelteren.tosohindia.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Delegates binding to SendEnquiryActivityBinding when ButterKnife.bind is called.
 */
public final class SendEnquiryActivity_ViewBinder implements ViewBinder<SendEnquiryActivity> {
  @Override public Unbinder bind(Finder finder,
      SendEnquiryActivity target, Object source) {
    return new SendEnquiryActivityBinding<>(target, finder, source);
  }
}
