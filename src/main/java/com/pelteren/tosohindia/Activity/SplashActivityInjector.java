/*
 * Dagger members injector for SplashActivity that takes an AppPreferences from its provider on
 * each injectMembers call and assigns it to the activity's sessionManager field.
 */
package com.pelteren.tosohindia.Activity;

import com.pelteren.tosohindia.util.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivityInjector implements MembersInjector<SplashActivity> {
  private final Provider<AppPreferences> sessionProvider;

  public SplashActivityInjector(Provider<AppPreferences> sessionProvider) {
    // Checked only when assertions are enabled.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<AppPreferences> sessionProvider) {
    return new SplashActivityInjector(sessionProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Null activities throw before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionManager = sessionProvider.get();
  }
}
