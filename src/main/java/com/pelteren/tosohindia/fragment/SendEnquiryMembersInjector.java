/*
 * Hands the enquiry fragment its Retrofit instance: the stored provider is asked once per
 * injectMembers call and the result is written to the fragment's retrofit field.
 */
package com.pelteren.tosohindia.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SendEnquiryMembersInjector implements MembersInjector<SendEnquiry> {
  private final Provider<Retrofit> retrofitProvider;

  public SendEnquiryMembersInjector(Provider<Retrofit> retrofitProvider) {
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<SendEnquiry> create(Provider<Retrofit> retrofitProvider) {
    return new SendEnquiryMembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(SendEnquiry instance) {
    // A null instance is reported explicitly rather than left to fail on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }
}
