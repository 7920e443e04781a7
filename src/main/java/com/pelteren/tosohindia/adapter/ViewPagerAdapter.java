/*
 * Supplies the pages of a ViewPager. The page count and the titles come from the lists that
 * addFragment fills, while getItem builds a new fragment for each position from 0 to 3. Fragments
 * passed to addFragment only set how many pages there are; each page's content comes from the
 * switch.
 */
package com.pelteren.tosohindia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelteren.tosohindia.fragment.DistributionFragment;
import com.pelteren.tosohindia.fragment.EngineeringFragment;
import com.pelteren.tosohindia.fragment.MarketingFragment;
import com.pelteren.tosohindia.fragment.TechnicalFragment;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Both lists grow together, so a title's index matches its page position.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    // Creates the page fragment for the given tab position
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Positions 0 to 3 map to the four fragment classes in order; any other position returns
        // null.
        switch (position) {
            case 0:
                fragment = new TechnicalFragment();
                break;
            case 1:
                fragment = new EngineeringFragment();
                break;
            case 2:
                fragment = new MarketingFragment();
                break;
            case 3:
                fragment = new DistributionFragment();
                break;

        }
        return fragment;
    }

    // Always report pages as changed so they are recreated on refresh
    @Override
    public int getItemPosition(Object object) {
        // With POSITION_NONE, notifyDataSetChanged destroys every current page and asks getItem
        // for fresh instances.
        return POSITION_NONE;
    }

    // Number of pages
    @Override
    public int getCount() {
        // Equals the number of addFragment calls so far.
        return fragments.size();
    }

    // Title of the page at the given position
    @Override
    public CharSequence getPageTitle(int position) {
        // titles.get throws IndexOutOfBoundsException for a position with no added title.
        return titles.get(position);
    }
}
