/*
 * Binds praise and reward users from the list kept by PositionClickAdapter to grid cells. Click
 * reporting comes from the base class's reportClicks, which is called on every bind.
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
import com.pelvavik.im.teacha.uis.beans.PariseListBean;
import com.yuyh.library.utils.GlideUtils;

import java.util.List;

/**
 * Grid cells of the users who praised or rewarded a message: head and nick. A tap reports the
 * cell's position.
 */
public class RewardUserAdapter extends PositionClickAdapter<PariseListBean.ListBean, RewardUserAdapter.UserHolder> {

    public RewardUserAdapter(Context context, List<PariseListBean.ListBean> list) {
        super(context, list);
    }

    @Override
    public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserHolder(LayoutInflater.from(mContext).inflate(R.layout.item_reward_user, parent, false));
    }

    @Override
    public void onBindViewHolder(final UserHolder holder, int position) {
        // mList comes from the base class; it is not null here, because a null list gives zero
        // rows and no bind happens.
        PariseListBean.ListBean item = mList.get(position);
        holder.nick.setText(item.getNickName());
        GlideUtils.loadHeadCircularImage(mContext, item.getHeadUrl(), holder.head);
        // This replaces the cell's click listener on every bind. The listener reads the position
        // at tap time, so a recycled cell reports its current row.
        reportClicks(holder);
    }

    static class UserHolder extends RecyclerView.ViewHolder {
        final ImageView head;
        final TextView nick;

        UserHolder(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.item_reward_head);
            nick = (TextView) itemView.findViewById(R.id.item_reward_nick);
        }
    }
}
