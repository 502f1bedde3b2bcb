/*
 * Shows blacklisted friends, each with head, name and a remove button. Taps go to two optional
 * listeners: one for the whole row, one for the remove button. refresh swaps the whole list and
 * redraws every row. Both listeners are read when a click happens, so they can be set or replaced
 * after binding. Positions are also read at click time, so they follow the list as it stands then.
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
import com.pelvavik.im.teacha.entities.ImFriendEntivity;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.utils.GlideUtils;

import java.util.List;

/**
 * Blacklisted friends: head, shown name and a remove button. A row tap and the button report the
 * row's position in the list.
 */
public class BlackFriendAdpter extends RecyclerView.Adapter<BlackFriendAdpter.BlackHolder> {

    /**
     * Called for a tap anywhere on a row, not only on the remove button.
     */
    public interface FriendListClickListener {
        void onAgreeNewFriendClick(View view, int position);
    }

    /**
     * Called only by the remove button.
     */
    public interface BlackListClickListener {
        void onBlackListClickListener(View view, int position);
    }

    private final Context mContext;
    private List<ImFriendEntivity> mFriends;
    private FriendListClickListener mItemClickListener;
    private BlackListClickListener mRmClickListener;

    public BlackFriendAdpter(Context context, List<ImFriendEntivity> friends) {
        this.mContext = context;
        this.mFriends = friends;
    }

    /**
     * This replaces the list reference rather than copying items. A null list is accepted and
     * shows no rows.
     */
    public void refresh(List<ImFriendEntivity> friends) {
        this.mFriends = friends;
        notifyDataSetChanged();
    }

    public void setItemClickListener(FriendListClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setItemRmClickListener(BlackListClickListener listener) {
        this.mRmClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mFriends == null ? 0 : mFriends.size();
    }

    @Override
    public BlackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BlackHolder(LayoutInflater.from(mContext).inflate(R.layout.item_black_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(final BlackHolder holder, int position) {
        ImFriendEntivity friend = mFriends.get(position);
        // The shown name comes from ToolsUtils.getNick rather than a field read directly.
        holder.name.setText(ToolsUtils.getNick(friend));
        GlideUtils.loadHeadCircularImage(mContext, friend.getHeadUrl(), holder.head);
        // Each bind sets a new click listener, replacing the one left from the holder's previous
        // row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // getAdapterPosition is read on click instead of using the bind-time position,
                    // which can go stale once rows above shift.
                    mItemClickListener.onAgreeNewFriendClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRmClickListener != null) {
                    mRmClickListener.onBlackListClickListener(v, holder.getAdapterPosition());
                }
            }
        });
    }

    static class BlackHolder extends RecyclerView.ViewHolder {
        final ImageView head;
        final TextView name;
        final TextView remove;

        BlackHolder(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.item_black_head);
            name = (TextView) itemView.findViewById(R.id.item_black_name);
            remove = (TextView) itemView.findViewById(R.id.item_black_remove);
        }
    }
}
