/*
 * Supplies the about-us screen: it inflates a fixed layout and, every time its view is created,
 * repaints the host activity's shared toolbar in the primary colour.
 */
package com.pelteren.tosohindia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelteren.tosohindia.R;

public class AboutUsFragment extends Fragment {

    View toolbar;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_about_us, container, false);

        //setting default Toolbar background colour
        toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        return rootView;
    }

}
