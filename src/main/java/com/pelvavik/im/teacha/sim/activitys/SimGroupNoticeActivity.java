package com.pelvavik.im.teacha.sim.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.service.message.entity.NoticeGroup;
import com.pelvavik.im.teacha.tools.SugarDBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The group notices stored for the current user (join requests, invitations, removals), newest
 * first.
 */
public class SimGroupNoticeActivity extends SimBaseActivity {
    RecyclerView simGroupNoticeList;

    private final List<NoticeGroup> notices = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_sim_group_notice;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        simGroupNoticeList.setLayoutManager(new LinearLayoutManager(this));
        simGroupNoticeList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                view.setPadding(24, 24, 24, 24);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                NoticeGroup notice = notices.get(position);
                ((TextView) holder.itemView).setText(notice.getGroupName() + "\n" + notice.getFromName() + ": "
                        + notice.getContent());
            }

            @Override
            public int getItemCount() {
                return notices.size();
            }
        });
    }

    @Override
    public void setListener() {
    }

    @Override
    public void initData() {
        notices.clear();
        notices.addAll(SugarDBHelper.getInstance().getAllNotice());
        simGroupNoticeList.getAdapter().notifyDataSetChanged();
    }
}
