/*
 * Builds a multi-choice list of the user's friends from local friend info, leaving out the user's
 * own entry, and keeps friends and the adapter's names as parallel lists so one list position
 * indexes both. Ticks past the max are undone in onItemClick. OK walks the ticked positions in
 * list order and returns ids, heads and names joined with commas; an empty pick is refused with a
 * toast.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ImFriendEntivity;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks several of the user's friends. OK hands them back under request code 1000 with RESULT_OK
 * as comma-joined "uids", "uheads" and "unames" (same order). type names what is picked (1:
 * friends, the only kind asked for); max is the most that may be ticked, 0 for no limit.
 */
public class SelecteGroupFriendActivity extends BaseSwipeBackActivity implements AdapterView.OnItemClickListener {
    public static final int REQUEST_CODE = 1000;

    private ListView list;
    private List<ImFriendEntivity> friends = new ArrayList<>();
    private int max;

    /**
     * Only max is put into the Intent; the caller receives the result in onActivityResult under
     * REQUEST_CODE.
     */
    public static void startActivity(Activity context, int type, int max) {
        Intent intent = new Intent(context, SelecteGroupFriendActivity.class);
        intent.putExtra("max", max);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_extra_list;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.extra_select_friends);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A missing extra gives 0, which onItemClick treats as no limit.
        max = getIntent().getIntExtra("max", 0);
        findViewById(R.id.pre_v_back).setOnClickListener(this);
        TextView ok = (TextView) findViewById(R.id.ok);
        ok.setVisibility(View.VISIBLE);
        ok.setText(R.string.ok);
        ok.setOnClickListener(this);
        List<ImFriendEntivity> all = ToolsUtils.getWFriendsInfo();
        List<String> names = new ArrayList<>();
        for (ImFriendEntivity friend : all) {
            // The user's own id is compared as text, so the friend's id is turned into a string
            // first.
            if (!ToolsUtils.getMyUserId().equals("" + friend.getId())) {
                friends.add(friend);
                names.add(ToolsUtils.getNick(friend));
            }
        }
        list = (ListView) findViewById(R.id.extra_list);
        // Multiple-choice mode makes the ListView keep the tick state itself, which onItemClick
        // and OK read back.
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        list.setOnItemClickListener(this);
        if (friends.isEmpty()) {
            TextView empty = (TextView) findViewById(R.id.extra_empty);
            empty.setText(R.string.no_friend);
            empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In multiple-choice mode the ListView has already toggled the row before this runs, so a
        // newly ticked row that pushes the count past max is unticked again. With max 3, a fourth
        // tick raises the count to 4 and is undone; unticking is never blocked.
        if (max > 0 && list.isItemChecked(position) && list.getCheckedItemCount() > max) {
            list.setItemChecked(position, false);
            showToast(getString(R.string.extra_select_max, max));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pre_v_back:
                finish();
                break;
            case R.id.ok:
                List<String> ids = new ArrayList<>();
                List<String> heads = new ArrayList<>();
                List<String> names = new ArrayList<>();
                SparseBooleanArray checked = list.getCheckedItemPositions();
                for (int i = 0; i < friends.size(); i++) {
                    // Positions with no entry read as false, and position i of the list is
                    // friends.get(i) because both were filled in the same loop.
                    if (checked.get(i)) {
                        ImFriendEntivity friend = friends.get(i);
                        ids.add("" + friend.getId());
                        // A null head becomes an empty string so each joined list has one entry
                        // per friend and index k matches across uids, uheads and unames.
                        heads.add(friend.getHeadUrl() == null ? "" : friend.getHeadUrl());
                        names.add(ToolsUtils.getNick(friend));
                    }
                }
                if (ids.isEmpty()) {
                    showToast(getString(R.string.no_friend));
                    return;
                }
                Intent data = new Intent();
                data.putExtra("uids", TextUtils.join(",", ids));
                data.putExtra("uheads", TextUtils.join(",", heads));
                data.putExtra("unames", TextUtils.join(",", names));
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}
