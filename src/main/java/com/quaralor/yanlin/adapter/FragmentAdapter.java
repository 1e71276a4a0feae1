package com.quaralor.yanlin.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments, kept in the fragment manager once created.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> mFragments;

    @SuppressWarnings("deprecation")
    public FragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        // The default behaviour sets the user visible hint, which BaseLazyFragment loads on.
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
