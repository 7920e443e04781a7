/*
 * Binds the enquiry form: twelve text inputs, a subject spinner and a progress loader are looked
 * up in source and written into the fragment, and the send view gets a debounced listener that
 * calls sendEnquiry. unbind clears all fourteen fields and removes that listener, and it throws if
 * the binding was already released.
 */
package com.pelteren.tosohindia.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.pelteren.tosohindia.R;
import com.vlonjatg.progressactivity.ProgressActivity;

public class SendEnquiryUnbinder<T extends SendEnquiry> implements Unbinder {
  protected T target;

  private View sendButton;

  public SendEnquiryUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not the declared EditText, Spinner or
    // ProgressActivity, so the layout must hold every id.
    target.senderName = finder.findRequiredViewAsType(source, R.id.name, "field 'senderName'", EditText.class);
    target.email = finder.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.companyName = finder.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", EditText.class);
    target.designation = finder.findRequiredViewAsType(source, R.id.designation, "field 'designation'", EditText.class);
    target.comments = finder.findRequiredViewAsType(source, R.id.comments, "field 'comments'", EditText.class);
    target.country = finder.findRequiredViewAsType(source, R.id.country, "field 'country'", EditText.class);
    target.state = finder.findRequiredViewAsType(source, R.id.state, "field 'state'", EditText.class);
    target.city = finder.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
    target.pincode = finder.findRequiredViewAsType(source, R.id.pincode, "field 'pincode'", EditText.class);
    target.telNo = finder.findRequiredViewAsType(source, R.id.telno, "field 'telNo'", EditText.class);
    target.faxNo = finder.findRequiredViewAsType(source, R.id.faxno, "field 'faxNo'", EditText.class);
    target.mobileNo = finder.findRequiredViewAsType(source, R.id.mobileno, "field 'mobileNo'", EditText.class);
    target.spinnerSubject = finder.findRequiredViewAsType(source, R.id.spinnerSubject, "field 'spinnerSubject'", Spinner.class);
    target.progressLoader = finder.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressLoader'", ProgressActivity.class);
    View view;
    view = finder.findRequiredView(source, R.id.send, "method 'sendEnquiry'");
    // Kept in a field because unbind must detach this listener, and the fragment has no reference
    // to it.
    sendButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendEnquiry(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this first means a second unbind hits the check above and throws instead of touching
    // sendButton again.
    this.target = null;

    target.senderName = null;
    target.email = null;
    target.companyName = null;
    target.designation = null;
    target.comments = null;
    target.country = null;
    target.state = null;
    target.city = null;
    target.pincode = null;
    target.telNo = null;
    target.faxNo = null;
    target.mobileNo = null;
    target.spinnerSubject = null;
    target.progressLoader = null;

    // Without this, the send view would keep calling sendEnquiry on the captured fragment after
    // unbind.
    sendButton.setOnClickListener(null);
    sendButton = null;
  }
}
