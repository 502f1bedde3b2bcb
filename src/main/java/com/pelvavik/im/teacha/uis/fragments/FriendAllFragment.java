/*
 * Builds the friends screen. init sets up the title bar and hides the public header, then
 * initViewPager fills a two-page pager and restyles the tab headers whenever the page changes.
 * Header taps and the plus icon go to onClick, which either moves the pager or opens another
 * activity. The view fields are filled by FriendAllFragment_ViewBinding, and init dereferences
 * them, so binding has to happen first. The mTabLists list is shared by the adapter and the page
 * listener.
 */
package com.pelvavik.im.teacha.uis.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.uis.activities.PhoneConstantActivity;
import com.pelvavik.im.teacha.uis.adapters.MyFragmentPagerAdapter;
import com.pelvavik.im.teacha.uis.beans.FragmentPagerBean;
import com.yuyh.library.uis.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Friends screen: a title bar plus a ViewPager with tab headers for friend, public and kefu. Only
 * the friend and kefu pages are added to the pager.
 */
public class FriendAllFragment extends BaseFragment {
    /**
     * Layout that holds every id FriendAllFragment_ViewBinding looks up. Each of those ids must
     * exist there, or binding throws.
     */
    @Override
    public int getContentViewId() {
        return R.layout.fragment_friend_all;
    }
    /**
     * These fields are package-private so FriendAllFragment_ViewBinding, in the same package, can
     * assign them. The tv_* views are the header labels and the btm_* views are the underlines
     * beneath them.
     */
    ImageView plus_1;
    TextView tv_title_z;
    TextView tv_friend;
    View btm_friend;
    TextView tv_public;
    View btm_public;
    TextView tv_kefu;
    View btm_kefu;
    LinearLayout ll_public;
    LinearLayout ll_kefu;
    LinearLayout ll_friend;
    ViewPager mViewPager;

    @Override
    public void init(Bundle bundle) {

        plus_1.setVisibility(View.VISIBLE);
        tv_title_z.setText("好友");
        tv_title_z.setTextColor(getResources().getColor(R.color.black));
        tv_title_z.setVisibility(View.VISIBLE);

        // The public header is hidden because initViewPager adds no PublicFragment page.
        ll_public.setVisibility(View.GONE);

        initViewPager();
    }

    private MyFragmentPagerAdapter mtabAdapter;

    private void initViewPager() {
        // Declared final so the anonymous page listener can read it. The listener looks up pages
        // by the position that ViewPager reports.
        final List<FragmentPagerBean> mTabLists = new ArrayList<>();
        // onClick selects pages by index into this list (0 friend, 1 public, 2 kefu). Only index 0
        // and 1 (kefu) exist here, and ViewPager clamps larger indices to the last page.
        mTabLists.add(new FragmentPagerBean(new FriendFragment(), "好友", 0, 0));
        mTabLists.add(new FragmentPagerBean(new KeFuFragment(), "客服", 0, 0));

        // Uses the child fragment manager because the pages are nested inside this fragment.
        mtabAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mTabLists);
        mViewPager.setAdapter(mtabAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Styling is chosen by the page's fragment class rather than its position, so
                // reordering mTabLists keeps the right header highlighted. The selected header
                // gets bold black text at size 20 and its underline, while the others get normal
                // chattxt text at size 16 with their underlines hidden. For example, swiping to
                // position 1 finds a KeFuFragment and takes the third branch.
                if (mTabLists.get(position).getmFragment() instanceof FriendFragment) {
                    tv_friend.setTextSize(20);
                    tv_friend.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
                    tv_friend.setTextColor(getResources().getColor(R.color.black));

                    tv_public.setTextColor(getResources().getColor(R.color.chattxt));
                    tv_kefu.setTextColor(getResources().getColor(R.color.chattxt));

                    tv_public.setTextSize(16);
                    tv_public.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    tv_kefu.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    tv_kefu.setTextSize(16);
                    btm_friend.setVisibility(View.VISIBLE);
                    btm_public.setVisibility(View.INVISIBLE);
                    btm_kefu.setVisibility(View.INVISIBLE);
                } else if (mTabLists.get(position).getmFragment() instanceof PublicFragment) {
                    tv_friend.setTextSize(16);

                    tv_public.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
                    tv_public.setTextSize(20);
                    tv_public.setTextColor(getResources().getColor(R.color.black));

                    tv_friend.setTextColor(getResources().getColor(R.color.chattxt));
                    tv_kefu.setTextColor(getResources().getColor(R.color.chattxt));

                    tv_kefu.setTextSize(16);
                    tv_friend.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    tv_kefu.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    btm_friend.setVisibility(View.INVISIBLE);
                    btm_public.setVisibility(View.VISIBLE);
                    btm_kefu.setVisibility(View.INVISIBLE);
                } else if (mTabLists.get(position).getmFragment() instanceof KeFuFragment) {
                    tv_friend.setTextSize(16);
                    tv_kefu.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
                    tv_public.setTextSize(16);
                    tv_kefu.setTextSize(20);
                    tv_kefu.setTextColor(getResources().getColor(R.color.black));

                    tv_friend.setTextColor(getResources().getColor(R.color.chattxt));
                    tv_public.setTextColor(getResources().getColor(R.color.chattxt));

                    tv_friend.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    tv_public.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    btm_friend.setVisibility(View.INVISIBLE);
                    btm_public.setVisibility(View.INVISIBLE);
                    btm_kefu.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A limit of 5 is above the two pages, so neither page is destroyed while the other one is
        // shown.
        mViewPager.setOffscreenPageLimit(5);

        // Styles the friend header by hand to match the first page. Only the text is set here, and
        // the btm_* underline visibility is left unchanged.
        mViewPager.setCurrentItem(0);
        tv_friend.setTextSize(20);
        tv_friend.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
        tv_friend.setTextColor(getResources().getColor(R.color.black));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_friend:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.ll_kefu:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.ll_public:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.plus_1:
                // startActivity(Class) comes from BaseFragment; it is not the Android overload
                // that takes an Intent.
                startActivity(PhoneConstantActivity.class);
                break;
            default:
                break;
        }
    }
}
