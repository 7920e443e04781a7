/*
 * Shows the logged-in user's cart from the local cart database and sends it to the server as one
 * order. onCreate reads the user id from the session store, builds the adapter and loads the rows.
 * The adapter reports removals through onPageChanged, which keeps the list and the place-order
 * button in step. Tapping place order turns the cart into JSON and submits it through Retrofit,
 * and on success the orders screen opens. Leaving by up or back returns RESULT_OK to the caller.
 */
package com.pelteren.tosohindia.Activity;

import android.app.AlertDialog;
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
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelteren.tosohindia.R;
import com.pelteren.tosohindia.TosohIndiaApplication;
import com.pelteren.tosohindia.adapter.CartAdapter;
import com.pelteren.tosohindia.database.CartFavouritesDbHelper;
import com.pelteren.tosohindia.callback.PageListener;
import com.pelteren.tosohindia.model.Products;
import com.pelteren.tosohindia.model.User;
import com.pelteren.tosohindia.api.ApiService;
import com.pelteren.tosohindia.api.network.NetworkUtils;
import com.pelteren.tosohindia.util.PreferenceStore;
import com.vlonjatg.progressactivity.ProgressActivity;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MyCartActivity extends AppCompatActivity implements PageListener {
    /**
     * SpotsDialog shown for as long as the order request runs.
     */
    AlertDialog loadingDialog;

    @Inject
    PreferenceStore sessionManager;

    @Inject
    Retrofit retrofit;

    @Inject
    CartFavouritesDbHelper database;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.place_order_button)
    Button placeOrder;
    @BindView(R.id.progressActivity)
    ProgressActivity progressLoader;
    @BindView(R.id.toolbar)
    Toolbar toolBar;

    private ArrayList<Products> cartItems;
    private CartAdapter cartAdapter;
    /**
     * userId stays null when no user is stored and is then passed unchanged to the cart queries
     * and the order call.
     */
    private String orderData, userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cart);
        ButterKnife.bind(this);

        ((TosohIndiaApplication) getApplicationContext()).getComponent().inject(this);

        setSupportActionBar(toolBar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        setTitle("My Cart");

        /**
         * Initializing cart database handler
         */
        database = new CartFavouritesDbHelper(this);

        /**
         * Initiating dialog for showing progress of order sending
         */
        loadingDialog = new SpotsDialog(this, "Requesting Order", R.style.Custom);

        /*
            getting preference data
         */

        User user = sessionManager.getObject("user", User.class);

        if (user != null)
            userId = String.valueOf(user.getUserId());

            /*
                invoking cart adapter
             */
        cartItems = new ArrayList<>();
        // The adapter reports item removal back through this activity as its PageListener.
        cartAdapter = new CartAdapter(cartItems, this, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(cartAdapter);

        /**
         * calling data for cart
         */
        loadCart();
    }

    private void loadCart() {
        // This user's rows come from the database and are pushed into the adapter one by one
        // before a single full refresh. An empty cart hides the place-order button and shows the
        // empty state instead of the list.
        cartItems = database.getCart(userId);
        if (!cartItems.isEmpty()) {
            for (Products item : cartItems) {
                cartAdapter.addItem(item);
            }
            cartAdapter.notifyDataSetChanged();
        } else {
            placeOrder.setVisibility(View.GONE);
            showEmptyCart();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag;
        switch (item.getItemId()) {
            case android.R.id.home:
                closeCart();
                flag = true;
                break;
            default:
                flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(base));
    }

    @Override
    public void onPageChanged(int position) {
        // position is the index of the row to remove, and removal is announced only when the
        // adapter reports it removed something. The range refresh rebinds later rows so their
        // positions shift. For example, removing index 1 of 4 leaves 3 items and rebinds from
        // index 1 with count 3.
        if (cartAdapter.removeItem(position)) {
            cartAdapter.notifyItemRemoved(position);
            cartAdapter.notifyItemRangeChanged(position, cartAdapter.getItemCount());
        }
        // Once the last item is gone, the empty state replaces the list and ordering is no longer
        // offered.
        if (cartAdapter.getItemCount() < 1) {
            showEmptyCart();
            placeOrder.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.place_order_button)
    public void requestOrder(View v) {
        /*
         *   fetching order items from the cart
         */
        orderData = database.getCartJson(userId);
        // The order JSON is built before the network check, so it reflects the cart at the moment
        // of the tap.
        if (NetworkUtils.isNetworkAvailable(this)) {
            submitOrder();
        } else {
            Toast.makeText(this, R.string.check_network, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Send order to backend
     */
    private void submitOrder() {
        // The dialog is cancelled in both callbacks. The cart is cleared and the orders screen
        // opened only on a successful reply without an error, so otherwise a message shows and the
        // cart remains for another attempt.
        loadingDialog.show();
        ApiService apiService = retrofit.create(ApiService.class);
        // Sends the user id with the whole cart as one JSON string. The reply is read as a User
        // only for its error flag and message.
        Call<User> call = apiService.placeOrder(
                userId,
                orderData
        );
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                loadingDialog.cancel();
                if (response.isSuccessful()) {
                    if (!response.body().getError()) {
                        Toast.makeText(MyCartActivity.this, "Your Order is Received. We will get back to you.", Toast.LENGTH_SHORT).show();
                        // Clearing the cart after order successful

                        database.clearCart();
                        Intent i = new Intent(MyCartActivity.this, MyOrdersActivity.class);
                        startActivity(i);
                        // Finishing removes the cart screen, so back from the orders screen does
                        // not return to it.
                        finish();
                    } else {
                        Toast.makeText(MyCartActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MyCartActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                loadingDialog.cancel();
                Toast.makeText(MyCartActivity.this, R.string.check_network, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showEmptyCart() {
        // Covers the list with the cart drawable and a "No items in cart" message.
        progressLoader.showEmpty(getResources().getDrawable(R.drawable.cart), "No items in cart", "");
    }

    @Override
    public void onBackPressed() {
        closeCart();
    }

    private void closeCart() {
        /*
            sending an OK result back to the caller
         */
        Intent i = new Intent();
        // The result intent carries no data; RESULT_OK is returned whether or not anything
        // changed.
        setResult(RESULT_OK, i);
        finish();
    }
}
