/*
 * Declares the injection entry points of the app's object graph. Each overload takes an existing
 * activity or fragment and fills its injected members. DaggerAppComponent implements the interface
 * by passing each overload's argument to a per-type members injector. Java picks the overload from
 * the argument's static type, so a screen must be passed as its own class to receive its members.
 */
package com.pelteren.tosohindia.di.component;

import com.pelteren.tosohindia.Activity.ChangePasswordActivity;
import com.pelteren.tosohindia.Activity.EditProfileActivity;
import com.pelteren.tosohindia.Activity.ForgotPassword;
import com.pelteren.tosohindia.Activity.LoginActivity;
import com.pelteren.tosohindia.Activity.MainActivity;
import com.pelteren.tosohindia.Activity.MyCartActivity;
import com.pelteren.tosohindia.Activity.MyOrdersActivity;
import com.pelteren.tosohindia.Activity.ProductDetailActivity;
import com.pelteren.tosohindia.Activity.ProductDetailAnalyzersActivity;
import com.pelteren.tosohindia.Activity.ProductDetailReagentsActivity;
import com.pelteren.tosohindia.Activity.ProductDetailReagentsHLCActivity;
import com.pelteren.tosohindia.Activity.ProductListingActivity;
import com.pelteren.tosohindia.Activity.RegisterActivity;
import com.pelteren.tosohindia.Activity.SearchActivity;
import com.pelteren.tosohindia.Activity.SearchItemCodeActivity;
import com.pelteren.tosohindia.Activity.SendEnquiryActivity;
import com.pelteren.tosohindia.Activity.SplashActivity;
import com.pelteren.tosohindia.Activity.SubCategoryActivity;
import com.pelteren.tosohindia.Activity.VerifyOtp;
import com.pelteren.tosohindia.fragment.FeaturedProductsFragment;
import com.pelteren.tosohindia.fragment.MainFragment;
import com.pelteren.tosohindia.fragment.MyProfile;
import com.pelteren.tosohindia.fragment.SendEnquiry;

public interface AppComponent {
	void inject(SplashActivity activity);
	void inject(LoginActivity activity);
	void inject(RegisterActivity activity);
	void inject(ForgotPassword activity);
	void inject(VerifyOtp activity);
	void inject(MainActivity activity);
	void inject(SubCategoryActivity activity);
	void inject(ProductDetailActivity activity);
	void inject(ProductDetailAnalyzersActivity activity);
	void inject(ProductDetailReagentsActivity activity);
	void inject(ProductListingActivity activity);
	void inject(SearchActivity activity);
	void inject(SearchItemCodeActivity activity);
	void inject(SendEnquiryActivity activity);
	void inject(ChangePasswordActivity activity);
	void inject(MyCartActivity activity);
	void inject(MyOrdersActivity activity);
	void inject(EditProfileActivity activity);

	/**
	 * The implementation uses a no-op injector for this type, so this call sets nothing.
	 */
	void inject(ProductDetailReagentsHLCActivity activity);


	/**
	 * The fragment overloads work the same way as the activity overloads above.
	 */
	void inject(MainFragment fragment);
	void inject(FeaturedProductsFragment fragment);
	void inject(SendEnquiry fragment);
	void inject(MyProfile fragment);

}
