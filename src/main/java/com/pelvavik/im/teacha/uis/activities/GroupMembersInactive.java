/*
 * Screen that takes a group id and offers three rows. Each row opens NoInactiveGroupFriendActivity
 * for that group with a row index of 0, 1 or 2, and the back button closes the screen.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvavik.im.teacha.R;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

/**
 * 活跃或者不活跃群成员
 */
public class GroupMembersInactive extends BaseSwipeBackActivity {



    String groupId = "";

    /**
     * The id travels as the "groupId" extra, which initViews reads back.
     */
    public static void start(Activity context,String groupId) {
        Intent intent = new Intent(context, GroupMembersInactive.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }


    @BindView(R.id.rl_inactive_1)
    RelativeLayout rl_inactive_1;

    @BindView(R.id.rl_inactive_2)
    RelativeLayout rl_inactive_2;

    @BindView(R.id.rl_inactive_3)
    RelativeLayout rl_inactive_3;

    @Override
    public int getContentViewId() {
        return R.layout.group_members_inactive_home;
    }

    @Override
    protected String getTitleText() {
        return "不活跃群成员";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // getStringExtra returns null when the extra is absent, and that null replaces the ""
        // default.
        groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    @OnClick({R.id.pre_v_back, R.id.rl_inactive_1,R.id.rl_inactive_2,R.id.rl_inactive_3})
    public void onClick(View view) {
        // Rows map to indexes as follows: rl_inactive_1 gives 0, rl_inactive_2 gives 1 and
        // rl_inactive_3 gives 2. Each index is passed together with groupId.
        switch (view.getId()) {
            case R.id.pre_v_back:
                finish();
                break;
            case R.id.rl_inactive_1:
                NoInactiveGroupFriendActivity.startActivity(GroupMembersInactive.this,0,groupId);
                break;
            case R.id.rl_inactive_2:
                NoInactiveGroupFriendActivity.startActivity(GroupMembersInactive.this,1,groupId);
                break;
            case R.id.rl_inactive_3:
                NoInactiveGroupFriendActivity.startActivity(GroupMembersInactive.this,2,groupId);
                break;
        }
    }



}
