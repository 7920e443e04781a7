/*
 * Shows a fixed empty state, with the no-notifications icon and title, without loading any data.
 */
package com.pelteren.tosohindia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteren.tosohindia.R;
import com.vlonjatg.progressactivity.ProgressActivity;

public class Notification extends Fragment {

    @BindView(R.id.progressActivity)
    ProgressActivity progressLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_notification, container, false);
        ButterKnife.bind(this, rootView);
        // Called only after binding, because progressLoader is null until then.
        showEmptyState();
        return  rootView;
    }
    private void showEmptyState() {

        progressLoader.showEmpty(getActivity().getResources().getDrawable(R.drawable.ic_no_notifications), "No Notification",
                "");
    }
}
