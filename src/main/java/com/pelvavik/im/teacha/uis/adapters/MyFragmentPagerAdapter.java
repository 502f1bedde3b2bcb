/*
 * Supplies a ViewPager's pages from a list of FragmentPagerBean. Each page is the fragment the
 * bean already holds rather than one created here.
 */
package com.pelvavik.im.teacha.uis.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelvavik.im.teacha.uis.beans.FragmentPagerBean;

import java.util.List;

/**
 * Pages of a ViewPager, one per FragmentPagerBean, in list order.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<FragmentPagerBean> mTabLists;

    public MyFragmentPagerAdapter(FragmentManager fm, List<FragmentPagerBean> tabLists) {
        super(fm);
        this.mTabLists = tabLists;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it has no fragment for this position yet,
        // and this returns the bean's existing instance.
        return mTabLists.get(position).getmFragment();
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager.
        return mTabLists == null ? 0 : mTabLists.size();
    }
}
