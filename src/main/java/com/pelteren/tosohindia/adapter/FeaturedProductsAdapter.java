/*
 * Shows featured products in a RecyclerView and supplies a touch listener that turns gestures on
 * its rows into click and long-press callbacks. Binding reads the product at each position from
 * the caller's list and shows either the product image or its abbreviation. Clicks are not wired
 * per row. Instead, FeaturedTouchListener is added to the RecyclerView and feeds intercepted
 * events to a GestureDetector. It then finds the row under the touch and reports the row and its
 * position to a FeaturedClickListener.
 */
package com.pelteren.tosohindia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelteren.tosohindia.R;
import com.pelteren.tosohindia.model.Products;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**  Displays list of featured products using RecyclerView. */
public class FeaturedProductsAdapter extends RecyclerView.Adapter<FeaturedProductsAdapter.FeaturedViewHolder>{

    private Context context;
    /**
     * Kept by reference; addProduct appends to this same list, and getItemCount reads its size.
     */
    private ArrayList<Products> products;

    /**  {@inheritDoc} */
    @Override
    public void onBindViewHolder(FeaturedViewHolder holder, int position) {
        bindFeaturedHolder(holder, position);
    }

    /**  {@inheritDoc} */
    @Override
    public FeaturedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFeaturedHolder(parent, viewType);
    }

    /**  {@code context} : View context. <br/>
     *   {@code products} : The list of products. */
    public FeaturedProductsAdapter(Context context, ArrayList<Products> products) {
        this.context = context;
        this.products = products;
    }

    /**  Create {@linkplain RecyclerView.ViewHolder} for each product. */
    public FeaturedViewHolder createFeaturedHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.featured_products_list_item, parent, false);

        return new FeaturedViewHolder(itemView);
    }

    /**  Binds data with {@linkplain Products}. */
    public void bindFeaturedHolder(FeaturedViewHolder holder, int position) {

        final Products product = products.get(position);

        holder.getNameText().setText(product.getProductName());
        holder.getDescriptionText().setText(product.getChildSubCatName());

        // A null or empty image string shows the abbreviation instead of the image. Both
        // visibilities are set in each branch because a recycled row may keep the other state.
        if(product.getProductImage()==null || product.getProductImage().isEmpty()){
            holder.getImageView().setVisibility(View.GONE);
            holder.getAbbreviationText().setVisibility(View.VISIBLE);
            holder.getAbbreviationText().setText(product.getAbbreviation());
        }else {
            holder.getImageView().setVisibility(View.VISIBLE);
            holder.getAbbreviationText().setVisibility(View.GONE);
            // The placeholder shows while loading; fit with centerInside scales the image to lie
            // within the view's size.
            Picasso.with(context)
                    .load(product.getProductImage())
                    .placeholder(R.drawable.placeholder)
                    .fit()
                    .centerInside()
                    .into(holder.getImageView());
        }
    }

    /**  {@inheritDoc} */
    @Override
    public int getItemCount() {
        return products.size();
    }

    /**  Adds a {@linkplain Products} to an existing list. */
    public void addProduct(Products product){
        // Only appends; the RecyclerView is not told of the new item here.
        products.add(product);
    }

    /**  ViewHolder for each product. */
    public class FeaturedViewHolder extends RecyclerView.ViewHolder{

        private TextView nameText;
        private TextView descriptionText;
        private ImageView imageView;
        private TextView abbreviationText;

        public TextView getDescriptionText() {

            return descriptionText;
        }

        public TextView getNameText(){

            return nameText;
        }

        public ImageView getImageView() {

            return imageView;
        }

        public TextView getAbbreviationText() {

            return abbreviationText;
        }

        /**  Initialize the views. */
        public FeaturedViewHolder(View itemView) {
            super(itemView);

            // Views are found once per inflated row and reused on every later bind of that row.
            nameText = (TextView) itemView.findViewById(R.id.name);
            descriptionText = (TextView) itemView.findViewById(R.id.description);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            abbreviationText = (TextView) itemView.findViewById(R.id.tv_product_abbreviation);
        }
    }

    /**  RecyclerView item touch listener reporting clicks and long presses
     *   to a {@linkplain FeaturedClickListener}. */
    public static class FeaturedTouchListener implements RecyclerView.OnItemTouchListener {

        private FeaturedClickListener listener;
        private GestureDetector gestureDetector;

        public FeaturedTouchListener(Context context, final RecyclerView recyclerView, final FeaturedClickListener listener){

            this.listener = listener;
            // The detector decides what counts as a tap. Because onSingleTapUp returns true, the
            // detector's onTouchEvent returns true for the up event of a tap, and that result
            // triggers onItemClick below.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // A long press is located from the press coordinates and reported from inside
                    // the detector, not from onInterceptTouchEvent.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

                    // Nothing is reported for a press on empty space or when no listener is set.
                    if(child != null && listener != null){
                        listener.onItemLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        /**  {@inheritDoc} */
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Because && short-circuits, an event reaches the detector only when it lands on a row
            // and a listener is set; events over gaps never reach it.
            View child = rv.findChildViewUnder(e.getX(), e.getY());

            if(child!= null && listener!= null && gestureDetector.onTouchEvent(e)){
                listener.onItemClick(child, rv.getChildPosition(child));
            }
            // Returning false leaves every event to the RecyclerView, so scrolling and child views
            // still receive it.
            return false;
        }

        /**  {@inheritDoc} */
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        /**  {@inheritDoc} */
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    /**  Listener for handling {@linkplain FeaturedTouchListener} callbacks. */
    public interface FeaturedClickListener{
        /**
         * Called with the tapped row view and its position in the RecyclerView.
         */
        void onItemClick(View view, int position);

        /**
         * Called when a press on a row is held long enough for the detector's long-press callback.
         */
        void onItemLongClick(View view, int position);
    }
}
