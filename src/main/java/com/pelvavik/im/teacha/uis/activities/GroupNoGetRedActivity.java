/*
 * Lists the group's red packets that are not fully taken, each row showing the sender's nickname
 * and the amount. One list object is shared by the adapter and the server callback, so the reply
 * fills it in place and the adapter is then told to redraw. The group id comes from the start
 * intent.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.RedPacketNotListEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.uis.adapters.TextRowAdapter;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The red packets of a group ("groupId") that are not all taken yet.
 */
public class GroupNoGetRedActivity extends BaseSwipeBackActivity {
    RecyclerView list_notred;

    /**
     * The same list instance the adapter reads from; it is only ever cleared and refilled, never
     * replaced.
     */
    private final List<RedPacketNotListEntivity.RedPacketBean> packets = new ArrayList<>();

    public static void start(Activity from, String groupId) {
        Intent intent = new Intent(from, GroupNoGetRedActivity.class);
        intent.putExtra("groupId", groupId);
        from.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.act2_red_not_taken);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_group_no_get_red;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        list_notred.setLayoutManager(new LinearLayoutManager(this));
        list_notred.setAdapter(new TextRowAdapter<RedPacketNotListEntivity.RedPacketBean>(packets) {
            @Override
            protected CharSequence textOf(RedPacketNotListEntivity.RedPacketBean packet) {
                // Two spaces separate the nickname from the amount, for example "Ann  5.00".
                return packet.getNickName() + "  " + packet.getAmount();
            }
        });
        // The group id is read straight from the intent; a missing extra sends null.
        PGService.getInstance().getGroupRedPacket(ToolsUtils.getMyUserId(), getIntent().getStringExtra("groupId"), "1")
                .subscribe(new AbsAPICallback<RedPacketNotListEntivity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ToolsUtils.errorInfo(ex, ex.getDisplayMessage()));
                    }

                    @Override
                    public void onNext(RedPacketNotListEntivity entivity) {
                        // Clearing before adding replaces the old rows instead of appending, so a
                        // repeated reply does not create duplicates.
                        packets.clear();
                        packets.addAll(entivity.getList());
                        // A full redraw is needed because the adapter's own list was changed in
                        // place.
                        list_notred.getAdapter().notifyDataSetChanged();
                    }
                });
    }
}
