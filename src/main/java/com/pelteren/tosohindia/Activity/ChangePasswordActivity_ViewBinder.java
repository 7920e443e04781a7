package com.pelteren.tosohindia.Activity;

import butterknife.Unbinder;

public final class ChangePasswordActivity_ViewBinder implements butterknife.a.c_2<ChangePasswordActivity> {
  @Override
  public Unbinder a(butterknife.a.b_2 finder, ChangePasswordActivity target, Object source) {
    return new ChangePasswordActivityBinding<>(target, finder, source);
  }
}
