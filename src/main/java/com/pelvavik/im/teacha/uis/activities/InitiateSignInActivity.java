/*
 * Lets the user pick a start time and an end time within the current day, then creates a sign-in
 * for the group passed to start. Two rows open a date picker, and its handler writes the chosen
 * "yyyy-MM-dd HH:mm" text into startTime or endTimea and into the matching label. The ok action
 * checks that both times are set and converts them to epoch milliseconds. It rejects an end time
 * that has already passed, then calls createSign. On success, createSign saves a local
 * GroupSigninBean, posts an event on the default EventBus and closes the screen.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.uis.beans.GroupSigninBean;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.pelvavik.im.teacha.widgets.CustomDatePicker;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class InitiateSignInActivity extends BaseSwipeBackActivity {

    /**
     * Read from the launching intent in initViews; it is sent with the request and saved on the
     * local record.
     */
    String groupId;
    ImageView preVBack;
    TextView ok;
    TextView tv_sign_time;
    TextView tv_end_time;
    /**
     * Stays empty until the picker reports a choice; the ok handler treats null or empty as not
     * yet chosen.
     */
    String startTime = "";
    String endTimea = "";
    /**
     * Passes the group id as an extra whose key must match the one read in initViews.
     */
    public static void start(Activity ctx,String groupid) {
        Intent intent = new Intent(ctx,InitiateSignInActivity.class);
        intent.putExtra("groupId",groupid);
        ctx.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_initiate_sign;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.initiate_sign);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // ok must already hold its bound view here, or this throws; the label is shown and renamed
        // as the send action.
        ok.setVisibility(View.VISIBLE);
        ok.setText(getString(R.string.statistics_send));
        groupId = getIntent().getStringExtra("groupId");
    }

    /**
     * Shared handler for the back button, both time rows and ok, all routed here by the binding
     * class.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pre_v_back:
                finish();
                break;
            case R.id.rl_sign_hours:
                initDatePicker(0);
                break;
            case R.id.rl_sign_end:
                initDatePicker(1);
                break;
            case R.id.ok:
                if(startTime==null || TextUtils.isEmpty(startTime)){
                    showToast("请先选择开始时间！");
                    return;
                }
                if(endTimea==null || TextUtils.isEmpty(endTimea)){
                    showToast("请先选择结束时间！");
                    return;
                }
                // Parses with the same pattern the picker produces, in the default locale; a
                // choice of 14:30 on the current day becomes that instant in milliseconds.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                long strStartTime = 0;
                long strEndTime = 0;
                try {
                    strStartTime = simpleDateFormat.parse(startTime).getTime();
                    strEndTime = simpleDateFormat.parse(endTimea).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Only the end time is compared with the current time; a start time earlier than
                // now passes.
                if(strEndTime<System.currentTimeMillis()){
                    showToast("结束时间需要在当前时间之后！");
                    return;
                }

                // Both times go to the server as decimal strings of epoch milliseconds.
                createSign(strStartTime+"", strEndTime+"");
                break;
        }
    }

    /**
     * A type of 0 fills the start time; any other value fills the end time.
     */
    private void initDatePicker(final int type) {
        // Both picker bounds come from this one instant, so the choices run from 00:00 to 23:59 of
        // the current day.
        final long endTimestamp = System.currentTimeMillis();

        //通过时间戳初始化日期
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String endTime = format.format(new Date(endTimestamp));
        CustomDatePicker customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                try {
                    if(type == 0){
                        // Keeps the first two space-separated parts, the date and the time; text
                        // with no space throws, the empty catch swallows it, and the previous
                        // value and label stay unchanged.
                        startTime = time.split(" ")[0] + " " + time.split(" ")[1];
                        tv_sign_time.setText(startTime);
                    }else {
                        endTimea = time.split(" ")[0] + " " + time.split(" ")[1];
                        tv_end_time.setText(endTimea);
                    }
                }catch (Exception e){

                }
            }
        }, endTime  + " 00:00" , endTime + " 23:59", true ,0); // 初始化日期格式请用：yyyy-MM-dd HH:mm
        customDatePicker.showYear(false);
        customDatePicker.setIsLoop(true); // 允许循环滚动
        customDatePicker.show(endTime);
    }
    /**
     * The parameters shadow the fields with the same names; here they hold millisecond strings,
     * not formatted text, and those strings are what onNext saves.
     */
    private void createSign(final String startTime, final String endTimea){
        // Both the error path and the success path below hide the progress indicator.
        showProgress("",false);
        PGService.getInstance().createSign(ToolsUtils.getMyUserId(),groupId,startTime,endTimea).subscribe(new AbsAPICallback<ValidateEntivity>() {
            @Override
            protected void onResultError(ApiException ex) {
                try {
                    // Expects the error's display message to be JSON whose data field is itself
                    // JSON holding info; any other shape throws inside the try, and no toast is
                    // shown.
                    String info = JSONObject.parseObject(JSONObject.parseObject(ex.getDisplayMessage()).getString("data")).getString("info");
                    showToast(info);
                }catch (Exception e){
                    e.printStackTrace();
                }
                hideProgress();
            }

            @Override
            public void onNext(ValidateEntivity validateEntivity) {

                // Saves the sign-in locally with isSign set to 0, only after the server call
                // succeeds.
                GroupSigninBean groupSigninBean = new GroupSigninBean();
                groupSigninBean.setGroupid(groupId);
                groupSigninBean.setBegintime(startTime);
                groupSigninBean.setEndtime(endTimea);
                groupSigninBean.setIsSign(0);
                groupSigninBean.save();
                // Posts a plain Integer as the event, so subscribers must match on this value.
                EventBus.getDefault().post(9039);
                showToast("签到发起成功！");
                hideProgress();
                // Closes the screen only after the save and the post, so subscribers are notified
                // before the activity finishes.
                finish();
            }
        });
    }
}
