/*
 * Builds a group's detail screen and sends the join request for a group the user is not yet in.
 * The group counts as joined only if the local store has a record for it; that record is then used
 * instead of the one passed in the intent. Membership decides which rows show and what the bottom
 * button says. Being the creator shows two more rows. The join button opens the chat when the
 * group is already stored locally. Otherwise it asks the server to join, then saves the group and
 * opens the chat. Event 9023 reloads the introduction from the local store.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ImGroupEntivity;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.sim.activitys.GroupChatActivity;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A group's details ("groupid"; "groupSeri" the group as the server gave it, e.g. for a scanned
 * code, with "scanUid" the member who shared it). A member sees its introduction and activities,
 * and its creator may edit the introduction, start a sign-in and manage the group; anyone else may
 * join it. For a member the button opens the chat.
 */
public class GroupDetailsActivity extends BaseSwipeBackActivity {
    private ImGroupEntivity group;
    private String groupId;
    private String scanUid;
    private boolean creator;

    @Override
    protected String getTitleText() {
        return getString(R.string.act2_group_details);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_group_details;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        group = (ImGroupEntivity) getIntent().getSerializableExtra("groupSeri");
        // A missing extra gives "0"; an id of 123L becomes "123", the string form every later
        // lookup and call uses.
        groupId = "" + getIntent().getLongExtra("groupid", 0);
        scanUid = getIntent().getStringExtra("scanUid");
        // Whether this lookup finds a record is the whole test of membership; the intent's group
        // is only a fallback for display.
        ImGroupEntivity mine = SugarDBHelper.getInstance().findChatGroup(groupId);
        boolean member = mine != null;
        if (member) {
            group = mine;
        }
        // Both sources can be null, for example when there is no "groupSeri" extra and no local
        // record; the name and introduction then keep their layout text.
        if (group != null) {
            ((TextView) findViewById(R.id.group_details_name)).setText(group.getName() + "(" + group.getMemCount() + ")");
            ((TextView) findViewById(R.id.group_details_brief)).setText(group.getDescriptions());
        }
        // The member check runs first and short-circuits, so group is never dereferenced here
        // unless the local record was found. Creator means the stored creator id, turned into a
        // string, equals the current user id.
        creator = member && ToolsUtils.getMyUserId().equals("" + group.getCreaterId());
        // Listeners are attached even to rows hidden with GONE; a hidden view gets no taps, so
        // only visible rows can reach onClick.
        int[] memberRows = {R.id.group_details_brief, R.id.group_details_activities};
        int[] creatorRows = {R.id.group_details_sign, R.id.group_details_manage};
        for (int id : memberRows) {
            findViewById(id).setVisibility(member ? View.VISIBLE : View.GONE);
            findViewById(id).setOnClickListener(this);
        }
        for (int id : creatorRows) {
            findViewById(id).setVisibility(creator ? View.VISIBLE : View.GONE);
            findViewById(id).setOnClickListener(this);
        }
        TextView join = (TextView) findViewById(R.id.group_details_join);
        join.setText(member ? R.string.act2_open_chat : R.string.act2_join_group);
        join.setOnClickListener(this);
    }

    /**
     * 9023: the introduction was changed (GroupBrifeEditActivity).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onBaseEvent(Integer event) {
        if (event == 9023) {
            // The edit screen has already written the new introduction locally, so it is read back
            // from the store rather than from the stale group field.
            group = SugarDBHelper.getInstance().findChatGroup(groupId);
            ((TextView) findViewById(R.id.group_details_brief)).setText(group.getDescriptions());
        }
    }

    @Override
    public void onClick(View v) {
        // The first four cases return on their own; only the join button breaks out, to reach the
        // join logic below the switch.
        switch (v.getId()) {
            case R.id.group_details_brief:
                // Only the creator can open the editor; a plain member's tap on the introduction
                // does nothing.
                if (creator) {
                    GroupBrifeEditActivity.start(this, groupId, group.getDescriptions());
                }
                return;
            case R.id.group_details_activities:
                // This row is visible only to members, so group is the local record here and not
                // null.
                ActivityListActivity.start(this, groupId, group);
                return;
            case R.id.group_details_sign:
                InitiateSignInActivity.start(this, groupId);
                return;
            case R.id.group_details_manage:
                GroupManageActivity.start(this, groupId);
                return;
            case R.id.group_details_join:
                break;
            default:
                return;
        }
        // The store is checked again at tap time, not the member flag from initViews, so a group
        // stored since the screen opened goes straight to its chat.
        if (SugarDBHelper.getInstance().findChatGroup(groupId) != null) {
            openChat();
            return;
        }
        // A null scanUid is sent as an empty string, so the server always gets four strings.
        PGService.getInstance().requestGroupJoin("", groupId, ToolsUtils.getMyUserId(), scanUid == null ? "" : scanUid)
                .subscribe(new AbsAPICallback<ValidateEntivity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ToolsUtils.errorInfo(ex, ex.getDisplayMessage()));
                    }

                    @Override
                    public void onNext(ValidateEntivity entivity) {
                        // A group passed in the intent is stamped with the current user's id and
                        // saved locally before the chat opens. Without a group object, success
                        // only closes the screen.
                        if (group != null) {
                            // Long.parseLong expects the user id to be numeric and throws
                            // NumberFormatException otherwise.
                            group.setCurrentid(Long.parseLong(ToolsUtils.getMyUserId()));
                            group.save();
                            openChat();
                        } else {
                            finish();
                        }
                    }
                });
    }

    /**
     * The chat is keyed by the group id string, and this screen closes so Back does not return to
     * it.
     */
    private void openChat() {
        Intent intent = new Intent(this, GroupChatActivity.class);
        intent.putExtra("chatId", groupId);
        startActivity(intent);
        finish();
    }
}
