// Stand-in for the GravitySnapHelper library (not served for android.support):
// com.github.rubensousa.gravitysnaphelper.GravitySnapHelper, snaps a LinearLayoutManager list to
// its start edge (Gravity.START) or end edge (Gravity.END) instead of the centre.
package com.github.rubensousa.gravitysnaphelper;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

public class GravitySnapHelper extends LinearSnapHelper {

    private final int gravity;

    public GravitySnapHelper(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distance(targetView, OrientationHelper.createHorizontalHelper(layoutManager));
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distance(targetView, OrientationHelper.createVerticalHelper(layoutManager));
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        OrientationHelper helper = manager.canScrollHorizontally()
                ? OrientationHelper.createHorizontalHelper(manager)
                : OrientationHelper.createVerticalHelper(manager);
        // Any gravity other than START is treated as END here, while the library also takes
        // Gravity.TOP and Gravity.BOTTOM for vertical lists and an optional snap listener, which
        // this class lacks.
        boolean start = gravity == Gravity.START;
        int position = start ? manager.findFirstVisibleItemPosition() : manager.findLastVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        View child = manager.findViewByPosition(position);
        // At the far end of the list the edge item stays where it is.
        if (start ? manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1
                : manager.findFirstCompletelyVisibleItemPosition() == 0) {
            return null;
        }
        // The edge item is kept when at least half of it shows; otherwise its neighbour snaps.
        int visible = start ? helper.getDecoratedEnd(child) - helper.getStartAfterPadding()
                : helper.getEndAfterPadding() - helper.getDecoratedStart(child);
        if (visible * 2 >= helper.getDecoratedMeasurement(child)) {
            return child;
        }
        return manager.findViewByPosition(start ? position + 1 : position - 1);
    }

    private int distance(View targetView, OrientationHelper helper) {
        if (gravity == Gravity.START) {
            return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
    }
}
