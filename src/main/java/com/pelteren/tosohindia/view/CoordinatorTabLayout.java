/*
 * A compound CoordinatorLayout that inflates a collapsing toolbar with a header image and a tab
 * strip, installs the toolbar as the hosting activity's support action bar, and offers chained
 * setters. setImages loads the first URL into the header and registers a tab listener that swaps
 * the header image with animations whenever a tab is selected; setViewPager binds the tabs to the
 * pager's pages. The inflating constructors require the context to be an AppCompatActivity, and
 * only they create the child views, so the one-argument constructor and edit mode leave those
 * fields null.
 */
package com.pelteren.tosohindia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.pelteren.tosohindia.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CoordinatorTabLayout extends CoordinatorLayout {

    private CollapsingToolbarLayout collapsingToolbar;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ImageView imageView;
    private ActionBar actionBar;
    private Context context;
    private TabLayout.OnTabSelectedListener imageListener;

    public CoordinatorTabLayout(Context context) {
        super(context);
        this.context = context;
    }

    public CoordinatorTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // In the layout editor preview isInEditMode is true, and inflation and the activity cast
        // are both skipped.
        if (!isInEditMode()) {
            initViews(context);
            applyStyle(context, attrs);
        }
    }

    public CoordinatorTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        if (!isInEditMode()) {
            initViews(context);
            applyStyle(context, attrs);
        }
    }

    private void initViews(Context context) {
        // attachToRoot true adds the inflated children directly to this layout, which is why
        // initToolbar and the findViewById calls must come after this line.
        LayoutInflater.from(context).inflate(R.layout.view_coordinatortablayout, this, true);
        initToolbar();
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsingtoolbarlayout);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        imageView = (ImageView) findViewById(R.id.imageview);
    }

    private void applyStyle(Context context, AttributeSet attrs) {
        // The contentScrim attribute is read as the scrim colour. The theme's colorPrimary
        // is used when the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CoordinatorTabLayout);

        TypedValue typedValue = new TypedValue();
        // typedValue.data holds the colour only when colorPrimary resolves to a plain colour value
        // rather than a reference.
        this.context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int colorPrimary = typedValue.data;

        int color = typedArray.getColor(R.styleable.CoordinatorTabLayout_contentScrim, colorPrimary);

        collapsingToolbar.setContentScrimColor(color);

        // recycle returns the TypedArray to a shared pool, so it must not be read after this line.
        typedArray.recycle();
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((AppCompatActivity) context).setSupportActionBar(toolbar);
        // The bar returned here wraps the toolbar just installed; both casts throw
        // ClassCastException for any context that is not an AppCompatActivity, such as an
        // application context.
        actionBar = ((AppCompatActivity) context).getSupportActionBar();
    }


    /**
     * Returns this so calls can be chained; when there is no action bar the title is silently
     * ignored.
     */
    public CoordinatorTabLayout setTitle(String titleText) {
        if (actionBar != null)
            actionBar.setTitle(titleText);
        return this;
    }

    public CoordinatorTabLayout setHomeAsUp(Boolean homeAsUp) {
        // Passing false does nothing, leaving any indicator already shown; true enables the up
        // button and swaps in the white arrow drawable.
        if (homeAsUp && actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_white_24dp);
        }
        return this;
    }

    public CoordinatorTabLayout setImages(List<String> imageUrls) {
        if (imageUrls != null) {
            // Only the first URL is loaded up front, matching the tab at position 0; an empty
            // string leaves whatever image is already in the header.
            if (!imageUrls.get(0).isEmpty()) {
                Picasso.with(context).
                        load(imageUrls.get(0)).
                        placeholder(R.drawable.placeholder).
                        fit().
                        centerInside().
                        into(imageView);
            }

            // No colour list is given, so tab changes keep the scrim colour chosen in applyStyle.
            setTabListener(imageUrls, null);
        }

        return this;
    }

    private void setTabListener(final List<String> imageUrls, final List<Integer> color) {
        // Replaces the listener of an earlier setImages call, so only the newest URLs load.
        if (imageListener != null) tabLayout.removeOnTabSelectedListener(imageListener);
        imageListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The URL list is indexed by tab position, so it needs an entry for every tab; an
                // empty entry plays the animations but keeps the previous image.
                imageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_dismiss));
                if (!imageUrls.get(tab.getPosition()).isEmpty()) {
                    Picasso.with(context).
                            load(imageUrls.get(tab.getPosition())).
                            placeholder(R.drawable.placeholder).
                            fit().
                            centerInside().
                            into(imageView);
                }
                if (color != null)
                    collapsingToolbar.setContentScrimColor(ContextCompat.getColor(context, color.get(tab.getPosition())));
                imageView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_show));

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tabLayout.addOnTabSelectedListener(imageListener);
    }

    public CoordinatorTabLayout setViewPager(ViewPager viewPager) {
        // setupWithViewPager builds the tabs from the pager's adapter, so the URL list given to
        // setImages has to line up with those pages by position.
        tabLayout.setupWithViewPager(viewPager);
        return this;
    }


    public ActionBar getActionBar() {
        return actionBar;
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }
}
