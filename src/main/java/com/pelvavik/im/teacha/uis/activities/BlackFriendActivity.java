/*
 * Lists the current user's blocked friends from the local ImFriendEntivity table and lets the user
 * open a friend's details or unblock one. refresh queries rows whose currentid is the user's id
 * and whose is_black is "1", switches between the list and the empty-state text, and hands the
 * rows to the adapter. An unblock calls PGService.removeBlack; on success it sets the local row's
 * isBlack to "0", saves it, posts the string event "1101" and closes the screen. Receiving "1101"
 * on the main thread runs refresh again.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ImFriendEntivity;
import com.pelvavik.im.teacha.entities.UserEntivity;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.uis.adapters.BlackFriendAdpter;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;
import com.yuyh.library.utils.DividerItemDecorationUtils;
import com.yuyh.library.utils.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlackFriendActivity extends BaseSwipeBackActivity implements BlackFriendAdpter.FriendListClickListener, BlackFriendAdpter.BlackListClickListener {
    RecyclerView list_friend;
    TextView isNotBlackFriend;
     PGService mPgService;

    private BlackFriendAdpter mBlackFriendAdpter;
    /**
     * Replaced on each refresh. Item click positions index into this list, so it must match what
     * the adapter currently shows.
     */
    private List<ImFriendEntivity> imFriendEntivities;
    private String TAG = BlackFriendActivity.class.getSimpleName();
    /**
     * Id of the friend last chosen for unblocking, as a string.
     */
    private String uid = "";

    @Override
    protected String getTitleText() {
        return getString(R.string.black_title);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mPgService = PGService.getInstance();

        list_friend.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mBlackFriendAdpter = new BlackFriendAdpter(getApplicationContext(), imFriendEntivities);
        mBlackFriendAdpter.setItemClickListener(this);
        mBlackFriendAdpter.setItemRmClickListener(this);
        list_friend.setAdapter(mBlackFriendAdpter);
        list_friend.addItemDecoration(new DividerItemDecorationUtils(getApplicationContext(), 0, 1,
                getResources().getColor(R.color.black_divider)));
        refresh();

    }

    /**
     * EventBus calls this on the main thread for String events; only "1101" triggers a refresh,
     * and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        if (event.equals("1101")) {
            refresh();
        }
    }

    private void refresh() {

        UserEntivity userEntivity = ToolsUtils.getUser();
        // The arguments fill the ? placeholders in order, so the user id and "1" must stay in that
        // order. The black flag is compared as the string "1".
        imFriendEntivities = ImFriendEntivity.find(ImFriendEntivity.class, "currentid=? and is_black=?", userEntivity.getId() + "", "1");
        if (imFriendEntivities.size() == 0) {
            isNotBlackFriend.setVisibility(View.VISIBLE);
            list_friend.setVisibility(View.GONE);
        } else {
            isNotBlackFriend.setVisibility(View.GONE);
            list_friend.setVisibility(View.VISIBLE);
        }
        if (imFriendEntivities != null)
            mBlackFriendAdpter.refresh(imFriendEntivities);
    }

    @Override
    public void onAgreeNewFriendClick(View view, int position) {
        Bundle bundle = new Bundle();
        // Passes the friend's row id with type 1 for FriendDetailActivity to read.
        bundle.putLong("id", imFriendEntivities.get(position).getId());
        bundle.putInt("type", 1);
        startActivity(FriendDetailActivity.class, bundle);
    }

    /**
     * 移除黑名单
     */
    @Override
    public void onBlackListClickListener(View view, int position) {
        // The row id serves both as the uid sent to the server and, in removeBlack, as the key for
        // finding the local row again.
        uid = imFriendEntivities.get(position).getId() + "";
        removeBlack(uid);
    }

    public void removeBlack(final String uId) {

        mPgService.removeBlack(uId, ToolsUtils.getMyUserId())
                .subscribe(new AbsAPICallback<ValidateEntivity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        new ToastUtils().showSingleToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(ValidateEntivity validateEntivity) {
                        new ToastUtils().showSingleToast(validateEntivity.getInfo());
                        List<ImFriendEntivity> list = new ArrayList<>();
                        // Looks the row up again by its parsed id instead of reusing the list
                        // entry. uId must be numeric text such as "17", or parseLong throws.
                        ImFriendEntivity entivity = ImFriendEntivity.findById(ImFriendEntivity.class, Long.parseLong(uId));
                        entivity.setIsBlack("0");
                        entivity.save();
                        // Any subscriber to the string "1101", including this activity's handler
                        // while it is registered, reloads its data.
                        EventBus.getDefault().post("1101");
                        scrollToFinishActivity();
                    }
                });

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_black_friend;
    }
}
