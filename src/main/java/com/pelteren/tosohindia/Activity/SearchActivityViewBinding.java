/*
 * Assigns the search box, result list and loader fields of a SearchActivity and hooks the back
 * view to goBack. The constructor binds everything; unbind clears the fields and the listener
 * once.
 */
package com.pelteren.tosohindia.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.pelteren.tosohindia.R;
import com.vlonjatg.progressactivity.ProgressActivity;

/**
 * Binds the search box, the result list and the loader view, and wires the back tap. unbind may
 * run only once.
 */
public class SearchActivityViewBinding<T extends SearchActivity> implements Unbinder {
    protected T target;

    private View backView;

    public SearchActivityViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.searchQuery = finder.findRequiredViewAsType(source, R.id.search_query, "field 'searchQuery'", EditText.class);
        // The list is looked up by the id search_recycler; the item-code screen uses recycler_view
        // instead.
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.search_recycler, "field 'recyclerView'", RecyclerView.class);
        target.progressLoader = finder.findRequiredViewAsType(source, R.id.progress_loader, "field 'progressLoader'", ProgressActivity.class);
        // The back view is kept in backView only so unbind can remove its listener.
        view = finder.findRequiredView(source, R.id.back, "method 'goBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled first, so any later unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchQuery = null;
        target.recyclerView = null;
        target.progressLoader = null;

        // Clearing the listener drops the reference the anonymous class holds to target.
        backView.setOnClickListener(null);
        backView = null;
    }
}
