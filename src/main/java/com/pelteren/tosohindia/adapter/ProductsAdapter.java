/*
 * Shows products as tappable rows with the product name and either a remote image or, when the
 * product has no image address, its abbreviation text. RecyclerView creates rows through
 * createProductViewHolder and fills them through bindProduct. bindProduct also sets a click
 * listener that reports the row's position to the ItemClickListener. addProduct appends to the
 * same list the adapter reads from, and the RecyclerView redraws only after a notify call.
 */
package com.pelteren.tosohindia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelteren.tosohindia.R;
import com.pelteren.tosohindia.database.CartFavouritesDbHelper;
import com.pelteren.tosohindia.callback.ItemClickListener;
import com.pelteren.tosohindia.model.Products;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductsAdapter extends RecyclerView.Adapter {

    private List<Products> products;
    private ItemClickListener itemClickListener;
    private Activity activity;
    CartFavouritesDbHelper helper;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProduct((ProductViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createProductViewHolder(parent, viewType);
    }


    /**
     * Caches the row's view lookups once per inflated row, so each bind only sets values.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder{

        private ImageView productImage;
        private TextView  abbreviation;
        private LinearLayout container;

        private TextView productName;
        private TextView description;

        public ProductViewHolder(View itemView) {
            super(itemView);
            productImage = (ImageView)itemView.findViewById(R.id.iv_product_image);
            description = (TextView)itemView.findViewById(R.id.tv_description);
            productName = (TextView)itemView.findViewById(R.id.tv_product_name);
            abbreviation = (TextView)itemView.findViewById(R.id.tv_product_abbreviation);
            container = (LinearLayout)itemView.findViewById(R.id.product_list_container);

        }


        public ImageView getProductImage() {
            return productImage;
        }


        public TextView getProductName() {
            return productName;
        }

        public TextView getAbbreviation() {
            return abbreviation;
        }

        public LinearLayout getContainer() {
            return container;
        }
    }

    /**
     * The product list is kept by reference, so addProduct also grows the caller's list.
     */
    public ProductsAdapter(List< Products> products, Activity activity, ItemClickListener itemClickListener) {
        this.products = products;
        this.itemClickListener = itemClickListener;
        this.activity = activity;
        helper = new CartFavouritesDbHelper(activity);
    }


    public ProductViewHolder createProductViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.products_list_item, parent, false);
        return new ProductViewHolder(view);
    }



    /**
     * position is final so the click listener can capture it. A tap reports the position of this
     * bind, and a row reflects later list changes only once it is rebound.
     */
    public void bindProduct(final ProductViewHolder productViewHolder, final int position) {

        Products catalogueItem = products.get(position);

        productViewHolder.getProductName().setText(catalogueItem.getName());

        // A null address and an empty string both count as no image, and both lead to the
        // abbreviation branch.
        if (catalogueItem.getProductImage()!=null && !catalogueItem.getProductImage().isEmpty()) {
            // Both visibilities are set in each branch because a recycled row may still show the
            // state of the product bound to it before.
            productViewHolder.getProductImage().setVisibility(View.VISIBLE);
            productViewHolder.getAbbreviation().setVisibility(View.GONE);
            // Picasso shows the placeholder while the image loads. fit() scales the image to the
            // ImageView's measured size, and centerCrop() fills the view by cropping the overflow.
            Picasso.with(activity).load(catalogueItem.getProductImage()).placeholder(R.drawable.placeholder).fit().centerCrop().into(productViewHolder.getProductImage());
        } else {
            // No image available: show the product abbreviation instead
            productViewHolder.getProductImage().setVisibility(View.GONE);
            productViewHolder.getAbbreviation().setVisibility(View.VISIBLE);
            productViewHolder.getAbbreviation().setText(catalogueItem.getAbbreviation());
        }

        // A new listener replaces the previous one on every bind, so a recycled row does not
        // report the position it had before.
        productViewHolder.getContainer().setOnClickListener(new View.OnClickListener() {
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
     * Appends to the end of the shared list without notifying the RecyclerView.
     */
    public void addProduct(Products product) {
        products.add(product);
    }
}
