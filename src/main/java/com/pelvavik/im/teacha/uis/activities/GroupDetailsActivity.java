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

/**
 * A group found by a scanned code ("groupSeri", "groupid"): its name and size, and joining it. A
 * group the user is already in opens its chat instead. "scanUid" is the member who shared it.
 */
public class GroupDetailsActivity extends BaseSwipeBackActivity {
    private ImGroupEntivity group;
    private String groupId;
    private String scanUid;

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
        groupId = "" + getIntent().getLongExtra("groupid", 0);
        scanUid = getIntent().getStringExtra("scanUid");
        if (group != null) {
            ((TextView) findViewById(R.id.group_details_name)).setText(group.getName() + "(" + group.getMemCount() + ")");
        }
        boolean member = SugarDBHelper.getInstance().findChatGroup(groupId) != null;
        TextView join = (TextView) findViewById(R.id.group_details_join);
        join.setText(member ? R.string.act2_open_chat : R.string.act2_join_group);
        join.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.group_details_join) {
            return;
        }
        if (SugarDBHelper.getInstance().findChatGroup(groupId) != null) {
            openChat();
            return;
        }
        PGService.getInstance().requestGroupJoin("", groupId, ToolsUtils.getMyUserId(), scanUid == null ? "" : scanUid)
                .subscribe(new AbsAPICallback<ValidateEntivity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(ValidateEntivity entivity) {
                        if (group != null) {
                            group.save();
                            openChat();
                        } else {
                            finish();
                        }
                    }
                });
    }

    private void openChat() {
        Intent intent = new Intent(this, GroupChatActivity.class);
        intent.putExtra("chatId", groupId);
        startActivity(intent);
        finish();
    }
}
