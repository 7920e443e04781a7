/*
 * Shows child sub categories in a RecyclerView and provides a touch listener that reports taps and
 * long presses on its rows. Each bind reads the sub category at the position and sets its name,
 * description and image; getItemCount treats a null list as empty. SubCategoryTouchListener is
 * attached to the RecyclerView separately. It sends touches on a row through a GestureDetector and
 * reports the row view and position to a SubCategoryClickListener.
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
import com.pelteren.tosohindia.model.ChildSubCategory;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**  Displays list of sub categories using RecyclerView. */
public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubCategoryViewHolder> {

    private Context context;
    /**
     * May be null. Only getItemCount guards against that, and with a count of zero no bind runs.
     */
    private ArrayList<ChildSubCategory> subCategories;

    /**  {@inheritDoc} */
    @Override
    public void onBindViewHolder(SubCategoryViewHolder holder, int position) {
        bindSubCategoryHolder(holder, position);
    }

    /**  {@inheritDoc} */
    @Override
    public SubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSubCategoryHolder(parent, viewType);
    }

    /**  {@code context} : View context. <br/>
     *   {@code subCategories} : The list of sub categories. */
    public SubCategoryAdapter(Context context, ArrayList<ChildSubCategory> subCategories) {
        this.context = context;
        this.subCategories = subCategories;
    }

    /**  Create {@linkplain RecyclerView.ViewHolder} for each sub category. */
    public SubCategoryViewHolder createSubCategoryHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.sub_category_list_item, parent, false);

        return new SubCategoryViewHolder(itemView);
    }

    /**  Binds data with {@linkplain ChildSubCategory}. */
    public void bindSubCategoryHolder(SubCategoryViewHolder holder, int position) {

        // The image string must be non-null, because the check below calls isEmpty on it directly.
        final ChildSubCategory subCategory = subCategories.get(position);

        holder.getNameText().setText(subCategory.getChildSubCatName());
        holder.getDescriptionText().setText(subCategory.getChildSubCatDescription());

        // The image is loaded only when the image string is non-empty; otherwise a reused row's
        // pending load is cancelled and the layout's placeholder shows.
        if((!subCategory.getChildSubCatImage().isEmpty())) {
            // The placeholder stays until the load finishes; fit with centerInside scales the
            // image to lie within the view.
            Picasso.with(context)
                    .load(subCategory.getChildSubCatImage())
                    .placeholder(R.drawable.placeholder)
                    .fit()
                    .centerInside()
                    .into(holder.getImageView());
        } else {
            Picasso.with(context).cancelRequest(holder.getImageView());
            holder.getImageView().setImageResource(R.drawable.placeholder);
        }
    }

    /**  {@inheritDoc} */
    @Override
    public int getItemCount() {
        // A null list yields 0, so the RecyclerView shows no rows and never calls bind.
        return subCategories!= null? subCategories.size(): 0;
    }

    /**  RecyclerView item click listener.
     *   Callback events:
     *   <ol>
     *     <li>onItemClick()</li>
     *     <li>onItemLongClick</li>
     *   </ol> */
    public static class SubCategoryTouchListener implements RecyclerView.OnItemTouchListener{

        private SubCategoryClickListener listener;
        private GestureDetector gestureDetector;

        public SubCategoryTouchListener(Context context, final RecyclerView recyclerView, final SubCategoryClickListener listener) {

            this.listener = listener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes the detector's onTouchEvent return true on a tap's up
                    // event, which is the signal for onItemClick.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

                    // A press over empty space, or with no listener set, reports nothing.
                    if(child != null && listener != null){
                        listener.onItemLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        /**  {@inheritDoc} */
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // The row is looked up for each intercepted event. Only events over a row with a
            // listener set are passed on to the detector.
            View child = rv.findChildViewUnder(e.getX(), e.getY());

            if(child!= null && listener!= null && gestureDetector.onTouchEvent(e)){
                listener.onItemClick(child, rv.getChildPosition(child));
            }

            // Always returns false: the listener only observes, and scrolling and child views stay
            // with the RecyclerView.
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

    /**  ViewHolder for each sub category. */
    public class SubCategoryViewHolder extends RecyclerView.ViewHolder{

        private TextView nameText;
        private TextView descriptionText;
        private ImageView imageView;

        public TextView getDescriptionText() {
            return descriptionText;
        }

        public TextView getNameText(){
            return nameText;
        }

        public ImageView getImageView() {
            return imageView;
        }

        /**  Initialize the views. */
        public SubCategoryViewHolder(View itemView) {

            super(itemView);

            // The ids come from sub_category_list_item and are found once per inflated row.
            nameText = (TextView) itemView.findViewById(R.id.name);
            descriptionText = (TextView) itemView.findViewById(R.id.description);
            imageView = (ImageView) itemView.findViewById(R.id.image);
        }
    }

    /**  Listener for handling {@linkplain SubCategoryTouchListener} callbacks. */
    public interface SubCategoryClickListener{

        /**
         * Called with the tapped row view and its position.
         */
        void onItemClick(View view, int position);

        /**
         * Called when a press on a row is held long enough.
         */
        void onItemLongClick(View view, int position);
    }

}
