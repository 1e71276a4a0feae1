/*
 * Supplies page titles for a fragment pager: the fragments go to FragmentAdapter, and titles are
 * looked up by position.
 */
package com.quaralor.yanlin.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quaralor.yanlin.adapter.FragmentAdapter;

import java.util.List;

/**
 * Pages over fragments with a title each; titles and fragments share indices.
 */
public class HomeFragmentPagerAdapter extends FragmentAdapter {

    private final List<String> mTitles;

    public HomeFragmentPagerAdapter(List<Fragment> fragments, List<String> titles, FragmentManager fm) {
        super(fm, fragments);
        mTitles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Null when no title list was given or the position lies past its end.
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : null;
    }
}
