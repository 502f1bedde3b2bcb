/*
 * Lets the user enter a chat password twice for one conversation and saves it as an enabled
 * ChatPasswordBean for the current user. Two text watchers apply the same rule to color the finish
 * button, and the click handler applies that rule again before saving. With type 0 the handler
 * inserts a new record. Any other type updates the first existing record, or inserts one if none
 * exists. Both paths then post 9043 and finish.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.uis.beans.ChatPasswordBean;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatOpenPasswordSetActivity extends BaseSwipeBackActivity {
  private String destid;
  EditText et_pass;
  EditText et_pass_ok;
  TextView tv_finish;
  /**
   * 0 means set and any other value means reset. It is assigned only in getTitleText, so the click
   * handler sees the intent's value only if getTitleText ran before the click.
   */
  private int type=0;

  /**
   * Puts no type extra, so the screen reads type as 0.
   */
  public static void start(Activity c,String destid){
    Intent intent=new Intent(c,ChatOpenPasswordSetActivity.class);
    intent.putExtra("destid",destid);
    c.startActivity(intent);
  }
  public static void start(Activity c,String destid,int type){
    Intent intent=new Intent(c,ChatOpenPasswordSetActivity.class);
    intent.putExtra("destid",destid);
    intent.putExtra("type",type);
    c.startActivity(intent);
  }
  @Override
  public int getContentViewId() {
    return R.layout.activity_chat_open_password_set;
  }

  @Override
  protected String getTitleText() {
    // Reads type here as a side effect of building the title; a missing extra gives 0 and the
    // first title.
    type=getIntent().getIntExtra("type",0);
    if(type==0){
      return "设置聊天密码";
    }else{
      return "重置聊天密码";
    }
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    destid = getIntent().getStringExtra("destid");
    et_pass.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {


      }

      @Override
      public void afterTextChanged(Editable s) {
        String pass1 = s.toString();
        // Each watcher also reads the other field, so editing either one refreshes the button. It
        // turns blue only when both are non-empty and equal, e.g. "abc"/"abc" is blue and
        // "abc"/"ab" is gray.
        if(TextUtils.isEmpty(pass1)){
          tv_finish.setBackgroundResource(R.drawable.txt_gray1_all_y);
        }else{
          String pass2 = et_pass_ok.getText().toString();
          if(TextUtils.isEmpty(pass2)){
            tv_finish.setBackgroundResource(R.drawable.txt_gray1_all_y);
          }else if(TextUtils.equals(pass1,pass2)){
            tv_finish.setBackgroundResource(R.drawable.txt_blue_all_y);
          }else{
            tv_finish.setBackgroundResource(R.drawable.txt_gray1_all_y);
          }
        }
      }
    });
    et_pass_ok.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {


      }

      @Override
      public void afterTextChanged(Editable s) {
        // Same rule as the watcher above, with the roles of the two fields swapped.
        String pass2 = s.toString();
        if(TextUtils.isEmpty(pass2)){
          tv_finish.setBackgroundResource(R.drawable.txt_gray1_all_y);
        }else{
          String pass1 = et_pass.getText().toString();
          if(TextUtils.isEmpty(pass1)){
            tv_finish.setBackgroundResource(R.drawable.txt_gray1_all_y);
          }else if(TextUtils.equals(pass1,pass2)){
            tv_finish.setBackgroundResource(R.drawable.txt_blue_all_y);
          }else{
            tv_finish.setBackgroundResource(R.drawable.txt_gray1_all_y);
          }
        }
      }
    });
    tv_finish.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String pass1 = et_pass.getText().toString();
        String pass2 = et_pass_ok.getText().toString();
        // Since the two strings must be equal and pass1 is non-empty, pass2 is non-empty too.
        if(!TextUtils.isEmpty(pass1)&&TextUtils.equals(pass1,pass2)){
          if(type==0){
            // Inserts without looking for an existing row for this destid and user.
            ChatPasswordBean chatPasswordBean = new ChatPasswordBean();
            chatPasswordBean.setDestid(destid);
            chatPasswordBean.setSaveid(ToolsUtils.getMyUserId());
            chatPasswordBean.setOpen("1");
            chatPasswordBean.setPassword(pass2);
            chatPasswordBean.save();
          }else{
            // The reset path looks up the current user's row for destid and rewrites the first
            // match, enabled with the new password. If there is no match, it inserts a row the
            // same way as type 0.
            List<ChatPasswordBean> destid1 = ChatPasswordBean.find(ChatPasswordBean.class, "destid=? and saveid=?",destid, ToolsUtils.getMyUserId());
            if(destid1!=null&&destid1.size()>0){
              ChatPasswordBean chatPasswordBean = destid1.get(0);
              chatPasswordBean.setDestid(destid);
              chatPasswordBean.setSaveid(ToolsUtils.getMyUserId());
              chatPasswordBean.setOpen("1");
              chatPasswordBean.setPassword(pass2);
              chatPasswordBean.save();
            }else{
              ChatPasswordBean chatPasswordBean = new ChatPasswordBean();
              chatPasswordBean.setDestid(destid);
              chatPasswordBean.setSaveid(ToolsUtils.getMyUserId());
              chatPasswordBean.setOpen("1");
              chatPasswordBean.setPassword(pass2);
              chatPasswordBean.save();
            }

          }
            // Posted after a save on either path; the detail screen posts the same value when its
            // switch is toggled.
            EventBus.getDefault().post(9043);
          finish();
        }else{
          // Reached when the first field is empty or the two entries differ.
          showToast("请输入正确的密码！");
        }
      }
    });
  }
}
