/*
 * Shows one product, lets the user put its size-filtered items into a cart, and lets the user mark
 * the product as a favourite. onCreate reads the "detail_object" extra as JSON. parseProductJson
 * fills the product fields and calls loadProduct, which fetches the size list when online or shows
 * a retry screen otherwise. Picking a size loads matching items into a ProductDetailAdapter, whose
 * select and deselect callbacks add to or remove from the local CartFavouritesDbHelper. The cart
 * badge and the info item are refreshed through invalidateOptionsMenu, and the first item response
 * fills in the image, name and favourite state.
 */
package com.pelteren.tosohindia.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelteren.tosohindia.R;
import com.pelteren.tosohindia.TosohIndiaApplication;
import com.pelteren.tosohindia.adapter.ProductDetailAdapter;
import com.pelteren.tosohindia.api.ApiService;
import com.pelteren.tosohindia.api.network.NetworkUtils;
import com.pelteren.tosohindia.callback.ItemSelectionListener;
import com.pelteren.tosohindia.database.CartFavouritesDbHelper;
import com.pelteren.tosohindia.model.Distributor;
import com.pelteren.tosohindia.model.Product;
import com.pelteren.tosohindia.model.ProductItem;
import com.pelteren.tosohindia.model.Products;
import com.pelteren.tosohindia.util.AppPreferences;
import com.pelteren.tosohindia.util.BadgeUtil;
import com.pelteren.tosohindia.util.PreferenceStore;
import com.google.gson.Gson;
import com.like.LikeButton;
import com.vlonjatg.progressactivity.ProgressActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ProductDetailActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener,ItemSelectionListener,com.like.OnLikeListener {
    /**
     * retrofit, preferences and session are filled by the application component in onCreate, and
     * nothing may read them before that inject call.
     */
    @Inject
    Retrofit retrofit;
    @Inject
    PreferenceStore preferences;
    @Inject
    AppPreferences session;
    @BindView(R.id.fav)
    LikeButton likeButton;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.product_image)
    ImageView productImage;
    @BindView(R.id.product_name)
    TextView p_name;
    @BindView(R.id.product_desc)
    TextView p_desc;
    @BindView(R.id.send_enquiry)
    Button sendEnquiry;
    @BindView(R.id.progressActivity)
    ProgressActivity progressLoader;
    @BindView(R.id.spinner_size)
    Spinner sizeSpinner;
    @BindView(R.id.product_size_label)
    TextView productSizeLabel;
    @BindView(R.id.ll_spinner)
    LinearLayout llSpinner;

    /**
     * Local store used for both cart lines and favourites.
     */
    CartFavouritesDbHelper cartRepository;
    /**
     * A single instance reused by every addToCart call, with its fields overwritten each time.
     */
    Products cartProduct;
    private ArrayList<ProductItem> productItems;
    private ProductDetailAdapter productAdapter;
    private String detailJson;
    private String productName;
    private String productImageUrl;
    private String productId;
    private String subCatId;
    private String subCatName;
    private String productType;
    /**
     * Taken from the "go_home" extra; when true, back restarts MainActivity on a cleared task
     * instead of returning.
     */
    Boolean goHome=false;
    /**
     * Size labels with "All" at index 0, or null when the product has no size filter.
     */
    List<String> sizes;
    ArrayAdapter<String> sizeAdapter;
    /**
     * Stays empty when no distributor is stored under "distributor" in preferences.
     */
    private String distributorCode="";
    private String cartCount="";
    /**
     * Field name the chosen size filters on; it stays empty until fetchProductSizes picks a unit,
     * yet it is sent with every item request.
     */
    private String sizeKey="";
    private String productInfo="";
    /**
     * Guards showProductInfo so it runs once, on the first item response.
     */
    private Boolean detailsLoaded =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);
        ((TosohIndiaApplication)getApplicationContext()).getComponent().inject(this);
        setSupportActionBar(toolBar);

        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        setTitle("");
        productItems=new ArrayList<>();
        sizes=new ArrayList<>();
        cartProduct=new Products();
        Distributor distributor=preferences.getObject("distributor",Distributor.class);
        if(distributor!=null){distributorCode=distributor.getDistributorCode();}
        // A Spinner reports its initial selection through onItemSelected once an adapter is set.
        // So setupSizeSpinner's "All" entry at position 0 triggers the first item load.
        sizeSpinner.setOnItemSelectedListener(this);
        // The activity is passed as the ItemSelectionListener, so row selections come back to
        // onItemSelected(int) and onItemDeselected.
        productAdapter=new ProductDetailAdapter(productItems,this,this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(productAdapter);
        cartRepository=new CartFavouritesDbHelper(this);
        likeButton.setOnLikeListener(this);
        updateEnquiryVisibility();

        Gson gson=new Gson();
        goHome=getIntent().getBooleanExtra("go_home",false);
        detailJson=gson.toJson(getIntent().getSerializableExtra("detail_object"));
        // Runs last because loadProduct uses the loader, adapter and spinner set up above.
        parseProductJson();
    }

    /**
     * The first non-null size list in the response sets the unit: millimetres, then metres,
     * otherwise litres. sizeKey tells getProductDetails which field the chosen size filters on.
     */
    private void fetchProductSizes(){
        progressLoader.showLoading();
        ApiService apiService=retrofit.create(ApiService.class);
        Call<Product> call=apiService.getProductSizes(productId);
        call.enqueue(new Callback<Product>() {
            @Override
            public void onResponse(Call<Product> call, Response<Product> response) {
                if(response.isSuccessful()){
                    // An error flag here means the product has no sizes; a successful response is
                    // assumed to carry a body.
                    if(!response.body().getError()){
                        if(response.body().getSizeInMm()!=null){
                            sizes=response.body().getSizeInMm();
                            // "All" goes in front so the spinner's default selection asks for
                            // every item; the list from the response itself is changed.
                            sizes.add(0,"All");
                            sizeKey="product_size_mm";
                            productSizeLabel.setText("Select by Size (mm)");
                            setupSizeSpinner();
                        }else if(response.body().getSizeInMtr()!=null){
                            sizes=response.body().getSizeInMtr();
                            sizes.add(0,"All");
                            sizeKey="product_length";
                            productSizeLabel.setText("Select by Size (m)");
                            setupSizeSpinner();
                        }else{
                            // Litres are the fallback, so this branch relies on the litre list
                            // being present.
                            sizes=response.body().getSizeInLtr();
                            sizes.add(0,"All");
                            sizeKey="product_size_Ltrs";
                            productSizeLabel.setText("Select by Size (l/ml)");
                            setupSizeSpinner();
                        }
                    }else{
                        // No size filter for this product: hide the spinner and load every item
                        progressLoader.showContent();
                        sizes=null;
                        llSpinner.setVisibility(View.GONE);
                        // With no size list, sizeKey is still empty when this first request goes
                        // out.
                        loadProductItems("All");
                    }
                }else{
                    // As on a failure, the loader is cleared.
                    progressLoader.showContent();
                }
            }
            @Override
            public void onFailure(Call<Product> call, Throwable t) {
                progressLoader.showContent();
            }
        });

    }

    private void setupSizeSpinner(){
        sizeAdapter=new ArrayAdapter<String>(this,R.layout.custom_simple_spinner_item,sizes);
        sizeAdapter.setDropDownViewResource(R.layout.custom_simple_spinner_dropdown_item);
        sizeSpinner.setAdapter(sizeAdapter);
        // Clearing the loader here leaves the actual item load to the spinner's selection
        // callback.
        progressLoader.showContent();
    }

    private void showProductInfo(){
        // Set before anything else, so a later response never repeats this work.
        detailsLoaded=true;
        // An empty URL leaves the image view as laid out; otherwise Picasso shows the logo until
        // the image arrives.
        if(!productImageUrl.isEmpty()){
            com.squareup.picasso.Picasso.with(getApplicationContext())
                    .load(productImageUrl)
                    .placeholder(R.drawable.tosoh_logo_med)
                    .fit()
                    .centerInside()
                    .into(productImage);
        }
        p_name.setText(productName);
        // Any stored favourite row for this productId marks the heart as liked; zero leaves it
        // unliked.
        int status=cartRepository.getFavouriteCount(productId);
        if(status>0){likeButton.setLiked(true);}
    }

    private void updateEnquiryVisibility(){
        String status=session.getStatus();
        // Status "1" hides the enquiry button and any other value shows it; getStatus must not
        // return null.
        if(status.equals("1")){
            sendEnquiry.setVisibility(View.GONE);
        }else {
            sendEnquiry.setVisibility(View.VISIBLE);
        }
    }

    private void parseProductJson(){
        try{
            // All six keys are required. A missing one throws JSONException, which is only
            // printed, so loadProduct never runs and the screen stays empty.
            JSONObject jsonObject=new JSONObject(detailJson);
            productName=jsonObject.getString("productName");
            productImageUrl=jsonObject.getString("productImage");
            Log.d("image",productImageUrl);
            productId=jsonObject.getString("productId");
            subCatName=jsonObject.getString("subCatName");
            subCatId=jsonObject.getString("subCatId");
            productType=jsonObject.getString("productType");
            loadProduct();
        }catch (JSONException je){
            je.printStackTrace();
        }
    }

    private void loadProduct(){
        // Offline, the error screen's Try Again button comes back here through retryListener.
        if (NetworkUtils.isNetworkAvailable(this)) {
            fetchProductSizes();
        }else {
            showNoConnection();
        }
    }

    private void loadProductItems(String size){
        progressLoader.showLoading();
        Log.d("productId",""+productId);
        // Old rows are cleared before the request, so switching sizes never mixes results.
        productAdapter.clearItems();
        ApiService apiService=retrofit.create(ApiService.class);
        Call<Product> call=apiService.getProductDetails(productId,size,sizeKey);
        call.enqueue(new Callback<Product>() {
            @Override
            public void onResponse(Call<Product> call, Response<Product> response) {
                if(response.isSuccessful() && !response.body().getError()){
                    for (ProductItem productItem : response.body().getProductItem()) {
                        productAdapter.addItem(productItem);
                    }
                    productAdapter.notifyDataSetChanged();
                    // productInfo is replaced by every successful response. Invalidating the menu
                    // lets onPrepareOptionsMenu show or hide the info item.
                    productInfo=response.body().getProductInfo();
                    if(productInfo!=null){
                        invalidateOptionsMenu();
                    }
                    progressLoader.showContent();
                }
                // This runs even after an unsuccessful response, so the name and image appear once
                // a reply of any kind arrives.
                if(!detailsLoaded){showProductInfo();}
                progressLoader.showContent();
            }

            @Override
            public void onFailure(Call<Product> call, Throwable t) {
                progressLoader.showContent();
                // A failed call shows only a toast; the name and image stay unset until a later
                // response.
                Toast.makeText(ProductDetailActivity.this, R.string.check_network, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.detail, menu);
        // The badge is recomputed from the local cart count each time the menu is rebuilt, which
        // is why cart changes call invalidateOptionsMenu.
        cartCount = String.valueOf(cartRepository.getCartCount());
        // The cast requires the cart item's icon to be a layer drawable.
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.action_cart).getIcon();
        BadgeUtil.setBadgeCount(this, icon, cartCount);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        Intent intent;

        switch (item.getItemId()){
            case android.R.id.home:
                // Routed through onBackPressed so the goHome rule also applies to the Up arrow.
                onBackPressed();
                break;
            case R.id.action_info:
                intent=new Intent(this,SubCategoryActivity.class);
                intent.putExtra("name",productName);
                intent.putExtra("info",productInfo);
                startActivity(intent);
                break;
            case R.id.action_cart:
                intent=new Intent(this,MyCartActivity.class);
                // Request code 2048 is matched in onActivityResult to refresh after the cart
                // screen.
                startActivityForResult(intent,2048);
                break;
            case R.id.action_search:
                intent=new Intent(this,SearchActivity.class);
                startActivity(intent);
                break;
            default:
                result=super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem cartItem=menu.findItem(R.id.action_cart);
        MenuItem infoItem=menu.findItem(R.id.action_info);
        // Status "0" hides the cart item, "1" shows it, and any other value leaves it as inflated.
        String status=new AppPreferences(this).getStatus();
        switch (status){

            case "0":
                cartItem.setVisible(false);
                break;

            case "1":
                cartItem.setVisible(true);
                break;
        }
        // The info item appears only when the last item response carried non-empty info.
        if(productInfo==null || productInfo.equals("")){
            infoItem.setVisible(false);
        }else{
            Log.d("info",""+productInfo);
            infoItem.setVisible(true);
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // Only a RESULT_OK return from the cart screen redraws rows and the badge.
        if(requestCode==2048 && resultCode==RESULT_OK){
            productAdapter.notifyDataSetChanged();
            invalidateOptionsMenu();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void liked(LikeButton likeButton) {
        // A new Products object is built from the parsed fields, so the favourite holds the
        // product and not a single item.
        Products products=new Products();
        products.setSubCatId(subCatId);
        products.setProductId(productId);
        products.setName(productName);
        products.setSubCatName(subCatName);
        products.setProductImage(productImageUrl);
        products.setProductType(productType);
        cartRepository.addFavourite(products);
        Toast.makeText(this, "Added to My Favourites", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void unLiked(LikeButton likeButton) {
        // Removal is keyed by productId, the same key getFavouriteCount checks.
        cartRepository.removeFavourite(productId);
        Toast.makeText(this, "Removed from My Favourites", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemSelected(int position) {
        // The position is looked up in productItems, the list the adapter was built with.
        addToCart(productItems.get(position));
    }

    @Override
    public void onItemDeselected(int position) {
        boolean status=cartRepository.removeFromCart(productItems.get(position).getProductItemCode());
        // The badge is refreshed only when the store reports that a row was removed.
        if(status){invalidateOptionsMenu();}
    }

    private void addToCart(ProductItem item){
        cartProduct.setName(productName);
        cartProduct.setProductImage(productImageUrl);
        // The item code fills both productId and productItemCode, so each cart line stands for one
        // item rather than the parent product.
        cartProduct.setProductId(item.getProductItemCode());
        cartProduct.setProductItemCode(item.getProductItemCode());
        cartProduct.setProductQuantity(item.getProductQuantity());
        Log.d("detailQuantity",""+cartProduct.getProductQuantity());
        // Stored with the distributor code, which is empty when none is saved.
        cartProduct.setDistId(distributorCode);
        cartProduct.setSubCatName(subCatName);
        cartRepository.addToCart(cartProduct,distributorCode);
        invalidateOptionsMenu();
    }
    @OnClick(R.id.send_enquiry)
    public void sendEnquiry(View v){
        Intent intent=new Intent(this,SendEnquiryActivity.class);
        // The enquiry screen receives only the product id.
        intent.putExtra("product_id",productId);
        startActivity(intent);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Redraws rows and the badge on every return to this screen, since the cart may have
        // changed elsewhere.
        if(productAdapter!=null){
            productAdapter.notifyDataSetChanged();
            invalidateOptionsMenu();
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.d("onclick",""+parent.getItemAtPosition(position).toString());
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The selected label, such as "All" or a size value, is sent as the size together with
            // the current sizeKey.
            loadProductItems(String.valueOf(parent.getItemAtPosition(position)));
        }else{
            Toast.makeText(this, R.string.check_network, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private View.OnClickListener retryListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.d("retry","yes");
            // loadProduct either shows the loading view again or the same error screen.
            progressLoader.showContent();
            loadProduct();
        }
    };
    private void showNoConnection(){
        progressLoader.showError(getResources().getDrawable(R.drawable.ic_no_internet),
                "No Connection",
                "We could not establish a connection with our servers. Please try again when you are connected to the internet.",
                "Try Again",
                retryListener);
    }
    @Override
    public void onBackPressed() {
        if(goHome){
            Intent main = new Intent(this, MainActivity.class);
            // NEW_TASK with CLEAR_TASK drops the current task, this screen included, so back
            // cannot return here.
            main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(main);
        }else{
            super.onBackPressed();
        }
    }
}
