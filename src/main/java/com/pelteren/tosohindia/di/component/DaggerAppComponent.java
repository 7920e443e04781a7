package com.pelteren.tosohindia.di.component;

import android.app.Application;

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

import okhttp3.w;

import retrofit2.Retrofit;

/**
 * Builds the shared objects once in initialize and hands them to each screen's injector. Instances
 * come only from the Builder, so initialize has always run before any inject call.
 */
public final class DaggerAppComponent implements AppComponent {
  private javax.a.a_2<Application> application;

  private javax.a.a_2<AppPreferences> preferences;

  private javax.a.a_2<PreferenceStore> repository;

  private javax.a.a_2<com.google.gson.e> gson;

  private javax.a.a_2<okhttp3.c_2> cache;

  private javax.a.a_2<w> okHttpClient;

  private javax.a.a_2<Retrofit> retrofit;

  private a.a_2<SplashActivity> splashInjector;

  private a.a_2<LoginActivity> loginInjector;

  private a.a_2<RegisterActivity> registerInjector;

  private a.a_2<ForgotPassword> forgotPasswordInjector;

  private a.a_2<VerifyOtp> verifyOtpInjector;

  private a.a_2<MainActivity> mainActivityInjector;

  private a.a_2<SubCategoryActivity> subCategoryInjector;

  private a.a_2<ProductDetailActivity> productDetailInjector;

  private a.a_2<ProductDetailAnalyzersActivity> analyzersInjector;

  private a.a_2<ProductDetailReagentsActivity> reagentsInjector;

  private a.a_2<ProductListingActivity> productListingInjector;

  private a.a_2<SearchActivity> searchInjector;

  private a.a_2<SearchItemCodeActivity> searchItemCodeInjector;

  private a.a_2<SendEnquiryActivity> sendEnquiryInjector;

  private a.a_2<ChangePasswordActivity> changePasswordInjector;

  private a.a_2<MyCartActivity> myCartInjector;

  private a.a_2<MyOrdersActivity> myOrdersInjector;

  private a.a_2<EditProfileActivity> editProfileInjector;

  private a.a_2<MainFragment> mainFragmentInjector;

  private a.a_2<FeaturedProductsFragment> featuredProductsInjector;

  private a.a_2<SendEnquiry> sendEnquiryFragmentInjector;

  private a.a_2<MyProfile> myProfileInjector;

  private DaggerAppComponent(Builder builder) {  
    // Only build() calls this, passing itself, so builder is never null here. The assert has
    // effect only when assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  /**
   * The Builder constructor is private, so this is the only way to get one.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each provider must be assigned before the line that passes it to a factory or
   * injector, or that factory receives null.
   */
  private void initialize(final Builder builder) {  
    this.application = a.a.a_2.a(ApplicationModule_ProvideApplicationFactory.create(builder.appModule));
    this.preferences = a.a.a_2.a(StorageFactory.create(builder.networkModule, application));
    // The splash injector needs only preferences, so it can be created before the network objects.
    this.splashInjector = SplashActivityInjector.create(preferences);
    this.repository = a.a.a_2.a(CatalogueFactory.create(builder.networkModule, application));
    this.gson = a.a.a_2.a(GsonFactory.create(builder.networkModule));
    this.cache = a.a.a_2.a(CacheFactory.create(builder.networkModule, application));
    // cache is assigned on the line above because the client factory takes it.
    this.okHttpClient = a.a.a_2.a(OkHttpClientFactory.create(builder.networkModule, cache));
    // Depends on gson and okHttpClient, so both lines above must stay before this one.
    this.retrofit = a.a.a_2.a(RetrofitFactory.create(builder.networkModule, gson, okHttpClient));
    // Every injector from here on takes some of repository, retrofit and preferences, all of which
    // are assigned above.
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

  @Override
  public void inject(SplashActivity activity) { splashInjector.a(activity);
    
  }

  @Override
  public void inject(LoginActivity activity) { loginInjector.a(activity);
    
  }

  @Override
  public void inject(RegisterActivity activity) { registerInjector.a(activity);
    
  }

  @Override
  public void inject(ForgotPassword activity) { forgotPasswordInjector.a(activity);
    
  }

  @Override
  public void inject(VerifyOtp activity) { verifyOtpInjector.a(activity);
    
  }

  @Override
  public void inject(MainActivity activity) { mainActivityInjector.a(activity);
    
  }

  @Override
  public void inject(SubCategoryActivity activity) { subCategoryInjector.a(activity);
    
  }

  @Override
  public void inject(ProductDetailActivity activity) { productDetailInjector.a(activity);
    
  }

  @Override
  public void inject(ProductDetailAnalyzersActivity activity) { analyzersInjector.a(activity);
    
  }

  @Override
  public void inject(ProductDetailReagentsActivity activity) { reagentsInjector.a(activity);
    
  }

  @Override
  public void inject(ProductListingActivity activity) { productListingInjector.a(activity);
    
  }

  @Override
  public void inject(SearchActivity activity) { searchInjector.a(activity);
    
  }

  @Override
  public void inject(SearchItemCodeActivity activity) { searchItemCodeInjector.a(activity);
    
  }

  @Override
  public void inject(SendEnquiryActivity activity) { sendEnquiryInjector.a(activity);
    
  }

  @Override
  public void inject(ChangePasswordActivity activity) { changePasswordInjector.a(activity);
    
  }

  @Override
  public void inject(MyCartActivity activity) { myCartInjector.a(activity);
    
  }

  @Override
  public void inject(MyOrdersActivity activity) { myOrdersInjector.a(activity);
    
  }

  @Override
  public void inject(EditProfileActivity activity) { editProfileInjector.a(activity);
    
  }

  @Override
  public void inject(ProductDetailReagentsHLCActivity activity) { a.a.c_2.a().a(activity);
    
  }

  @Override
  public void inject(MainFragment fragment) { mainFragmentInjector.a(fragment);
    
  }

  @Override
  public void inject(FeaturedProductsFragment fragment) { featuredProductsInjector.a(fragment);
    
  }

  @Override
  public void inject(SendEnquiry fragment) { sendEnquiryFragmentInjector.a(fragment);
    
  }

  @Override
  public void inject(MyProfile fragment) { myProfileInjector.a(fragment);
    
  }

  /**
   * Collects the two modules that initialize reads.
   */
  public static final class Builder {
    private NetworkModule networkModule;

    private ApplicationModule appModule;

    private Builder() {  
    }

    /**
     * Fails with IllegalStateException naming the missing module, so both setters must be called
     * before build.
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
  
    /**
     * Calling a setter again replaces the earlier module; build uses only the last one set.
     */
    public Builder networkModule(NetworkModule networkModule) {  
      this.networkModule = a.a.d.a(networkModule);
      return this;
    }
  
    public Builder appModule(ApplicationModule appModule) {  
      this.appModule = a.a.d.a(appModule);
      return this;
    }
  }
}
