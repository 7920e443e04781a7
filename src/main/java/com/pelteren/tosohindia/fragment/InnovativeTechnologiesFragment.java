/*
 * Shows a tabbed screen of four technology pages: it inflates its layout, recolours the activity
 * toolbar, fills a TabsAdapter with four page fragments and links the pager to the tab strip. The
 * adapter, tab layout and toolbar are kept as fields but are used only inside onCreateView.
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
import com.pelteren.tosohindia.adapter.TabsAdapter;

public class InnovativeTechnologiesFragment extends Fragment {

    TabLayout tabLayout;
    TabsAdapter tabAdapter;
    View toolbar;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_innovative_technologies, container, false);

        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);

        //setting default Toolbar background colour
        toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        // If the layout has no viewpager, the tab strip is left without pages and the inflated
        // view is still returned.
        if (viewPager != null) {
            // The child fragment manager ties the page fragments to this fragment, so they are
            // torn down with it.
            tabAdapter = new TabsAdapter(getChildFragmentManager());
            tabAdapter.addTab(new UdtcFragment(), "UDTC");
            tabAdapter.addTab(new NonPorousFragment(), "NonPorousHPLC");
            tabAdapter.addTab(new VastFragment(), "VAST");
            tabAdapter.addTab(new PregSafeFragment(), "PregSafe");
            viewPager.setAdapter(tabAdapter);
            tabLayout.setupWithViewPager(viewPager);
        }
        return rootView;
    }

}
