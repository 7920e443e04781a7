/*
 * Lists the logged-in user's orders fetched from the server and opens a detail screen for a tapped
 * order. onCreate reads the user id, sets up the adapter over the orders list and calls
 * loadOrders. loadOrders checks connectivity before fetchOrders makes the Retrofit request. A
 * ProgressActivity container switches between loading, content, empty and error states, and the
 * error state's retry listener starts the same path again.
 */
package com.pelteren.tosohindia.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteren.tosohindia.R;
import com.pelteren.tosohindia.TosohIndiaApplication;
import com.pelteren.tosohindia.adapter.OrdersAdapter;
import com.pelteren.tosohindia.callback.ItemClickListener;
import com.pelteren.tosohindia.model.OrderDetail;
import com.pelteren.tosohindia.model.Product;
import com.pelteren.tosohindia.model.User;
import com.pelteren.tosohindia.api.ApiService;
import com.pelteren.tosohindia.api.network.NetworkUtils;
import com.pelteren.tosohindia.util.PreferenceStore;
import com.vlonjatg.progressactivity.ProgressActivity;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MyOrdersActivity extends AppCompatActivity implements ItemClickListener {

    @BindView(R.id.progressActivity)
    ProgressActivity progressLoader;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolBar;

    @Inject
    PreferenceStore sessionManager;

    @Inject
    Retrofit retrofit;

    private OrdersAdapter orderAdapter;
    private ArrayList<OrderDetail> orders;
    /**
     * Null when no user is stored, and passed unchanged to the orders request.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        ButterKnife.bind(this);

        ((TosohIndiaApplication) getApplicationContext()).getComponent().inject(this);

        setSupportActionBar(toolBar);

        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        setTitle("My Orders");

        User user = sessionManager.getObject("user", User.class);

        if(user != null)
            userId = String.valueOf(user.getUserId());

        /**initializing orders and adapter*/
        orders = new ArrayList<>();
        // The adapter gets this activity as its ItemClickListener, so taps arrive at onItemClicked
        // with a row position.
        orderAdapter = new OrdersAdapter(orders, this, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(orderAdapter);
        loadOrders();

    }

    /**
     * Without a network, or when the request fails, an error state is shown whose Try Again button
     * calls this method again.
     */
    private void loadOrders() {
        if (NetworkUtils.isNetworkAvailable(this))
            fetchOrders();
        else
            showNoConnection();
    }

    private void fetchOrders() {
        // The loading view stays until a callback replaces it with content, the empty state or the
        // error state.
        progressLoader.showLoading();
        ApiService apiService = retrofit.create(ApiService.class);
        Call<Product> call = apiService.getUserOrders(userId);
        call.enqueue(new Callback<Product>() {
            @Override
            public void onResponse(Call<Product> call, Response<Product> response) {
                // A successful reply with the error flag set counts as having no orders. An HTTP
                // error or a transport failure shows No Connection with a retry button.
                if (response.isSuccessful()) {
                    if (!response.body().getError()) {
                        // Each order detail is added through the adapter, then one full refresh
                        // redraws the list.
                        for (OrderDetail item : response.body().getOrderDetails()) {
                            orderAdapter.addOrder(item);
                        }
                        orderAdapter.notifyDataSetChanged();
                        progressLoader.showContent();
                    } else {
                        showNoOrders();
                    }
                } else {
                    showNoConnection();
                }
            }

            @Override
            public void onFailure(Call<Product> call, Throwable t) {
                showNoConnection();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up only finishes, returning to whichever screen opened this one.
                finish();
                flag = true;
                break;
            default:
                flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    @Override
    public void onItemClicked(int position) {
        Intent i = new Intent(this, OrderDetailActivity.class);
        // The order is looked up by the tapped position in the list given to the adapter. It is
        // sent as the "order_detail" extra, which requires OrderDetail to be Serializable or
        // Parcelable.
        i.putExtra("order_detail", orders.get(position));
        startActivity(i);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(base));
    }

    /**
     * Used by the No Connection state. Showing content first clears the error view before
     * loadOrders picks loading or error again.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            progressLoader.showContent();
            loadOrders();
        }
    };

    private void showNoConnection() {
        // Shows the no-internet image, with Try Again wired to retryListener.
        progressLoader.showError(getResources().getDrawable(R.drawable.ic_no_internet), "No Connection", "We could not establish a connection" +
                " with our servers. Please try again when you are connected to the internet.", "Try Again", retryListener);
    }

    private void showNoOrders() {
        // Empty state for a reply that carries the error flag; it offers no retry.
        progressLoader.showEmpty(getResources().getDrawable(R.drawable.ic_nav_orders), "You have not placed any orders yet", "");
    }
}
