/*
 * Shows a list of contacts fetched from the server and keeps it current. refresh requests the list
 * for the current user, turns each entity into a sortable model, sorts it and shows or hides the
 * empty-state layout. It then posts the string event "1121", which this same fragment receives on
 * the main thread and forwards through handler, where the list is sorted again and given to the
 * adapter. Refresh also runs at init, on two other string events, when a static needRefresh flag
 * is seen in onResume, and after a matching ImMessage removes a local record. initView must run
 * before refresh, because the result callback uses the parsers and comparator it creates.
 */
package com.pelvavik.im.teacha.uis.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ImFriendEntivity;
import com.pelvavik.im.teacha.entities.ImMessage;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.uis.activities.FriendDetailActivity;
import com.pelvavik.im.teacha.uis.adapters.FriendAdpter;
import com.pelvavik.im.teacha.uis.presenters.MsgLinearLayoutManager;
import com.pelvavik.im.teacha.uis.widgets.sidebar.CharacterParserUtil;
import com.pelvavik.im.teacha.uis.widgets.sidebar.CountryComparator;
import com.pelvavik.im.teacha.uis.widgets.sidebar.CountrySortModel;
import com.pelvavik.im.teacha.uis.widgets.sidebar.GetCountryNameSort;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KeFuFragment extends BaseFragment implements FriendAdpter.FriendListClickListener {
    RecyclerView list_friend;
    TextView dialog;
    PGService mPgService;
    private static final int REFRESH_FRIEND_LIST = 1000;
    LinearLayout ll_null;
    private List<ImFriendEntivity> mBFriends = new ArrayList<ImFriendEntivity>();
    private FriendAdpter mAdapter;
    private List<CountrySortModel> mFriends = new ArrayList<CountrySortModel>();
    private CountryComparator pinyinComparator;
    private GetCountryNameSort countryChangeUtil;
    private CharacterParserUtil characterParserUtil;
    private String TAG = "-----";
    /**
     * REFRESH_FRIEND_LIST messages carry the list to show in obj. That list replaces mFriends, so
     * click handling then indexes the same list the adapter was given.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_FRIEND_LIST:
                    mFriends = (List<CountrySortModel>) msg.obj;
                    Collections.sort(mFriends, pinyinComparator);
                    mAdapter.refresh(mFriends);
                    break;
            }

        }
    };
    /**
     * Static, so the flag is shared by all instances and outlives any one fragment; it is read and
     * cleared in onResume.
     */
    private static boolean needRefresh;

    private List<ImFriendEntivity> imFriendEntivities = new ArrayList<>();
    private static final int FRIEND_DETAIL = 1008;//好友详情
    String userId="";
    @Override
    public int getContentViewId() {
        return R.layout.fragment_kefu;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // EventBus rejects a second registration of the same subscriber, so this check keeps init
        // from failing when the fragment is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // initView has to come first: it creates the adapter, the comparator and the parsers that
        // refresh's callback and the handler use.
        initView();
        mPgService = PGService.getInstance();
        refresh();

    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is used once: it is reset after the refresh starts, so the next resume does
        // nothing unless setNeedRefresh(true) is called again.
        if (needRefresh) {
            refresh();
            setNeedRefresh(false);
        }

    }


    @Override
    public void onDestroy() {
        // Paired with the registration in init; without it the bus would keep delivering events to
        // a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // Events are compared by exact string value, and each of the first two codes simply
        // reloads the list from the server.
        if (event.equals("1101")) {
            refresh();
        }
        if (event.equals("1001")) {
            refresh();
        }
        // This code does not reload. It re-sorts and redisplays the current mFriends through the
        // handler; refresh posts this code itself after filling the list.
        if (event.equals("1121")) {
            handler.obtainMessage(REFRESH_FRIEND_LIST, mFriends).sendToTarget();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImessageThread(ImMessage message) {
        // Only messages with from type 3 and message type 7 are handled. destid is used as the
        // local record id, and nothing happens when no such record is stored.
        if (message.getFromType() == 3 &&  message.getMessageType() == 7) {
            ImFriendEntivity entity = ImFriendEntivity.findById(ImFriendEntivity.class, message.getDestid());
            if (entity != null) {//把对方就在本地的好友信息删除，并刷新当前页面
                entity.delete();
                refresh();
            }
        }

    }


    public void refresh() {
        // showProgress is matched by hideProgress in both the error callback and the result
        // callback.
        showProgress("");
        PGService.getInstance().getService(ToolsUtils.getMyUserId(),"0").subscribe(new AbsAPICallback<List<ImFriendEntivity>>() {
            @Override
            protected void onResultError(ApiException ex) {
                // On error the current list stays as it is and only the empty-state layout is
                // shown. ll_null is null-checked because the callback can arrive after the views
                // were unbound.
                if (ll_null != null) {
                    ll_null.setVisibility(View.VISIBLE);
                }
                hideProgress();
            }

            @Override
            public void onNext(List<ImFriendEntivity> imFriendEntivities1) {
                imFriendEntivities = imFriendEntivities1;
                // mFriends is cleared and refilled in place rather than replaced by a new list.
                mFriends.clear();
                        for (int i = 0; i < imFriendEntivities.size(); i++) {
                            Log.i("Message", "run: ----好友列表----"+imFriendEntivities.get(i).toString());
                            CountrySortModel countrySortModel = ToolsUtils.changeFriendEntvity(imFriendEntivities.get(i), characterParserUtil, countryChangeUtil);
                            mFriends.add(countrySortModel);
                        }
                        // 根据a-z进行排序源数据
                        Collections.sort(mFriends, pinyinComparator);

                        // An empty server result leaves mFriends at size 0, so ll_null becomes
                        // visible; any entries hide it.
                        if (mFriends != null && mFriends.size() > 0) {
                            if (ll_null != null) {
                                ll_null.setVisibility(View.GONE);
                            }
                        } else {
                            if (ll_null != null) {
                                ll_null.setVisibility(View.VISIBLE);
                            }
                        }
                        // This event is delivered back to this fragment's onEventMainThread, which
                        // passes the sorted list to the adapter.
                        EventBus.getDefault().post("1121");

                hideProgress();
            }
        });
    }


    private void initView() {
        pinyinComparator = new CountryComparator();
        countryChangeUtil = new GetCountryNameSort();
        characterParserUtil = new CharacterParserUtil();

        MsgLinearLayoutManager layoutManager=new MsgLinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        list_friend.setLayoutManager(layoutManager);
        // A fresh list is created here and handed to the adapter, so the adapter and mFriends
        // start out as the same object.
        mFriends = new ArrayList<CountrySortModel>();
        mAdapter = new FriendAdpter(getActivity(), mFriends);
        mAdapter.setHintHeadview(true);
        mAdapter.setItemClickListener(this);
        list_friend.setAdapter(mAdapter);
    }


    @Override
    public void onAgreeNewFriendClick(View itemview, int position) {
            // Position 0 is ignored, and other positions are shifted down by one to index
            // mFriends, in line with the adapter's header setting. For example, tapping position 3
            // opens the entry at mFriends index 2 with type 1. The result comes back under request
            // code FRIEND_DETAIL.
            if (position > 0) {
                Bundle bundle = new Bundle();
                bundle.putLong("id", mFriends.get(position - 1).getId());
                bundle.putInt("type", 1);
                startActivityForResult(FriendDetailActivity.class, FRIEND_DETAIL, bundle);
            }

    }


    /**
     * 设置当需要刷新总页面列表时，发生动作，需要调用该方法，然后界面才会刷新
     *
     * @param needRefresh
     */
    public static void setNeedRefresh(boolean needRefresh) {
        // Only sets the flag; the actual reload happens on the fragment's next onResume.
        KeFuFragment.needRefresh = needRefresh;
    }

}
