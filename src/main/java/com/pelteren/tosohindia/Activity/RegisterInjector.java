/*
 * Injects three dependencies into a registration activity: a PreferenceStore into preferences, a
 * Retrofit into retrofit and an AppPreferences into loginState. Each one is fetched from its own
 * provider at injection time. The constructor takes the providers in that order, and create simply
 * forwards them.
 */
package com.pelteren.tosohindia.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

import com.pelteren.tosohindia.util.AppPreferences;
import com.pelteren.tosohindia.util.PreferenceStore;

public final class RegisterInjector implements MembersInjector<RegisterActivity> {
  private final Provider<PreferenceStore> managerProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AppPreferences> loginStateProvider;

  public RegisterInjector(Provider<PreferenceStore> managerProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<AppPreferences> loginStateProvider) {
    // The asserts run only when assertions are enabled. In a normal run a null provider is stored
    // and fails only when injectMembers calls get on it.
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert loginStateProvider != null;
    this.loginStateProvider = loginStateProvider;
  }

  public static MembersInjector<RegisterActivity> create(Provider<PreferenceStore> managerProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<AppPreferences> loginStateProvider) {
    return new RegisterInjector(managerProvider, retrofitProvider, loginStateProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set one after another; if a provider throws, the fields already set stay set and
    // the later ones are left untouched.
    instance.preferences = managerProvider.get();
    instance.retrofit = retrofitProvider.get();
    instance.loginState = loginStateProvider.get();
  }
}
