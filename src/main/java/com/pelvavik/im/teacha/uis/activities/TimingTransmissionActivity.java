/*
 * Form for creating or editing one scheduled message. The intent extra "type" picks the mode: 1
 * creates and 2 edits. In edit mode the "date" extra holds epoch milliseconds and "content" holds
 * a JSON TimingTransmissionBean, and both are shown for editing. OK checks that both fields are
 * filled, wraps the text as JSON, and converts the chosen "yyyy-MM-dd HH:mm" time back to
 * milliseconds. It then calls setAlertSender or resetAlertSender, and either one closes the screen
 * on success.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.uis.beans.TimingTransmissionBean;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.pelvavik.im.teacha.widgets.CustomDatePicker;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;
import com.yuyh.library.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class TimingTransmissionActivity extends BaseSwipeBackActivity {
    TextView ok;
    TextView tv_end_time;
    EditText et_release_money;

    private String destId;
    private String destType;
    /**
     * 1 means create, 2 means edit, and 0 when the extra is absent. With 0, OK passes validation
     * but sends nothing.
     */
    private int type;
    private String alertId;

    private String date;

    private String content;

    /**
     * Adds no extras, so type is 0 and destId, destType, alertId, date and content are all null.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, TimingTransmissionActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.timing_transmission);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_timing_transmission;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ok.setVisibility(View.VISIBLE);
        ok.setText(getString(R.string.ok));
        destId = getIntent().getStringExtra("destId");
        destType = getIntent().getStringExtra("destType");
        alertId = getIntent().getStringExtra("alertId");
        content = getIntent().getStringExtra("content");
        date = getIntent().getStringExtra("date");
        type = getIntent().getIntExtra("type", 0);
        if (type == 2) {
            // In edit mode the date extra must be a decimal millisecond string, because
            // Long.parseLong throws on null or non-numeric text. It is replaced by its formatted
            // form.
            date = getDateToString(Long.parseLong(date));
            tv_end_time.setText(date);
            Gson gson = new Gson();
            // The stored content is expected to be the JSON that OK produces, so only its message
            // string is read back into the text box.
            TimingTransmissionBean timingTransmissionBean = gson.fromJson(content, TimingTransmissionBean.class);
            String string = timingTransmissionBean.getMsgString();
            et_release_money.setText(string);
        }
    }

    /**
     * Formats with the default time zone and locale at minute precision. Seconds and milliseconds
     * are dropped, so a value 30.5 seconds past a minute shows as that minute.
     */
    public static String getDateToString(long time) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sf.format(d);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pre_v_back:
                finish();
                break;
            case R.id.ok:
                // Both the chosen time and the text are required. Either one being empty shows a
                // toast and sends nothing.
                if (tv_end_time.getText() == null || tv_end_time.getText().toString().equals("")) {
                    showToast("请选择时间");
                    return;
                }
                if (et_release_money.getText() == null || et_release_money.getText().toString().equals("")) {
                    showToast("请输入内容");
                    return;
                }
                Gson gson = new Gson();
                TimingTransmissionBean timingTransmissionBean = new TimingTransmissionBean();
                timingTransmissionBean.setMsgString(et_release_money.getText().toString());
                String toJson = gson.toJson(timingTransmissionBean);
                // The time goes to the server as decimal epoch milliseconds at minute precision,
                // parsed back from the label text.
                String tostring = String.valueOf(getStringToDate(tv_end_time.getText().toString()));
                if (type == 1) {
                    setAlertSender(toJson, tostring);
                } else if (type == 2) {
                    resetAlertSender(toJson, tostring);
                }
                break;
            case R.id.rl_end_time:
                initDatePicker();
                break;
        }
    }

    /**
     * On a parse failure the exception is printed and the current time is returned, because date
     * starts as new Date().
     */
    public static long getStringToDate(String time) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        try {
            date = sf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    // 设置定时转发任务
    private void setAlertSender(String msg, String timing) {
        showProgress(null);
        // Normalises destType: "_" or "1" becomes "1", and any other value, for example "3",
        // becomes "2". The field is overwritten, so a repeat call sees "1" or "2", and each maps
        // to itself.
        if (!destType.equals("_") && !destType.equals("1")) {
            destType = "2";
        } else {
            destType = "1";
        }
        PGService.getInstance().setAlertSender(ToolsUtils.getMyUserId(), destId, destType, msg, timing)
                .subscribe(new AbsAPICallback<ValidateEntivity>() {
                    @Override
                    public void onNext(ValidateEntivity validateEntivity) {
                        hideProgress();
                        showToast("创建成功");
                        finish();
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        try {
                            // The error's display message is parsed as JSON. Only code -1 shows
                            // the server's data.info text, and other codes just hide the progress.
                            // A message that is not JSON, or that lacks these keys, shows the
                            // generic failure toast.
                            JSONObject jsonObject = new JSONObject(ex.getDisplayMessage());
                            int code = jsonObject.getInt("code");
                            if (code == -1) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                String errMsg = data.getString("info");
                                showToast(errMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("创建失败");

                        }
                    }
                });
    }

    // 修改定时转发任务
    private void resetAlertSender(String msg, String timing) {
        showProgress(null);
        // Same destType mapping as setAlertSender. The call also carries alertId to name the task
        // being edited.
        if (!destType.equals("_") && !destType.equals("1")) {
            destType = "2";
        } else {
            destType = "1";
        }
        PGService.getInstance().resetAlertSender(ToolsUtils.getMyUserId(), destId, destType, msg, timing, alertId)
                .subscribe(new AbsAPICallback<ValidateEntivity>() {
                    @Override
                    public void onNext(ValidateEntivity validateEntivity) {
                        hideProgress();
                        showToast("编辑成功");
                        finish();
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        try {
                            JSONObject jsonObject = new JSONObject(ex.getDisplayMessage());
                            int code = jsonObject.getInt("code");
                            if (code == -1) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                String errMsg = data.getString("info");
                                showToast(errMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("编辑失败");

                        }
                    }
                });
    }

    /**
     * 选择时间
     */
    private void initDatePicker() {
        // The picker opens at the current time. It allows times from 1900 up to January 1 of the
        // year 100 years from now, so if the current year is Y the last choice is (Y+100)-01-01
        // 00:00.
        String beginTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()); //设置默认时间
        int yearMax = DateUtils.getCurYear() + 100;
        String endTime = yearMax + "-01-01 00:00"; // 设置最大时间

        CustomDatePicker mDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                try {
                    // The picked string is split on spaces and its date and time parts are
                    // rejoined. Text without a space throws, the exception is swallowed, and the
                    // label stays unchanged.
                    tv_end_time.setText(time.split(" ")[0] + " " + time.split(" ")[1]);
                } catch (Exception e) {

                }
            }
        }, "1900-01-01 00:00", endTime, true, 0);
        mDatePicker.showYear(true);
        mDatePicker.setIsLoop(true); // 是否循环滚动
        mDatePicker.show(beginTime);
    }
}
