/*
 * Shows a paged list of products for the sub-category named in the launching intent and appends
 * each page fetched from the API to a RecyclerView. onCreate reads the sub-category id and name,
 * sets up the adapter, and attaches an endless-scroll listener that sets pageOffset and calls
 * loadProducts. loadProducts checks the network and then runs fetchProducts, which enqueues the
 * request. The first page uses the full-screen loader and later pages use the smaller load-more
 * loader. Tapping an item opens a detail screen chosen by product type, and coming back from the
 * cart or a detail screen rebuilds the toolbar cart badge.
 */
package com.pelteren.tosohindia.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteren.tosohindia.R;
import com.pelteren.tosohindia.TosohIndiaApplication;
import com.pelteren.tosohindia.adapter.ProductsAdapter;
import com.pelteren.tosohindia.api.ApiService;
import com.pelteren.tosohindia.api.network.NetworkUtils;
import com.pelteren.tosohindia.callback.ItemClickListener;
import com.pelteren.tosohindia.database.CartFavouritesDbHelper;
import com.pelteren.tosohindia.endless.EndlessScrollListener;
import com.pelteren.tosohindia.model.Product;
import com.pelteren.tosohindia.model.Products;
import com.pelteren.tosohindia.util.BadgeUtil;
import com.vlonjatg.progressactivity.ProgressActivity;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ProductListingActivity extends AppCompatActivity implements ItemClickListener {


    @Inject
    Retrofit retrofit;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.progressActivity)
    ProgressActivity progressLoader;
    @BindView(R.id.progressLoadMore)
    ProgressActivity progressLoadMore;


    private ProductsAdapter productAdapter;
    private ArrayList<Products> products;
    String subCategoryId, subCategoryName;
    CartFavouritesDbHelper cartManager;
    /**
     * The cart count as text for the toolbar badge, read again from the database each time the
     * menu is built.
     */
    private String cartCount = "";
    /**
     * Offset sent to the products API. It is 0 for the first load, and the scroll listener sets it
     * to page * 10. Any value above 0 makes fetchProducts show the load-more loader instead of the
     * full-screen one.
     */
    private int pageOffset = 0;
    /**
     * Set just before leaving for the cart or a product detail. onResume then rebuilds the menu,
     * and with it the cart badge, only after those trips.
     */
    private Boolean reloadOnResume = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_listing);
        // Views must be bound and the Retrofit instance injected before loadProducts runs below;
        // otherwise fetchProducts would use null fields.
        ButterKnife.bind(this);
        ((TosohIndiaApplication)getApplicationContext()).getComponent().inject(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        cartManager = new CartFavouritesDbHelper(this);


        Intent intent = getIntent();
        // If either extra is missing, the value is null: the id is passed unchanged to the
        // products API and the title is set to null.
        subCategoryId = intent.getStringExtra("child_sub_category_id");
        subCategoryName = intent.getStringExtra("child_sub_category_name");
        setTitle(subCategoryName);
        products = new ArrayList<>();

        productAdapter = new ProductsAdapter(products, this, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(productAdapter);
        recyclerView.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Each page is counted as ten items, so page 3 gives offset 30. The new page is
                // appended to the list, not swapped in.
                pageOffset = page * 10;
                loadProducts();

            }
        });
        // The first load runs with pageOffset 0, so the full-screen loader is shown.
        loadProducts();



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.user_cart, menu);
        // Reading the count here, together with invalidateOptionsMenu in onResume, keeps the badge
        // current after the cart or a detail screen changes it.
        cartCount = String.valueOf(cartManager.getCartCount());
        // The cart item's icon must be a LayerDrawable; any other drawable makes this cast throw.
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.action_cart).getIcon();
        BadgeUtil.setBadgeCount(this, icon, cartCount);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result;

        switch (item.getItemId()) {

            // Go back to previous activity
            case android.R.id.home:
                finish();
                result = true;
                break;
            case R.id.action_cart:
                // Set so onResume rebuilds the badge with any cart changes made on the cart
                // screen.
                reloadOnResume = true;
                startActivity(new Intent(this, MyCartActivity.class));
                result = true;
                break;

            case R.id.action_search:

                startActivity(new Intent(this, SearchActivity.class));
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }


    private void loadProducts() {

        if (NetworkUtils.isNetworkAvailable(this)) {
            fetchProducts();
        } else {
            showNoInternet();
        }
    }

    private void fetchProducts() {

        // Picks which loader to show: the full screen for the first page, the small one for more
        // pages.
        if (pageOffset > 0) {
            progressLoadMore.showLoading();
        } else {
            progressLoader.showLoading();
        }

        ApiService apiService = retrofit.create(ApiService.class);
        Call<Product> call = apiService.getProducts(subCategoryId, String.valueOf(pageOffset));
        call.enqueue(new Callback<Product>() {
            @Override
            public void onResponse(Call<Product> call, Response<Product> response) {
                if (response.isSuccessful()) {
                    // Products from each reply are added to the items already there, so pages
                    // build up in scroll order. A reply whose error flag is set adds nothing.
                    if (!response.body().getError()) {
                        for (Products product : response.body().getProduct()) {
                            productAdapter.addProduct(product);
                        }
                        productAdapter.notifyDataSetChanged();
                    }
                }
                // Both loaders go back to content whichever one was shown, including after an
                // unsuccessful HTTP reply that added nothing.
                progressLoader.showContent();
                progressLoadMore.showContent();
            }

            @Override
            public void onFailure(Call<Product> call, Throwable t) {
                progressLoader.showContent();
                progressLoadMore.showContent();
                // On failure the items already loaded stay, and a toast asks the user to check the
                // network.
                Toast.makeText(ProductListingActivity.this, R.string.check_network, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemClicked(int position) {
        // Set before the type check, so the badge is rebuilt on return even when the type matches
        // no case below.
        reloadOnResume = true;

        // Types "1" and "2" both open the reagents detail screen. Any other type opens nothing.
        // Each screen gets the product plus go_home set to false.
        switch (products.get(position).getProductType()) {
            case "0":
                Intent analyzerIntent = new Intent(this, ProductDetailAnalyzersActivity.class);
                analyzerIntent.putExtra("detail_object", products.get(position));
                analyzerIntent.putExtra("go_home", false);
                startActivity(analyzerIntent);
                break;

            case "1":
                Intent reagentIntent = new Intent(this, ProductDetailReagentsActivity.class);
                reagentIntent.putExtra("detail_object", products.get(position));
                reagentIntent.putExtra("go_home", false);
                startActivity(reagentIntent);
                break;

            case "2":
                Intent reagentIntentH = new Intent(this, ProductDetailReagentsActivity.class);
                reagentIntentH.putExtra("detail_object", products.get(position));
                reagentIntentH.putExtra("go_home", false);
                startActivity(reagentIntentH);
                break;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font settings apply to this activity's
        // views.
        super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reloadOnResume) {
            // Cleared at once so later resumes, such as returning from the search screen, do not
            // rebuild the menu again.
            reloadOnResume = false;
            invalidateOptionsMenu();
        }
    }

    /**
     * Retries with the current pageOffset, so a page that failed for lack of network is the one
     * fetched again.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            progressLoader.showContent();
            loadProducts();
        }
    };

    private void showNoInternet() {
        // Always shown on the full-screen loader, even when a later page was the one that found no
        // network.
        progressLoader.showError(getResources().getDrawable(R.drawable.ic_no_internet), "No Connection", "We could not establish a connection with our servers. Please try again when you are connected to the internet.", "Try Again", retryListener);
    }
}
