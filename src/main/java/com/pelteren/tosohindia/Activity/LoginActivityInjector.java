/*
 * Dagger members injector for LoginActivity: it holds providers for a PreferenceStore, a Retrofit
 * and an AppPreferences. On each injectMembers call it assigns one value from each provider to the
 * activity's preferences, retrofit and loginState fields, in that order.
 */
package com.pelteren.tosohindia.Activity;

import com.pelteren.tosohindia.util.AppPreferences;
import com.pelteren.tosohindia.util.PreferenceStore;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginActivityInjector implements MembersInjector<LoginActivity> {
  private final Provider<PreferenceStore> dataManagerProvider;
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<AppPreferences> sessionProvider;

  public LoginActivityInjector(Provider<PreferenceStore> dataManagerProvider, Provider<Retrofit> retrofitProvider, Provider<AppPreferences> sessionProvider) {
    // Checked only with assertions enabled; otherwise a null provider passes here.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<PreferenceStore> dataManagerProvider, Provider<Retrofit> retrofitProvider, Provider<AppPreferences> sessionProvider) {
    return new LoginActivityInjector(dataManagerProvider, retrofitProvider, sessionProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If one get call throws, the fields before it are already set and the rest are left as they
    // were.
    instance.preferences = dataManagerProvider.get();
    instance.retrofit = retrofitProvider.get();
    instance.loginState = sessionProvider.get();
  }
}
