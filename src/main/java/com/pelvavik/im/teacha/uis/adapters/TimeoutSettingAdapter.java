/*
 * Lists choice rows for a timeout setting, and accepts a list of any TimeoutContextBean subtype so
 * TimeoutRecoveryAdapter can reuse it unchanged. The sign field decides the check mark. The
 * adapter never changes the selection itself: the listener receives the tapped position, and the
 * caller updates the signs and then calls refresh or a notify method.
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
import com.pelvavik.im.teacha.uis.beans.TimeoutContextBean;

import java.util.List;

/**
 * The auto-reply texts (or delays), the chosen one (sign "1") with a check mark. A tap reports the row's
 * position.
 */
public class TimeoutSettingAdapter extends RecyclerView.Adapter<TimeoutSettingAdapter.ChoiceHolder> {

    public interface OnItemClickListenler {
        void onItemclick(int position);
    }

    private final Context mContext;
    /**
     * The wildcard lets lists of subtypes such as TimeoutRecoveryBean be passed without copying;
     * items are only read.
     */
    private List<? extends TimeoutContextBean> mList;
    private OnItemClickListenler mListener;

    public TimeoutSettingAdapter(Context context, List<? extends TimeoutContextBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemClickListenler(OnItemClickListenler listener) {
        this.mListener = listener;
    }

    public void refresh(List<? extends TimeoutContextBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ChoiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChoiceHolder(LayoutInflater.from(mContext).inflate(R.layout.item_timeout_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(final ChoiceHolder holder, int position) {
        TimeoutContextBean item = mList.get(position);
        holder.text.setText(item.getContext());
        // Only the exact string "1" shows the mark. A null sign, "0" or "01" all hide it, and
        // calling equals on the literal avoids a NullPointerException for null. INVISIBLE keeps
        // the mark's space so the texts align.
        holder.check.setVisibility("1".equals(item.getSign()) ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at tap time, so it stays correct after the list changed
                    // since binding.
                    mListener.onItemclick(holder.getAdapterPosition());
                }
            }
        });
    }

    static class ChoiceHolder extends RecyclerView.ViewHolder {
        final TextView text;
        final ImageView check;

        ChoiceHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.item_timeout_text);
            check = (ImageView) itemView.findViewById(R.id.item_timeout_check);
        }
    }
}
