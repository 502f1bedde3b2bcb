package com.pelvavik.im.teacha.uis.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavik.im.teacha.app.App;
import com.pelvavik.im.teacha.entities.ImMessage;
import com.pelvavik.im.teacha.sim.activitys.GroupChatActivity;

/**
 * The older group chat entry ("groupid", optional "msg" to forward). The chat itself runs in
 * GroupChatActivity: a forwarded message is sent to the group first, then that chat opens. The
 * fields are the views ChatGroupActivity_ViewBinding knows.
 */
public class ChatGroupActivity extends AppCompatActivity {
    ImageView preVBack;
    TextView preTvTitle;
    ImageView right;
    ImageView right1;
    ImageView right2;
    ImageView red0;
    ImageView red1;
    ImageView red2;
    ImageView red3;
    ImageView red4;
    ImageView red5;
    ImageView red6;
    ImageView red7;
    ImageView red8;
    ImageView red9;
    ImageView red10;
    ImageView red11;
    ImageView red12;
    ImageView red13;
    Button tvAite;
    ImageView imgDelete;
    ProgressBar loading;
    ProgressBar loading_socket;
    LinearLayout linear_bottom_kl;
    TextView txt_kl_content;
    TextView cancel;
    LinearLayout ll_chat_bottom;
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
    ImageView imageView_bg;
    TextView slide_SignIn;
    LinearLayout ll_all_bg;
    LinearLayout bottom_container_ll;
    LinearLayout ll_title;
    TextView tv_voice_bg1;
    TextView tv_voice_bg2;
    RecyclerView pulltorefreshrecyclerview_top;
    ImageView iv_test_more;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long groupId = getIntent().getLongExtra("groupid", 0);
        ImMessage forward = (ImMessage) getIntent().getSerializableExtra("msg");
        if (forward != null) {
            App.mSocket.sendMsg(forward.getContent(), forward.getMessageType(), 2, "" + groupId);
        }
        Intent intent = new Intent(this, GroupChatActivity.class);
        intent.putExtra("chatId", "" + groupId);
        startActivity(intent);
        finish();
    }

    public void onClick(View view) {
        if (view == preVBack) {
            finish();
        }
    }
}
