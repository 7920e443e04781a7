package com.pelteren.tosohindia.fragment;

import com.pelteren.tosohindia.util.PreferenceStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyProfileMembersInjector implements MembersInjector<MyProfile> {
  private final Provider<PreferenceStore> profileServiceProvider;

  public MyProfileMembersInjector(Provider<PreferenceStore> profileServiceProvider) {
    // This is checked only when assertions are enabled; otherwise a null provider fails at get()
    // below.
    assert profileServiceProvider != null;
    this.profileServiceProvider = profileServiceProvider;
  }

  public static MembersInjector<MyProfile> create(Provider<PreferenceStore> profileServiceProvider) {
    return new MyProfileMembersInjector(profileServiceProvider);
  }

  @Override
  public void injectMembers(MyProfile instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection stores one PreferenceStore from the provider in the preferences field.
    instance.preferences = profileServiceProvider.get();
  }
}
