/*
 * Binds an EditProfileActivity to its layout: the toolbar, the name field and the large profile
 * image are looked up by id. The round profile image is stored in a field and also made clickable,
 * so taps call capturePic. unbind clears every field and the click listener, and throws if it is
 * called twice.
 */
package com.pelteren.tosohindia.Activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.pelteren.tosohindia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditProfileActivityBinding<T extends EditProfileActivity> implements Unbinder {
  protected T target;

  private View profilePicButton;

  public EditProfileActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.name, "field 'userName'", EditText.class);
    target.userProfilePicLg = finder.findRequiredViewAsType(source, R.id.user_profile_pic_lg, "field 'userProfilePicLg'", ImageView.class);
    View view;
    // This one view is both a field and a click source, so it is found once, cast to
    // CircleImageView for userProfilePic, and the same reference is kept in profilePicButton for
    // unbind.
    view = finder.findRequiredView(source, R.id.user_profile_pic, "field 'userProfilePic' and method 'capturePic'");
    target.userProfilePic = finder.castView(view, R.id.user_profile_pic, "field 'userProfilePic'", CircleImageView.class);
    profilePicButton = view;
    profilePicButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.capturePic(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.userName = null;
    target.userProfilePicLg = null;
    target.userProfilePic = null;

    // Removing the listener drops the anonymous class that holds the activity, so the view no
    // longer keeps the activity reachable.
    profilePicButton.setOnClickListener(null);
    profilePicButton = null;
  }
}
