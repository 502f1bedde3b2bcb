/*
 * Shows and toggles whether the stored chat password for one conversation (destid) is enabled, and
 * leads into the phone-check reset flow. initViews reads the current user's matching
 * ChatPasswordBean once. The switch listener then updates and saves that same record and posts
 * 9043. The reset row opens ChatOpenPasswordPhoneActivity and closes this screen.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.uis.beans.ChatPasswordBean;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatOpenPasswordDetailActivity extends BaseSwipeBackActivity {
  Switch switch_pass;
  RelativeLayout rl_chongzhi;
  private String destid;

  /**
   * The caller supplies destid, and initViews reads it back under the same "destid" key.
   */
  public static void start(Activity c,String destid){
    Intent intent=new Intent(c,ChatOpenPasswordDetailActivity.class);
    intent.putExtra("destid",destid);
    c.startActivity(intent);
  }
  @Override
  public int getContentViewId() {
    return R.layout.activity_chat_open_password_detail;
  }

  @Override
  protected String getTitleText() {
    return "设置聊天密码";
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    destid = getIntent().getStringExtra("destid");
    // Matches on both destid and the current user's id. When several rows match, only the first
    // one is read or written.
    List<ChatPasswordBean> chatPasswordBeans = ChatPasswordBean.find(ChatPasswordBean.class, "destid=? and saveid=?",destid, ToolsUtils.getMyUserId());
    if(chatPasswordBeans!=null&&chatPasswordBeans.size()>0){
      // Only the exact string "1" turns the switch on; "0", null or any other value leaves it off.
      if(TextUtils.equals("1",chatPasswordBeans.get(0).getOpen())){
        switch_pass.setChecked(true);
      }
    }
    // Attached after the initial setChecked, so restoring the saved state does not trigger a save
    // or a post. When no record exists, toggling changes only the switch and nothing is stored.
    switch_pass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(chatPasswordBeans!=null&&chatPasswordBeans.size()>0){
          ChatPasswordBean chatPasswordBean = chatPasswordBeans.get(0);
          if(isChecked){
            chatPasswordBean.setOpen("1");
          }else{
            chatPasswordBean.setOpen("0");
          }
          chatPasswordBean.save();
          EventBus.getDefault().post(9043);
        }
      }
    });
    rl_chongzhi.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ChatOpenPasswordPhoneActivity.start(ChatOpenPasswordDetailActivity.this,destid);
        finish();
      }
    });
  }

}
