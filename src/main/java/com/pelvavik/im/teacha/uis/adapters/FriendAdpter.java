/*
 * Shows friends grouped by index letter after one extra row at position 0, so each friend's list
 * position is its index in mFriends plus one. refresh and setHintHeadview change state and then
 * redraw every row. getPositionForSection uses the same +1 shift to turn a sidebar letter into a
 * scroll target. The two listeners are read when a tap happens, so they can be set before or after
 * binding. The click listener gets the raw list position, while the long-click listener gets the
 * friend index, which is the position minus one.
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
import com.pelvavik.im.teacha.uis.widgets.sidebar.CountrySortModel;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.utils.GlideUtils;

import java.util.List;

/**
 * The letter-indexed friend list. Position 0 is a head row (hidden by setHintHeadview(true)), so
 * friend i sits at position i + 1. Each friend shows its index letter above the first friend of
 * that letter.
 */
public class FriendAdpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of the single extra row at position 0; every other position uses TYPE_FRIEND.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_FRIEND = 1;

    public interface FriendListClickListener {
        void onAgreeNewFriendClick(View itemview, int position);
    }

    public interface OnLongClickListener {
        boolean OnLongClick(int pos);
    }

    private final Context mContext;
    /**
     * May be null; friendCount reads null as empty, and the adapter then shows only the head row.
     */
    private List<CountrySortModel> mFriends;
    /**
     * When true, the head row is bound GONE but still counted, so the +1 shift for friend
     * positions stays.
     */
    private boolean hintHeadview;
    private FriendListClickListener mItemClickListener;
    private OnLongClickListener mOnLongClickListener;

    public FriendAdpter(Context context, List<CountrySortModel> friends) {
        this.mContext = context;
        this.mFriends = friends;
    }

    public void refresh(List<CountrySortModel> friends) {
        this.mFriends = friends;
        notifyDataSetChanged();
    }

    public void setHintHeadview(boolean hintHeadview) {
        this.hintHeadview = hintHeadview;
        notifyDataSetChanged();
    }

    public void setItemClickListener(FriendListClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnLongClickListener(OnLongClickListener listener) {
        this.mOnLongClickListener = listener;
    }

    /**
     * The list position of the first friend whose index letter is the given one, or -1.
     */
    public int getPositionForSection(int section) {
        // Linear scan that returns the first friend whose sort letter, upper-cased, equals the
        // section code. For example, sortLetters "b" and section 'B' (66) match at i, giving i +
        // 1; null or empty letters are skipped.
        for (int i = 0; i < friendCount(); i++) {
            String letter = mFriends.get(i).getSortLetters();
            if (letter != null && letter.length() > 0 && Character.toUpperCase(letter.charAt(0)) == section) {
                // Adds one to step over the head row, which matches how onBindViewHolder maps
                // positions.
                return i + 1;
            }
        }
        return -1;
    }

    private int friendCount() {
        return mFriends == null ? 0 : mFriends.size();
    }

    @Override
    public int getItemCount() {
        // The head row is always counted, even when hidden; an empty or null list still yields one
        // row.
        return friendCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_FRIEND;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            // The head is a bare View; RecyclerView.ViewHolder is abstract, so an empty anonymous
            // subclass wraps it.
            View head = new View(mContext);
            head.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(head) {
            };
        }
        return new FriendHolder(LayoutInflater.from(mContext).inflate(R.layout.item_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            // Visibility is set on every bind, so the notifyDataSetChanged in setHintHeadview
            // reapplies the flag.
            holder.itemView.setVisibility(hintHeadview ? View.GONE : View.VISIBLE);
            return;
        }
        final FriendHolder friendHolder = (FriendHolder) holder;
        final int index = position - 1;
        CountrySortModel friend = mFriends.get(index);
        String letter = friend.getSortLetters();
        // A header shows for the first friend, for a null letter, or when the letter differs from
        // the previous friend's letter (exact, case-sensitive match). For example, letters A, A, B
        // show headers at indexes 0 and 2 only. This relies on friends of one letter being
        // adjacent.
        boolean firstOfLetter = index == 0 || letter == null || !letter.equals(mFriends.get(index - 1).getSortLetters());
        friendHolder.catalog.setVisibility(firstOfLetter ? View.VISIBLE : View.GONE);
        friendHolder.catalog.setText(letter);
        friendHolder.name.setText(ToolsUtils.getNick(friend));
        GlideUtils.loadHeadCircularImage(mContext, friend.getHeadUrl(), friendHolder.head);
        // The listeners are rebuilt on each bind and read getAdapterPosition at tap time, so the
        // position reflects moves since binding; it is RecyclerView.NO_POSITION (-1) while the row
        // is being removed.
        friendHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Passes the list position including the head shift, so the receiver must
                    // subtract one to index mFriends.
                    mItemClickListener.onAgreeNewFriendClick(v, friendHolder.getAdapterPosition());
                }
            }
        });
        friendHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener this returns false, so the long press is not consumed.
                // Otherwise it passes the friend index (list position minus one) and returns the
                // listener's own decision.
                return mOnLongClickListener != null && mOnLongClickListener.OnLongClick(friendHolder.getAdapterPosition() - 1);
            }
        });
    }

    static class FriendHolder extends RecyclerView.ViewHolder {
        final TextView catalog;
        final ImageView head;
        final TextView name;

        FriendHolder(View itemView) {
            super(itemView);
            catalog = (TextView) itemView.findViewById(R.id.item_friend_catalog);
            head = (ImageView) itemView.findViewById(R.id.item_friend_head);
            name = (TextView) itemView.findViewById(R.id.item_friend_name);
        }
    }
}
