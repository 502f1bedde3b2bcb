/*
 * Shows live-share items with cover, title and a live mark. On a tap, details from the tapped item
 * and its displayed cover go into one callback. roomId comes from nested live data and can be
 * null. The bitmap is the cover currently shown, or null. The list reference is kept as passed in
 * and is read on both bind and click.
 */
package com.pelvavik.im.teacha.uis.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.uis.beans.FollowBean;
import com.yuyh.library.utils.GlideUtils;

import java.util.List;

/**
 * The live shares of the home page: cover, title and a "Live" mark while islive is "1". A tap
 * reports the position, the title, the cover URL, the room id and the cover as shown.
 */
public class DemoAdapter extends RecyclerView.Adapter<DemoAdapter.LiveHolder> {

    public interface OnItemClickListener {
        void onItemClick(View v, int pos, String title, String coverUrl, String roomId, Bitmap bitmap);
    }

    private final Context mContext;
    private final List<FollowBean> mList;
    private OnItemClickListener mListener;

    public DemoAdapter(Context context, List<FollowBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public LiveHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveHolder(LayoutInflater.from(mContext).inflate(R.layout.item_live_share, parent, false));
    }

    @Override
    public void onBindViewHolder(final LiveHolder holder, int position) {
        FollowBean item = mList.get(position);
        holder.title.setText(item.getTitle());
        // Only the exact string "1" shows the mark; null or any other value hides it. GONE also
        // frees the space the mark would take.
        holder.live.setVisibility("1".equals(item.getIslive()) ? View.VISIBLE : View.GONE);
        GlideUtils.loadImage(mContext, item.getImg(), holder.cover);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing and no details are gathered.
                if (mListener == null) {
                    return;
                }
                // The position is read at click time, so it matches the list as it stands when
                // tapped.
                int pos = holder.getAdapterPosition();
                FollowBean bean = mList.get(pos);
                // Missing live data gives a null roomId instead of an exception, so the listener
                // must accept null.
                String roomId = bean.getLiveData() == null ? null : bean.getLiveData().getRoomid();
                Drawable drawable = holder.cover.getDrawable();
                // Only a BitmapDrawable yields a bitmap. Any other drawable type, or no drawable
                // at all, passes null.
                Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
                mListener.onItemClick(v, pos, bean.getTitle(), bean.getImg(), roomId, bitmap);
            }
        });
    }

    static class LiveHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;
        final TextView live;

        LiveHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.item_live_cover);
            title = (TextView) itemView.findViewById(R.id.item_live_title);
            live = (TextView) itemView.findViewById(R.id.item_live_state);
        }
    }
}
