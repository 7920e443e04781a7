/*
 * Gives ButterKnife the binder for EditProfileActivity: bind wraps the target, view finder and
 * source in an EditProfileActivityBinding and returns it as the Unbinder.
 */
package com.pelteren.tosohindia.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditProfileActivity_ViewBinder implements ViewBinder<EditProfileActivity> {
  @Override public Unbinder bind(Finder finder,
      EditProfileActivity target, Object source) {
    return new EditProfileActivityBinding<>(target, finder,
        source);
  }
}
