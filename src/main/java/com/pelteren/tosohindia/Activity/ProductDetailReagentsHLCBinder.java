/*
 * Binds only the toolbar field of an HLC reagent activity to the layout's toolbar view and clears
 * it on unbind, which throws if called a second time.
 */
package com.pelteren.tosohindia.Activity;

import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelteren.tosohindia.R;

public class ProductDetailReagentsHLCBinder<T extends ProductDetailReagentsHLCActivity> implements Unbinder {
    protected T target;

    public ProductDetailReagentsHLCBinder(final T target, Finder finder, Object source) {
        this.target = target;

        // Required lookup: it fails if the layout has no toolbar id or that view is not a Toolbar.
        target.toolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
    }
}
