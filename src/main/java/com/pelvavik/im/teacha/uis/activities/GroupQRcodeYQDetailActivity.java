/*
 * Fills an invitation screen from the intent and sends a join request that names the inviter.
 * start packs the group, the inviter's id and whether the invitation is the user's own. init reads
 * them back to fill the icon, name and inviter line, and hides the join button for the user's own
 * invitation. A successful request shows a notice, starts a sync of the group into local storage,
 * and closes the screen.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.sim.service.GroupSynService;
import com.pelvavik.im.teacha.tools.CurrentUserUtils;
import com.pelvavik.im.teacha.tools.UITools;
import com.pelvavik.im.teacha.uis.beans.GroupQRcodeBean;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseActivity;

/**
 * A group invitation opened from a chat row: the group's icon and name, who invited, and (for an
 * invitation from someone else) a button that asks to join the group through the inviter.
 */
public class GroupQRcodeYQDetailActivity extends BaseActivity {

    /**
     * The intent keys shared by start and init, so the two cannot get out of step.
     */
    private static final String PARAM_GROUP = "group";
    private static final String PARAM_INVITER_ID = "inviterId";
    private static final String PARAM_IS_MINE = "isMine";

    private GroupQRcodeBean group;
    private long inviterId;

    /**
     * isMine only decides whether the join button is shown.
     */
    public static void start(Activity context, GroupQRcodeBean group, long inviterId, boolean isMine) {
        Intent intent = new Intent(context, GroupQRcodeYQDetailActivity.class);
        intent.putExtra(PARAM_GROUP, group);
        intent.putExtra(PARAM_INVITER_ID, inviterId);
        intent.putExtra(PARAM_IS_MINE, isMine);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_group_qrcode_yq_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The group extra must be present: the next lines read its icon and name directly, and a
        // null group would throw.
        group = (GroupQRcodeBean) getIntent().getSerializableExtra(PARAM_GROUP);
        // A missing inviter id reads as 0, which would be sent as "0".
        inviterId = getIntent().getLongExtra(PARAM_INVITER_ID, 0);
        boolean isMine = getIntent().getBooleanExtra(PARAM_IS_MINE, false);

        ImageView icon = findViewById(R.id.group_yq_icon);
        TextView name = findViewById(R.id.group_yq_name);
        TextView inviter = findViewById(R.id.group_yq_inviter);
        Button join = findViewById(R.id.group_yq_join);
        UITools.preloadImage(this, group.getGroupIcon(), icon);
        name.setText(group.getGroupName());
        // A null inviter name becomes an empty string before it is put into the string resource,
        // so the text never reads "null".
        inviter.setText(String.format(getString(R.string.group_yq_inviter), group.getGroupInviterName() == null ? "" : group.getGroupInviterName()));
        // one's own invitation cannot be used to join
        join.setVisibility(isMine ? View.GONE : View.VISIBLE);
        join.setOnClickListener(this);
        findViewById(R.id.group_yq_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.group_yq_back) {
            finish();
        } else if (v.getId() == R.id.group_yq_join) {
            // The inviter id is sent as a string, so 42 becomes "42". The current user comes from
            // CurrentUserUtils here.
            PGService.getInstance().requestGroupJoin("", group.getGroupId(), CurrentUserUtils.userId(), inviterId + "")
                    .subscribe(new AbsAPICallback<ValidateEntivity>() {
                        @Override
                        protected void onResultError(ApiException ex) {
                            showToast(ToolsUtils.errorInfo(ex, ex.getDisplayMessage()));
                        }

                        @Override
                        public void onNext(ValidateEntivity validateEntivity) {
                            showToast(getString(R.string.group_yq_join_sent));
                            // a group joined at once comes into the local tables
                            GroupSynService.startActionSynGroupInfo(GroupQRcodeYQDetailActivity.this, group.getGroupId());
                            // The screen closes only on success; after an error it stays open so
                            // the user can tap again.
                            finish();
                        }
                    });
        }
    }
}
