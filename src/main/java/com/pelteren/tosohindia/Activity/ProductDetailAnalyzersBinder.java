/*
 * Connects a product-detail activity's fields to views in its layout and wires three buttons to
 * the activity's click methods, then undoes all of it on request. The constructor looks up each
 * view by resource id through the supplied Finder and stores it on the target. For the view-cart,
 * add-to-cart and read-more buttons it also keeps the raw View, so unbind can detach the listener
 * later. Construct it once per bound layout and call unbind at most once, because a second call
 * throws.
 */
package com.pelteren.tosohindia.Activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.pelteren.tosohindia.R;

/**
 * The type parameter lets a subclass of the activity be bound with the same field and method
 * names; the target is held only until unbind nulls it.
 */
public class ProductDetailAnalyzersBinder<T extends ProductDetailAnalyzersActivity> implements Unbinder {
    protected T target;

    /**
     * Raw references to the three clickable views are kept apart from the target's typed fields,
     * so unbind can still reach them after it has cleared those fields.
     */
    private View viewCartView;
    private View addToCartView;
    private View readMoreView;

    /**
     * Every lookup is required: the Finder fails when the id is not in source or the view is not
     * of the requested class, and the quoted string names the field in that error.
     */
    public ProductDetailAnalyzersBinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.productImage = finder.findRequiredViewAsType(source, R.id.iv_product_image, "field 'productImage'", ImageView.class);
        target.childSubCatName = finder.findRequiredViewAsType(source, R.id.tv_child_sub_category_name, "field 'childSubCatName'", TextView.class);
        target.productName = finder.findRequiredViewAsType(source, R.id.tv_product_name, "field 'productName'", TextView.class);
        target.introduction = finder.findRequiredViewAsType(source, R.id.dv_introduction, "field 'introduction'", ExpandableTextView.class);
        target.features = finder.findRequiredViewAsType(source, R.id.wv_features, "field 'features'", WebView.class);
        target.dimensions = finder.findRequiredViewAsType(source, R.id.wv_dimensions, "field 'dimensions'", WebView.class);
        target.idealFor = finder.findRequiredViewAsType(source, R.id.wv_ideal_for, "field 'idealFor'", WebView.class);
        target.toolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
        // Buttons that have a click handler are found first as plain Views, so one lookup serves
        // both the cast field and the listener.
        view = finder.findRequiredView(source, R.id.btn_view_cart, "field 'viewCart' and method 'viewCart'");
        target.viewCart = finder.castView(view, R.id.btn_view_cart, "field 'viewCart'", Button.class);
        viewCartView = view;
        // The anonymous listener captures the target, so this view references the activity until
        // unbind removes the listener. The debouncing base class drops a click that arrives before
        // the re-enable step posted by the previous click has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewCart(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_cart, "field 'addToCart' and method 'addToCart'");
        target.addToCart = finder.castView(view, R.id.btn_cart, "field 'addToCart'", Button.class);
        addToCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addToCart(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.button_toggle, "field 'readMore' and method 'readMoreClick'");
        target.readMore = finder.castView(view, R.id.button_toggle, "field 'readMore'", Button.class);
        readMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.readMoreClick(p0);
            }
        });
        target.consumableContainer = finder.findRequiredViewAsType(source, R.id.consumable_container, "field 'consumableContainer'", LinearLayout.class);
        target.consumables = finder.findRequiredViewAsType(source, R.id.wv_consumables, "field 'consumables'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; this check stops a second call before it reaches
        // the listener views, which are null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productImage = null;
        target.childSubCatName = null;
        target.productName = null;
        target.introduction = null;
        target.features = null;
        target.dimensions = null;
        target.idealFor = null;
        target.toolBar = null;
        target.viewCart = null;
        target.addToCart = null;
        target.readMore = null;
        target.consumableContainer = null;
        target.consumables = null;

        // Removing each listener drops the view's reference to the activity through the anonymous
        // listener.
        viewCartView.setOnClickListener(null);
        viewCartView = null;
        addToCartView.setOnClickListener(null);
        addToCartView = null;
        readMoreView.setOnClickListener(null);
        readMoreView = null;
    }
}
