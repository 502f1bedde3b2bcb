/*
 * Draws shake-history entries with one layout for both modes. The type given at construction is
 * fixed for the adapter's life and only decides whether the reply button shows. Three optional
 * listeners, for tap, long press and reply, each receive the holder's position as read when the
 * event happens. refresh swaps the list and redraws every row.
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
import com.pelvavik.im.teacha.entities.ShakeHistoryEntity;
import com.yuyh.library.utils.GlideUtils;

import java.util.List;

/**
 * Shake records (type 2) or greetings (any other type): head, nick and the greeting text; a
 * greeting row also has a reply button. Tap, long press and reply report the row's position.
 */
public class ShakeHistoryAdapter extends RecyclerView.Adapter<ShakeHistoryAdapter.ShakeHolder> {

    public interface OnclickListener {
        void OnClick(int position);
    }

    public interface OnclickLongListener {
        void OnLongClick(int position);
    }

    public interface OnSendclickListener {
        void OnClick(int position);
    }

    private final Context mContext;
    private List<ShakeHistoryEntity.ListBean> mList;
    /**
     * Fixed at construction: 2 hides the reply button, and any other value shows it.
     */
    private final int type;
    private OnclickListener onclickListener;
    private OnclickLongListener onclickLongListener;
    private OnSendclickListener onSendclickListener;

    public ShakeHistoryAdapter(Context context, List<ShakeHistoryEntity.ListBean> list, int type) {
        this.mContext = context;
        this.mList = list;
        this.type = type;
    }

    public void setOnclickListener(OnclickListener listener) {
        this.onclickListener = listener;
    }

    public void setOnclickLongListener(OnclickLongListener listener) {
        this.onclickLongListener = listener;
    }

    public void setSendOnclickListener(OnSendclickListener listener) {
        this.onSendclickListener = listener;
    }

    public void refresh(List<ShakeHistoryEntity.ListBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list from the constructor or from refresh gives zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ShakeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShakeHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shake_history, parent, false));
    }

    @Override
    public void onBindViewHolder(final ShakeHolder holder, int position) {
        ShakeHistoryEntity.ListBean item = mList.get(position);
        holder.nick.setText(item.getNickName());
        holder.msg.setText(item.getMsg());
        GlideUtils.loadHeadCircularImage(mContext, item.getHeadUrl(), holder.head);
        // For example, type 2 sets reply to GONE on every row, while type 1 sets it to VISIBLE.
        holder.reply.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclickListener != null) {
                    onclickListener.OnClick(holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onclickLongListener != null) {
                    onclickLongListener.OnLongClick(holder.getAdapterPosition());
                }
                // Returns true even without a listener, so the long press is always consumed and
                // no click follows it.
                return true;
            }
        });
        // The reply listener is set even when the button is GONE; a GONE view receives no taps, so
        // it never fires then.
        holder.reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSendclickListener != null) {
                    onSendclickListener.OnClick(holder.getAdapterPosition());
                }
            }
        });
    }

    static class ShakeHolder extends RecyclerView.ViewHolder {
        final ImageView head;
        final TextView nick;
        final TextView msg;
        final TextView reply;

        ShakeHolder(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.item_shake_head);
            nick = (TextView) itemView.findViewById(R.id.item_shake_nick);
            msg = (TextView) itemView.findViewById(R.id.item_shake_msg);
            reply = (TextView) itemView.findViewById(R.id.item_shake_reply);
        }
    }
}
