package com.pelvavik.im.teacha.uis.beans;

import android.support.v4.app.Fragment;

/**
 * One page of a tab pager: its fragment, title and tab icons.
 */
public class FragmentPagerBean {
    private Fragment mFragment;
    private String title;
    private int iconRes;
    private int selectedIconRes;

    public FragmentPagerBean(Fragment mFragment, String title, int iconRes, int selectedIconRes) {
        this.mFragment = mFragment;
        this.title = title;
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
    }

    public Fragment getmFragment() {
        return mFragment;
    }
}
