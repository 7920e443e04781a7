/*
 * Searches products by item code through getProductByItemCode and lists the matches. Any search
 * still in flight is cancelled on each keystroke, and a new one starts once the code has at least
 * three characters. Unlike a free-text search, a keystroke does not empty the list. Results are
 * replaced only when a reply arrives or the box is emptied, and a reply whose error flag is set
 * clears them. Tapping a result opens ProductDetailActivity whatever the product's type.
 */
package com.pelteren.tosohindia.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelteren.tosohindia.R;
import com.pelteren.tosohindia.TosohIndiaApplication;
import com.pelteren.tosohindia.adapter.SearchAdapter;
import com.pelteren.tosohindia.api.ApiService;
import com.pelteren.tosohindia.api.network.NetworkUtils;
import com.pelteren.tosohindia.callback.ItemClickListener;
import com.pelteren.tosohindia.model.Product;
import com.pelteren.tosohindia.model.Products;
import com.vlonjatg.progressactivity.ProgressActivity;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SearchItemCodeActivity extends AppCompatActivity implements ItemClickListener {


    @BindView(R.id.search_query)
    EditText searchQuery;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.progress_loader)
    ProgressActivity progressLoader;
    @Inject
    Retrofit retrofit;
    private SearchAdapter searchAdapter;
    private ArrayList<Products> results;
    /**
     * The search in flight, null once answered. The next keystroke cancels it, so a late reply
     * can't fill the list, and clears its loader.
     */
    private Call<Product> searchCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_item_code);
        ButterKnife.bind(this);
        ((TosohIndiaApplication)getApplicationContext()).getComponent().inject(this);
        results = new ArrayList<>();
        searchAdapter = new SearchAdapter(results, this, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing_1);
        recyclerView.setAdapter(searchAdapter);

        // On open, the hint shows until the user types.
        showSearchHint();
        searchQuery.requestFocus();
        searchQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cancelling also puts the loader back to content. Old results stay visible until
                // a reply or an empty box replaces them.
                if (searchCall != null) {
                    searchCall.cancel();
                    searchCall = null;
                    progressLoader.showContent();
                }
                // At least three characters are needed. At "AB" the previous results stay on
                // screen with no new request, and "ABC" starts a search.
                if (searchQuery.getText().length() > 2)
                    search();
                if (searchQuery.getText().length() == 0) {
                    // Both results and the adapter are emptied, so the list shows nothing and a
                    // tap cannot reach a stale entry.
                    results.clear();
                    searchAdapter.clearProducts();
                    searchAdapter.notifyDataSetChanged();
                    showSearchHint();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void showSearchHint() {
        progressLoader.showEmpty(getResources().getDrawable(R.drawable.ic_search_gray), "Search Products by item code", "");
    }

    private void search() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            progressLoader.showLoading();
            // The code is read when the search starts, and the request is stored in searchCall so
            // the next keystroke can cancel it.
            searchByItemCode(searchQuery.getText().toString());
        } else {
            showNoConnection();
        }
    }

    private void searchByItemCode(String key) {
        ApiService service = retrofit.create(ApiService.class);
        searchCall = service.getProductByItemCode(key);
        searchCall.enqueue(new Callback<Product>() {
            @Override
            public void onResponse(Call<Product> call, Response<Product> response) {
                // Cleared first, so the next keystroke no longer tries to cancel a call that has
                // already finished.
                searchCall = null;
                if (response.isSuccessful() && !response.body().getError()) {
                    // Earlier matches are dropped before this reply's products are added.
                    results.clear();
                    searchAdapter.clearProducts();
                    for (Products product : response.body().getProduct()) {
                        // Logs each product name as it is added.
                        Log.d("name", product.getName());
                        searchAdapter.addProduct(product);
                    }
                    searchAdapter.notifyDataSetChanged();
                } else {
                    // Nothing matches the new text, so the earlier results go.
                    searchAdapter.clearProducts();
                    // Without this notify, the RecyclerView would keep drawing the rows that were
                    // just removed.
                    searchAdapter.notifyDataSetChanged();
                }

                progressLoader.showContent();
                // An empty list after any reply ends on the no-results view, shown without an
                // image.
                if (searchAdapter.getItemCount() < 1) {
                    showNoResults();
                }
            }

            @Override
            public void onFailure(Call<Product> call, Throwable t) {
                // A search cancelled by a later keystroke ends here too, and shows nothing.
                if (call.isCanceled()) return;
                // Reached only for real failures, which show the no-connection view with a retry
                // button.
                searchCall = null;
                showNoConnection();
            }
        });
    }

    @Override
    public void onItemClicked(int position) {
        // Every product opens the same detail screen, taken from results at the tapped position,
        // with no go_home extra.
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("detail_object", results.get(position));
        startActivity(intent);
    }

    private void showNoConnection() {
        progressLoader.showError(getResources().getDrawable(R.drawable.ic_no_internet), "No Connection", "We could not establish a connection with our servers. Please try again when you are connected to the internet.", "Try Again", retryListener);
    }

    private void showNoResults() {
        progressLoader.showEmpty(null, "No Products found", "");
    }

    /**
     * Retries with whatever code is in the box now, even if it is shorter than three characters.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.d("retry", "yes");
            progressLoader.showContent();
            search();
        }
    };

    @OnClick(R.id.back)
    public void goBack(View view) {

        // Closes the item-code search and returns to the screen that opened it.
        finish();
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font settings apply to this activity's
        // views.
        super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
    }
}
