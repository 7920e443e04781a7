/*
 * Builds the support screen: it inflates the layout, resets the activity toolbar to the primary
 * colour and, when a pager is present, fills a ViewPagerAdapter with four static department pages
 * and links it to the tab strip. A new adapter and new page fragments are created on each
 * onCreateView.
 */
package com.pelteren.tosohindia.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelteren.tosohindia.R;
import com.pelteren.tosohindia.adapter.ViewPagerAdapter;

public class SupportFragment extends Fragment {

    TabLayout tabLayout;
    ViewPagerAdapter tabAdapter;
    View toolbar;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_support, container, false);

        toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);

        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        // Without a viewpager in the layout, the tab strip is left unconnected and only the
        // inflated view is returned.
        if (viewPager != null) {
            tabAdapter = new ViewPagerAdapter(getChildFragmentManager());
            tabAdapter.addFragment(new TechnicalFragment(), "Technical");
            tabAdapter.addFragment(new EngineeringFragment(), "Engineering");
            tabAdapter.addFragment(new MarketingFragment(), "Marketing");
            tabAdapter.addFragment(new DistributionFragment(), "Distribution");
            viewPager.setAdapter(tabAdapter);
            // This runs after setAdapter so the tab strip is built from the adapter just
            // installed.
            tabLayout.setupWithViewPager(viewPager);
        }
        return rootView;
    }

}
