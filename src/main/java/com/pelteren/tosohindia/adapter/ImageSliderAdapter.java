/*
 * Supplies one page per image URL to a ViewPager. instantiateItem inflates a page, shows its
 * loader, starts a Picasso load and adds the page to the container. It returns the page view
 * itself as the key object, and isViewFromObject and destroyItem rely on that key being the view.
 * saveState returns null, so the adapter saves no state.
 */
package com.pelteren.tosohindia.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelteren.tosohindia.R;
import com.squareup.picasso.Picasso;
import com.vlonjatg.progressactivity.ProgressActivity;

import java.util.ArrayList;

/**  Displays a list of images loaded from urls in a pager. */
public class ImageSliderAdapter extends PagerAdapter {

    /**
     * The page count equals this list's size, and each position indexes into it.
     */
    private ArrayList<String> imageUrls;
    private Activity activity;

    /**  {@code activity} : View context. <br/>
     *   {@code imageUrls} : Image urls. */
    public ImageSliderAdapter(Activity activity, ArrayList<String> imageUrls){

        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    /**  {@inheritDoc} */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // The object is the View returned by instantiateItem(ViewGroup, int), so the cast holds.
        container.removeView((View) object);
    }

    /**  {@inheritDoc} */
    @Override
    public int getCount() {

        return imageUrls.size();
    }

    /**  {@inheritDoc} */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated without attaching to the container; it is added explicitly below.
        View itemView = activity.getLayoutInflater().inflate(R.layout.slider_image_list_item, container, false);
        assert itemView != null;

        final ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
        // The loader switches to content only in onSuccess. onError does nothing, so after a
        // failed load the loader stays in its loading state.
        final ProgressActivity progressActivity = (ProgressActivity) itemView.findViewById(R.id.progress_loader);

        progressActivity.showLoading();

        Picasso.with(activity)
                .load(imageUrls.get(position))
                .fit()
                .centerCrop()
                .error(R.drawable.tosoh_logo_med)
                .into(imageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {

                        progressActivity.showContent();
                    }

                    @Override
                    public void onError() {
                    }
                });

        // Index 0 puts the page first among the container's children; the pager lays pages out
        // itself.
        container.addView(itemView, 0);

        return itemView;
    }

    /**  {@inheritDoc} */
    @Override
    public boolean isViewFromObject(View view, Object object) {

        // A page matches only the exact view returned from instantiateItem, since View does not
        // override equals.
        return view.equals(object);
    }

    /**  {@inheritDoc} */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    /**  {@inheritDoc} */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
