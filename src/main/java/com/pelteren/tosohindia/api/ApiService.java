/*
 * Declares the HTTP endpoints the app calls, which Retrofit turns into a working client through
 * Retrofit.create, as FeaturedProductsFragment does. Each path is relative and resolves against
 * the base URL of the Retrofit instance built in NetworkModule, and Gson parses response bodies
 * into the model classes. GET methods send their arguments as query parameters, while
 * @FormUrlEncoded POST methods put them as fields in a form body. Every method only returns a
 * Call, so nothing is sent until the caller runs execute or enqueue on it.
 */
package com.pelteren.tosohindia.api;

import com.pelteren.tosohindia.model.Category;
import com.pelteren.tosohindia.model.Product;
import com.pelteren.tosohindia.model.SubCategoryResponse;
import com.pelteren.tosohindia.model.User;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Banner images are parsed into the Category model, the same type getCategories returns.
     */
    @GET("getBannerImages")
    Call<Category> getBannerImages();

    @GET("getCategory")
    Call<Category> getCategories();

    @GET("getFeaturedProducts")
    Call<Product> getFeaturedProducts(@Query("limit") String limit);

    /**
     * Retrofit leaves out any query parameter whose value is null, so a null childSubCategoryId or
     * limit is simply not sent.
     */
    @GET("getProducts")
    Call<Product> getProducts(
            @Query("childSubCategoryId") String childSubCategoryId,
            @Query("limit") String limit
    );

    @GET("getSearchProducts")
    Call<Product> searchProducts(@Query("query") String query);

    @GET("getSubCategory")
    Call<SubCategoryResponse> getSubCategories(@Query("categoryId") String categoryId);

    /**
     * The Java parameter selectedSizeUnit goes out under the query name productSizeUnit.
     */
    @GET("getProductDetails")
    Call<Product> getProductDetails(
            @Query("productId") String productId,
            @Query("selectedSize") String selectedSize,
            @Query("productSizeUnit") String selectedSizeUnit
    );

    @GET("getProductSize")
    Call<Product> getProductSizes(@Query("productId") String productId);

    /**
     * Every argument, including the isNormalEnquiry flag, is sent as a string form field, and the
     * reply is read as a Product.
     */
    @FormUrlEncoded
    @POST("sendEnquiry")
    Call<Product> sendEnquiry(
            @Field("subject") String subject,
            @Field("comments") String comments,
            @Field("name") String name,
            @Field("emailId") String emailId,
            @Field("companyName") String companyName,
            @Field("designation") String designation,
            @Field("pincode") String pincode,
            @Field("country") String country,
            @Field("state") String state,
            @Field("city") String city,
            @Field("telNo") String telNo,
            @Field("faxNo") String faxNo,
            @Field("mobNo") String mobNo,
            @Field("productId") String productId,
            @Field("isNormalEnquiry") String isNormalEnquiry
    );

    /**
     * The int userId is written as decimal text in the form; base64String is URL-encoded like any
     * other field.
     */
    @FormUrlEncoded
    @POST("editProfile")
    Call<User> editProfile(
            @Field("userId") int userId,
            @Field("userName") String username,
            @Field("base64String") String base64
    );

    @FormUrlEncoded
    @POST("userLogin")
    Call<User> userLogin(
            @Field("emailId") String emailId,
            @Field("password") String password
    );

    @FormUrlEncoded
    @POST("register")
    Call<User> register(
            @Field("name") String name,
            @Field("mobile") String mobile,
            @Field("emailId") String emailId,
            @Field("password") String password
    );

    /**
     * Because userId is a boxed Integer, a null id is left out of the form body instead of failing
     * here.
     */
    @FormUrlEncoded
    @POST("generateOtp")
    Call<User> generateOtp(
            @Field("userId") Integer userId
    );

    @FormUrlEncoded
    @POST("verifyOtp")
    Call<User> verifyOtp(
            @Field("userId") Integer userId,
            @Field("otp") String otp
    );

    @FormUrlEncoded
    @POST("userToken")
    Call<User> userToken(
            @Field("userId") Integer userId,
            @Field("token") String token
    );

    @FormUrlEncoded
    @POST("changePassword")
    Call<User> changePassword(
            @Field("userId") String userId,
            @Field("oldPassword") String oldPassword,
            @Field("newPassword") String newPassword
    );

    @FormUrlEncoded
    @POST("forgotPassword")
    Call<User> forgotPassword(
            @Field("emailId") String emailId
    );

    @FormUrlEncoded
    @POST("placeOrder")
    Call<User> placeOrder(
            @Field("userId") String userId,
            @Field("orderData") String orderData
    );

    @GET("getUserOrders")
    Call<Product> getUserOrders(@Query("userId") String userId);

    @GET("getProductByItemCode")
    Call<Product> getProductByItemCode(@Query("itemCode") String itemCode);

}
