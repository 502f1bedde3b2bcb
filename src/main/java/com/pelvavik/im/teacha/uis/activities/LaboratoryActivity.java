/*
 * Lists two trial entries in the shared extra-list layout and opens the matching screen when one
 * is tapped; the back button closes it.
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
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

/**
 * Laboratory: entries to the app's trial screens, the sticker test (TestBQAcivity) and the test
 * page (TestActivity).
 */
public class LaboratoryActivity extends BaseSwipeBackActivity implements AdapterView.OnItemClickListener {

    public static void start(Activity context) {
        context.startActivity(new Intent(context, LaboratoryActivity.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_extra_list;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.extra_laboratory);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        findViewById(R.id.pre_v_back).setOnClickListener(this);
        ListView list = (ListView) findViewById(R.id.extra_list);
        // The order of these two strings decides which screen each row opens: onItemClick maps
        // position 0 to the sticker test and any other position to the test page.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                new String[]{getString(R.string.extra_lab_sticker), getString(R.string.extra_lab_test)}));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any position other than 0 opens TestActivity, so a third row added above would open it
        // too unless this check changes.
        startActivity(position == 0 ? TestBQAcivity.class : TestActivity.class);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pre_v_back) {
            finish();
        }
    }
}
