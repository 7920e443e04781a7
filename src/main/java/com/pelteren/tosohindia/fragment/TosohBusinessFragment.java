/*
 * Shows the business overview page from a fixed layout and recolours the host activity's toolbar
 * to the primary colour each time the view is built.
 */
package com.pelteren.tosohindia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelteren.tosohindia.R;

public class TosohBusinessFragment extends Fragment {

    View toolbar;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_tosoh_business, container, false);

        toolbar = getActivity().findViewById(R.id.toolbar);
        // The lookup goes through getActivity rather than rootView, so the host activity must
        // contain a view with id toolbar.
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        return rootView;
    }

}
