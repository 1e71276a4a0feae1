package com.quaralor.yanlin.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over fragments with a title each; titles and fragments share indices.
 */
public class HomeFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    private final List<String> mTitles;

    @SuppressWarnings("deprecation")
    public HomeFragmentPagerAdapter(List<Fragment> fragments, List<String> titles, FragmentManager fm) {
        // The default behaviour sets the user visible hint, which BaseLazyFragment loads on.
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : null;
    }
}
