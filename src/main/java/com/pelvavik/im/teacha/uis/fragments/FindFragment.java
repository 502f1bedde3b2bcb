/*
 * Shows the Discover tab and routes each entry's click to the screen it opens. init only fills the
 * title view, and onClick maps the clicked view id to an activity launch.
 */
package com.pelvavik.im.teacha.uis.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.dynamic.DynamicListActivity;
import com.pelvavik.im.teacha.uis.activities.GlobalRoamingUserListActivity;
import com.pelvavik.im.teacha.uis.activities.LiveMainActivity;
import com.pelvavik.im.teacha.uis.activities.SeachFriendsActivity;
import com.pelvavik.im.teacha.uis.activities.ShakeSetActivity;
import com.pelvavik.im.teacha.uis.activities.SystemNoticeListActivity;
import com.yuyh.library.uis.fragments.BaseFragment;

/**
 * Discover tab: entries for the friend circle, shake, users nearby, official notices, user search
 * and live. Views and clicks come from FindFragment_ViewBinding.
 */
public class FindFragment extends BaseFragment {
    /**
     * None of these fields is assigned in this class; they must be bound before init or onClick
     * touches them, or tv_title_z in init is null.
     */
    RelativeLayout circleLayout;
    RelativeLayout yaoyiyao;
    LinearLayout nearby;
    LinearLayout scan;
    LinearLayout layout_look;
    LinearLayout layout_search;
    LinearLayout layout_small_project;
    LinearLayout layout_small_video;
    LinearLayout layout_live;
    TextView find_num;
    TextView find_news;
    TextView find_yao_num;
    TextView feedNum;
    TextView feedNews;
    TextView tv_title_z;
    ImageView imgFriend;
    View view_top;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_find;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Puts the tab's name into the title view and makes that view visible.
        tv_title_z.setText(R.string.act1_tab_find);
        tv_title_z.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the six ids below do anything; a click from any other view leaves the switch with
        // no action.
        switch (v.getId()) {
            case R.id.ll_circle:
                // An empty group id lists the friend circle.
                DynamicListActivity.start(getActivity(), "");
                break;
            case R.id.yaoyiyao_layout:
                // Targets with a static start helper open through it with the host activity; the
                // rest go through the base fragment's class-based startActivity.
                ShakeSetActivity.start(getActivity());
                break;
            case R.id.nearby_layout:
                startActivity(GlobalRoamingUserListActivity.class);
                break;
            case R.id.layout_look:
                SystemNoticeListActivity.start(getActivity());
                break;
            case R.id.layout_search:
                startActivity(SeachFriendsActivity.class);
                break;
            case R.id.layout_live:
                LiveMainActivity.start(getActivity());
                break;
        }
    }
}
