package com.pelvavik.im.teacha.uis.activities;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavik.im.teacha.sim.activitys.GroupChatActivity;

/**
 * The older group chat entry ("groupid", optional "msg" to forward). The chat itself runs in
 * GroupChatActivity: a forwarded message is sent to the group first, then that chat opens. The
 * fields are the views ChatGroupActivity_ViewBinding knows beyond ChatActivity's.
 */
public class ChatGroupActivity extends ChatActivity {
    Button tvAite;
    LinearLayout tongbao_utils;
    TextView txt_nospick;
    RelativeLayout relative_level_all;
    Button level_ok;
    Button level_clean;
    TextView txt_audiovideo_num;
    TextView tv_group_name;
    TextView tv_group_context;
    RelativeLayout relative_audiovideo;
    RelativeLayout rl_down;
    RelativeLayout rl_top;
    ImageView iv_group_yc;
    TextView slide_SignIn;
    LinearLayout bottom_container_ll;
    LinearLayout ll_title;
    RecyclerView pulltorefreshrecyclerview_top;

    @Override
    protected void handOn() {
        handOn(getIntent().getLongExtra("groupid", 0), 2, GroupChatActivity.class);
    }
}
