/*
 * Returns the activity_user_chat layout id from the getContentViewId override and leaves init
 * empty, so the screen adds no setup of its own.
 */
package com.pelvavik.im.teacha.chat.activitys;

import android.os.Bundle;

import com.pelvavik.im.teacha.R;
import com.yuyh.library.uis.activitys.BaseActivity;

/**
 * 用户聊天窗口
 */
public class UserChatActivity extends BaseActivity {
    @Override
    public int getContentViewId() {
        return R.layout.activity_user_chat;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }
}
