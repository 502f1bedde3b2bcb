/*
 * Shows the signed-in user's own circle posts as a plain text list and lets them add or delete
 * posts. The presenter delivers pages to update2loadData, which fills posts, and showPosts
 * rebuilds the adapter from posts in the same order, so a row position is always an index into
 * posts. A delete goes to the server first, and the presenter is told only after the server
 * accepts it; update2DeleteCircle then drops the matching entry locally. A finished send comes
 * back through onActivityResult, which reloads the list.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.MyCircleItem;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.mvp.contract.CircleContract;
import com.pelvavik.im.teacha.mvp.modle.CommentConfig;
import com.pelvavik.im.teacha.mvp.modle.CommentItem;
import com.pelvavik.im.teacha.mvp.modle.FavortItem;
import com.pelvavik.im.teacha.mvp.presenter.CirclePresenter;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * My posts in the friend circle, loaded through CirclePresenter.loadMyData. The plus opens
 * SendCircleActivity (the list reloads after a post); a long press deletes one of my posts.
 * This list shows no likes or comments, so the presenter's like and comment callbacks are never
 * asked of it.
 */
public class MycircleActivty extends BaseSwipeBackActivity implements CircleContract.View {
    /**
     * Request code for SendCircleActivity; onActivityResult reloads only when this code comes back
     * with RESULT_OK, so a cancelled send leaves the list as it is.
     */
    private static final int REQUEST_SEND = 1;

    private CirclePresenter presenter;
    /**
     * Source data for the list; its order matches the adapter rows because showPosts rebuilds them
     * from it.
     */
    private final List<MyCircleItem.ListBean> posts = new ArrayList<>();
    /**
     * Holds only display strings; it is cleared and refilled from posts on every change rather
     * than updated in place.
     */
    private ArrayAdapter<String> adapter;
    private TextView empty;

    @Override
    protected String getTitleText() {
        return getString(R.string.act1_my_circle);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_mycircle;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        findViewById(R.id.pre_v_back).setOnClickListener(this);
        findViewById(R.id.circle_send).setOnClickListener(this);
        empty = (TextView) findViewById(R.id.circle_empty);
        ListView list = (ListView) findViewById(R.id.circle_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The captured position indexes posts directly, which holds because showPosts adds
                // one row per post in list order.
                new AlertDialog.Builder(MycircleActivty.this)
                        .setMessage(R.string.act1_delete_ask)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.act1_delete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deletePost(posts.get(position).getId());
                            }
                        }).show();
                // Returning true consumes the long press, so no regular item click follows it.
                return true;
            }
        });
        presenter = new CirclePresenter(this);
        load();
    }

    private void load() {
        // loadMyData sends its circle-type argument as the request's userId.
        presenter.loadMyData(1, ToolsUtils.getMyUserId(), 1);
    }

    /**
     * The local list changes only in onNext, so a failed request leaves the post shown and reports
     * a network error instead.
     */
    private void deletePost(final String feedId) {
        PGService.getInstance().deletecircle(feedId, ToolsUtils.getMyUserId())
                .subscribe(new AbsAPICallback<ValidateEntivity>() {
                    @Override
                    public void onNext(ValidateEntivity validateEntivity) {
                        presenter.deleteCircle(feedId);
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        showError(getString(R.string.net_visit_exception));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pre_v_back:
                finish();
                break;
            case R.id.circle_send:
                startActivityForResult(new Intent(this, SendCircleActivity.class), REQUEST_SEND);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed send reloads; any other result code from SendCircleActivity is ignored.
        if (requestCode == REQUEST_SEND && resultCode == RESULT_OK) {
            load();
        }
    }

    /**
     * A post without text gets a fixed image-post label, so an image-only post still has a
     * readable row. The empty view is visible exactly when posts has no entries.
     */
    private void showPosts() {
        adapter.clear();
        for (MyCircleItem.ListBean post : posts) {
            adapter.add(TextUtils.isEmpty(post.getFeedText()) ? getString(R.string.act1_image_post) : post.getFeedText());
        }
        empty.setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void update2loadData(int loadpage, List<MyCircleItem.ListBean> dats, int loadingType) {
        // loadingType 1 replaces the list, and any other value appends, e.g. a second page of 10
        // after 10 posts gives 20 rows.
        if (loadingType == 1) {
            posts.clear();
        }
        posts.addAll(dats);
        showPosts();
    }

    @Override
    public void update2DeleteCircle(String circleId) {
        // Only the first post with a matching id is removed; an id not in the list changes nothing
        // but still redraws.
        for (int i = 0; i < posts.size(); i++) {
            if (TextUtils.equals(posts.get(i).getId(), circleId)) {
                posts.remove(i);
                break;
            }
        }
        showPosts();
    }

    /**
     * Like and comment callbacks do nothing here because this list shows neither.
     */
    @Override
    public void update2AddFavorite(int circlePosition, FavortItem addItem) {
    }

    @Override
    public void update2DeleteFavort(int circlePosition) {
    }

    @Override
    public void update2AddComment(int circlePosition, CommentItem newItem, CommentConfig commentConfig, int loadingType) {
    }

    @Override
    public void update2DeleteComment(int circlePosition, String commentId) {
    }

    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
    }

    @Override
    public void showGiftSelecter(int visibility, CommentConfig commentConfig) {
    }

    @Override
    public void showLoading(String message) {
        showProgress(message);
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        // The presenter is recycled before the base class tears the activity down.
        presenter.recycle();
        super.onDestroy();
    }
}
