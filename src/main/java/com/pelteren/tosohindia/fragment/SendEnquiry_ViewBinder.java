/*
 * Binds a SendEnquiry by building a SendEnquiryUnbinder, whose constructor performs every lookup
 * and listener setup.
 */
package com.pelteren.tosohindia.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SendEnquiry_ViewBinder implements ViewBinder<SendEnquiry> {
  @Override public Unbinder bind(Finder finder, SendEnquiry target, Object source) {
    return new SendEnquiryUnbinder<>(target, finder, source);
  }
}
