package com.pelvavik.im.teacha.uis.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvavik.im.teacha.app.App;
import com.pelvavik.im.teacha.entities.ImMessage;
import com.pelvavik.im.teacha.sim.activitys.PersonChatActivity;

/**
 * The older private chat entry ("destid", optional "msg" to forward). The chat itself runs in
 * PersonChatActivity: a forwarded message is sent to the friend first, then that chat opens. The
 * fields are the views ChatActivity_ViewBinding knows.
 */
public class ChatActivity extends AppCompatActivity {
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
    TextView cancel;
    View viewBack;
    ImageView imgDelete;
    ProgressBar loading;
    ProgressBar loading_socket;
    LinearLayout linear_bottom_kl;
    LinearLayout ll_chat_bottom;
    TextView txt_kl_content;
    ImageView imageView_bg;
    TextView view_list_bg;
    ImageView iv_test_more;
    LinearLayout ll_all_bg;
    TextView tv_voice_bg1;
    TextView tv_voice_bg2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long destId = getIntent().getLongExtra("destid", getIntent().getLongExtra("id", 0));
        ImMessage forward = (ImMessage) getIntent().getSerializableExtra("msg");
        if (forward != null) {
            App.mSocket.sendMsg(forward.getContent(), forward.getMessageType(), 1, "" + destId);
        }
        Intent intent = new Intent(this, PersonChatActivity.class);
        intent.putExtra("chatId", "" + destId);
        startActivity(intent);
        finish();
    }

    public void onClick(View view) {
        if (view == preVBack) {
            finish();
        }
    }
}
