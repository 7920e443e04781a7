/*
 * Builds the home screen: a banner image slider, a horizontal list of featured products, two
 * category shortcuts and a cart badge in the options menu. On view creation it wires the list and
 * calls loadData, which chains three Retrofit requests when a network is available: categories,
 * then featured products, then banner images. Each request starts only from the previous one's
 * successful response with getError() false. Any failure or error response stops the chain and
 * shows the content layout, and with no network an error screen appears whose retry button
 * restarts the chain. The flag refreshMenuOnResume is set before leaving for another screen, and
 * onResume uses it to rebuild the menu so the cart badge count is read again from the local
 * database.
 */
package com.pelteren.tosohindia.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelteren.tosohindia.Activity.MyCartActivity;
import com.pelteren.tosohindia.Activity.ProductDetailAnalyzersActivity;
import com.pelteren.tosohindia.Activity.ProductDetailReagentsActivity;
import com.pelteren.tosohindia.Activity.ProductDetailReagentsHLCActivity;
import com.pelteren.tosohindia.Activity.SearchActivity;
import com.pelteren.tosohindia.Activity.SubCategoryActivity;
import com.pelteren.tosohindia.Introductory.ViewpagerLibrary.ViewPagerIndicator;
import com.pelteren.tosohindia.R;
import com.pelteren.tosohindia.TosohIndiaApplication;
import com.pelteren.tosohindia.database.CartFavouritesDbHelper;
import com.pelteren.tosohindia.adapter.FeaturedProductsAdapter;
import com.pelteren.tosohindia.adapter.ImageSliderAdapter;
import com.pelteren.tosohindia.api.ApiService;
import com.pelteren.tosohindia.api.network.NetworkUtils;
import com.pelteren.tosohindia.util.BadgeUtil;
import com.pelteren.tosohindia.model.Categories;
import com.pelteren.tosohindia.model.Category;
import com.pelteren.tosohindia.model.Product;
import com.pelteren.tosohindia.model.Products;
import com.vlonjatg.progressactivity.ProgressActivity;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MainFragment extends Fragment {

    /**
     * Injected from the application's component in onCreateView; it must be set before loadData
     * runs, because every fetcher builds its ApiService from it.
     */
    @Inject
    Retrofit retrofit;

    /**
     * Last cart count read from CartFavouritesDbHelper, kept as a string because BadgeUtil takes
     * it in that form; it is read again each time the menu is created.
     */
    private String cartCount = "0";
    /**
     * Set whenever this fragment opens a screen where the cart may change; onResume clears it and
     * invalidates the options menu once, so the badge is rebuilt only after such a trip.
     */
    private Boolean refreshMenuOnResume = false;
    CartFavouritesDbHelper cartManager;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    // Image Slider
    @BindView(R.id.viewpager)
    ViewPager imgSlider;
    @BindView(R.id.view_pager_indicator)
    ViewPagerIndicator indicator;

    // Featured Products list
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private FeaturedProductsAdapter productAdapter;
    /**
     * Backing list handed to the adapter; item clicks look up the clicked product here by adapter
     * position.
     */
    private ArrayList<Products> products;

    /**
     * Looked up from the hosting activity rather than this fragment's layout, so it outlives this
     * view; this screen sets it transparent, while MyFavourites sets it to the primary colour.
     */
    View toolbar;

    // Categories fetched from the server
    private ArrayList<Categories> categories;

    // Call
    Call<Category> categoryCall;

    // Handler for Image Slider; the timer ticks it until the view is destroyed
    Handler handler;
    /**
     * Ticks on its own background thread, so it only posts sliderRunnable to handler, which runs
     * it on the thread that created handler; cancelled in onDestroyView.
     */
    Timer timer;
    /**
     * Index of the page the next tick will show; it wraps from pageCount - 1 back to 0.
     */
    int currentPage;
    int pageCount;
    Runnable sliderRunnable;

    // Load Data
    @BindView(R.id.progressActivity)
    ProgressActivity progressLoader;

    /**
     * Action of the Try Again button on the no-connection screen; showContent clears the error
     * first, then loadData decides again between the loading state and the error.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            progressLoader.showContent();
            loadData();
        }
    };

    public MainFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        // Binding must come before anything below touches recyclerView or progressLoader, which
        // are null until then.
        ButterKnife.bind(this, rootView);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never called for
        // this fragment.
        setHasOptionsMenu(true);

        ((TosohIndiaApplication) getActivity().getApplicationContext()).getComponent().inject(this);
        // Read in onCreateOptionsMenu, which runs after this view is created, to get the cart
        // badge count.
        cartManager = new CartFavouritesDbHelper(getActivity());
        toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.transparentColor));

        products = new ArrayList<>();
        categories = new ArrayList<>();

        productAdapter = new FeaturedProductsAdapter(getActivity(), products);
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,
                false);

        // Makes the horizontal list settle with a card aligned to the start edge when scrolling
        // stops.
        new com.github.rubensousa.gravitysnaphelper.GravitySnapHelper(Gravity.START).attachToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(horizontalLayoutManagaer);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(productAdapter);

        // Load Data
        loadData();

        // Clicks are mapped back to products by position, and the product type string picks the
        // detail screen: "0" analyzers, "1" reagents, "2" HLC reagents, while any other value
        // opens nothing. Each screen receives the product as detail_object with go_home false.
        recyclerView.addOnItemTouchListener(new FeaturedProductsAdapter.FeaturedTouchListener(getActivity().getApplicationContext(), recyclerView, new FeaturedProductsAdapter.FeaturedClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Set before the detail screen starts so that coming back here refreshes the cart
                // badge.
                refreshMenuOnResume = true;

                switch (products.get(position).getProductType()) {
                    case "0":
                        Intent analyzerIntent = new Intent(getActivity(), ProductDetailAnalyzersActivity.class);
                        analyzerIntent.putExtra("detail_object", products.get(position));
                        analyzerIntent.putExtra("go_home", false);
                        startActivity(analyzerIntent);
                        break;
                    case "1":
                        Intent reagentIntent = new Intent(getActivity(), ProductDetailReagentsActivity.class);
                        reagentIntent.putExtra("detail_object", products.get(position));
                        reagentIntent.putExtra("go_home", false);
                        startActivity(reagentIntent);
                        break;
                    case "2":
                        Intent reagentHLCIntent = new Intent(getActivity(), ProductDetailReagentsHLCActivity.class);
                        reagentHLCIntent.putExtra("detail_object", products.get(position));
                        reagentHLCIntent.putExtra("go_home", false);
                        startActivity(reagentHLCIntent);
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {/* Ignore */}
        }));

        return rootView;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.main, menu);

        // Read on every menu creation, including after invalidateOptionsMenu from onResume, so the
        // badge follows cart changes made on other screens; if getCartCount returns 3, the badge
        // text is "3".
        cartCount = String.valueOf(cartManager.getCartCount());
        MenuItem item = menu.findItem(R.id.action_cart);
        // The cast requires the cart item's icon in the menu resource to be a layer list, into
        // which BadgeUtil draws the count.
        LayerDrawable icon = (LayerDrawable) item.getIcon();

        BadgeUtil.setBadgeCount(getActivity(), icon, cartCount);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean isSelected;

        // Only the cart action sets refreshMenuOnResume, because only that screen is opened to
        // change the cart from here; search leaves the flag alone, and other ids get the default
        // handling.
        switch (item.getItemId()) {

            case R.id.action_cart:

                refreshMenuOnResume = true;
                Intent cartIntent = new Intent(getActivity(), MyCartActivity.class);
                startActivity(cartIntent);

                isSelected = true;
                break;

            case R.id.action_search:

                Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
                startActivity(searchIntent);

                isSelected = true;
                break;

            default:
                isSelected = super.onOptionsItemSelected(item);
        }

        return isSelected;
    }


    /**
     * Opens the sub-category list with the fixed id "1" and name "Reagents"; the analyzer shortcut
     * below passes "2".
     */
    @OnClick(R.id.iv_reagent)
    public void ReagentSubCategory(View view) {

        refreshMenuOnResume = true;
        Intent reagentIntent = new Intent(getActivity(), SubCategoryActivity.class);
        reagentIntent.putExtra("categoryId", "1");
        reagentIntent.putExtra("categoryName", "Reagents");
        startActivity(reagentIntent);
    }

    @OnClick(R.id.iv_analyzers)
    public void AnalyzerSubCategory(View view) {

        refreshMenuOnResume = true;
        Intent analyzerIntent = new Intent(getActivity(), SubCategoryActivity.class);
        analyzerIntent.putExtra("categoryId", "2");
        analyzerIntent.putExtra("categoryName", "Analyzers");
        startActivity(analyzerIntent);
    }

    // Populate Main Layout
    private void loadData() {

        // Checked before any request is made; when offline the error screen is shown and the chain
        // never starts.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {

            progressLoader.showLoading();
            fetchCategories();

        } else
            showNoConnection();
    }

    // Data Fetchers - 1st Level
    private void fetchCategories() {

        // The call is kept in categoryCall, and a good response replaces the categories field
        // before products are fetched.
        categoryCall = retrofit.create(ApiService.class).getCategories();
        categoryCall.enqueue(new Callback<Category>() {
            @Override
            public void onResponse(Call<Category> call, Response<Category> response) {
                if (response.isSuccessful()) {
                    // body() is read only after isSuccessful(); the next request starts only when
                    // getError() is false, and return skips the showContent below so the loader
                    // keeps spinning through the chain.
                    if (!response.body().getError()) {
                        categories = response.body().getCategory();
                        fetchProducts();
                        return;
                    }
                }
                // As on a failure, the loader falls back to the content already present.
                progressLoader.showContent();
            }

            @Override
            public void onFailure(Call<Category> call, Throwable t) {
                progressLoader.showContent();
            }
        });

    }

    // Data Fetchers - 2nd Level
    private void fetchProducts() {

        Call<Product> call = retrofit.create(ApiService.class).getFeaturedProducts("0");
        call.enqueue(new Callback<Product>() {
            @Override
            public void onResponse(Call<Product> call, Response<Product> response) {
                if (response.isSuccessful()) {
                    if (!response.body().getError()) {
                        // Products are added through the adapter one at a time, and the list is
                        // redrawn once after the loop instead of once per item.
                        for (Products product : response.body().getProduct()) {
                            productAdapter.addProduct(product);
                        }
                        productAdapter.notifyDataSetChanged();

                        // Banner images are fetched last, and that callback ends the loading state
                        // in every case.
                        fetchImages();
                        return;
                    }
                }
                progressLoader.showContent();
            }

            @Override
            public void onFailure(Call<Product> call, Throwable t) {
                progressLoader.showContent();
            }
        });

    }

    private void fetchImages() {

        Call<Category> call = retrofit.create(ApiService.class).getBannerImages();
        call.enqueue(new Callback<Category>() {
            @Override
            public void onResponse(Call<Category> call, Response<Category> response) {
                // Unlike the earlier steps, an error response here still reaches showContent, so
                // the page shows the products with an empty slider.
                if (response.isSuccessful()) {
                    if (!response.body().getError()) {
                        setupImageSlider(response.body().getImages());
                    }
                }
                progressLoader.showContent();
            }

            @Override
            public void onFailure(Call<Category> call, Throwable t) {
                progressLoader.showContent();
            }
        });

    }

    private void setupImageSlider(final ArrayList<String> sliderImages) {

        // The callback can arrive after the fragment has left its activity; getActivity() and
        // getResources() below need it attached, so the slider setup is skipped then.
        if (isAdded()) {
            // Set image slider adapter
            imgSlider.setAdapter(new ImageSliderAdapter(getActivity(), sliderImages));
            indicator.setViewPager(imgSlider);

            final float density = getResources().getDisplayMetrics().density;
            // 0xFFFFFF has a zero alpha byte, so this colour is fully transparent. Color.WHITE below is
            // 0xFFFFFFFF, which is opaque white.
            indicator.setBackgroundColor(0xFFFFFF);
            // Sizes scale with screen density: a radius of 3 gives 6 pixels at density 2 and 9
            // pixels at density 3.
            indicator.setRadius(3 * density);
            indicator.setPageColor(Color.WHITE);
            // The opaque red fill (alpha FF) marks the current page, and the white page colour
            // marks the others.
            indicator.setFillColor(0xFFE3032D);
            indicator.setStrokeColor(0xFFFFFF);
            indicator.setStrokeWidth(1 * density);

            // For Slider
            pageCount = sliderImages.size();
            currentPage = 0;

            // Created here because this runs in a Retrofit callback, which Retrofit delivers on
            // the Android main thread; posts from the timer therefore run where the pager may be
            // touched.
            handler = new Handler();
            sliderRunnable = new Runnable() {
                @Override
                public void run() {
                    imgSlider.setCurrentItem(currentPage, true);
                    if (currentPage == pageCount - 1) currentPage = 0;
                    else currentPage++;
                }
            };

            // The first slide change comes after one second, then one every five seconds until the
            // timer is cancelled.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(sliderRunnable);
                }
            }, 1000, 5000);
        }
    }

    @OnClick(R.id.tv_more_products)
    public void moreFeaturedProducts(View view){

        // Replaces this fragment in the activity's flContent container without adding the
        // transaction to the back stack, so Back does not undo it.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.flContent, new FeaturedProductsFragment())
                .commit();
    }


    private void showNoConnection() {
        // Shows the no-internet screen, whose Try Again button runs retryListener.
        progressLoader.showError(getActivity().getResources().getDrawable(R.drawable.no_internet_lg),
                "No Connection",
                "We could not establish a connection with our servers. Please try again when you are connected to the internet.",
                "Try Again",
                retryListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The slider's timer would keep posting to the pager of the destroyed view.
        if (timer != null) timer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before invalidating so that one return causes one menu rebuild;
        // invalidateOptionsMenu makes onCreateOptionsMenu run again and read the cart count
        // afresh.
        if (refreshMenuOnResume) {
            refreshMenuOnResume = false;
            getActivity().invalidateOptionsMenu();
        }
    }
}
