package com.pelteren.tosohindia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelteren.tosohindia.fragment.NonPorousFragment;
import com.pelteren.tosohindia.fragment.PregSafeFragment;
import com.pelteren.tosohindia.fragment.UdtcFragment;
import com.pelteren.tosohindia.fragment.VastFragment;

import java.util.ArrayList;
import java.util.List;

/**  Fragment pager adapter providing tabs. */
public class TabsAdapter extends FragmentStatePagerAdapter{

    /**  Fragments for each tab. */
    private final List<Fragment> fragments = new ArrayList<>();

    /**  Title for each tab. */
    private final List<String> titles = new ArrayList<>();

    public TabsAdapter(FragmentManager fm) {
        super(fm);
    }

    /**  {@inheritDoc} */
    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;

        // Positions 0 to 3 each create a new fragment, and any other position returns null.
        switch (position){
            case 0:
                fragment = new UdtcFragment();
                break;

            case 1:
                fragment = new NonPorousFragment();
                break;

            case 2:
                fragment = new VastFragment();
                break;

            case 3:
                fragment = new PregSafeFragment();
                break;
        }
        return fragment;
    }



    /**  {@inheritDoc} */
    @Override
    public int getItemPosition(Object object) {

        // No fixed position for the item
        return POSITION_NONE;
    }

    /**  {@inheritDoc} */
    @Override
    public int getCount() {

        // The count follows the number of addTab calls. A position past 3 gets null from getItem(int).
        return fragments.size();
    }

    /**  {@inheritDoc} */
    @Override
    public CharSequence getPageTitle(int position) {

        // Titles share indices with fragments because addTab appends both together.
        return titles.get(position);
    }

    /**  Add fragments for different tabs. */
    public void addTab(Fragment fragment, String title){

        // Fragments and titles are appended as a pair so they stay aligned by index.
        fragments.add(fragment);
        titles.add(title);
    }
}
