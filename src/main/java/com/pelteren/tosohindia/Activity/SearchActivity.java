/*
 * Free-text product search. Each change to the query empties the list, cancels any search in
 * flight, and starts a new search once the text has at least two characters. Replies from
 * searchProducts fill the adapter. The single ProgressActivity switches between a hint, loading,
 * no results and no connection. searchCall is shared by the TextWatcher and the callbacks so that
 * a reply to outdated text is dropped. Tapping a result opens a detail screen chosen by product
 * type.
 */
package com.pelteren.tosohindia.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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

public class SearchActivity extends AppCompatActivity implements ItemClickListener {

    @Inject
    Retrofit retrofit;

    @BindView(R.id.search_query)
    EditText searchQuery;

    @BindView(R.id.search_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.progress_loader)
    ProgressActivity progressLoader;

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

        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        ((TosohIndiaApplication)getApplicationContext()).getComponent().inject(this);

        results = new ArrayList<>();
        searchAdapter = new SearchAdapter(results, this, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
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
                // The list is emptied on every change, before any new search starts. Typing "a"
                // leaves an empty list and no search, "ab" starts one, and deleting back to ""
                // shows the hint.
                searchAdapter.clearProducts();
                searchAdapter.notifyDataSetChanged();
                if (searchCall != null) {
                    searchCall.cancel();
                    searchCall = null;
                    progressLoader.showContent();
                }

                // The query needs at least two characters. At one character the list stays empty
                // and no request is made.
                if (searchQuery.getText().length() > 1)
                    search();
                if (searchQuery.getText().length() == 0) {
                    showSearchHint();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void showSearchHint() {
        progressLoader.showEmpty(getResources().getDrawable(R.drawable.search_lg), "Search Products by product or brand name", "");
    }

    private void search() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            progressLoader.showLoading();
            // The text is read when the search starts, and the request is stored in searchCall so
            // the next keystroke can cancel it.
            performSearch(searchQuery.getText().toString());
        } else {
            showNoConnection();
        }
    }

    private void performSearch(String key) {

        ApiService service = retrofit.create(ApiService.class);
        searchCall = service.searchProducts(key);
        searchCall.enqueue(new Callback<Product>() {
            @Override
            public void onResponse(Call<Product> call, Response<Product> response) {
                // Cleared first, so the next keystroke no longer tries to cancel a call that has
                // already finished.
                searchCall = null;
                // A reply whose error flag is set, or that is not successful, adds nothing, so the
                // list stays empty from the keystroke.
                if (response.isSuccessful() && !response.body().getError()) {
                    // Cleared again so the list holds only this reply's products.
                    searchAdapter.clearProducts();
                    for (Products product : response.body().getProduct()) {
                        searchAdapter.addProduct(product);
                    }
                    searchAdapter.notifyDataSetChanged();
                }

                progressLoader.showContent();
                // Any empty outcome, including an error reply, ends on the no-results view rather
                // than a blank list.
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
        // "0" opens the analyzers screen, "1" the reagents screen and "2" the HLC reagents screen.
        // Any other type opens nothing.
        switch (results.get(position).getProductType()) {
            case "0":
                Intent analyzerIntent = new Intent(this, ProductDetailAnalyzersActivity.class);
                analyzerIntent.putExtra("detail_object", results.get(position));
                analyzerIntent.putExtra("go_home", false);
                startActivity(analyzerIntent);
                break;

            case "1":
                Intent reagentIntent = new Intent(this, ProductDetailReagentsActivity.class);
                reagentIntent.putExtra("detail_object", results.get(position));
                reagentIntent.putExtra("go_home", false);
                startActivity(reagentIntent);
                break;

            case "2":
                Intent reagentIntentH = new Intent(this, ProductDetailReagentsHLCActivity.class);
                reagentIntentH.putExtra("detail_object", results.get(position));
                reagentIntentH.putExtra("go_home", false);
                startActivity(reagentIntentH);
                break;
        }
    }

    private void showNoConnection() {
        progressLoader.showError(getResources().getDrawable(R.drawable.no_internet_lg), "No Connection", "We could not establish a connection with our servers. Please try again when you are connected to the internet.", "Try Again", retryListener);
    }

    private void showNoResults() {
        progressLoader.showEmpty(getResources().getDrawable(R.drawable.search_lg), "No Products found", "");
    }

    /**
     * Retries with whatever text is in the box now; it does not use the text that failed.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            progressLoader.showContent();
            search();
        }
    };

    @OnClick(R.id.back)
    public void goBack(View view) {

        // Closes search and returns to the screen that opened it.
        finish();
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font settings apply to this activity's
        // views.
        super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
    }
}
