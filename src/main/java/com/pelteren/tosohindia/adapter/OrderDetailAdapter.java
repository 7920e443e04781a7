/*
 * Shows the products of one order as a read-only list. Each row holds the quantity, name and
 * sub-category, plus either an image or the product's abbreviation. There are no click handlers
 * and no database access, so the rows reflect only the list passed to the constructor.
 */
package com.pelteren.tosohindia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelteren.tosohindia.R;
import com.pelteren.tosohindia.model.Products;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.OrderDetailViewHolder> {
    private List<Products> products;
    private Activity activity;

    /**
     * The list is kept by reference. The adapter has no add or remove method, so rows change only
     * when the caller edits that list and notifies the adapter.
     */
    public OrderDetailAdapter(List<Products> products, Activity activity) {
        this.products = products;
        this.activity = activity;
    }

    @Override
    public OrderDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_detail_list_item, parent, false);
        return new OrderDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OrderDetailViewHolder holder, int position) {
        final Products product = products.get(position);
        holder.getQuantityText().setText(String.valueOf(product.getProductQuantity()));
        holder.getNameText().setText(product.getName());
        holder.getSubCategoryText().setText(product.getChildSubCatName());

        // A non-empty image URL is loaded through Picasso, fitted and centre-cropped, with a
        // placeholder shown while it loads. Otherwise the abbreviation is shown instead. Both
        // visibilities are set on every bind because rows are recycled and may carry the other
        // state.
        if (product.getProductImage()!=null && !product.getProductImage().isEmpty()){
            holder.getImage().setVisibility(View.VISIBLE);
            holder.getAbbreviationText().setVisibility(View.GONE);
            Picasso.with(activity)
                    .load(product.getProductImage())
                    .placeholder(R.drawable.placeholder)
                    .fit()
                    .centerCrop()
                    .into(holder.getImage());
        }
        else {
            holder.getImage().setVisibility(View.GONE);
            holder.getAbbreviationText().setVisibility(View.VISIBLE);
            holder.getAbbreviationText().setText(product.getAbbreviation());
        }

    }


    @Override
    public int getItemCount() {
        return products.size();
    }


    /**
     * Holds the row views, each looked up by id once when order_detail_list_item is inflated.
     */
    public static class OrderDetailViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView quantityText;
        private TextView subCategoryText;
        private ImageView image;
        private TextView abbreviationText;

        public TextView getSubCategoryText() {
            return subCategoryText;
        }

        public ImageView getImage() {
            return image;
        }

        public TextView getNameText() {
            return nameText;
        }

        public TextView getQuantityText() {
            return quantityText;
        }

        public TextView getAbbreviationText() {
            return abbreviationText;
        }

        /**
         * Each cast must match the view type declared for that id in the layout, or it throws
         * ClassCastException.
         */
        public OrderDetailViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            quantityText = (TextView) view.findViewById(R.id.quantity);
            image = (ImageView) view.findViewById(R.id.iv_image);
            abbreviationText = (TextView) view.findViewById(R.id.tv_product_abbreviation);
            subCategoryText = (TextView) view.findViewById(R.id.tv_child_sub_category_name);
        }
    }
}
