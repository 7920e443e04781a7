/*
 * Loads featured products from the server and lists them, with a cart badge and a search entry in
 * the options menu. onCreateView injects Retrofit, creates the cart database helper and the
 * adapter, then calls loadProducts. loadProducts checks connectivity and either runs
 * fetchFeaturedProducts or shows a no-connection view, whose retry button repeats the same path. A
 * tap is routed by product type to one of three detail activities. needsMenuRefresh is set when
 * the cart opens and read in onResume, so the menu rebuilds with the current cart count.
 */
package com.pelteren.tosohindia.fragment;

import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteren.tosohindia.Activity.MyCartActivity;
import com.pelteren.tosohindia.Activity.ProductDetailAnalyzersActivity;
import com.pelteren.tosohindia.Activity.ProductDetailReagentsActivity;
import com.pelteren.tosohindia.Activity.ProductDetailReagentsHLCActivity;
import com.pelteren.tosohindia.Activity.SearchActivity;
import com.pelteren.tosohindia.R;
import com.pelteren.tosohindia.TosohIndiaApplication;
import com.pelteren.tosohindia.database.CartFavouritesDbHelper;
import com.pelteren.tosohindia.adapter.ProductsAdapter;
import com.pelteren.tosohindia.api.ApiService;
import com.pelteren.tosohindia.callback.ItemClickListener;
import com.pelteren.tosohindia.api.network.NetworkUtils;
import com.pelteren.tosohindia.model.Product;
import com.pelteren.tosohindia.model.Products;
import com.pelteren.tosohindia.util.BadgeUtil;
import com.vlonjatg.progressactivity.ProgressActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FeaturedProductsFragment extends Fragment implements ItemClickListener {

    @BindView(R.id.progressActivity)
    ProgressActivity progressLoader;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @Inject
    Retrofit retrofit;
    CartFavouritesDbHelper cartManager;

    /**
     * Cart size as text for the badge, recomputed from the database each time the menu is built.
     */
    private String cartCount = "0";

    private View toolbar;

    /**
     * The list handed to the adapter at creation; onItemClicked reads the tapped product from it.
     */
    private ArrayList<Products> products;
    private ProductsAdapter productAdapter;

    public FeaturedProductsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_featured_products, container, false);
        ButterKnife.bind(this, v);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected never run for this
        // fragment. The injection below must finish before loadProducts, because
        // fetchFeaturedProducts uses the retrofit field.
        setHasOptionsMenu(true);
        ((TosohIndiaApplication) getActivity()
                .getApplicationContext())
                .getComponent()
                .inject(this);

        // The toolbar belongs to the host activity, so that activity must have a view with id
        // toolbar or the next line throws.
        toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        //initiating dbHelper
        cartManager = new CartFavouritesDbHelper(getActivity());

        getActivity().setTitle("Featured Products");

        products = new ArrayList<>();
        productAdapter = new ProductsAdapter(products, getActivity(), this);

        RecyclerView.LayoutManager linearLayoutManager =
                new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(productAdapter);

        loadProducts();
        return v;
    }

    /**
     * Switches back to the content view first, clearing the no-connection screen before
     * loadProducts either starts a new request or shows that screen again.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            progressLoader.showContent();
            loadProducts();
        }
    };

    private void loadProducts() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            fetchFeaturedProducts();
        } else {
            showNoConnection();
        }
    }

    @Override
    public void onItemClicked(int position) {
        /*
        Product type:
        0 - analyzers
        1 - reagents
        2 - HLC reagents
         */
        String productType = products.get(position).getProductType();
        // Any type other than 0, 1 or 2 matches no case and nothing opens; a null type throws, as
        // any switch on a null String does.
        switch (productType) {
            case "2":
                // Each branch passes the tapped Products object as detail_object, with go_home set
                // to false.
                Intent reagentHLCIntent = new Intent(getActivity(), ProductDetailReagentsHLCActivity.class);
                reagentHLCIntent.putExtra("detail_object", products.get(position));
                reagentHLCIntent.putExtra("go_home", false);
                startActivity(reagentHLCIntent);
                break;
            case "1":
                Intent reagentIntent = new Intent(getActivity(), ProductDetailReagentsActivity.class);
                reagentIntent.putExtra("detail_object", products.get(position));
                reagentIntent.putExtra("go_home", false);
                startActivity(reagentIntent);
                break;
            case "0":
                Intent analyzerIntent = new Intent(getActivity(), ProductDetailAnalyzersActivity.class);
                analyzerIntent.putExtra("detail_object", products.get(position));
                analyzerIntent.putExtra("go_home", false);
                startActivity(analyzerIntent);
                break;
        }
    }

    private void fetchFeaturedProducts() {
        progressLoader.showLoading();
        ApiService api = retrofit.create(ApiService.class);
        // The limit goes to getFeaturedProducts as a string query value.
        String limit = "1";

        Call<Product> call = api.getFeaturedProducts(limit);

        call.enqueue(new Callback<Product>() {
            @Override
            public void onResponse(Call<Product> call, Response<Product> response) {
                // The success check guards body(), which is null for an unsuccessful response; a
                // body whose error flag is set adds nothing.
                if (response.isSuccessful() && !response.body().getError()) {
                    List<Products> items = response.body().getProduct();

                    for (Products item : items) {
                        productAdapter.addProduct(item);
                    }

                    productAdapter.notifyDataSetChanged();
                }
                // The content view is shown whether or not any items were added.
                progressLoader.showContent();
            }

            @Override
            public void onFailure(Call<Product> call, Throwable t) {
                // A failed request also ends on the content view rather than on the error screen,
                // so no retry button appears.
                progressLoader.showContent();
            }
        });
    }

    private Boolean needsMenuRefresh = false;

    @Override
    public void onResume() {
        super.onResume();
        if (needsMenuRefresh) {
            needsMenuRefresh = false;
            // Invalidating the menu makes onCreateOptionsMenu run again, which reads the cart
            // count from the database afresh.
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu
        inflater.inflate(R.menu.main, menu);

        cartCount = String.valueOf(cartManager.getCartCount());
        // The cart item's icon must be a LayerDrawable so BadgeUtil can draw the count on it; any
        // other drawable makes this cast throw.
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.action_cart).getIcon();
        BadgeUtil.setBadgeCount(getActivity(), icon, cartCount);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_cart:
                // go to cart activity
                needsMenuRefresh = true;
                // The flag is set before leaving, so the badge is rebuilt when this fragment
                // resumes after the cart closes.
                startActivity(new Intent(getActivity(), MyCartActivity.class));
                return true;
            case R.id.action_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showNoConnection() {
        progressLoader.showError(
                getResources().getDrawable(R.drawable.ic_no_internet),
                "No Connection",
                "We could not establish a connection with our servers. Please try again when you are connected to the internet.",
                "Try Again",
                retryListener);
    }


}
