/*
 * Shows the user's favourites as plain text rows, and a long press removes one. items and the
 * ArrayAdapter are kept in step: load clears both and refills them together, so a row's position
 * indexes the matching bean. delete asks the server to remove an entry by favourite id and, on
 * success, calls load again. The list therefore always reflects the server instead of a local
 * removal. A failed load empties the list and shows the empty label.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ColactionEntity;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * My collected messages (getcolaction); a long press removes one (deletelaction).
 */
public class CollectionActivity extends BaseSwipeBackActivity {
    /**
     * Backing beans in display order; the delete dialog uses them to map a row position to its
     * favourite id.
     */
    private final List<ColactionEntity.InfoBean> items = new ArrayList<>();
    /**
     * Holds the display strings, one for each bean in items and in the same order.
     */
    private ArrayAdapter<String> adapter;
    private TextView empty;

    @Override
    protected String getTitleText() {
        return getString(R.string.act1_collection);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        findViewById(R.id.pre_v_back).setOnClickListener(this);
        empty = (TextView) findViewById(R.id.collection_empty);
        ListView list = (ListView) findViewById(R.id.collection_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(CollectionActivity.this)
                        .setMessage(R.string.act1_delete_ask)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.act1_delete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Looks up the bean by row position, which works because items and
                                // the adapter share the same order.
                                delete(items.get(position).getFavoriteId());
                            }
                        }).show();
                return true;
            }
        });
        load();
    }

    private void load() {
        PGService.getInstance().getcolaction("1", ToolsUtils.getMyUserId())
                .subscribe(new AbsAPICallback<ColactionEntity>() {
                    @Override
                    public void onNext(ColactionEntity entity) {
                        items.clear();
                        adapter.clear();
                        // A null info list counts as having no favourites.
                        if (entity.getInfo() != null) {
                            items.addAll(entity.getInfo());
                        }
                        for (ColactionEntity.InfoBean item : items) {
                            // The row text is the sender name, a colon, then the extracted words;
                            // for example, content {"msgString":"hi"} from sender A shows as "A:
                            // hi".
                            adapter.add(item.getFromName() + ": " + text(item.getContent()));
                        }
                        // The empty label shows only when the refreshed list has no entries.
                        empty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        items.clear();
                        adapter.clear();
                        empty.setVisibility(View.VISIBLE);
                    }
                });
    }

    /** A text message's words (its content's msgString); any other content as stored. */
    private static String text(String content) {
        try {
            // Text that is not a JSON object throws and falls back to the raw string; an object
            // without msgString also returns the raw content.
            String words = JSON.parseObject(content).getString("msgString");
            return words == null ? content : words;
        } catch (Exception e) {
            return content;
        }
    }

    private void delete(String favoriteId) {
        PGService.getInstance().deletelaction(favoriteId, ToolsUtils.getMyUserId())
                .subscribe(new AbsAPICallback<ValidateEntivity>() {
                    @Override
                    public void onNext(ValidateEntivity validateEntivity) {
                        // Reloads from the server instead of dropping the row locally, so items
                        // and the adapter are rebuilt together.
                        load();
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        // The same generic network message is shown whatever the server's reason.
                        showToast(getString(R.string.net_visit_exception));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pre_v_back) {
            finish();
        }
    }
}
