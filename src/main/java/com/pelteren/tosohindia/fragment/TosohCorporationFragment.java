/*
 * Presents the corporation page by inflating its layout and, on every view creation, setting the
 * shared activity toolbar to the primary colour.
 */
package com.pelteren.tosohindia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelteren.tosohindia.R;

public class TosohCorporationFragment extends Fragment{

    View toolbar;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_tosoh_corporation, container, false);

        toolbar = getActivity().findViewById(R.id.toolbar);
        // Repeated on each onCreateView so a colour left by an earlier screen does not persist
        // here.
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        return rootView;
    }
}
