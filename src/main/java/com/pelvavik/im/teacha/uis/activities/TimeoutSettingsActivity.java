/*
 * Manages the current user's canned replies for timeouts and shows the chosen timeout time. The
 * reply texts are rows stored in a local table keyed by user id. On a first visit three default
 * rows are created, and the first is marked selected. Tapping a row makes it the only selected
 * one, saves every row, and copies its text into shared preferences. The add button appends a new
 * unselected row. The time label reads a per-user preference, and the result returned by
 * TimeoutRecoveryActivity updates it.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.uis.adapters.TimeoutSettingAdapter;
import com.pelvavik.im.teacha.uis.beans.TimeoutContextBean;
import com.pelvavik.im.teacha.utils.SharedPreferencesUtils;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 超时回复设置
 */
public class TimeoutSettingsActivity extends BaseSwipeBackActivity {
    /**
     * Request code handed to TimeoutRecoveryActivity.start and matched again in onActivityResult.
     */
    public static final int TIME_OUT_SET = 1;
    ImageView pre_v_back;
    /**
     * The adapter holds this same list instance, so rows added in onClick show up after
     * notifyDataSetChanged without being passed again.
     */
    private List<TimeoutContextBean> data = new ArrayList<>();
    RecyclerView rv_time_out;

    EditText et_timeout_recovery;

    TextView tv_out_time;

    private TimeoutSettingAdapter timeoutSettingAdapter;

    @Override
    protected String getTitleText() {
        return getString(R.string.timeout_recovery_settings);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_timeout_settings;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Loads only the rows whose userid column equals the current user's id, so each account
        // keeps its own reply list.
        data = TimeoutContextBean.find(TimeoutContextBean.class, "userid=?", ToolsUtils.getMyUserId());
        // An empty result means this user has no rows yet. setData then seeds the defaults into
        // this list.
        if (data == null || data.size() == 0) {
            setData();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_time_out.setLayoutManager(linearLayoutManager);
        timeoutSettingAdapter = new TimeoutSettingAdapter(this, data);
        rv_time_out.setAdapter(timeoutSettingAdapter);

        timeoutSettingAdapter.setOnItemClickListenler(new TimeoutSettingAdapter.OnItemClickListenler() {
            @Override
            public void onItemclick(int position) {
                try {
                    // Keeps a single selection. Every row's sign is cleared and only the tapped
                    // row gets "1", and each row is saved so the choice persists. For example,
                    // tapping position 2 of three rows leaves the signs as "", "" and "1".
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setSign("");
                        if (position == i) {
                            data.get(i).setSign("1");
                            // The selected text is stored under the user id followed by
                            // "ReplyContent", the same key setData writes.
                            SharedPreferencesUtils.setParam(TimeoutSettingsActivity.this, ToolsUtils.getMyUserId() + "ReplyContent", data.get(i).getContext());
                        }
                        data.get(i).save();
                    }
                    timeoutSettingAdapter.refresh(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The "time" preference is per user. An empty value means no time has been chosen, so the
        // default label string is shown instead.
        Object timeOut = SharedPreferencesUtils.getParam(TimeoutSettingsActivity.this, ToolsUtils.getMyUserId() + "time", "");
        String toString = timeOut.toString();
        if (toString == null || toString.equals("")) {
            tv_out_time.setText(getString(R.string.timeout_recovery));
        } else {
            tv_out_time.setText(toString);
        }
    }

    /**
     * Seeds three replies, each saved before it is added to the list. Only the first gets sign
     * "1", and its text is also written to the ReplyContent preference so the preference matches
     * the marked row.
     */
    private void setData() {
        SharedPreferencesUtils.setParam(TimeoutSettingsActivity.this, ToolsUtils.getMyUserId() + "ReplyContent", getString(R.string.later_reply));
        TimeoutContextBean timeoutContextBean = new TimeoutContextBean();
        TimeoutContextBean timeoutContextBean1 = new TimeoutContextBean();
        TimeoutContextBean timeoutContextBean2 = new TimeoutContextBean();
        timeoutContextBean.setContext(getString(R.string.later_reply));
        timeoutContextBean.setUserid(ToolsUtils.getMyUserId());
        timeoutContextBean.setSign("1");
        timeoutContextBean.save();
        timeoutContextBean1.setContext(getString(R.string.wait_jiff));
        timeoutContextBean1.setUserid(ToolsUtils.getMyUserId());
        timeoutContextBean1.save();
        timeoutContextBean2.setContext(getString(R.string.contact_later));
        timeoutContextBean2.setUserid(ToolsUtils.getMyUserId());
        timeoutContextBean2.save();
        data.add(timeoutContextBean);
        data.add(timeoutContextBean1);
        data.add(timeoutContextBean2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pre_v_back:
                scrollToFinishActivity();
                break;
            case R.id.ll_timr_out:
                // Opens the time chooser with TIME_OUT_SET. Its answer comes back through
                // onActivityResult.
                TimeoutRecoveryActivity.start(TimeoutSettingsActivity.this, TIME_OUT_SET);
                break;
            case R.id.tv_time_add:
                // Blank input is ignored. A new row gets no sign, so it starts unselected, and the
                // field is cleared after the row is saved and shown.
                String string = et_timeout_recovery.getText().toString();
                if (!TextUtils.isEmpty(string)) {
                    TimeoutContextBean timeoutContextBean = new TimeoutContextBean();
                    timeoutContextBean.setContext(string);
                    timeoutContextBean.setUserid(ToolsUtils.getMyUserId());
                    timeoutContextBean.save();
                    data.add(timeoutContextBean);
                    timeoutSettingAdapter.notifyDataSetChanged();
                    et_timeout_recovery.setText("");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TIME_OUT_SET:
                if (resultCode == RESULT_OK) {
                    // Here data is the result Intent, which shadows the list field. An ok with no
                    // row tapped returns no "data" extra and changes nothing.
                    if (data == null || data.getStringExtra("data") == null) {
                        return;
                    }
                    String stringExtra = data.getStringExtra("data");
                    // The label shows whatever text came back, even when it is not the default.
                    tv_out_time.setText(stringExtra);
                    // Only a result equal to the default label string clears the per-user "time"
                    // preference and posts 9042 on the default EventBus. Any other result is shown
                    // but not stored here.
                    if (stringExtra.equals(getString(R.string.timeout_recovery))) {
                        SharedPreferencesUtils.setParam(TimeoutSettingsActivity.this, ToolsUtils.getMyUserId() + "time", "");
                        EventBus.getDefault().post(9042);
                    }
                }
                break;
        }
    }
}
