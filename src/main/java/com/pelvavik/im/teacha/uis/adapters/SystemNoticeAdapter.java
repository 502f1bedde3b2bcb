/*
 * Displays a fixed list of official notices. With no listeners and no refresh method, the rows
 * change only when the caller edits the list it passed in and then notifies the adapter.
 */
package com.pelvavik.im.teacha.uis.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.uis.beans.SystemNoticeListBean;

import java.util.List;

/**
 * Official notices: time, title and content.
 */
public class SystemNoticeAdapter extends RecyclerView.Adapter<SystemNoticeAdapter.NoticeHolder> {
    private final Context mContext;
    /**
     * The caller's list reference, final for the adapter's life.
     */
    private final List<SystemNoticeListBean> mList;

    public SystemNoticeAdapter(Context context, List<SystemNoticeListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public NoticeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoticeHolder(LayoutInflater.from(mContext).inflate(R.layout.item_system_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(NoticeHolder holder, int position) {
        SystemNoticeListBean item = mList.get(position);
        // createTime is shown exactly as the bean returns it, with no formatting here.
        holder.time.setText(item.getCreateTime());
        holder.title.setText(item.getTitle());
        holder.content.setText(item.getContent());
    }

    static class NoticeHolder extends RecyclerView.ViewHolder {
        final TextView time;
        final TextView title;
        final TextView content;

        NoticeHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.item_notice_time);
            title = (TextView) itemView.findViewById(R.id.item_notice_title);
            content = (TextView) itemView.findViewById(R.id.item_notice_content);
        }
    }
}
