/*
 * Lists the names of group members who were inactive over a chosen span, fetched once when the
 * screen opens. getTitleText reads the span from the intent and picks a title from a string array.
 * initViews reads the group id, binds the adapter to names and starts the request. onNext rewrites
 * names in place, notifies the adapter, and shows the empty text when nobody came back.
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
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the members of a group who sent no message there in the span dateType names (0: 3 days,
 * 1: 7 days, 2: 30 days), as the server's getGroupStatistics gives them.
 */
public class NoInactiveGroupFriendActivity extends BaseSwipeBackActivity {
    private int dateType;
    private String groupId;
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView empty;

    /**
     * The extras are read back under the same keys, "dateType" and "groupId".
     */
    public static void startActivity(Activity context, int dateType, String groupId) {
        Intent intent = new Intent(context, NoInactiveGroupFriendActivity.class);
        intent.putExtra("dateType", dateType);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_extra_list;
    }

    @Override
    protected String getTitleText() {
        // A missing extra defaults to 0. The index is clamped: with three titles, 5 maps to 2 and
        // -1 maps to 0, so an unexpected span never throws.
        dateType = getIntent().getIntExtra("dateType", 0);
        String[] titles = getResources().getStringArray(R.array.extra_inactive_titles);
        return titles[Math.max(0, Math.min(dateType, titles.length - 1))];
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra("groupId");
        empty = (TextView) findViewById(R.id.extra_empty);
        // The adapter wraps names itself, so changing names and calling notifyDataSetChanged is
        // enough to refresh the rows.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        ((ListView) findViewById(R.id.extra_list)).setAdapter(adapter);
        load();
    }

    private void load() {
        showProgress("");
        // The span is sent as its decimal string, e.g. 1 becomes "1".
        PGService.getInstance().getGroupStatistics(ToolsUtils.getMyUserId(), groupId, "" + dateType)
                .subscribe(new AbsAPICallback<List<ImFriendEntivity>>() {
                    // A failed request leaves the list as it was and only shows a message.
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ToolsUtils.errorInfo(ex, getString(R.string.net_visit_exception)));
                    }

                    @Override
                    public void onNext(List<ImFriendEntivity> members) {
                        hideProgress();
                        names.clear();
                        // A null body is treated as no members.
                        if (members != null) {
                            for (ImFriendEntivity member : members) {
                                names.add(ToolsUtils.getNick(member));
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The empty text is set only after a response, so the message appears once
                        // the list is known to be empty.
                        empty.setText(R.string.extra_inactive_none);
                        empty.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
