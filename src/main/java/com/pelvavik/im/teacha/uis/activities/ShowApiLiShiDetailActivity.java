/*
 * Detail screen for one SAlishiContentBean passed as a serializable intent extra; it shows the
 * bean's date, title and image under a fixed title.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.uis.beans.SAlishiContentBean;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;
import com.yuyh.library.utils.GlideUtils;

public class ShowApiLiShiDetailActivity extends BaseSwipeBackActivity {


    private SAlishiContentBean mSAlishiContentBean;
    TextView txt_title;
    TextView txt_time;
    ImageView image_content;

    /**
     * The bean travels as a serializable extra, so it must implement Serializable.
     */
    public static void start(Activity activity, SAlishiContentBean bean) {
        Intent intent = new Intent(activity, ShowApiLiShiDetailActivity.class);
        intent.putExtra("SAlishiContentBean", bean);
        activity.startActivity(intent);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The extra must hold a bean, as start always puts one there.
        mSAlishiContentBean = (SAlishiContentBean) getIntent().getSerializableExtra("SAlishiContentBean");
        // The date is built from year, month and day with the 年, 月 and 日 markers between them, so
        // 1, 2 and 3 give "1年2月3日".
        txt_time.setText(mSAlishiContentBean.getYear() + "年" + mSAlishiContentBean.getMonth() + "月" + mSAlishiContentBean.getDay() + "日");
        txt_title.setText(mSAlishiContentBean.getTitle());
        GlideUtils.loadImage(this, mSAlishiContentBean.getImg(), image_content);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_show_api_lishi_detail;
    }

    @Override
    protected String getTitleText() {
        return "历史上的今天";
    }
}
