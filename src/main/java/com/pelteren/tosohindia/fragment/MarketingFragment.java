/*
 * Shows the marketing page of SupportFragment's pager; it only inflates a fixed layout,
 * unattached, and holds no fields.
 */
package com.pelteren.tosohindia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelteren.tosohindia.R;

public class MarketingFragment extends Fragment {


    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_marketing, container, false);
    }

}
