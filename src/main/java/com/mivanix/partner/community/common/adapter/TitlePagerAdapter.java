/*
 * Supplies a view pager with a fixed set of fragments and a parallel list of tab titles, matched
 * by position. The page count comes from the fragment list alone.
 */
package com.mivanix.partner.community.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Titles are read at the same index as fragments, so the title list needs at least as many entries
 * as the fragment list, or getPageTitle throws.
 */
public class TitlePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public TitlePagerAdapter(FragmentManager fm
            , List<Fragment> fragments
            , List<String> pageTitles) {
        super(fm);
        mFragments = fragments;
        titles = pageTitles;
    }

    /**
     * Only swaps the list reference; getCount and getItem read the new list from their next call
     * on.
     */
    public void setFragments(List<Fragment> fragments) {
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
