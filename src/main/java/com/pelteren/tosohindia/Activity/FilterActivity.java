/*
 * Shows brand and type lists as two vertical RecyclerViews and returns the user's picks to the
 * calling screen. The adapters get this activity as their listener and report selections through
 * onBrandsSelected and onTypesSelected, which keep the latest lists. Apply joins each list into a
 * comma-separated string and finishes with RESULT_OK and the extras "productBrand" and
 * "productType". Close finishes without setting a result.
 */
package com.pelteren.tosohindia.Activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelteren.tosohindia.R;
import com.pelteren.tosohindia.adapter.BrandFilterAdapter;
import com.pelteren.tosohindia.adapter.FilterAdapter;
import com.pelteren.tosohindia.callback.BrandSelectionListener;
import com.pelteren.tosohindia.model.Brand;
import com.pelteren.tosohindia.model.Type;

import java.util.ArrayList;

public class FilterActivity extends AppCompatActivity implements BrandSelectionListener {

    @BindView(R.id.rv_brand)
    RecyclerView brandRecycler;

    @BindView(R.id.rv_type)
    RecyclerView typeRecycler;

    private ArrayList<Brand> brandList;
    private ArrayList<Type> typeList;
    private BrandFilterAdapter brandAdapter;
    private FilterAdapter typeAdapter;

    /**
     * Latest selections reported by the adapters. Both stay null until the matching callback runs,
     * and applyFilter uses that null to tell whether anything was chosen.
     */
    ArrayList<String> selectedBrands;
    ArrayList<String> selectedTypes;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        ButterKnife.bind(this);

        brandList = new ArrayList<>();
        typeList = new ArrayList<>();

        brandAdapter = new BrandFilterAdapter(brandList, FilterActivity.this,FilterActivity.this);
        typeAdapter = new FilterAdapter(typeList, FilterActivity.this,FilterActivity.this);

        LinearLayoutManager brandLayoutManager = new LinearLayoutManager(FilterActivity.this);
        LinearLayoutManager typeLayoutManager = new LinearLayoutManager(FilterActivity.this);

        brandRecycler.setLayoutManager(brandLayoutManager);
        typeRecycler.setLayoutManager(typeLayoutManager);

        brandRecycler.setAdapter(brandAdapter);
        typeRecycler.setAdapter(typeAdapter);


    }


    @Override
    public void onBrandsSelected(ArrayList<String> brands) {
        Log.d("brand", brands.toString());
        selectedBrands= new ArrayList<>();
        // Keeps the caller's list itself, not a copy, so later changes the adapter makes to it
        // show up in the selection.
        selectedBrands=brands;


    }

    @Override
    public void onTypesSelected(ArrayList<String> values) {
        selectedTypes=new ArrayList<>();
        selectedTypes=values;
    }


    @OnClick(R.id.btn_filter_apply)
    public void applyFilter(View view) {
        String brandString="";
        String typeString="";

        // Apply is blocked only when both are null; a non-null but empty list counts as a choice
        // and yields an empty string.
        if(selectedBrands==null&&selectedTypes==null){
            Toast.makeText(FilterActivity.this,"Please select at least one option",Toast.LENGTH_SHORT).show();
        }else{
            // For example ["A","B"] joins to "A,B"; a side that was never reported stays as the
            // empty string.
            if(selectedBrands!=null)
                brandString=TextUtils.join(",",selectedBrands);
            if(selectedTypes!=null)
                 typeString=TextUtils.join(",",selectedTypes);
            Log.d("string", brandString+"----------"+typeString);


            Intent intent = new Intent();
            intent.putExtra("productType",typeString);
            intent.putExtra("productBrand",brandString);
            setResult(RESULT_OK, intent);
            // Finishes after any shared-element return transition, with the result already set.
            supportFinishAfterTransition();
        }

    }

    @OnClick(R.id.close_button)
    public void closeFilter(View view){
        // A plain finish leaves the result as cancelled, so the caller gets no filter extras.
        finish();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy before any view is inflated.
        super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
    }
}
