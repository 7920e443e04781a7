/*
 * Lists search results as rows that show each product's name and its child sub-category name. Rows
 * are made by createSearchViewHolder and filled by bindSearchItem. bindSearchItem reports a tap on
 * the row's clickable layout to the ItemClickListener as the bound position. clearProducts and
 * addProduct change the backing list in place without notifying the RecyclerView, so a new result
 * set appears only once a notify method is called.
 */
package com.pelteren.tosohindia.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelteren.tosohindia.R;
import com.pelteren.tosohindia.callback.ItemClickListener;
import com.pelteren.tosohindia.model.Products;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter {

    private List<Products> products;
    private ItemClickListener itemClickListener;
    private Activity activity;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSearchItem((SearchViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSearchViewHolder(parent, viewType);
    }


    /**
     * Caches the clickable layout and the two text views once per inflated row.
     */
    public static class SearchViewHolder extends RecyclerView.ViewHolder{

        private TextView productName;
        private TextView subCategoryName;

        private RelativeLayout searchClick;

        public SearchViewHolder(View itemView) {
            super(itemView);
            searchClick = (RelativeLayout)itemView.findViewById(R.id.search_click);
            productName = (TextView) itemView.findViewById(R.id.product_name);
            subCategoryName = (TextView)itemView.findViewById(R.id.sub_category_name);

        }

        public TextView getSubCategoryName() {
            return subCategoryName;
        }

        public RelativeLayout getSearchClick() {
            return searchClick;
        }

        public TextView getProductName() {
            return productName;
        }
    }

    /**
     * The list is kept by reference, so clearProducts and addProduct also change the caller's
     * list.
     */
    public SearchAdapter(List<Products> products, Activity activity, ItemClickListener itemClickListener) {
        this.products = products;
        this.itemClickListener = itemClickListener;
        this.activity = activity;
    }


    public SearchViewHolder createSearchViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_list_item, parent, false);
        return new SearchViewHolder(view);
    }



    /**
     * The click listener is replaced on each bind and reports the position passed to this bind.
     */
    public void bindSearchItem(final SearchViewHolder viewHolder, final int position) {

        Context context = viewHolder.itemView.getContext();

        Products product = products.get(position);

        viewHolder.getProductName().setText(product.getName());

        viewHolder.getSubCategoryName().setText(product.getChildSubCatName());

        viewHolder.getSearchClick().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClicked(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Empties the list; getItemCount returns 0 until products are added again.
     */
    public void clearProducts() {
        products.clear();
    }

    public void addProduct(Products product) {
        products.add(product);
    }
}
