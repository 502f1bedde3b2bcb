/*
 * Binds JPGroupActivityBean items into item_group_activity rows through a holder that looks up its
 * five views once. The list, the context and click reporting come from PositionClickAdapter
 * (mList, mContext, reportClicks). This class maps bean fields to views.
 */
package com.pelvavik.im.teacha.uis.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.uis.beans.JPGroupActivityBean;
import com.yuyh.library.utils.GlideUtils;

import java.util.List;

/**
 * A group's activities: logo, title, time span, address and description. A tap reports the row's
 * position.
 */
public class ActivityListAdapter extends PositionClickAdapter<JPGroupActivityBean, ActivityListAdapter.ActivityHolder> {

    public ActivityListAdapter(Context context, List<JPGroupActivityBean> list) {
        super(context, list);
    }

    @Override
    public ActivityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActivityHolder(LayoutInflater.from(mContext).inflate(R.layout.item_group_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(final ActivityHolder holder, int position) {
        JPGroupActivityBean item = mList.get(position);
        holder.title.setText(item.getTitle());
        // widgets_time_span is filled with two arguments, the begin time then the end time, in the
        // order the string's placeholders expect.
        holder.time.setText(mContext.getString(R.string.widgets_time_span, item.getBeginTime(), item.getEndTime()));
        holder.address.setText(item.getAddress());
        holder.describe.setText(item.getDescribe());
        GlideUtils.loadImage(mContext, item.getLogo(), holder.logo);
        // Clicks are wired on every bind rather than in onCreateViewHolder, so a recycled holder
        // is hooked up again for the row it now shows.
        reportClicks(holder);
    }

    static class ActivityHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView title;
        final TextView time;
        final TextView address;
        final TextView describe;

        /**
         * The view lookups run once per holder, not on each bind.
         */
        ActivityHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.item_activity_logo);
            title = (TextView) itemView.findViewById(R.id.item_activity_title);
            time = (TextView) itemView.findViewById(R.id.item_activity_time);
            address = (TextView) itemView.findViewById(R.id.item_activity_address);
            describe = (TextView) itemView.findViewById(R.id.item_activity_describe);
        }
    }
}
