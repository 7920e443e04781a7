/*
 * Assigns the retrofit field of a SendEnquiryActivity from the Provider it was built with; each
 * injectMembers call asks the provider anew.
 */
package com.pelteren.tosohindia.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SendEnquiryActivityMembersInjector implements MembersInjector<SendEnquiryActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public SendEnquiryActivityMembersInjector(Provider<Retrofit> retrofitProvider) {
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<SendEnquiryActivity> create(Provider<Retrofit> retrofitProvider) {
    return new SendEnquiryActivityMembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(SendEnquiryActivity instance) {
    // Null is refused before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }
}
