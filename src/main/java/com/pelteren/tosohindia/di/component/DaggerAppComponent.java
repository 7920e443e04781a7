/*
 * Implements AppComponent by building the object graph once, in initialize, from an
 * ApplicationModule and a NetworkModule supplied through Builder. The application, preferences,
 * repository store, Gson, HTTP cache, OkHttpClient and Retrofit providers are each wrapped in
 * DoubleCheck. Each of these objects is therefore made on first use and then shared by all
 * screens. Per-screen MembersInjectors are built from those providers, and each inject overload
 * just hands its argument to the matching injector. build refuses to create the component until
 * both modules are set.
 */
package com.pelteren.tosohindia.di.component;

import android.app.Application;

import com.google.gson.Gson;

import com.pelteren.tosohindia.Activity.ChangePasswordActivity;
import com.pelteren.tosohindia.Activity.ChangePasswordActivityMembersInjector;
import com.pelteren.tosohindia.Activity.EditProfileActivity;
import com.pelteren.tosohindia.Activity.EditProfileActivityInjector;
import com.pelteren.tosohindia.Activity.ForgotPassword;
import com.pelteren.tosohindia.Activity.ForgotPasswordInjector;
import com.pelteren.tosohindia.Activity.LoginActivity;
import com.pelteren.tosohindia.Activity.LoginActivityInjector;
import com.pelteren.tosohindia.Activity.MainActivity;
import com.pelteren.tosohindia.Activity.MainActivityInjector;
import com.pelteren.tosohindia.Activity.MyCartActivity;
import com.pelteren.tosohindia.Activity.MyCartActivityInjector;
import com.pelteren.tosohindia.Activity.MyOrdersActivity;
import com.pelteren.tosohindia.Activity.MyOrdersActivityInjector;
import com.pelteren.tosohindia.Activity.ProductDetailActivity;
import com.pelteren.tosohindia.Activity.ProductDetailActivityInjector;
import com.pelteren.tosohindia.Activity.ProductDetailAnalyzersActivity;
import com.pelteren.tosohindia.Activity.ProductDetailAnalyzersInjector;
import com.pelteren.tosohindia.Activity.ProductDetailReagentsActivity;
import com.pelteren.tosohindia.Activity.ProductDetailReagentsHLCActivity;
import com.pelteren.tosohindia.Activity.ProductDetailReagentsInjector;
import com.pelteren.tosohindia.Activity.ProductListingActivity;
import com.pelteren.tosohindia.Activity.ProductListingInjector;
import com.pelteren.tosohindia.Activity.RegisterActivity;
import com.pelteren.tosohindia.Activity.RegisterInjector;
import com.pelteren.tosohindia.Activity.SearchActivity;
import com.pelteren.tosohindia.Activity.SearchActivityMembersInjector;
import com.pelteren.tosohindia.Activity.SearchItemCodeActivity;
import com.pelteren.tosohindia.Activity.SearchItemCodeActivityMembersInjector;
import com.pelteren.tosohindia.Activity.SendEnquiryActivity;
import com.pelteren.tosohindia.Activity.SendEnquiryActivityMembersInjector;
import com.pelteren.tosohindia.Activity.SplashActivity;
import com.pelteren.tosohindia.Activity.SplashActivityInjector;
import com.pelteren.tosohindia.Activity.SubCategoryActivity;
import com.pelteren.tosohindia.Activity.SubCategoryActivityInjector;
import com.pelteren.tosohindia.Activity.VerifyOtp;
import com.pelteren.tosohindia.Activity.VerifyOtpInjector;
import com.pelteren.tosohindia.inject.module.ApplicationModule;
import com.pelteren.tosohindia.inject.module.ApplicationModule_ProvideApplicationFactory;
import com.pelteren.tosohindia.inject.module.CacheFactory;
import com.pelteren.tosohindia.inject.module.CatalogueFactory;
import com.pelteren.tosohindia.inject.module.GsonFactory;
import com.pelteren.tosohindia.inject.module.NetworkModule;
import com.pelteren.tosohindia.inject.module.OkHttpClientFactory;
import com.pelteren.tosohindia.inject.module.RetrofitFactory;
import com.pelteren.tosohindia.inject.module.StorageFactory;
import com.pelteren.tosohindia.fragment.FeaturedProductsFragment;
import com.pelteren.tosohindia.fragment.FeaturedProductsMembersInjector;
import com.pelteren.tosohindia.fragment.MainFragment;
import com.pelteren.tosohindia.fragment.MainFragmentMembersInjector;
import com.pelteren.tosohindia.fragment.MyProfile;
import com.pelteren.tosohindia.fragment.MyProfileMembersInjector;
import com.pelteren.tosohindia.fragment.SendEnquiry;
import com.pelteren.tosohindia.fragment.SendEnquiryMembersInjector;
import com.pelteren.tosohindia.util.AppPreferences;
import com.pelteren.tosohindia.util.PreferenceStore;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Instances come only from Builder.build, because the constructor is private.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each Provider field holds a DoubleCheck wrapper: the first get() builds the object through its
   * factory, and every later get() returns that same instance for the life of this component.
   */
  private Provider<Application> application;

  private Provider<AppPreferences> preferences;

  private Provider<PreferenceStore> repository;

  private Provider<Gson> gson;

  private Provider<Cache> cache;

  private Provider<OkHttpClient> okHttpClient;

  private Provider<Retrofit> retrofit;

  /**
   * One injector per screen type, created once in initialize and reused by every inject call for
   * that type.
   */
  private MembersInjector<SplashActivity> splashInjector;

  private MembersInjector<LoginActivity> loginInjector;

  private MembersInjector<RegisterActivity> registerInjector;

  private MembersInjector<ForgotPassword> forgotPasswordInjector;

  private MembersInjector<VerifyOtp> verifyOtpInjector;

  private MembersInjector<MainActivity> mainActivityInjector;

  private MembersInjector<SubCategoryActivity> subCategoryInjector;

  private MembersInjector<ProductDetailActivity> productDetailInjector;

  private MembersInjector<ProductDetailAnalyzersActivity> analyzersInjector;

  private MembersInjector<ProductDetailReagentsActivity> reagentsInjector;

  private MembersInjector<ProductListingActivity> productListingInjector;

  private MembersInjector<SearchActivity> searchInjector;

  private MembersInjector<SearchItemCodeActivity> searchItemCodeInjector;

  private MembersInjector<SendEnquiryActivity> sendEnquiryInjector;

  private MembersInjector<ChangePasswordActivity> changePasswordInjector;

  private MembersInjector<MyCartActivity> myCartInjector;

  private MembersInjector<MyOrdersActivity> myOrdersInjector;

  private MembersInjector<EditProfileActivity> editProfileInjector;

  private MembersInjector<MainFragment> mainFragmentInjector;

  private MembersInjector<FeaturedProductsFragment> featuredProductsInjector;

  private MembersInjector<SendEnquiry> sendEnquiryFragmentInjector;

  private MembersInjector<MyProfile> myProfileInjector;

  /**
   * Called only from Builder.build, after both modules have been checked; the assert runs only
   * when assertions are enabled.
   */
  private DaggerAppComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here: a provider field must be assigned before any create call that takes it.
   * For example, cache must come before okHttpClient, and gson and okHttpClient must come before
   * retrofit. Moving a line up would pass a field that is still null into a factory.
   */
  private void initialize(final Builder builder) {  
    // The application provider feeds the storage, catalogue and cache factories below, so it is
    // assigned first.
    this.application = DoubleCheck.provider(ApplicationModule_ProvideApplicationFactory.create(builder.appModule));
    this.preferences = DoubleCheck.provider(StorageFactory.create(builder.networkModule, application));
    // The splash injector can be built right after preferences because preferences is the only
    // provider it needs.
    this.splashInjector = SplashActivityInjector.create(preferences);
    // repository is the PreferenceStore made by CatalogueFactory from the NetworkModule and the
    // application provider.
    this.repository = DoubleCheck.provider(CatalogueFactory.create(builder.networkModule, application));
    this.gson = DoubleCheck.provider(GsonFactory.create(builder.networkModule));
    // The HTTP cache depends on the application, the client depends on the cache, and Retrofit
    // depends on Gson and the client. This gives one shared client and one shared Retrofit for
    // every screen.
    this.cache = DoubleCheck.provider(CacheFactory.create(builder.networkModule, application));
    this.okHttpClient = DoubleCheck.provider(OkHttpClientFactory.create(builder.networkModule, cache));
    this.retrofit = DoubleCheck.provider(RetrofitFactory.create(builder.networkModule, gson, okHttpClient));
    // Login receives repository, Retrofit and preferences, as register does. The other injectors
    // take subsets: ForgotPassword gets only Retrofit, for example, and MyProfile gets only
    // repository.
    this.loginInjector = LoginActivityInjector.create(repository, retrofit, preferences);
    this.registerInjector = RegisterInjector.create(repository, retrofit, preferences);
    this.forgotPasswordInjector = ForgotPasswordInjector.create(retrofit);
    this.verifyOtpInjector = VerifyOtpInjector.create(retrofit, preferences, repository);
    this.mainActivityInjector = MainActivityInjector.create(repository, retrofit);
    this.subCategoryInjector = SubCategoryActivityInjector.create(retrofit);
    this.productDetailInjector = ProductDetailActivityInjector.create(repository, retrofit, preferences);
    this.analyzersInjector = ProductDetailAnalyzersInjector.create(repository);
    this.reagentsInjector = ProductDetailReagentsInjector.create(repository);
    this.productListingInjector = ProductListingInjector.create(retrofit);
    this.searchInjector = SearchActivityMembersInjector.create(retrofit);
    this.searchItemCodeInjector = SearchItemCodeActivityMembersInjector.create(retrofit);
    this.sendEnquiryInjector = SendEnquiryActivityMembersInjector.create(retrofit);
    this.changePasswordInjector = ChangePasswordActivityMembersInjector.create(retrofit);
    this.myCartInjector = MyCartActivityInjector.create(repository, retrofit);
    this.myOrdersInjector = MyOrdersActivityInjector.create(repository, retrofit);
    this.editProfileInjector = EditProfileActivityInjector.create(retrofit, repository);
    this.mainFragmentInjector = MainFragmentMembersInjector.create(retrofit);
    this.featuredProductsInjector = FeaturedProductsMembersInjector.create(retrofit);
    this.sendEnquiryFragmentInjector = SendEnquiryMembersInjector.create(retrofit);
    this.myProfileInjector = MyProfileMembersInjector.create(repository);
  }

  /**
   * Each inject fills the fields of the instance passed in; it does not create the activity or
   * fragment.
   */
  @Override
  public void inject(SplashActivity activity) { splashInjector.injectMembers(activity);
    
  }

  @Override
  public void inject(LoginActivity activity) { loginInjector.injectMembers(activity);
    
  }

  @Override
  public void inject(RegisterActivity activity) { registerInjector.injectMembers(activity);
    
  }

  @Override
  public void inject(ForgotPassword activity) { forgotPasswordInjector.injectMembers(activity);
    
  }

  @Override
  public void inject(VerifyOtp activity) { verifyOtpInjector.injectMembers(activity);
    
  }

  @Override
  public void inject(MainActivity activity) { mainActivityInjector.injectMembers(activity);
    
  }

  @Override
  public void inject(SubCategoryActivity activity) { subCategoryInjector.injectMembers(activity);
    
  }

  @Override
  public void inject(ProductDetailActivity activity) { productDetailInjector.injectMembers(activity);
    
  }

  @Override
  public void inject(ProductDetailAnalyzersActivity activity) { analyzersInjector.injectMembers(activity);
    
  }

  @Override
  public void inject(ProductDetailReagentsActivity activity) { reagentsInjector.injectMembers(activity);
    
  }

  @Override
  public void inject(ProductListingActivity activity) { productListingInjector.injectMembers(activity);
    
  }

  @Override
  public void inject(SearchActivity activity) { searchInjector.injectMembers(activity);
    
  }

  @Override
  public void inject(SearchItemCodeActivity activity) { searchItemCodeInjector.injectMembers(activity);
    
  }

  @Override
  public void inject(SendEnquiryActivity activity) { sendEnquiryInjector.injectMembers(activity);
    
  }

  @Override
  public void inject(ChangePasswordActivity activity) { changePasswordInjector.injectMembers(activity);
    
  }

  @Override
  public void inject(MyCartActivity activity) { myCartInjector.injectMembers(activity);
    
  }

  @Override
  public void inject(MyOrdersActivity activity) { myOrdersInjector.injectMembers(activity);
    
  }

  @Override
  public void inject(EditProfileActivity activity) { editProfileInjector.injectMembers(activity);
    
  }

  /**
   * No injector field is kept for this type, and the no-op injector leaves the activity unchanged.
   */
  @Override
  public void inject(ProductDetailReagentsHLCActivity activity) { MembersInjectors.<ProductDetailReagentsHLCActivity>noOp().injectMembers(activity);
    
  }

  @Override
  public void inject(MainFragment fragment) { mainFragmentInjector.injectMembers(fragment);
    
  }

  @Override
  public void inject(FeaturedProductsFragment fragment) { featuredProductsInjector.injectMembers(fragment);
    
  }

  @Override
  public void inject(SendEnquiry fragment) { sendEnquiryFragmentInjector.injectMembers(fragment);
    
  }

  @Override
  public void inject(MyProfile fragment) { myProfileInjector.injectMembers(fragment);
    
  }

  /**
   * Collects the two required modules; each setter returns the builder, so calls can be chained in
   * any order.
   */
  public static final class Builder {
    private NetworkModule networkModule;

    private ApplicationModule appModule;

    private Builder() {  
    }

    /**
     * appModule is checked first, so when both modules are missing the error names
     * ApplicationModule.
     */
    public AppComponent build() {  
      if (appModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  
    public Builder networkModule(NetworkModule networkModule) {  
      // checkNotNull throws NullPointerException at once on null, so a null module fails here
      // rather than at build.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  
    public Builder applicationModule(ApplicationModule appModule) {  
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
