/*
 * Builds the dealer-locator screen from a fixed layout and, whenever its view is created, sets the
 * host activity's toolbar back to the primary colour.
 */
package com.pelteren.tosohindia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelteren.tosohindia.R;

public class DealerLocatorFragment extends Fragment {

    View toolbar;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_dealer_locator, container, false);

        //setting default Toolbar background colour
        toolbar = getActivity().findViewById(R.id.toolbar);
        // This runs on every view creation, so returning to this screen undoes any colour another
        // screen gave the shared toolbar.
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        return rootView;
    }

}
