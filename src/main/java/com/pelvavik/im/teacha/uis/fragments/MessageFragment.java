/*
 * Lists chat sessions from the local session store and acts as `SessionAdapter`'s listener. The
 * adapter reports taps, selections and menu choices here. Each handler first changes the store
 * through `SugarDBHelper` and updates the adapter row only when the store reports success.
 * `isBatch` and `allSelected` hold the batch-delete state shown in the select bar, and `setBatch`
 * resets both together. Opening a chat or a notice first marks its session read and then starts
 * the matching activity.
 */
package com.pelvavik.im.teacha.uis.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.service.message.entity.ChatSession;
import com.pelvavik.im.teacha.sim.activitys.GroupChatActivity;
import com.pelvavik.im.teacha.sim.activitys.PersonChatActivity;
import com.pelvavik.im.teacha.sim.activitys.SimGroupNoticeActivity;
import com.pelvavik.im.teacha.sim.activitys.SimWalletNoticeActivity;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.tools.Util;
import com.pelvavik.im.teacha.uis.activities.NewFriendsActivity;
import com.pelvavik.im.teacha.uis.activities.SeachFriendsActivity;
import com.pelvavik.im.teacha.uis.newuis.adapter.SessionAdapter;
import com.pelvavik.im.teacha.uis.newuis.adapter.beans.SessionItem;
import com.pelvavik.im.teacha.view.downlist.MyRecyclerView;
import com.yuyh.library.uis.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The older conversation list (SessionFragment is the one the main screen shows), with its own
 * batch-delete bar: plus_1 adds a friend, plus_2 switches batch delete, plus_3 marks all read.
 * Views and clicks come from MessageFragment_ViewBinding.
 */
public class MessageFragment extends BaseFragment implements SessionAdapter.SessionItemListener {
    /**
     * `init` and `onClick` use these views without null checks, so they must be bound before
     * `init` runs.
     */
    MyRecyclerView messageList;
    ImageView plus_1;
    ImageView plus_2;
    ImageView plus_3;
    ImageView iv_selecte_all;
    RelativeLayout rl_selecte;
    TextView title;
    TextView tv_search;

    private SessionAdapter adapter;
    /**
     * True while rows show selection checkboxes; `plus_2` toggles it, and a batch delete turns it
     * off.
     */
    private boolean isBatch;
    /**
     * State of the select-all toggle. `setBatch` resets it to false, so the bar's icon always
     * starts unticked.
     */
    private boolean allSelected;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_message;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        adapter = new SessionAdapter(getActivity(), this);
        messageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageList.setAdapter(adapter);
        // Rows load only here and after a pin change; later changes reach the list only through
        // the listener callbacks below.
        load();
    }

    /**
     * Rows keep the order the store returns, because `initData` does not sort; only the adapter's
     * `insertOrUpdate` applies its ordering.
     */
    private void load() {
        List<SessionItem> items = new ArrayList<>();
        for (ChatSession session : SugarDBHelper.getInstance().loadSession()) {
            items.add(Util.toSessionItem(session));
        }
        adapter.initData(items);
    }

    private void setBatch(boolean batch) {
        isBatch = batch;
        // Entering or leaving batch mode clears select-all; switching the adapter off also clears
        // every row's selection flag.
        allSelected = false;
        iv_selecte_all.setSelected(false);
        rl_selecte.setVisibility(batch ? View.VISIBLE : View.GONE);
        adapter.switchBatchDelete(batch);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.plus_1:
            case R.id.ll_search:
                startActivity(new Intent(getActivity(), SeachFriendsActivity.class));
                break;
            case R.id.plus_2:
                setBatch(!isBatch);
                break;
            case R.id.plus_3:
                // Runs the store's `clearAllSession`, then zeroes every row's new and unread
                // counts in memory instead of reloading.
                SugarDBHelper.getInstance().clearAllSession();
                adapter.oneKeyTorRead();
                break;
            case R.id.iv_selecte_all:
            case R.id.tv_select_all:
                // Applies the flipped state to every row, whatever was ticked before: with two of
                // five rows ticked, the first press ticks all five.
                allSelected = !allSelected;
                iv_selecte_all.setSelected(allSelected);
                adapter.selectAll(allSelected);
                break;
            case R.id.tv_delete:
                // `doDelete` removes the ticked rows from the store and the list;
                // `setBatch(false)` then leaves batch mode and clears the remaining flags.
                adapter.doDelete();
                setBatch(false);
                break;
        }
    }

    @Override
    public void selectItem(int position, boolean isSelect) {
        // The adapter passes the already flipped flag, so this only hands it back to the row.
        adapter.selectItem(position, isSelect);
    }

    @Override
    public void deleteSessionItem(int position, String sessionId) {
        // The row leaves the list only when the store confirms the removal, so the list and the
        // database stay in step.
        if (SugarDBHelper.getInstance().removeSessionById(sessionId)) {
            adapter.deleteSessionItem(position);
        }
    }

    @Override
    public void modifyItemTop(int position, String sessionId, boolean isTop) {
        if (SugarDBHelper.getInstance().modifySessionTop(sessionId, isTop)) {
            // A pin change reloads every row from the store instead of patching the one row.
            load();
        }
    }

    @Override
    public void modifyItemRead(int position, String sessionId, boolean isRead) {
        // `adapter.modifyItemRead` zeroes the unread count and sets the new count to 0 when read
        // or 1 when unread.
        if (SugarDBHelper.getInstance().modifySessionRead(sessionId, isRead)) {
            adapter.modifyItemRead(position, isRead);
        }
    }

    @Override
    public void startChat(int position, String sessionId, String chatId, int type) {
        // The session is marked read before the chat opens; if the store update fails, the chat
        // still opens and the row keeps its badge.
        modifyItemRead(position, sessionId, true);
        // Type 1 opens `PersonChatActivity` and type 2 opens `GroupChatActivity`; any other type
        // is only marked read.
        if (type == 1 || type == 2) {
            Intent intent = new Intent(getActivity(), type == 1 ? PersonChatActivity.class : GroupChatActivity.class);
            intent.putExtra("chatId", chatId);
            startActivity(intent);
        }
    }

    @Override
    public void friendNotice(int position, String sessionId) {
        modifyItemRead(position, sessionId, true);
        startActivity(new Intent(getActivity(), NewFriendsActivity.class));
    }

    @Override
    public void groupNotice(int position, String sessionId) {
        modifyItemRead(position, sessionId, true);
        startActivity(new Intent(getActivity(), SimGroupNoticeActivity.class));
    }

    @Override
    public void walletNotice(int position, String sessionId) {
        modifyItemRead(position, sessionId, true);
        Intent intent = new Intent(getActivity(), SimWalletNoticeActivity.class);
        // The wallet notice screen receives the session id rather than a chat id.
        intent.putExtra("Wallet_Notice_Param_ID", sessionId);
        startActivity(intent);
    }
}
