/*
 * Dagger members injector that fills an EditProfileActivity's retrofit and preferences fields from
 * the two providers given at construction; callers get it through create and call injectMembers
 * once the activity exists.
 */
package com.pelteren.tosohindia.Activity;

import com.pelteren.tosohindia.util.PreferenceStore;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class EditProfileActivityInjector implements MembersInjector<EditProfileActivity> {
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<PreferenceStore> dataManagerProvider;

  public EditProfileActivityInjector(Provider<Retrofit> retrofitProvider, Provider<PreferenceStore> dataManagerProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider first
    // shows up as an exception inside injectMembers.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<EditProfileActivity> create(Provider<Retrofit> retrofitProvider, Provider<PreferenceStore> dataManagerProvider) {
    return new EditProfileActivityInjector(retrofitProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(EditProfileActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
    instance.preferences = dataManagerProvider.get();
  }
}
