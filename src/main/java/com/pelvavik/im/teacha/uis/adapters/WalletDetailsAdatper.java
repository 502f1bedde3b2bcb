/*
 * Feeds a ListView from a list of WalletDetailsEntity, one recycled row per entry. getCount sizes
 * the list, and getView either inflates a new row and caches its three TextViews in a ViewHolder
 * stored as the row's tag, or takes the holder back from a recycled row. It then copies
 * description, create time and money into those views.
 */
package com.pelvavik.im.teacha.uis.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.WalletDetailsEntity;

import java.util.List;

/**
 * Wallet history rows for a ListView: what the entry was, when, and the amount.
 */
public class WalletDetailsAdatper extends BaseAdapter {
    /**
     * May be null; getCount then reports 0, so the ListView never asks getItem or getView for a
     * row.
     */
    private final List<WalletDetailsEntity> mList;
    private final Context mContext;

    public WalletDetailsAdatper(List<WalletDetailsEntity> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public WalletDetailsEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a row's id changes whenever the list before it
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with attachToRoot false takes layout params from the parent but leaves
            // adding the row to the ListView itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_wallet_details, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WalletDetailsEntity item = mList.get(position);
        holder.description.setText(item.getDescription());
        holder.time.setText(item.getCreateTime());
        holder.money.setText(item.getMoney());
        return convertView;
    }

    static class ViewHolder {
        final TextView description;
        final TextView time;
        final TextView money;

        ViewHolder(View view) {
            description = (TextView) view.findViewById(R.id.item_wallet_description);
            time = (TextView) view.findViewById(R.id.item_wallet_time);
            money = (TextView) view.findViewById(R.id.item_wallet_money);
        }
    }
}
