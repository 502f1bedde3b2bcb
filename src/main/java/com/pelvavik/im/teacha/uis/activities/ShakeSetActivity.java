/*
 * Menu screen with two entries that open ShakeHistoryActivity, as the greeting list (type 1) or as
 * shake history (type 2), plus a back control; clicks reach onClick through the binding class.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelvavik.im.teacha.R;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

public class ShakeSetActivity extends BaseSwipeBackActivity {

    /**
     * Takes no extras; the screen needs no input.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ShakeSetActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_shake_set;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.shake_set);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other id are ignored.
        switch (v.getId()) {
            case R.id.ll_greeter_people:
                ShakeHistoryActivity.start(this, 1);
                break;

            case R.id.ll_shake_history:
                ShakeHistoryActivity.start(this, 2);
                break;

            case R.id.pre_v_back:
                scrollToFinishActivity();
                break;
        }
    }
}
