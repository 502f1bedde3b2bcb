/*
 * Shows the members of one group who are barred from claiming red packets and lets the user add or
 * remove them. initViews reads the group id, then initView builds the list, adapter and refresh
 * spinner and calls initData. initData fetches the list from PGService and hands it to
 * showListUser, which converts, filters, sorts and displays it. Adding goes through
 * SelecteGroupUsersActivity, then onActivityResult and modifyRedpacketSatus. Removing goes through
 * a long-press confirmation and modifyMemberRedpacketSatus, and both changes reload the list on
 * success.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ImFriendEntivity;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.uis.adapters.FriendAdpter;
import com.pelvavik.im.teacha.uis.dialogs.TipAlertDialogManages;
import com.pelvavik.im.teacha.uis.widgets.sidebar.CharacterParserUtil;
import com.pelvavik.im.teacha.uis.widgets.sidebar.CountryComparator;
import com.pelvavik.im.teacha.uis.widgets.sidebar.CountrySortModel;
import com.pelvavik.im.teacha.uis.widgets.sidebar.GetCountryNameSort;
import com.pelvavik.im.teacha.uis.widgets.sidebar.SideBar;
import com.pelvavik.im.teacha.utils.EventBusTypeData;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;
import com.yuyh.library.utils.DividerItemDecorationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class GroupNotRedMembersActivity extends BaseSwipeBackActivity implements FriendAdpter.FriendListClickListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = GroupNotRedMembersActivity.class.getSimpleName();
    @BindView(R.id.add_friend_list)
    RecyclerView list_friend;

    @BindView(R.id.relattive_noresult)
    LinearLayout relattive_noresult;

    /**
     * Hidden in initView, but still wired to scroll the list by letter.
     */
    @BindView(R.id.list_sidebar)
    SideBar friend_sidebar;

    @BindView(R.id.pre_v_back)
    ImageView preVBack;

    @BindView(R.id.search_edit)
    EditText search_edit;

    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;

    @BindView(R.id.dialog)
    TextView friend_dialog;
    @BindView(R.id.tvcontent)
    TextView tvcontent;

    /**
     * Hidden on start by initViews.
     */
    @BindView(R.id.ok)
    TextView ok;


    private FriendAdpter mAdapter;
    private LinearLayoutManager mLayoutManager;

    private PGService mPGservice;

    private CountryComparator pinyinComparator;
    private GetCountryNameSort countryChangeUtil;
    private CharacterParserUtil characterParserUtil;

    private int lastVisibleItem = 0;

    private int role;

    String uid = "";

    private int groupmanageNum = 0;

    /**
     * Raw server entries from the last successful load, replaced whole on each onNext.
     */
    private List<ImFriendEntivity> imFriendEntivities = new ArrayList<>();

    private String groupId;


    PGService mPgService;

    /**
     * Display models shown by the adapter. showListUser reassigns this field, so the long-press
     * and tv_set handlers read whatever list it holds at click time.
     */
    private List<CountrySortModel> mFriends = new ArrayList<>();

    public GroupNotRedMembersActivity() {
    }


    /**
     * Puts the group id in the "groupId" extra that initViews reads back.
     */
    public static void start(Activity context, String groupId) {
        Intent intent = new Intent(context, GroupNotRedMembersActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_notred_groupfriend;
    }


    @Override
    protected String getTitleText() {
        return "禁止领取红包";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ok.setVisibility(View.GONE);
        mPgService = PGService.getInstance();
        // groupId must be set before initView, because initView calls initData, which sends it.
        groupId = getIntent().getStringExtra("groupId");
        initView();
    }


    /**
     * 被踢出当前群组时关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateList(EventBusTypeData msg) {
        if (msg != null) {
            // The message text must equal the group id as a string. For example, type 9020 with
            // "88" closes only a screen whose groupId is "88".
            if (msg.getType() == 9020 && msg.getMsg().equals("" + groupId)) {
                showToast("您已被踢出群组！");
                finish();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refrenshUser(Integer msg) {
        if (msg != null) {
            // Type 9022 reloads the list from the server. Type 9021 empties mFriends without
            // calling the adapter.
            if (msg == 9022) {
                // Any exception raised while starting the request is printed and swallowed, so the
                // event handler does not throw.
                try {
                    initData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg == 9021) {
                mFriends.clear();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sets up the sorting helpers, the RecyclerView with FriendAdpter over mFriends, the divider,
     * the refresh listener and the long-press handler, then starts the first load.
     */
    private void initView() {
        mPGservice = PGService.getInstance();
        friend_sidebar.setVisibility(View.GONE);
        friend_sidebar.setTextView(friend_dialog);

        //实例化汉字转拼音类
        pinyinComparator = new CountryComparator();
        countryChangeUtil = new GetCountryNameSort();
        characterParserUtil = new CharacterParserUtil();
        friend_sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                // getPositionForSection gives -1 when no entry starts with the touched letter, and
                // then the list stays where it is.
                if (position != -1) {
                    list_friend.getLayoutManager().scrollToPosition(position);
                }

            }
        });
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        list_friend.setLayoutManager(mLayoutManager);
        // The adapter is created over this new list, and showListUser later passes any replacement
        // to it through refresh.
        mFriends = new ArrayList<>();
        mAdapter = new FriendAdpter(getApplicationContext(), mFriends);
        mAdapter.setItemClickListener(this);
        mAdapter.setHintHeadview(true);
        list_friend.setAdapter(mAdapter);
        list_friend.addItemDecoration(new DividerItemDecorationUtils(getApplicationContext(), LinearLayoutManager.VERTICAL, 1,
                getResources().getColor(R.color.black_divider)));
        // The first load starts before the refresh listener is attached.
        initData();
        swipeRefreshWidget.setOnRefreshListener(this);
        // The spinner's end offset is 24dp converted to pixels. At a density of 2.0 that is 48 px.
        swipeRefreshWidget.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));


        mAdapter.setOnLongClickListener(new FriendAdpter.OnLongClickListener() {


            @Override
            public boolean OnLongClick(final int pos) {

                // pos indexes mFriends, so it must match the adapter's current order. Choosing
                // option 0 sends that member's user id as a decimal string, so 1024 becomes
                // "1024".
                TipAlertDialogManages.initShowTip(GroupNotRedMembersActivity.this, "删除", "是否将群成员" + ToolsUtils.getNick(mFriends.get(pos)) + "移除禁止领取红包列表？", new TipAlertDialogManages.OnAlertAllObeject() {
                    @Override
                    public void onClick(int which, Object... obj) {
                        if (which == 0) {
                            modifyMemberRedpacketSatus(mFriends.get(pos).getUserId() + "");
                        }
                    }
                });

                // Returning true consumes the long press.
                return true;
            }
        });
    }


    private void initData() {
        // Requests the list with the current user's id, this group and the fixed argument "1".
        PGService.getInstance().getGroupForbidenList(ToolsUtils.getMyUserId(), groupId, "1")
                .subscribe(new AbsAPICallback<List<ImFriendEntivity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // On error only the pull spinner stops and the server message is shown.
                        // The list keeps its previous contents.
                        swipeRefreshWidget.setRefreshing(false);
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(List<ImFriendEntivity> imFriendEntivity) {
                        hideProgress();
                        showListUser(imFriendEntivity);
                        // The raw copy is replaced after the list is displayed, so entries from
                        // earlier loads do not remain.
                        imFriendEntivities.clear();
                        imFriendEntivities.addAll(imFriendEntivity);
                    }
                });
    }


    /**
     * 刷新数据
     */
    private void showListUser(List<ImFriendEntivity> imFriendEntivity) {
        // Cleared first so that repeated loads do not append to the previous entries.
        mFriends.clear();
        for (int i = 0; i < imFriendEntivity.size(); i++) {
            long uid = imFriendEntivity.get(i).getUserId();
            CountrySortModel mCountrySortModel = ToolsUtils.changeFriendEntvity(imFriendEntivity.get(i), characterParserUtil, countryChangeUtil);
            // The user id is copied onto each model from its source entity, so removal calls send
            // the server's id.
            mCountrySortModel.setUserId(uid);
            mFriends.add(mCountrySortModel);
        }
        // The result of gCountrySortModelRemoval replaces mFriends and is then sorted with
        // CountryComparator before the adapter gets it.
        mFriends = ToolsUtils.gCountrySortModelRemoval(mFriends);
        Collections.sort(mFriends, pinyinComparator);
        mAdapter.refresh(mFriends);
        swipeRefreshWidget.setRefreshing(false);
        hideProgress();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pre_v_back:
                // Back goes through scrollToFinishActivity rather than finish().
                scrollToFinishActivity();
                break;
            case R.id.tv_set:
                // Opens member selection for this group with the current mFriends list. The chosen
                // members come back through onActivityResult under
                // SelecteGroupUsersActivity.REQUEST_CODE.
                SelecteGroupUsersActivity.start(GroupNotRedMembersActivity.this, SelecteGroupUsersActivity.TYPE_MEMBERS, groupId, role, mFriends);
                break;
        }
    }

    /**
     * A pull-to-refresh re-runs the same request. The spinner stops in showListUser or when the request fails.
     */
    @Override
    public void onRefresh() {
        initData();
    }


    /**
     * Filled by onActivityResult, and uids is then read by modifyRedpacketSatus.
     */
    String uids = "";
    String uheads = "";


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // This request carries the selected members back as "uids" and "uheads" extras. Only
            // uids is sent to the server.
            case SelecteGroupUsersActivity.REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    //已选成员加入禁止领取红包列表
                    uids = data.getStringExtra("uids");
                    uheads = data.getStringExtra("uheads");
                    // Runs only for RESULT_OK, so a cancelled selection leaves the list untouched.
                    modifyRedpacketSatus();
                }
                break;
        }
    }


    /**
     * 设置禁止领取红包的群成员
     */
    private void modifyRedpacketSatus() {
        // Sends all the selected ids in one call, exactly as the uids string arrived.
        PGService.getInstance().modifyRedpacketSatus(ToolsUtils.getMyUserId(), groupId, uids)
                .subscribe(new AbsAPICallback<ValidateEntivity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // The error text is read as JSON with data.info. If it cannot be parsed,
                        // a stack trace is printed and a generic failure toast appears.
                        try {
                            JSONObject jsonObject = new JSONObject(ex.getDisplayMessage());
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            String info = jsonObject1.getString("info");
                            showToast(info);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("设置失败，请稍后重试！");
                        }
                    }

                    @Override
                    public void onNext(ValidateEntivity groupEntivity) {
                        hideProgress();
                        // A success reloads the whole list from the server instead of editing
                        // mFriends locally.
                        showToast("设置成功！");
                        initData();
                    }
                });
    }


    /**
     * 删除禁止领取红包
     */
    private void modifyMemberRedpacketSatus(String otherUserId) {
        // Removes one member per call. Errors show the same generic toast and do not read the
        // server's text.
        PGService.getInstance().modifyMemberRedpacketSatus(ToolsUtils.getMyUserId(), groupId, otherUserId)
                .subscribe(new AbsAPICallback<ValidateEntivity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast("设置失败，请稍后重试！");
                    }

                    @Override
                    public void onNext(ValidateEntivity groupEntivity) {
                        hideProgress();
                        showToast("设置成功！");
                        // Reloading after a removal keeps mFriends and the displayed list in step
                        // with the server.
                        initData();
                    }
                });
    }


    @Override
    public void onAgreeNewFriendClick(View agreeBView, int position) {

    }


}
