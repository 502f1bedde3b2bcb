/*
 * Lists scheduled messages, turning each stored send time into display text through
 * TimingTransmissionActivity.getDateToString. refresh replaces the list and redraws all rows. The
 * click listener receives both the tapped view and the row's position at tap time.
 */
package com.pelvavik.im.teacha.uis.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.uis.activities.TimingTransmissionActivity;
import com.pelvavik.im.teacha.uis.beans.TimingTransmissionListBean;

import java.util.List;

/**
 * Scheduled messages: send time and content. A tap reports the row's position.
 */
public class TimingTransmissionListAdapter extends RecyclerView.Adapter<TimingTransmissionListAdapter.TimingHolder> {

    public interface OnItemClickListenler {
        void onItemclick(View v, int position);
    }

    private final Context mContext;
    private List<TimingTransmissionListBean.ListBean> mList;
    private OnItemClickListenler mListener;

    public TimingTransmissionListAdapter(Context context, List<TimingTransmissionListBean.ListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemClickListenler(OnItemClickListenler listener) {
        this.mListener = listener;
    }

    /**
     * Shows the given list (kept as the same object) from now on.
     */
    public void refresh(List<TimingTransmissionListBean.ListBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public TimingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimingHolder(LayoutInflater.from(mContext).inflate(R.layout.item_timing_transmission, parent, false));
    }

    @Override
    public void onBindViewHolder(final TimingHolder holder, int position) {
        TimingTransmissionListBean.ListBean item = mList.get(position);
        // sendTime is held as text and parsed to a long before formatting; null or non-numeric
        // text makes Long.parseLong throw NumberFormatException during binding.
        holder.time.setText(TimingTransmissionActivity.getDateToString(Long.parseLong(item.getSendTime())));
        holder.content.setText(item.getContent());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position may be -1 (NO_POSITION) if the row is being removed at the
                    // moment of the tap.
                    mListener.onItemclick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    static class TimingHolder extends RecyclerView.ViewHolder {
        final TextView time;
        final TextView content;

        TimingHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.item_timing_time);
            content = (TextView) itemView.findViewById(R.id.item_timing_content);
        }
    }
}
