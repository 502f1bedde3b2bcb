/*
 * Builds the form for creating a group event and submits it. The start and end rows open a
 * date-time picker limited to the span from now to one year ahead, and the picked string is
 * written into that row's text view. create reads those texts back, checks the title, both times
 * and their order, and then sends the request with the group id passed to start. A progress dialog
 * stays up until the reply, and success closes the screen.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.pelvavik.im.teacha.widgets.CustomDatePicker;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Creates an activity of a group: title, start and end time ("yyyy-MM-dd HH:mm", within the coming
 * year), place and description, sent with createActivity. On success 9040 is posted on EventBus,
 * which makes ActivityListActivity reload its list.
 */
public class GroupCreateActivity extends BaseSwipeBackActivity {
    /**
     * Both picker bounds and the default value use this pattern; the order check in create relies
     * on it being zero-padded and ordered from year down to minute.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm";
    /**
     * 365 days in milliseconds, ignoring leap days: 365 × 86,400,000 = 31,536,000,000.
     */
    private static final long YEAR = 365L * 24 * 60 * 60 * 1000;

    /**
     * null if the activity was started without the "groupId" extra; sent to the server as given.
     */
    private String groupId;
    private EditText etTitle;
    private EditText etAddress;
    private EditText etDescribe;
    private TextView tvBegin;
    private TextView tvEnd;

    public static void start(Activity context, String groupId) {
        Intent intent = new Intent(context, GroupCreateActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_group_create;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.extra_create_activity);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra("groupId");
        etTitle = (EditText) findViewById(R.id.et_title);
        etAddress = (EditText) findViewById(R.id.et_address);
        etDescribe = (EditText) findViewById(R.id.et_describe);
        tvBegin = (TextView) findViewById(R.id.tv_begin);
        tvEnd = (TextView) findViewById(R.id.tv_end);
        TextView ok = (TextView) findViewById(R.id.ok);
        ok.setVisibility(View.VISIBLE);
        ok.setText(R.string.ok);
        ok.setOnClickListener(this);
        findViewById(R.id.rl_begin).setOnClickListener(this);
        findViewById(R.id.rl_end).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_begin:
                pickTime(tvBegin);
                break;
            case R.id.rl_end:
                pickTime(tvEnd);
                break;
            case R.id.ok:
                create();
                break;
        }
    }

    private void pickTime(final TextView target) {
        // A fixed locale keeps the formatted text the same on every device, which the string
        // comparison in create depends on.
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.CHINA);
        long now = System.currentTimeMillis();
        CustomDatePicker picker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                target.setText(time);
            }
        }, format.format(new Date(now)), format.format(new Date(now + YEAR)), true, 0);
        // Opens at the row's current value, or at the present time when nothing has been picked
        // yet.
        picker.show(TextUtils.isEmpty(target.getText()) ? format.format(new Date(now)) : target.getText().toString());
    }

    private void create() {
        String title = etTitle.getText().toString().trim();
        String begin = tvBegin.getText().toString();
        String end = tvEnd.getText().toString();
        if (TextUtils.isEmpty(title)) {
            showToast(getString(R.string.extra_activity_need_title));
            return;
        }
        if (TextUtils.isEmpty(begin) || TextUtils.isEmpty(end)) {
            showToast(getString(R.string.extra_activity_need_time));
            return;
        }
        // Same pattern and length, so the strings compare as the times do.
        if (end.compareTo(begin) <= 0) {
            // Equal times are refused too, because compareTo returns 0 for them.
            showToast(getString(R.string.extra_activity_end_after));
            return;
        }
        // Shown before the request and hidden in both callbacks.
        showProgress("", false);
        // Fields that are not on the form are sent as empty strings; description and place are
        // trimmed, and the times are sent exactly as the picker wrote them.
        PGService.getInstance().createActivity(ToolsUtils.getMyUserId(), title, groupId, "", "", "",
                etDescribe.getText().toString().trim(), "", begin, end, etAddress.getText().toString().trim(), "", "")
                .subscribe(new AbsAPICallback<ValidateEntivity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ToolsUtils.errorInfo(ex, getString(R.string.net_visit_exception)));
                    }

                    @Override
                    public void onNext(ValidateEntivity entivity) {
                        hideProgress();
                        showToast(getString(R.string.extra_activity_created));
                        EventBus.getDefault().post(9040);
                        // The screen closes only after the event has been posted, so the list
                        // reloads even though this screen is gone.
                        finish();
                    }
                });
    }
}
