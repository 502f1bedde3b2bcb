/*
 * Shows an array of head-image URLs as circular images, one row per element, in array order. The
 * array reference is kept as passed in, so later changes to its elements appear only after the
 * owner notifies the adapter.
 */
package com.pelvavik.im.teacha.uis.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvavik.im.teacha.R;
import com.yuyh.library.utils.GlideUtils;

/**
 * A row of head images, one per URL.
 */
public class AtHeadAdapter extends RecyclerView.Adapter<AtHeadAdapter.HeadHolder> {
    private final Context mContext;
    private final String[] mHeads;

    public AtHeadAdapter(Context context, String[] heads) {
        this.mContext = context;
        this.mHeads = heads;
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty list instead of a NullPointerException in onBindViewHolder.
        return mHeads == null ? 0 : mHeads.length;
    }

    @Override
    public HeadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeadHolder(LayoutInflater.from(mContext).inflate(R.layout.item_at_head, parent, false));
    }

    @Override
    public void onBindViewHolder(HeadHolder holder, int position) {
        // RecyclerView asks only for positions below getItemCount, so the index stays inside the
        // array.
        GlideUtils.loadHeadCircularImage(mContext, mHeads[position], holder.head);
    }

    static class HeadHolder extends RecyclerView.ViewHolder {
        final ImageView head;

        HeadHolder(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.item_at_head_img);
        }
    }
}
