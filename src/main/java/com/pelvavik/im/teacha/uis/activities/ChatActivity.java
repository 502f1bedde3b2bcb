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
 * fields are the views ChatActivity_ViewBinding knows (public where ChatPublicActivity_ViewBinding
 * sets them too).
 */
public class ChatActivity extends AppCompatActivity {
    public ImageView preVBack;
    public TextView preTvTitle;
    public ImageView right;
    ImageView right1;
    ImageView right2;
    public ImageView red0;
    public ImageView red1;
    public ImageView red2;
    public ImageView red3;
    public ImageView red4;
    public ImageView red5;
    public ImageView red6;
    public ImageView red7;
    public ImageView red8;
    public ImageView red9;
    public ImageView red10;
    public ImageView red11;
    public ImageView red12;
    public ImageView red13;
    public TextView cancel;
    public View viewBack;
    public ImageView imgDelete;
    public ProgressBar loading;
    public ProgressBar loading_socket;
    public LinearLayout linear_bottom_kl;
    public LinearLayout ll_chat_bottom;
    public TextView txt_kl_content;
    public ImageView imageView_bg;
    TextView view_list_bg;
    ImageView iv_test_more;
    LinearLayout ll_all_bg;
    TextView tv_voice_bg1;
    TextView tv_voice_bg2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handOn();
        finish();
    }

    /**
     * Hands on to the chat itself; the group and public-account entries hand on to theirs.
     */
    protected void handOn() {
        handOn(getIntent().getLongExtra("destid", getIntent().getLongExtra("id", 0)), 1, PersonChatActivity.class);
    }

    /**
     * Sends the forwarded "msg" (if any) to chat destId of the given type, then opens that chat.
     */
    protected void handOn(long destId, int type, Class<?> chat) {
        ImMessage forward = (ImMessage) getIntent().getSerializableExtra("msg");
        if (forward != null) {
            App.mSocket.sendMsg(forward.getContent(), forward.getMessageType(), type, "" + destId);
        }
        Intent intent = new Intent(this, chat);
        intent.putExtra("chatId", "" + destId);
        startActivity(intent);
    }

    public void onClick(View view) {
        if (view == preVBack) {
            finish();
        }
    }
}
