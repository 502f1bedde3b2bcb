/*
 * Shows the local friend list as sorted rows with a letter index. refresh pulls friends from
 * ToolsUtils, converts each into a CountrySortModel, sorts them with the pinyin comparator and
 * hands the new list to FriendAdpter. init wires the views and side bar, registers with EventBus
 * and runs the first refresh; onDestroyView unregisters. mFriends is the list both the adapter and
 * the click handler index.
 */
package com.pelvavik.im.teacha.uis.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ImFriendEntivity;
import com.pelvavik.im.teacha.service.message.ChatConstant;
import com.pelvavik.im.teacha.service.message.MessageEvent;
import com.pelvavik.im.teacha.uis.activities.FriendDetailActivity;
import com.pelvavik.im.teacha.uis.adapters.FriendAdpter;
import com.pelvavik.im.teacha.uis.widgets.sidebar.CharacterParserUtil;
import com.pelvavik.im.teacha.uis.widgets.sidebar.CountryComparator;
import com.pelvavik.im.teacha.uis.widgets.sidebar.CountrySortModel;
import com.pelvavik.im.teacha.uis.widgets.sidebar.GetCountryNameSort;
import com.pelvavik.im.teacha.uis.widgets.sidebar.SideBar;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.uis.fragments.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Friends page of FriendAllFragment: the local friends sorted by pinyin, with the letter side bar.
 * It reloads when friends are added, deleted or blacklisted ("1001", "1101", event 20013).
 */
public class FriendFragment extends BaseFragment implements FriendAdpter.FriendListClickListener {
    /**
     * Looked up in init rather than bound, so they are null until init runs.
     */
    RecyclerView list_friend;
    SideBar sideBar;
    View ll_null;

    private FriendAdpter mAdapter;
    /**
     * Replaced, not cleared, on each refresh; the click handler indexes this same list the adapter
     * was given.
     */
    private List<CountrySortModel> mFriends = new ArrayList<>();
    /**
     * The comparator and the two parsing helpers are created once and reused by every refresh.
     */
    private final CountryComparator pinyinComparator = new CountryComparator();
    private final GetCountryNameSort countryChangeUtil = new GetCountryNameSort();
    private final CharacterParserUtil characterParserUtil = new CharacterParserUtil();

    @Override
    public int getContentViewId() {
        return R.layout.fragment_friend;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        View root = getView();
        list_friend = (RecyclerView) root.findViewById(R.id.list_friend);
        sideBar = (SideBar) root.findViewById(R.id.friend_sidebar);
        ll_null = root.findViewById(R.id.ll_null);
        sideBar.setTextView((TextView) root.findViewById(R.id.friend_dialog));
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The side bar passes the touched letter as a string; only its first char is
                // looked up.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                // -1 means no friend sorts under that letter, so the list stays where it is.
                if (position != -1) {
                    list_friend.getLayoutManager().scrollToPosition(position);
                }
            }
        });
        list_friend.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new FriendAdpter(getActivity(), mFriends);
        mAdapter.setHintHeadview(true);
        mAdapter.setItemClickListener(this);
        list_friend.setAdapter(mAdapter);
        // The guard keeps a repeated init from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Fills the list once at start; later loads come from the two event handlers.
        refresh();
    }

    public void refresh() {
        mFriends = new ArrayList<>();
        // A null result is treated as no friends, leaving mFriends empty and showing ll_null.
        List<ImFriendEntivity> friends = ToolsUtils.getWFriendsInfo();
        if (friends != null) {
            for (ImFriendEntivity friend : friends) {
                mFriends.add(ToolsUtils.changeFriendEntvity(friend, characterParserUtil, countryChangeUtil));
            }
        }
        // Sorting follows conversion because the comparator works on CountrySortModel, not on the
        // raw friend entities.
        Collections.sort(mFriends, pinyinComparator);
        // The adapter is handed the same list object that mFriends now holds, keeping click
        // positions and rows in step.
        mAdapter.refresh(mFriends);
        ll_null.setVisibility(mFriends.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        if ("1001".equals(event) || "1101".equals(event)) {
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getEventType() == ChatConstant.EVENT_FRIEND_UPDATE) {
            refresh();
        }
    }

    @Override
    public void onAgreeNewFriendClick(View itemview, int position) {
        // Position 0 is the adapter's head row.
        if (position > 0) {
            Bundle bundle = new Bundle();
            // Example: a tap on adapter row 3 opens the friend at mFriends index 2.
            bundle.putLong("id", mFriends.get(position - 1).getId());
            bundle.putInt("type", 1);
            startActivity(FriendDetailActivity.class, bundle);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered along with the view, so events no longer reach a fragment whose views are
        // gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
