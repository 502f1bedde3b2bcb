package com.pelvavik.im.teacha.publicCode;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvavik.im.teacha.sim.activitys.PublicChatActivity;
import com.pelvavik.im.teacha.uis.beans.PublicCodeBean;

/**
 * The older public-account chat entry (PublicChatActivity.PublicChat_PARAM_INFO): the chat itself
 * runs in PublicChatActivity. The fields are the views ChatPublicActivity_ViewBinding knows.
 */
public class ChatPublicActivity extends AppCompatActivity {
    ImageView preVBack;
    TextView preTvTitle;
    ImageView right;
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
    ImageView menu_public;
    ImageView imageView_bg;
    RecyclerView recycler_menu;
    LinearLayout linear_menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PublicCodeBean info = (PublicCodeBean) getIntent().getSerializableExtra(PublicChatActivity.PublicChat_PARAM_INFO);
        if (info != null) {
            PublicChatActivity.start(this, info);
        }
        finish();
    }

    public void onClick(View view) {
        if (view == preVBack) {
            finish();
        }
    }
}
