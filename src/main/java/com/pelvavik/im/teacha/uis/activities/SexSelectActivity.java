/*
 * Sex picker screen. It starts from the "sex" extra and tracks the radio selection in the sex
 * field. On commit it returns that string as the "sex" extra with RESULT_OK. The back arrow closes
 * without setting a result.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

public class SexSelectActivity extends BaseSwipeBackActivity implements RadioGroup.OnCheckedChangeListener{
    RadioGroup selectGroup;
    ImageView backImg;
    TextView commit;
    TextView title;
    RadioButton male;

    /**
     * Holds the localized label text for male or female, not a view id; this string is what gets
     * returned.
     */
    String sex;

    @Override
    protected String getTitleText() {
        // Also writes the custom title view as a side effect, so title must already be bound
        // whenever this runs.
        title.setText(R.string.select_sex);
        return getResources().getString(R.string.select_sex);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        selectGroup.setOnCheckedChangeListener(this);

        sex=getIntent().getStringExtra("sex");
        // Any extra other than the male string, including a missing one, is treated as female;
        // e.g. a null extra leaves sex set to the female label.
        if (getString(R.string.male).equals(sex)){
            male.setChecked(true);
        }else {
            sex=getString(R.string.female);
            male.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back://左上角返回键
                finish();
                break;
            case R.id.right_commit://右上角提交
                Intent intent=new Intent();
                intent.putExtra("sex",sex);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_sex_select;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every checked id other than select_female maps to male.
        if (checkedId==R.id.select_female){
            sex=getResources().getString(R.string.female);
        }else {
            sex=getResources().getString(R.string.male);
        }
    }
}
