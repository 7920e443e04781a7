/*
 * Binds eleven view fields of a product-detail activity to views in its layout, among them a like
 * button, a size spinner, a list and a progress container. Clicks on the send-enquiry button are
 * routed to the activity's sendEnquiry method. That is the only button given a listener, so it is
 * the only raw View kept for unbind to detach. Construct once per layout; unbind clears every
 * field and throws if called again.
 */
package com.pelteren.tosohindia.Activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.pelteren.tosohindia.R;
import com.like.LikeButton;
import com.vlonjatg.progressactivity.ProgressActivity;

public class ProductDetailBinder<T extends ProductDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.sendEnquiry because unbind nulls that field before it removes the
     * listener.
     */
    private View sendEnquiryView;

    public ProductDetailBinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.productImage = finder.findRequiredViewAsType(source, R.id.product_image, "field 'productImage'", ImageView.class);
        target.p_name = finder.findRequiredViewAsType(source, R.id.product_name, "field 'p_name'", TextView.class);
        target.p_desc = finder.findRequiredViewAsType(source, R.id.product_desc, "field 'p_desc'", TextView.class);
        target.productSizeLabel = finder.findRequiredViewAsType(source, R.id.product_size_label, "field 'productSizeLabel'", TextView.class);
        // The button is looked up once as a plain View, so the same reference backs both the cast
        // field and the listener; a missing id or a view that is not a Button fails here with the
        // quoted description.
        view = finder.findRequiredView(source, R.id.send_enquiry, "field 'sendEnquiry' and method 'sendEnquiry'");
        target.sendEnquiry = finder.castView(view, R.id.send_enquiry, "field 'sendEnquiry'", Button.class);
        sendEnquiryView = view;
        // The anonymous listener holds the target until unbind clears the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendEnquiry(p0);
            }
        });
        target.likeButton = finder.findRequiredViewAsType(source, R.id.fav, "field 'likeButton'", LikeButton.class);
        target.toolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.progressLoader = finder.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressLoader'", ProgressActivity.class);
        target.sizeSpinner = finder.findRequiredViewAsType(source, R.id.spinner_size, "field 'sizeSpinner'", Spinner.class);
        target.llSpinner = finder.findRequiredViewAsType(source, R.id.ll_spinner, "field 'llSpinner'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise reach sendEnquiryView after it was
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productImage = null;
        target.p_name = null;
        target.p_desc = null;
        target.productSizeLabel = null;
        target.sendEnquiry = null;
        target.likeButton = null;
        target.toolBar = null;
        target.recyclerView = null;
        target.progressLoader = null;
        target.sizeSpinner = null;
        target.llSpinner = null;

        sendEnquiryView.setOnClickListener(null);
        sendEnquiryView = null;
    }
}
