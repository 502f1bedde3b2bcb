/*
 * General settings screen with a back arrow and two rows that open the font size and
 * do-not-disturb screens. onCreate binds the views with ButterKnife after the base class runs, and
 * clicks on all three reach onViewClicked through that binding.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pelvavik.im.teacha.R;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

public class SetUniversalActivity extends BaseSwipeBackActivity {

    ImageView preVBack;
    LinearLayout linearFontSize;
    LinearLayout linearDoNotDisturb;

    /**
     * Plain launch with no extras; the caller must be an Activity.
     */
    public static void start(Activity context){
        Intent intent = new Intent(context,SetUniversalActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding after super.onCreate relies on the content view already being set, since the
        // lookups search the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_set_universal;
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.universal);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }


    /**
     * Receives clicks from all three bound views; back here closes with a plain finish.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_font_size:
                //字体大小
                SetFontSizeActivity.start(this);
                break;
            case R.id.linear_do_not_disturb:
                //免打扰
                SetDonotDisturbActivity.start(this);
                break;
            case R.id.pre_v_back:
                finish();
                break;
        }
    }
}
