/*
 * Shows the four text sizes as a single-choice list and saves the picked one as a float under the
 * message font-size key. Rows come from the extra_font_sizes string array and are matched to SIZES
 * by position. The array and SIZES must therefore keep the same length and order. The value
 * returned by CurrentUserUtils.fontSize() decides which row starts checked.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.tools.CurrentUserUtils;
import com.pelvavik.im.teacha.utils.SharedPreferencesUtils;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

/**
 * Text size of the user's chat messages: small, standard, large or extra large (14, 16, 18 or 20
 * dip), stored under the key CurrentUserUtils.fontSize() reads.
 */
public class SetFontSizeActivity extends BaseSwipeBackActivity implements AdapterView.OnItemClickListener {
    /**
     * Entry i is the size for row i of R.array.extra_font_sizes, so reordering one without the
     * other saves the wrong size.
     */
    private static final float[] SIZES = {14f, 16f, 18f, 20f};

    public static void start(Activity context) {
        context.startActivity(new Intent(context, SetFontSizeActivity.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_extra_list;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.extra_font_size);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        findViewById(R.id.pre_v_back).setOnClickListener(this);
        ListView list = (ListView) findViewById(R.id.extra_list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(R.array.extra_font_sizes)));
        float current = CurrentUserUtils.fontSize();
        for (int i = 0; i < SIZES.length; i++) {
            // An exact float compare works here because saved values are these same literals from
            // SIZES. A stored size matching none of them, such as 15f, leaves no row checked.
            if (SIZES[i] == current) {
                list.setItemChecked(i, true);
            }
        }
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The choice is saved as soon as a row is tapped. position indexes SIZES directly, so the
        // string array must not have more rows than SIZES has entries.
        SharedPreferencesUtils.setParam(this, CurrentUserUtils.UserConstants.MSG_FONT_SIZE_KEY.getValue(), SIZES[position]);
        showToast(getString(R.string.set_finish));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pre_v_back) {
            finish();
        }
    }
}
