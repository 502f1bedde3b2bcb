/*
 * First step of resetting a chat password: the user must retype the mobile number stored on their
 * profile, and only an exact match requests a verification code. A text watcher recolors the
 * finish button as the input matches or stops matching. The click handler repeats the same check,
 * adds "+86" and calls getValidateNum. On success it opens ChatOpenPasswordyzmActivity with
 * destid, the returned info and the full number, then finishes; on an error it shows a toast.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.UserEntivity;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

public class ChatOpenPasswordPhoneActivity extends BaseSwipeBackActivity {


  RelativeLayout rl_finish;
  EditText et_phone;
  private String destid;

  public static void start(Activity c,String destid){
    Intent intent=new Intent(c,ChatOpenPasswordPhoneActivity.class);
    intent.putExtra("destid",destid);
    c.startActivity(intent);
  }

  @Override
  public int getContentViewId() {
    return R.layout.activity_chat_open_password_phone;
  }

  @Override
  protected String getTitleText() {
    return "重置聊天密码";
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    destid = getIntent().getStringExtra("destid");
    UserEntivity user = ToolsUtils.getUser();
    // Starts as an empty string, so with no logged-in user both checks fail: the button stays gray
    // and clicks do nothing.
    String mobile = "";
    if(user!=null){
      mobile=user.getMobile();
    }
    // A copy that is never reassigned, so the anonymous listeners below can capture it.
    String finalMobile = mobile;
    et_phone.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        String phone = s.toString();
        // The button is gray unless the input is non-empty and exactly equals the stored mobile.
        // For example, stored "12345" with "1234" typed stays gray, and typing "12345" turns it
        // blue.
        if(TextUtils.isEmpty(phone)|| TextUtils.isEmpty(finalMobile)||!TextUtils.equals(finalMobile,phone)){
          rl_finish.setBackgroundResource(R.drawable.txt_gray1_all_y);
        }else{
          rl_finish.setBackgroundResource(R.drawable.txt_blue_all_y);
        }
      }
    });
    rl_finish.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String thephone = et_phone.getText().toString();
        // The background color is only visual, so the click handler checks the match again itself.
        if(TextUtils.isEmpty(thephone)||TextUtils.isEmpty(finalMobile)||!TextUtils.equals(finalMobile,thephone)){
          return;
        }
        // The stored mobile is compared without a prefix, and "+86" is added only for the request,
        // e.g. "12345" becomes "+8612345".
        getValidateNum("+86"+thephone);
      }
    });
  }
  private void getValidateNum(String thephoneNumber) {
    Log.i("info", "===" + thephoneNumber);
    PGService.getInstance().getValidateNum(thephoneNumber).subscribe(new AbsAPICallback<ValidateEntivity>() {
      @Override
      protected void onResultError(ApiException ex) {
        // For code -1 the display message is parsed as JSON and its data.info is shown. A parse
        // failure, or any other code, shows the generic network message instead.
        if (ex.getCode() == -1) {
          try {
            JSONObject jsonObject = JSON.parseObject(ex.getDisplayMessage()).getJSONObject("data");
            String info = jsonObject.getString("info");
            showToast(info);

          } catch (Exception e) {
            e.printStackTrace();
            showToast(getResources().getString(R.string.net_visit_exception));
          }


        } else {
          showToast(getResources().getString(R.string.net_visit_exception));

        }
      }

      @Override
      public void onNext(ValidateEntivity validateEntivity) {
        // The number passed on here already includes the "+86" prefix.
        ChatOpenPasswordyzmActivity.start(ChatOpenPasswordPhoneActivity.this,destid,validateEntivity.getInfo(),thephoneNumber);
        finish();
      }
    });
  }
}
