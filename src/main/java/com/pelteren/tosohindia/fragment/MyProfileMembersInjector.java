/*
 * Gives MyProfile its PreferenceStore: a provider is captured at construction, and each
 * injectMembers call writes the provider's result into the fragment's preferences field.
 */
package com.pelteren.tosohindia.fragment;

import com.pelteren.tosohindia.util.PreferenceStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyProfileMembersInjector implements MembersInjector<MyProfile> {
  private final Provider<PreferenceStore> preferencesProvider;

  public MyProfileMembersInjector(Provider<PreferenceStore> preferencesProvider) {
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<MyProfile> create(Provider<PreferenceStore> preferencesProvider) {
    return new MyProfileMembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(MyProfile instance) {
    // Null targets are refused with a descriptive NullPointerException before the provider is
    // consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = preferencesProvider.get();
  }
}
