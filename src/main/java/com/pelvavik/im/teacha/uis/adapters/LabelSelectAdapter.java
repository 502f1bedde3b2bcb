/*
 * Binds each LabelSelectCircleBean to a row. Its selection flag drives the check mark, and its
 * LabelBean supplies the title and a comma-joined line of member nicks. The adapter keeps the
 * caller's list and reads it directly, so the caller changes selection in that list and then
 * notifies the adapter. Both tap handlers look the bean up again by the holder's current position
 * when clicked, not by the position at bind time.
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
import com.pelvavik.im.teacha.uis.beans.LabelBean;
import com.pelvavik.im.teacha.uis.beans.LabelSelectCircleBean;
import com.pelvavik.im.teacha.utils.ToolsUtils;

import java.util.List;

/**
 * Friend labels to pick from: a mark when picked, the label name and its friends' names. A tap
 * on the row reports OnViewClick, a tap on the detail button OnDetailClick.
 */
public class LabelSelectAdapter extends RecyclerView.Adapter<LabelSelectAdapter.LabelHolder> {

    public interface OnClickLabelListener {
        void OnViewClick(int position, LabelSelectCircleBean lab);

        void OnDetailClick(int position, LabelSelectCircleBean lab);
    }

    private final Context mContext;
    /**
     * The caller's list is held as given; edits to it appear only after a notify call.
     */
    private final List<LabelSelectCircleBean> mLabels;
    private OnClickLabelListener mListener;

    public LabelSelectAdapter(Context context, List<LabelSelectCircleBean> labels) {
        this.mContext = context;
        this.mLabels = labels;
    }

    public void setOnClickLabelListener(OnClickLabelListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached with it.
        return mLabels == null ? 0 : mLabels.size();
    }

    @Override
    public LabelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LabelHolder(LayoutInflater.from(mContext).inflate(R.layout.item_label_select, parent, false));
    }

    @Override
    public void onBindViewHolder(final LabelHolder holder, int position) {
        LabelSelectCircleBean lab = mLabels.get(position);
        LabelBean label = lab.getLabelBean();
        // INVISIBLE rather than GONE keeps the mark's layout space, so selected and unselected
        // rows line up.
        holder.check.setVisibility(lab.isCircleSelect() ? View.VISIBLE : View.INVISIBLE);
        // The names are rebuilt on each bind, with the separator added only before a name that is
        // not the first. For example, nicks "Ann" and "Bo" give "Ann, Bo".
        StringBuilder names = new StringBuilder();
        if (label != null && label.getUsers() != null) {
            for (ImFriendEntivity user : label.getUsers()) {
                if (names.length() > 0) {
                    names.append(", ");
                }
                names.append(ToolsUtils.getNick(user));
            }
        }
        // A null LabelBean gives an empty title; the user line also stays empty because no names
        // were added.
        holder.name.setText(label == null ? "" : label.getMarkName());
        holder.users.setText(names);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at tap time, so it matches the list even after rows
                    // moved since the bind.
                    int pos = holder.getAdapterPosition();
                    mListener.OnViewClick(pos, mLabels.get(pos));
                }
            }
        });
        holder.detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    int pos = holder.getAdapterPosition();
                    mListener.OnDetailClick(pos, mLabels.get(pos));
                }
            }
        });
    }

    static class LabelHolder extends RecyclerView.ViewHolder {
        final ImageView check;
        final TextView name;
        final TextView users;
        final TextView detail;

        LabelHolder(View itemView) {
            super(itemView);
            check = (ImageView) itemView.findViewById(R.id.item_label_check);
            name = (TextView) itemView.findViewById(R.id.item_label_name);
            users = (TextView) itemView.findViewById(R.id.item_label_users);
            detail = (TextView) itemView.findViewById(R.id.item_label_detail);
        }
    }
}
