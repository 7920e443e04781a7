/*
 * Shows one order. onCreate turns the "order_detail" intent extra into a JSON string with Gson.
 * parseOrderJson then pulls the order number, date, item count, status code and product list into
 * fields, and updateViews writes them to the bound views. The product list backs an
 * OrderDetailAdapter inside a RecyclerView, so parseOrderJson has to run before the adapter is
 * built and before updateViews, because both read the fields it fills. The base context is wrapped
 * by CalligraphyContextWrapper.
 */
package com.pelteren.tosohindia.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteren.tosohindia.R;
import com.pelteren.tosohindia.adapter.OrderDetailAdapter;
import com.pelteren.tosohindia.model.Products;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends AppCompatActivity{
    private OrderDetailAdapter productAdapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.quantity)
    TextView totalItems;
    @BindView(R.id.date)
    TextView orderDate;
    @BindView(R.id.order_no) TextView orderNumber;
    @BindView(R.id.order_status) TextView orderStatus;

    private ArrayList<Products> productList;
    private String detailJson;
    private String statusCode;
    private String orderNumberValue;
    private String orderDateValue;
    private String totalItemsValue;
    /**
     * Indexed by the numeric status code, so "0" gives "Pending" and "2" gives "Cancelled".
     */
    private String[] statusLabels={"Pending","Confirmed","Cancelled","Delivered"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Binding must follow setContentView, so the @BindView fields can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        setSupportActionBar(toolBar);

        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        setTitle(getString(R.string.activity_order_detail));
        Gson gson=new Gson();
        // The serializable extra is turned back into JSON text so org.json can read it key by key
        // in parseOrderJson.
        detailJson=gson.toJson(getIntent().getSerializableExtra("order_detail"));
        parseOrderJson();
        productAdapter=new OrderDetailAdapter(productList,this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(productAdapter);
        updateViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow simply finishes this screen; all other items go to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Needs orderNumber, orderDate, totalItems and status. A missing key throws JSONException,
     * which is only logged, so every field after it stays null. An order without its detail list
     * shows no items.
     */
    private void parseOrderJson(){
        try{
            JSONObject jsonObject=new JSONObject(detailJson);
            orderNumberValue=jsonObject.getString("orderNumber");
            orderDateValue=jsonObject.getString("orderDate");
            totalItemsValue=jsonObject.getString("totalItems");
            statusCode=jsonObject.getString("status");
            JSONArray array=jsonObject.optJSONArray("order_detail_list");
            if(array==null){array=new JSONArray();}
            Gson gson=new Gson();
            // The anonymous TypeToken keeps the generic List<Products> type, so Gson builds
            // Products elements rather than raw maps.
            productList=gson.fromJson(array.toString(),new TypeToken<List<Products>>() {}.getType());
            }catch (JSONException je){
            je.printStackTrace();
        }
    }

    private void updateViews(){
        orderDate.setText(orderDateValue);
        orderNumber.setText(orderNumberValue);
        totalItems.setText(totalItemsValue);

        // statusCode must be non-null here. Only "0" to "3" change the badge; any other code
        // leaves the status view as laid out.
        switch (statusCode){
            case "0":
                orderStatus.setText(statusLabels[Integer.valueOf(statusCode)]);
                // Pending keeps its layout text colour, while the other three statuses switch to
                // white text on their coloured background.
                orderStatus.setBackgroundResource(R.drawable.order_status_yellow);
                break;
            case "1":
                orderStatus.setText(statusLabels[Integer.valueOf(statusCode)]);
                orderStatus.setBackgroundResource(R.drawable.order_status_green);
                orderStatus.setTextColor(getResources().getColor(R.color.colorWhite));
                break;
            case "2":
                orderStatus.setText(statusLabels[Integer.valueOf(statusCode)]);
                orderStatus.setBackgroundResource(R.drawable.order_status_red);
                orderStatus.setTextColor(getResources().getColor(R.color.colorWhite));
                break;
            case "3":
                orderStatus.setText(statusLabels[Integer.valueOf(statusCode)]);
                orderStatus.setBackgroundResource(R.drawable.order_status_blue);
                orderStatus.setTextColor(getResources().getColor(R.color.colorWhite));
                break;
            default:
                break;
        }
        // The adapter already holds productList from onCreate, so this only redraws the rows.
        productAdapter.notifyDataSetChanged();
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
    }
}
