/*
 * A drawer fragment set up like RateApp: it inflates its layout, binds it and resets the toolbar
 * colour. shareApp builds a plain-text send intent with the app name as its subject and this
 * package's store web link as its text.
 */
package com.pelteren.tosohindia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pelteren.tosohindia.R;

/**
 * Drawer entry "share": the share_app button sends the app's store link to an app the user picks.
 */
public class Share extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_share, container, false);

        ButterKnife.bind(this, rootView);

        //setting default Toolbar background colour
        View toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        return rootView;
    }

    public void shareApp(View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
        // The chooser asks the user to pick among the apps that accept text/plain each time,
        // rather than going to a remembered default.
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
}
