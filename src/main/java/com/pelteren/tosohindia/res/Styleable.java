package com.pelteren.tosohindia.res;

import com.pelteren.tosohindia.R;

/**
 * The declare-styleable attribute sets read by the app's views.
 */
public final class Styleable {

    /**
     * Index 0 is the scrim colour.
     */
    public static final int[] CoordinatorTabLayout = R.styleable.CoordinatorTabLayout;
}
