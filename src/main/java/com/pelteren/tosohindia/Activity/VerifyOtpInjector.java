/*
 * Dagger members injector for VerifyOtp: it holds Retrofit, AppPreferences and PreferenceStore
 * providers and, on each injectMembers call, assigns their values to retrofit, sessionManager and
 * preferences, in that order. The AppPreferences provider feeds sessionManager, while
 * PreferenceStore feeds preferences.
 */
package com.pelteren.tosohindia.Activity;

import com.pelteren.tosohindia.util.AppPreferences;
import com.pelteren.tosohindia.util.PreferenceStore;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class VerifyOtpInjector implements MembersInjector<VerifyOtp> {
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<AppPreferences> sessionProvider;
  private final Provider<PreferenceStore> dataManagerProvider;

  public VerifyOtpInjector(Provider<Retrofit> retrofitProvider, Provider<AppPreferences> sessionProvider, Provider<PreferenceStore> dataManagerProvider) {
    // These checks are asserts, active only when assertions are enabled.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<VerifyOtp> create(Provider<Retrofit> retrofitProvider, Provider<AppPreferences> sessionProvider, Provider<PreferenceStore> dataManagerProvider) {
    return new VerifyOtpInjector(retrofitProvider, sessionProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(VerifyOtp instance) {
    // A null activity throws NullPointerException before any provider's get is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
    instance.sessionManager = sessionProvider.get();
    instance.preferences = dataManagerProvider.get();
  }
}
