/*
 * Binds a product-list activity's list, its toolbar and two separate progress containers, one
 * under progressActivity and one under progressLoadMore, and clears them on unbind. No listeners
 * are set, so unbind only nulls fields and checks that it runs once.
 */
package com.pelteren.tosohindia.Activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelteren.tosohindia.R;
import com.vlonjatg.progressactivity.ProgressActivity;

public class ProductListingBinder<T extends ProductListingActivity> implements Unbinder {
    protected T target;

    public ProductListingBinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.progressLoader = finder.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressLoader'", ProgressActivity.class);
        // A second ProgressActivity under its own id; swapping the two ids would make each field
        // drive the other container.
        target.progressLoadMore = finder.findRequiredViewAsType(source, R.id.progressLoadMore, "field 'progressLoadMore'", ProgressActivity.class);
        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling this.target first makes a repeat call throw at the check above.
        this.target = null;

        target.recyclerView = null;
        target.progressLoader = null;
        target.progressLoadMore = null;
        target.toolbar = null;
    }
}
