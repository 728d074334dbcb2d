/*
 * Feeds a view pager from a fixed list of fragments and takes the page count and the page at each
 * position straight from that list. The list is kept by reference, so changes the caller makes to
 * it show up in getItem and getCount.
 */
package com.mivanix.partner.market.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class MyDiaryPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public MyDiaryPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        fragments = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        getItem(position);
        // The state pager adapter returns the fragment it already holds for this position, or gets
        // one from getItem and restores any saved state into it.
        return super.instantiateItem(container, position);
    }
}
