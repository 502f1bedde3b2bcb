package com.pelvavik.im.teacha.publicCode;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvavik.im.teacha.sim.activitys.PublicChatActivity;
import com.pelvavik.im.teacha.uis.activities.ChatActivity;
import com.pelvavik.im.teacha.uis.beans.PublicCodeBean;

/**
 * The older public-account chat entry (PublicChatActivity.PublicChat_PARAM_INFO): the chat itself
 * runs in PublicChatActivity. The fields are the views ChatPublicActivity_ViewBinding knows beyond
 * ChatActivity's.
 */
public class ChatPublicActivity extends ChatActivity {
    ImageView menu_public;
    RecyclerView recycler_menu;
    LinearLayout linear_menu;

    @Override
    protected void handOn() {
        PublicCodeBean info = (PublicCodeBean) getIntent().getSerializableExtra(PublicChatActivity.PublicChat_PARAM_INFO);
        if (info != null) {
            PublicChatActivity.start(this, info);
        }
    }
}
