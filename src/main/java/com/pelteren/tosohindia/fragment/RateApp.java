/*
 * A drawer fragment that inflates its layout, binds it with ButterKnife and resets the host
 * activity's toolbar to the primary colour. rateApp is a click handler that receives the clicked
 * View and opens this package's store listing.
 */
package com.pelteren.tosohindia.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pelteren.tosohindia.R;

/**
 * Drawer entry "rate": the button (bound as share_app) opens the app's store page, in the store
 * app when one is installed and in the browser otherwise.
 */
public class RateApp extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_rate_app, container, false);

        ButterKnife.bind(this, rootView);

        //setting default Toolbar background colour
        View toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        return rootView;
    }

    public void rateApp(View view) {
        String packageName = getActivity().getPackageName();
        try {
            // Only a store app handles the market: scheme. When none is installed, startActivity
            // throws ActivityNotFoundException and the catch opens the same listing as a web
            // address, which a browser can handle.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
