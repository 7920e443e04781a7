/*
 * Binds a SendEnquiryActivity to its enquiry form: twelve EditTexts for contact and address
 * details, a ProgressActivity loader and a toolbar are stored in the activity's fields, and taps
 * on the send view call sendEnquiry. This object holds only the send view, because it is the only
 * one with a listener to remove. unbind clears all fourteen fields and the listener, and throws if
 * it runs a second time.
 */
package com.pelteren.tosohindia.Activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.pelteren.tosohindia.R;
import com.vlonjatg.progressactivity.ProgressActivity;

public class SendEnquiryActivityBinding<T extends SendEnquiryActivity> implements Unbinder {
  protected T target;

  private View sendButton;

  public SendEnquiryActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Lookups run top to bottom and the first missing id throws, leaving earlier fields set and
    // later ones unassigned in the activity.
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
    target.progressLoader = finder.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressLoader'", ProgressActivity.class);
    // This field is toolbar in lower case, unlike the toolBar that the other screens' bindings
    // assign, so the activity must declare it with exactly this name.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

    sendButton = finder.findRequiredView(source, R.id.send, "method 'sendEnquiry'");
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so one double tap calls sendEnquiry once rather than twice.
    sendButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.sendEnquiry(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.progressLoader = null;
    target.toolbar = null;

    sendButton.setOnClickListener(null);
    sendButton = null;
  }
}
