/*
 * Opens one label's screen from a serialized LabelBean and lists the display names of the friends
 * it holds, with a hint when there are none. The label is read from the intent in getTitleText and
 * then used by initViews, so the list is filled only if the title has been asked for first.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ImFriendEntivity;
import com.pelvavik.im.teacha.uis.beans.LabelBean;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one friend label: its name as the title and the friends under it.
 */
public class LabelDetailActivity extends BaseSwipeBackActivity {
    private LabelBean label;

    /**
     * The bean goes in the "label" extra, so LabelBean must be Serializable; getTitleText reads it
     * back under the same key.
     */
    public static void startActivity(Activity context, LabelBean labelBean) {
        Intent intent = new Intent(context, LabelDetailActivity.class);
        intent.putExtra("label", labelBean);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_extra_list;
    }

    @Override
    protected String getTitleText() {
        // label is assigned only here; initViews reads it, so a null label there yields an empty
        // list and the empty hint.
        label = (LabelBean) getIntent().getSerializableExtra("label");
        return label == null ? "" : label.getMarkName();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        findViewById(R.id.pre_v_back).setOnClickListener(this);
        List<String> names = new ArrayList<>();
        // A label with no users list is treated like a label with no users.
        if (label != null && label.getUsers() != null) {
            for (ImFriendEntivity user : label.getUsers()) {
                names.add(ToolsUtils.getUserName(user));
            }
        }
        ((ListView) findViewById(R.id.extra_list)).setAdapter(
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // The hint view is shown only here; a non-empty label leaves it as the layout set it.
        if (names.isEmpty()) {
            TextView empty = (TextView) findViewById(R.id.extra_empty);
            empty.setText(R.string.extra_label_empty);
            empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pre_v_back) {
            finish();
        }
    }
}
