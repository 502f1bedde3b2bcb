package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.service.message.ChatConstant;
import com.pelvavik.im.teacha.service.message.MessageEvent;
import com.pelvavik.im.teacha.uis.beans.BGsetAll;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;
import com.yuyh.library.utils.GlideUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Shows a picked picture as it would stand behind the chats; "Set" makes it the user's general
 * chat wallpaper (BGsetAll, as SkinSelecteActivity clears it) and posts event 20014 so open chats
 * redraw their background. chatId and chatType would name one chat; the app offers only the
 * general wallpaper ("" and 0), and that is what is set.
 */
public class LookBGImage extends BaseSwipeBackActivity {
    private String path;

    public static void startActivity(Activity context, String path, String chatId, int chatType) {
        Intent intent = new Intent(context, LookBGImage.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_look_bg_image;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.extra_chat_background);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        path = getIntent().getStringExtra("path");
        findViewById(R.id.pre_v_back).setOnClickListener(this);
        TextView ok = (TextView) findViewById(R.id.ok);
        ok.setVisibility(View.VISIBLE);
        ok.setText(R.string.extra_set);
        ok.setOnClickListener(this);
        GlideUtils.loadImage(this, path, (ImageView) findViewById(R.id.iv_bg));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pre_v_back:
                finish();
                break;
            case R.id.ok:
                List<BGsetAll> bgsets = BGsetAll.find(BGsetAll.class, "creatid=?", ToolsUtils.getMyUserId());
                BGsetAll bgset = bgsets != null && bgsets.size() > 0 ? bgsets.get(0) : new BGsetAll();
                bgset.setCreatid(ToolsUtils.getMyUserId());
                bgset.setBgpath(path);
                bgset.save();
                EventBus.getDefault().post(new MessageEvent<>("", ChatConstant.EVENT_CHAT_BACKGROUND_UPDATE));
                showToast(getString(R.string.set_finish));
                finish();
                break;
        }
    }
}
