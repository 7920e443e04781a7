/*
 * Links the profile fragment's text, image and scroll views to ids in source and wires the
 * change-password view to the fragment's change method through a debounced listener. unbind nulls
 * every field it set and detaches that listener; calling it twice throws.
 */
package com.pelteren.tosohindia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.pelteren.tosohindia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyProfileUnbinder<T extends MyProfile> implements Unbinder {
  protected T target;

  private View changePasswordButton;

  public MyProfileUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.userName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userEmailId = finder.findRequiredViewAsType(source, R.id.user_email_id, "field 'userEmailId'", TextView.class);
    target.userDOB = finder.findRequiredViewAsType(source, R.id.user_dob, "field 'userDOB'", TextView.class);
    target.userMobile = finder.findRequiredViewAsType(source, R.id.user_mobile, "field 'userMobile'", TextView.class);
    target.userProfilePicLg = finder.findRequiredViewAsType(source, R.id.user_profile_pic_lg, "field 'userProfilePicLg'", ImageView.class);
    // userProfilePic must be a CircleImageView while userProfilePicLg only needs to be an
    // ImageView; a type mismatch makes the lookup throw.
    target.userProfilePic = finder.findRequiredViewAsType(source, R.id.user_profile_pic, "field 'userProfilePic'", CircleImageView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    View view;
    view = finder.findRequiredView(source, R.id.change_password, "method 'change'");
    // The clickable view is kept in this unbinder so unbind can remove its listener without the
    // fragment holding the reference.
    changePasswordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userEmailId = null;
    target.userDOB = null;
    target.userMobile = null;
    target.userProfilePicLg = null;
    target.userProfilePic = null;
    target.scrollView = null;

    // Detaching the listener breaks the view's link to the captured target, which the field
    // clearing above cannot do.
    changePasswordButton.setOnClickListener(null);
    changePasswordButton = null;
  }
}
