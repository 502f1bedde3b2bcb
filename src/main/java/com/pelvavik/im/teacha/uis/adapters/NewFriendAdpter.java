/*
 * Keeps a list of friend-request messages and draws each with either accept and reject buttons or
 * the added state. refresh swaps the whole list. appendItem and updateItem match an incoming
 * request to an existing row by destid and send item-level notices, so only the touched row is
 * redrawn. Every button and the row itself report through ActionClick, which carries an action
 * code and reads the row's position at click time.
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
import com.pelvavik.im.teacha.entities.MessageEntivity;
import com.yuyh.library.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Friend requests: head, nick and, while the request is open (addState 0), accept and reject
 * buttons; an accepted one (addState 1) shows "Added". The listener gets the row position and the
 * action: 1 accept, 2 reject, 0 a tap on the row.
 */
public class NewFriendAdpter extends RecyclerView.Adapter<NewFriendAdpter.NewFriendHolder> {
    /**
     * The three action codes that onAgreeNewFriendClick receives as its last argument.
     */
    private static final int ACTION_DETAIL = 0;
    private static final int ACTION_ACCEPT = 1;
    private static final int ACTION_REJECT = 2;

    public interface NewFriendListClickListener {
        void onAgreeNewFriendClick(View view, int position, int action);
    }

    private final Context mContext;
    /**
     * Starts as an empty ArrayList, so appendItem works before any refresh. After refresh,
     * appendItem and updateItem edit the caller's list in place, so that list must be modifiable.
     */
    private List<MessageEntivity> mRequests = new ArrayList<>();
    private NewFriendListClickListener mItemClickListener;

    public NewFriendAdpter(Context context) {
        this.mContext = context;
    }

    public void setItemClickListener(NewFriendListClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Shows this list; the adapter keeps the same list object, so the caller's positions match.
     */
    public void refresh(List<MessageEntivity> requests) {
        this.mRequests = requests;
        notifyDataSetChanged();
    }

    /**
     * A request from the same person (same destid) replaces the shown one; otherwise it goes on
     * top.
     */
    public void appendItem(MessageEntivity entivity) {
        // For example, with rows of destid [5, 9], a request with destid 9 replaces row 1 and
        // redraws it. A request with destid 7 is inserted at 0, and the old rows move to 1 and 2.
        int index = indexOf(entivity);
        if (index >= 0) {
            mRequests.set(index, entivity);
            notifyItemChanged(index);
        } else {
            mRequests.add(0, entivity);
            notifyItemInserted(0);
        }
    }

    /**
     * Replaces the shown request from the same person (same destid).
     */
    public void updateItem(MessageEntivity entivity) {
        // With no match nothing changes, and the request is not added.
        int index = indexOf(entivity);
        if (index >= 0) {
            mRequests.set(index, entivity);
            notifyItemChanged(index);
        }
    }

    private int indexOf(MessageEntivity entivity) {
        // The first match wins. Rows with a null destid never match, and a request with a null
        // destid never matches any row, so appendItem always inserts it.
        for (int i = 0; i < mRequests.size(); i++) {
            Long destid = mRequests.get(i).getDestid();
            if (destid != null && destid.equals(entivity.getDestid())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // A null list from refresh gives zero rows.
        return mRequests == null ? 0 : mRequests.size();
    }

    @Override
    public NewFriendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewFriendHolder(LayoutInflater.from(mContext).inflate(R.layout.item_new_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(final NewFriendHolder holder, int position) {
        MessageEntivity request = mRequests.get(position);
        holder.nick.setText(request.getNick());
        GlideUtils.loadHeadCircularImage(mContext, request.getImgUrl(), holder.head);
        // Any addState other than 1, including the open state 0, shows the accept and reject
        // buttons and hides the added text.
        boolean added = request.getAddState() == 1;
        holder.accept.setVisibility(added ? View.GONE : View.VISIBLE);
        holder.reject.setVisibility(added ? View.GONE : View.VISIBLE);
        holder.state.setVisibility(added ? View.VISIBLE : View.GONE);
        // New ActionClick objects are set on every bind, replacing those from the holder's
        // previous row.
        holder.itemView.setOnClickListener(new ActionClick(holder, ACTION_DETAIL));
        holder.accept.setOnClickListener(new ActionClick(holder, ACTION_ACCEPT));
        holder.reject.setOnClickListener(new ActionClick(holder, ACTION_REJECT));
    }

    /**
     * Holds the holder rather than a position, so getAdapterPosition at click time gives the row's
     * current place even after appendItem inserted rows above it.
     */
    private class ActionClick implements View.OnClickListener {
        private final RecyclerView.ViewHolder holder;
        private final int action;

        ActionClick(RecyclerView.ViewHolder holder, int action) {
            this.holder = holder;
            this.action = action;
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                mItemClickListener.onAgreeNewFriendClick(v, holder.getAdapterPosition(), action);
            }
        }
    }

    static class NewFriendHolder extends RecyclerView.ViewHolder {
        final ImageView head;
        final TextView nick;
        final TextView accept;
        final TextView reject;
        final TextView state;

        NewFriendHolder(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.item_new_friend_head);
            nick = (TextView) itemView.findViewById(R.id.item_new_friend_nick);
            accept = (TextView) itemView.findViewById(R.id.item_new_friend_accept);
            reject = (TextView) itemView.findViewById(R.id.item_new_friend_reject);
            state = (TextView) itemView.findViewById(R.id.item_new_friend_state);
        }
    }
}
