/*
 * Shows the cart as a list of Products and lets the user change each quantity or remove a row,
 * writing every change to the local cart database through CartFavouritesDbHelper. Binding fills a
 * row's name, sub-category, quantity and either a Picasso-loaded image or the abbreviation text.
 * The plus and minus handlers write the new quantity to the database first, then update the row's
 * count text and the in-memory Products object. Removal is split in two. The click handlers delete
 * the database entry and report the position to PageListener, and the list entry leaves only when
 * removeItem is called.
 */
package com.pelteren.tosohindia.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelteren.tosohindia.R;
import com.pelteren.tosohindia.database.CartFavouritesDbHelper;
import com.pelteren.tosohindia.callback.PageListener;
import com.pelteren.tosohindia.model.Products;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartViewHolder> {

    private List<Products> products;
    private PageListener listener;
    /**
     * Package-private helper opened with the activity in the constructor. All three click handlers
     * and updateQuantity use it.
     */
    CartFavouritesDbHelper helper;
    private Activity activity;
    /**
     * The list is kept by reference, so addItem and removeItem change the caller's list. Neither
     * of them notifies the RecyclerView.
     */
    public CartAdapter(List<Products> products,Activity activity, PageListener listener) {
        this.products = products;
        this.listener = listener;
        this.activity = activity;
        helper = new CartFavouritesDbHelper(this.activity);
    }

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cart_list_item, parent, false);
        return new CartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CartViewHolder holder, final int position) {
        Context context = holder.itemView.getContext();
        // product is final so the click handlers below read and update the same object that was
        // bound here, not whatever sits at this position after later list changes.
        final Products product = products.get(position);
        holder.getNameText().setText(product.getName());
        holder.getCategoryText().setText(product.getChildSubCatName());
        holder.getCountText().setText(String.valueOf(product.getProductQuantity()));


        if(product.getProductImage()!=null && !product.getProductImage().isEmpty()){
            Picasso.with(activity)
                    .load(product.getProductImage())
                    .placeholder(R.drawable.placeholder)
                    .fit()
                    .centerInside()
                    .into(holder.getProductImage());
        }

        // Both branches set the visibility of both views because a recycled row may still show the
        // other state from an earlier product. A null or empty image URL falls back to the
        // abbreviation.
        if (product.getProductImage()!=null && !product.getProductImage().isEmpty()){
            holder.getProductImage().setVisibility(View.VISIBLE);
            holder.getAbbreviationText().setVisibility(View.GONE);
            Picasso.with(activity)
                    .load(product.getProductImage())
                    .placeholder(R.drawable.placeholder)
                    .fit()
                    .centerInside()
                    .into(holder.getProductImage());
        }
        else {
            holder.getProductImage().setVisibility(View.GONE);
            holder.getAbbreviationText().setVisibility(View.VISIBLE);
            holder.getAbbreviationText().setText(product.getAbbreviation());
        }

        // Increment has no upper bound. The database is written before the model, so quantity 3
        // becomes 4 in the database, in the count text and in the Products object, in that order.
        holder.getIncrementButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int quantity = product.getProductQuantity();
                updateQuantity(product.getProductId(),quantity+1,holder);
                product.setProductQuantity(quantity+1);

            }
        });

        holder.getDecrementButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int quantity = product.getProductQuantity();
                // At quantity 1 or below, minus removes the product from the cart instead of going
                // to 0. The listener hears of it only when removeFromCart returns true.
                if(quantity>1)
                {
                    updateQuantity(product.getProductId(),quantity - 1,holder);
                    product.setProductQuantity(quantity - 1);
                }

                else
                {
                    if(helper.removeFromCart(product.getProductId()))
                        listener.onPageChanged(position);
                }

            }
        });

        // Delete removes the item whatever its quantity and reports the bound position when the
        // database removal succeeds.
        holder.getDeleteIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(helper.removeFromCart(product.getProductId()))
                    listener.onPageChanged(position);
            }
        });
    }

    /**
     * Returns false and leaves the list unchanged when position is past the end. For example, with
     * size 3 and position 3 the test is 3 >= 4, which is false. A successful removal shifts later
     * items up by one.
     */
    public boolean removeItem(int position)
    {
        if(products.size()>=position+1)
        {
            products.remove(position);
            return true;
        }
        else return false;
    }

    /**
     * Shared by both quantity buttons. It writes the quantity for productId through the helper,
     * then shows it in the row's count text. Each caller updates the Products object afterwards.
     */
    private void updateQuantity(String productId, int quantity, CartViewHolder holder) {
        helper.updateCartQuantity(productId,quantity);
        holder.getCountText().setText(String.valueOf(quantity));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }


    /**
     * Appends to the shared list without notifying, so the row appears only after the caller
     * notifies the adapter.
     */
    public  void addItem(Products product)
    {
        products.add(product);
    }

    public static class CartViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView categoryText;
        private TextView countText;
        private TextView abbreviationText;
        private ImageView decrementButton;
        private ImageView incrementButton;
        private ImageView productImage, deleteIcon;


        public ImageView getDeleteIcon() {
            return deleteIcon;
        }

        public TextView getAbbreviationText() {
            return abbreviationText;
        }

        public TextView getNameText() {
            return nameText;
        }

        public TextView getCategoryText() {
            return categoryText;
        }

        public TextView getCountText() {
            return countText;
        }

        public ImageView getProductImage() {
            return productImage;
        }

        public ImageView getDecrementButton() {
            return decrementButton;
        }

        public ImageView getIncrementButton() {
            return incrementButton;
        }

        /**
         * Looks up each child of cart_list_item by id once per inflated row, so binding does no
         * lookups. Each cast must match the view type in the layout.
         */
        public CartViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.product_name);
            categoryText = (TextView) view.findViewById(R.id.product_category);
            countText = (TextView) view.findViewById(R.id.product_count);
            productImage = (ImageView) view.findViewById(R.id.product_img);
            decrementButton = (ImageView)view.findViewById(R.id.decrement);
            incrementButton = (ImageView) view.findViewById(R.id.increment);
            abbreviationText = (TextView) view.findViewById(R.id.tv_product_abbreviation);
            deleteIcon = (ImageView) view.findViewById(R.id.delete_icon);
        }
    }
}
