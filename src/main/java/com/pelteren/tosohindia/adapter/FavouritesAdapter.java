/*
 * Shows a list of products in a RecyclerView, one row per list element. onCreateViewHolder
 * inflates a row, and the row's holder looks up its views once; onBindViewHolder then fills the
 * row from the product at that position. Each bind chooses between a loaded image and an
 * abbreviation text, and sets a click on the card that reports the position to the
 * ItemClickListener. The adapter keeps the caller's list and reads it on every bind and count, so
 * addProduct changes what later binds and getItemCount see.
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
import com.pelteren.tosohindia.callback.ItemClickListener;
import com.pelteren.tosohindia.model.Products;
import com.squareup.picasso.Picasso;

import java.util.List;

/**  Displays list of products using RecyclerView. */
public class FavouritesAdapter extends RecyclerView.Adapter<FavouritesAdapter.FavouriteViewHolder> {

    /**
     * The list passed to the constructor is kept by reference, not copied; getItemCount and each
     * bind read it directly.
     */
    private List<Products> products;
    /**
     * Used as the Picasso context for image loads.
     */
    private Activity activity;
    /**
     * Receives the row position when a row's card is clicked.
     */
    private ItemClickListener listener;

    /**  {@inheritDoc} */
    @Override
    public void onBindViewHolder(FavouritesAdapter.FavouriteViewHolder holder, int position) {
        bindFavouriteHolder(holder, position);
    }

    /**  {@inheritDoc} */
    @Override
    public FavouritesAdapter.FavouriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createFavouriteHolder(parent, viewType);
    }

    /**  {@code products} : The list of products. <br/>
     *   {@code listener} : A callback to the view when an item is clicked.
     *   {@code activity} : View context. */
    public FavouritesAdapter(List<Products> products, Activity activity, ItemClickListener listener) {

        this.products = products;
        this.listener = listener;
        this.activity = activity;
    }

    /**  Create {@linkplain RecyclerView.ViewHolder } for each product. */
    public FavouriteViewHolder createFavouriteHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.favourites_list_item, parent, false);

        return new FavouriteViewHolder(itemView);
    }

    /**  Binds data with {@linkplain Products}. */
    public void bindFavouriteHolder(FavouriteViewHolder holder, final int position) {
        final Products product = products.get(position);

        holder.getNameText().setText(product.getName());
        holder.getSubCategoryText().setText(product.getChildSubCatName());

        // A null or empty image string hides the image view and shows the abbreviation instead.
        // Both branches set both visibilities because a recycled row may still carry the other
        // state from an earlier bind.
        if(product.getProductImage()==null || product.getProductImage().isEmpty()){
            holder.getImageView().setVisibility(View.GONE);
            holder.getAbbreviationText().setVisibility(View.VISIBLE);
            holder.getAbbreviationText().setText(product.getAbbreviation());
        }else {
            holder.getImageView().setVisibility(View.VISIBLE);
            holder.getAbbreviationText().setVisibility(View.GONE);
            // Picasso shows the placeholder drawable until the image arrives, then scales it to
            // fit inside the view's measured bounds.
            Picasso.with(activity)
                    .load(product.getProductImage())
                    .placeholder(R.drawable.placeholder)
                    .fit()
                    .centerInside()
                    .into(holder.getImageView());
        }

        // A new listener is set on each bind, replacing the one left from the row's previous
        // position.
        holder.getCardView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was last bound.
                listener.onItemClicked(position);
            }
        });
    }

    /**  {@inheritDoc} */
    @Override
    public int getItemCount() {
        return products.size();
    }

    /**  Adds a {@linkplain Products} to an existing list. */
    public void addProduct(Products product){

        // Only appends to the shared list; the RecyclerView shows the new row once it is notified
        // or rebinds.
        products.add(product);
    }

    /**  ViewHolder for each product. */
    public static class FavouriteViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView nameText;
        private TextView subCategoryText;
        private TextView abbreviationText;
        private LinearLayout cardView;

        /**  Initialize the views. */
        public FavouriteViewHolder(View itemView) {

            super(itemView);

            // The ids must exist in favourites_list_item, and the card view must be a LinearLayout
            // for its cast to hold.
            imageView = (ImageView) itemView.findViewById(R.id.iv_image);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            subCategoryText = (TextView) itemView.findViewById(R.id.tv_child_sub_category_name);
            abbreviationText = (TextView) itemView.findViewById(R.id.tv_product_abbreviation);
            cardView = (LinearLayout) itemView.findViewById(R.id.card_view);
        }

        public ImageView getImageView() {
            return imageView;
        }

        public TextView getSubCategoryText() {
            return subCategoryText;
        }

        public TextView getNameText() {
            return nameText;
        }

        public TextView getAbbreviationText() {
            return abbreviationText;
        }

        public LinearLayout getCardView() {

            return cardView;
        }
    }
}
