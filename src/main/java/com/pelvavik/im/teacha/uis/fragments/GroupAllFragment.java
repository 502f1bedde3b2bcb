/*
 * Shows the current user's groups in a ViewPager that has exactly one page, and hides the header's
 * two other tabs. `init` creates a RecyclerView in code, hands it the shared `groups` list through
 * a `TextRowAdapter`, and registers the fragment on the default EventBus. `refresh` refills that
 * list in place from the local `ImGroupEntivity` rows for the current user id. It runs on every
 * `onResume` and on each group-sync event, which EventBus delivers on the main thread. A row tap
 * starts `GroupChatActivity` with the group id as a String extra; `plus_1` opens the member
 * selector in create mode.
 */
package com.pelvavik.im.teacha.uis.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ImGroupEntivity;
import com.pelvavik.im.teacha.service.message.ChatConstant;
import com.pelvavik.im.teacha.service.message.MessageEvent;
import com.pelvavik.im.teacha.sim.activitys.GroupChatActivity;
import com.pelvavik.im.teacha.uis.activities.SelecteGroupUsersActivity;
import com.pelvavik.im.teacha.uis.adapters.TextRowAdapter;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.uis.fragments.BaseFragment;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups tab of the main screen: the user's groups stored on this device (a tap opens the chat)
 * and the plus button that creates a group. The list reloads as a group sync stores a group.
 */
public class GroupAllFragment extends BaseFragment {
    /**
     * `init` uses every one of these views at once without a null check, so all of them must be
     * bound before `init` runs.
     */
    ImageView plus_1;
    ImageView plus_2;
    TextView tv_title_z;
    TextView tv_friend;
    View btm_friend;
    TextView tv_public;
    View btm_public;
    TextView tv_kefu;
    View btm_kefu;
    LinearLayout ll_friend;
    LinearLayout ll_public;
    LinearLayout ll_kefu;
    ViewPager mViewPager;

    /**
     * `refresh` clears and refills this same instance and then notifies the adapter it was given
     * to; the field is `final`, so this instance stays the one passed to the adapter.
     */
    private final List<ImGroupEntivity> groups = new ArrayList<>();
    /**
     * Stays null until `init` runs, so an `onResume` that comes first finds nothing to refresh.
     */
    private RecyclerView groupList;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_group_all;
    }

    @Override
    public void init(Bundle bundle) {
        // Only the first header tab stays visible, relabelled as groups, and the title repeats
        // that label; the other two tab containers are hidden.
        plus_1.setVisibility(View.VISIBLE);
        plus_2.setVisibility(View.GONE);
        tv_title_z.setText(R.string.act2_groups);
        tv_title_z.setVisibility(View.VISIBLE);
        tv_friend.setText(R.string.act2_groups);
        ll_public.setVisibility(View.GONE);
        ll_kefu.setVisibility(View.GONE);
        btm_friend.setVisibility(View.VISIBLE);
        groupList = new RecyclerView(getActivity());
        groupList.setLayoutManager(new LinearLayoutManager(getActivity()));
        groupList.setAdapter(new TextRowAdapter<ImGroupEntivity>(groups) {
            @Override
            protected CharSequence textOf(ImGroupEntivity group) {
                // A blank mark name (null, empty or only whitespace) falls back to the group name;
                // for example a mark name of "  " shows `getName()`.
                return StringUtils.isBlank(group.getMarkName()) ? group.getName() : group.getMarkName();
            }

            @Override
            protected void onItemClick(ImGroupEntivity group) {
                Intent intent = new Intent(getActivity(), GroupChatActivity.class);
                // The id is joined to "" so the extra is stored as a String; group id 42 is sent
                // as "42", and the receiver must read it as a String extra.
                intent.putExtra("chatId", "" + group.getId());
                startActivity(intent);
            }
        });
        // `getCount` is always 1, so the only page is `groupList`. `destroyItem` detaches it so a
        // later `instantiateItem` can add it again; adding a view that still has a parent throws
        // `IllegalStateException`.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(groupList);
                return groupList;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // EventBus throws if the same subscriber registers twice, so `init` registers only when
        // not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the fragment, so groups stored while it was hidden appear.
        refresh();
    }

    private void refresh() {
        if (groupList != null) {
            groups.clear();
            // Only rows whose current-user column equals this user's id are loaded, so groups
            // stored for another account on the same device are left out.
            groups.addAll(ImGroupEntivity.find(ImGroupEntivity.class, "currentid=?", ToolsUtils.getMyUserId()));
            groupList.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Delivered on the main thread because `refresh` changes the adapter's data and notifies it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getEventType() == ChatConstant.EVENT_SYN_GROUP_INFO) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in `init`; a recreated view registers again there.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.plus_1) {
            // Opens the member selector in create mode with empty remaining arguments.
            SelecteGroupUsersActivity.start(getActivity(), SelecteGroupUsersActivity.TYPE_CREATE, "", 0, null);
        } else if (v.getId() == R.id.ll_friend) {
            // With a single page this always returns to page 0.
            mViewPager.setCurrentItem(0);
        }
    }
}
