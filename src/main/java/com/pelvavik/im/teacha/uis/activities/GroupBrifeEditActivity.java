/*
 * Lets the user edit a group's brief description. start passes the group id and the current brief
 * as extras. initViews shows the confirm button and fills the editor with the current brief, and
 * onClick either goes back or submits the text. A submission calls updateGroupDesc with the
 * current user's id. On success it writes the new text into the locally stored group record, posts
 * an integer event on the default EventBus and closes the screen.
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
import com.pelvavik.im.teacha.entities.ImGroupEntivity;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import org.greenrobot.eventbus.EventBus;

public class GroupBrifeEditActivity extends BaseSwipeBackActivity {
    EditText edit_brife;
    TextView ok;
    /**
     * The brief as it was when the screen opened; it is read only to decide whether an empty
     * submission is rejected.
     */
    private String brife;
    private PGService mPGservice;
    private String groupId;

    public static void start(Activity mActivity, String groupId, String brief) {
        Intent mIntent = new Intent(mActivity, GroupBrifeEditActivity.class);
        mIntent.putExtra("groupId", groupId);
        mIntent.putExtra("brife", brief);
        mActivity.startActivity(mIntent);
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.group_brife);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mPGservice = PGService.getInstance();
        //显示右边确定按钮
        ok.setVisibility(View.VISIBLE);
        groupId = getIntent().getStringExtra("groupId");
        brife = getIntent().getStringExtra("brife");
        //群组简介
        edit_brife.setText(brife);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_group_brife_edit;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pre_v_back:
                scrollToFinishActivity();
                break;
            case R.id.ok:
                String brife_ok = edit_brife.getText().toString();
                // The toast appears only when both the original and the edited brief are empty. If
                // a brief existed before, an empty edit is still sent, so an original "abc" edited
                // to "" reaches setGroupBrife("").
                if ((brife == null || TextUtils.isEmpty(brife)) && (brife_ok == null || "".equals(brife_ok))) {
                    showToast(getResources().getString(R.string.input_group_brife));
                } else {
                    setGroupBrife(brife_ok);
                }
                break;
            default:
                break;
        }
    }

    //修改群简介
    private void setGroupBrife(String brife) {
        // The parameter shadows the field, so the text saved locally below is the submitted text,
        // not the original brief.
        mPGservice.updateGroupDesc(ToolsUtils.getMyUserId(), groupId, brife)
                .subscribe(new AbsAPICallback<ValidateEntivity>() {

                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(ValidateEntivity data) {
                        hideProgress();
                        showToast(getResources().getString(R.string.set_success));
                        // An exception while parsing groupId, finding the record or saving it is
                        // only printed. The screen still closes after a successful server update,
                        // even if the local copy was not changed.
                        try {
                            ImGroupEntivity imGroupEntivity = ImGroupEntivity.findById(ImGroupEntivity.class, Long.parseLong(groupId));
                            imGroupEntivity.setDescriptions(brife);
                            imGroupEntivity.save();
                            EventBus.getDefault().post(9023);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finish();
                    }
                });
    }
}
