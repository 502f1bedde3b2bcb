package com.pelvavik.im.teacha.dynamic.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.dynamic.DynManageContainer;
import com.pelvavik.im.teacha.dynamic.adapter.DynamicAdapter;
import com.pelvavik.im.teacha.dynamic.bean.DynamicBean;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.uis.beans.JPdataListBean;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.fragments.BaseFragment;

import java.util.ArrayList;

/**
 * The dynamics of one group, newest first, a page more each time the list is scrolled to its end
 * and all again on pull-down.
 */
public class DynamicListFragment extends BaseFragment {
    private static final String ARG_GROUP_ID = "groupId";
    private static final String ARG_TOP = "top";

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private DynamicAdapter adapter;
    private String groupId;
    private int pageNo = 1;
    private boolean loading = false;
    private boolean hasMore = true;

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
        root.setPadding(0, getArguments().getInt(ARG_TOP), 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DynamicAdapter(recyclerView, new ArrayList<DynamicBean>(),
                new DynManageContainer(getActivity(), groupId, null));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (!view.canScrollVertically(1) && hasMore && !loading) {
                    load(pageNo + 1);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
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

    private void load(final int page) {
        loading = true;
        PGService.getInstance().getGroupFeed(ToolsUtils.getMyUserId(), "" + page, groupId)
                .subscribe(new AbsAPICallback<JPdataListBean<DynamicBean>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        loading = false;
                        hasMore = false;
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNext(JPdataListBean<DynamicBean> data) {
                        loading = false;
                        refreshLayout.setRefreshing(false);
                        pageNo = page;
                        if (page == 1) {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        }
                        hasMore = data.getList() != null && !data.getList().isEmpty();
                        adapter.appendData(data.getList());
                    }
                });
    }
}
