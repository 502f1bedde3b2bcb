package com.pelvavik.im.teacha.uis.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * A list adapter over a context and a list whose rows report their position when tapped.
 */
public abstract class PositionClickAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListenler {
        void onItemclick(int position);
    }

    protected final Context mContext;
    protected final List<T> mList;
    private OnItemClickListenler mListener;

    protected PositionClickAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemClickListenler(OnItemClickListenler listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Makes a tap on the holder's row report the row's position to the listener.
     */
    protected void reportClicks(final VH holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemclick(holder.getAdapterPosition());
                }
            }
        });
    }
}
