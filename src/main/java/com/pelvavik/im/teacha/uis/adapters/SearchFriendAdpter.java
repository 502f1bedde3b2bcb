/*
 * Shows search results held in a list that refresh replaces as a whole. The list starts empty, so
 * the adapter can be attached before any search returns. Taps go to a single listener, which
 * receives the row's position at click time and maps it back to the list it passed to refresh.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Users found by a search: head, shown name and city. A tap reports the row's position.
 */
public class SearchFriendAdpter extends RecyclerView.Adapter<SearchFriendAdpter.SearchHolder> {

    public interface SearchFriendListClickListener {
        void onSearchItemClick(View view, int position);
    }

    private final Context mContext;
    /**
     * The initial empty list gives zero rows until refresh is called.
     */
    private List<ImFriendEntivity> mUsers = new ArrayList<>();
    private SearchFriendListClickListener mItemClickListener;

    public SearchFriendAdpter(Context context) {
        this.mContext = context;
    }

    /**
     * The given list object is kept, not copied; passing null shows zero rows through
     * getItemCount.
     */
    public void refresh(List<ImFriendEntivity> users) {
        this.mUsers = users;
        notifyDataSetChanged();
    }

    public void setItemClickListener(SearchFriendListClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mUsers == null ? 0 : mUsers.size();
    }

    @Override
    public SearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(final SearchHolder holder, int position) {
        ImFriendEntivity user = mUsers.get(position);
        // The shown name comes from ToolsUtils.getNick applied to the user, not from a raw field.
        holder.name.setText(ToolsUtils.getNick(user));
        holder.city.setText(user.getCity());
        GlideUtils.loadHeadCircularImage(mContext, user.getHeadUrl(), holder.head);
        // The listener is rebuilt on every bind; the position is -1 (NO_POSITION) if the row is
        // being removed when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onSearchItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    static class SearchHolder extends RecyclerView.ViewHolder {
        final ImageView head;
        final TextView name;
        final TextView city;

        SearchHolder(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.item_search_head);
            name = (TextView) itemView.findViewById(R.id.item_search_name);
            city = (TextView) itemView.findViewById(R.id.item_search_city);
        }
    }
}
