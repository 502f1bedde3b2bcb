/*
 * Shows a paged list of dynamics in a RecyclerView with pull-to-refresh. With an empty group id
 * init creates a CirclePresenter; load then goes through it, and its answers come back through the
 * CircleContract.View methods. With a group id, pages come straight from getGroupFeed. Both paths
 * end in showPage, which clears loading and sets pageNo and hasMore; the scroll listener uses
 * these so that only one request runs at a time, and paging stops once a page comes back empty.
 * Likes and comments change a row's bean lists in place and then redraw that row.
 */
package com.pelvavik.im.teacha.dynamic.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.dynamic.DynManageContainer;
import com.pelvavik.im.teacha.dynamic.adapter.DynamicAdapter;
import com.pelvavik.im.teacha.dynamic.bean.DynamicBean;
import com.pelvavik.im.teacha.entities.MyCircleItem;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.mvp.contract.CircleContract;
import com.pelvavik.im.teacha.mvp.modle.CommentConfig;
import com.pelvavik.im.teacha.mvp.modle.CommentItem;
import com.pelvavik.im.teacha.mvp.modle.FavortItem;
import com.pelvavik.im.teacha.mvp.presenter.CirclePresenter;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.uis.beans.JPdataListBean;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The dynamics of one group, newest first, a page more each time the list is scrolled to its end
 * and all again on pull-down. Without a group id (Discover's circle entry) it is the friend circle:
 * friends' posts paged through CirclePresenter, liked, unliked and commented on in the rows.
 */
public class DynamicListFragment extends BaseFragment implements CircleContract.View {
    /**
     * Argument keys written by newInstance and read back in init.
     */
    private static final String ARG_GROUP_ID = "groupId";
    private static final String ARG_TOP = "top";

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private DynamicAdapter adapter;
    private String groupId;
    /**
     * The last page shown; the scroll listener asks for pageNo + 1 next.
     */
    private int pageNo = 1;
    /**
     * True from a request until its answer, so scroll and resume start no second request;
     * pull-down does not check it.
     */
    private boolean loading = false;
    /**
     * Cleared when a page comes back empty or a group request fails, which ends scroll paging
     * until a page-one load brings rows again.
     */
    private boolean hasMore = true;
    /**
     * Non-null only in friend-circle mode; it also goes into the container, which is what makes
     * rows show the footer.
     */
    private CirclePresenter presenter;
    /**
     * Config of the open comment box, set when the box is shown; while it is null, send does
     * nothing.
     */
    private CommentConfig commentConfig;
    private View editBody;
    private EditText commentText;

    /**
     * @param topSpace room left above the list for the screen's title bar
     */
    public static DynamicListFragment newInstance(String groupId, int topSpace) {
        DynamicListFragment fragment = new DynamicListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_GROUP_ID, groupId);
        args.putInt(ARG_TOP, topSpace);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_dynamic_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        groupId = getArguments().getString(ARG_GROUP_ID);
        View root = getView();
        refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.dynamic_refresh);
        recyclerView = (RecyclerView) root.findViewById(R.id.dynamic_list);
        // The top padding keeps the list clear of the host's title bar.
        root.setPadding(0, getArguments().getInt(ARG_TOP), 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // TextUtils.isEmpty treats null and "" alike, so a missing group id also means
        // friend-circle mode.
        presenter = TextUtils.isEmpty(groupId) ? new CirclePresenter(this) : null;
        adapter = new DynamicAdapter(recyclerView, new ArrayList<DynamicBean>(),
                new DynManageContainer(getActivity(), groupId, null, presenter));
        editBody = root.findViewById(R.id.circle_edit_body);
        commentText = (EditText) root.findViewById(R.id.circle_comment_text);
        // The fragment is the send button's listener; see onClick.
        root.findViewById(R.id.circle_comment_send).setOnClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false once the end is reached. E.g. pageNo 2 shown,
                // hasMore true, not loading: page 3 is requested, and loading holds off further
                // scroll events until it answers.
                if (!view.canScrollVertically(1) && hasMore && !loading) {
                    load(pageNo + 1);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down always restarts at page 1, even while a load is running.
                load(1);
            }
        });
        load(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // a dynamic published meanwhile shows on coming back
        if (adapter != null && !loading) {
            load(1);
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.recycle();
        }
        super.onDestroyView();
    }

    private void load(final int page) {
        // Cleared when the page is shown, or when a group request fails.
        loading = true;
        if (presenter != null) {
            // loadData sends its circle-type argument as the request's userId; 1 restarts, 2 pages on
            presenter.loadData(page, ToolsUtils.getMyUserId(), page == 1 ? 1 : 2, "", "", "");
            return;
        }
        // The page number is sent as text; the answer goes to showPage, which restarts the list
        // when page is 1.
        PGService.getInstance().getGroupFeed(ToolsUtils.getMyUserId(), "" + page, groupId)
                .subscribe(new AbsAPICallback<JPdataListBean<DynamicBean>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        loading = false;
                        // After a failure, scroll paging stays stopped until a later page-one load
                        // succeeds.
                        hasMore = false;
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNext(JPdataListBean<DynamicBean> data) {
                        showPage(page, data.getList(), page == 1);
                    }
                });
    }

    /** Shows a loaded page: after the rows so far, or in their place when the list restarts. */
    private void showPage(int page, List<DynamicBean> list, boolean restart) {
        loading = false;
        refreshLayout.setRefreshing(false);
        pageNo = page;
        // Clearing before appending makes a refresh replace the rows instead of adding a second
        // copy.
        if (restart) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        // An empty or null page ends paging, and the rows already shown stay.
        hasMore = list != null && !list.isEmpty();
        adapter.appendData(list);
    }

    /** The send button of the comment box: the comment goes to the server, then to the row. */
    @Override
    public void onClick(View v) {
        // Blank text or no open comment box sends nothing. config is copied so the answer goes to
        // the row whose box was open when send was pressed, even if the box is opened for another
        // row meanwhile.
        final String text = commentText.getText().toString().trim();
        final CommentConfig config = commentConfig;
        if (text.isEmpty() || config == null) {
            return;
        }
        // The post id is read from the adapter at send time, so circlePosition must still point at
        // the same post.
        PGService.getInstance().getconmment(ToolsUtils.getMyUserId(), "", adapter.getItem(config.circlePosition).getId(), text)
                .subscribe(new AbsAPICallback<ValidateEntivity>() {
                    @Override
                    public void onNext(ValidateEntivity validateEntivity) {
                        // Only after the server accepts is the presenter told, with the same text
                        // and config, so the row can be updated.
                        presenter.addComment(text, config, 1);
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        showError(getString(R.string.net_visit_exception));
                    }
                });
    }

    @Override
    public void update2loadData(int loadpage, List<MyCircleItem.ListBean> dats, int loadingType) {
        // loadingType 1 restarts the list and any other type appends; the items are copied into a
        // new list of beans.
        showPage(loadpage, new ArrayList<DynamicBean>(dats), loadingType == 1);
    }

    @Override
    public void update2DeleteCircle(String circleId) {
        // Removes only the first row whose id matches; TextUtils.equals also handles null ids.
        for (int i = 0; i < adapter.getDataSize(); i++) {
            if (TextUtils.equals(adapter.getItem(i).getId(), circleId)) {
                adapter.remove(i);
                return;
            }
        }
    }

    @Override
    public void update2AddFavorite(int circlePosition, FavortItem addItem) {
        // The bean's list is changed in place, then the row is rebound so its footer shows the new
        // like.
        adapter.getItem(circlePosition).getFavorts().add(addItem);
        adapter.notifyItemChanged(circlePosition);
    }

    @Override
    public void update2DeleteFavort(int circlePosition) {
        // Removes every like by the current user, not only the first one, then redraws the row.
        Iterator<FavortItem> favorts = adapter.getItem(circlePosition).getFavorts().iterator();
        while (favorts.hasNext()) {
            if (TextUtils.equals(favorts.next().getUserId(), ToolsUtils.getMyUserId())) {
                favorts.remove();
            }
        }
        adapter.notifyItemChanged(circlePosition);
    }

    @Override
    public void update2AddComment(int circlePosition, CommentItem newItem, CommentConfig commentConfig, int loadingType) {
        // A null item adds nothing, but the box is still emptied and hidden.
        if (newItem != null) {
            adapter.getItem(circlePosition).getComments().add(newItem);
            adapter.notifyItemChanged(circlePosition);
        }
        commentText.setText("");
        editBody.setVisibility(View.GONE);
    }

    @Override
    public void update2DeleteComment(int circlePosition, String commentId) {
        // Every comment with this id is removed, then the row is redrawn.
        Iterator<CommentItem> comments = adapter.getItem(circlePosition).getComments().iterator();
        while (comments.hasNext()) {
            if (TextUtils.equals(comments.next().getId(), commentId)) {
                comments.remove();
            }
        }
        adapter.notifyItemChanged(circlePosition);
    }

    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        // The config is kept for onClick to read back; the text field gets focus whatever the
        // visibility.
        this.commentConfig = commentConfig;
        editBody.setVisibility(visibility);
        commentText.requestFocus();
    }

    /** No gifts are offered in this list. */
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
}
