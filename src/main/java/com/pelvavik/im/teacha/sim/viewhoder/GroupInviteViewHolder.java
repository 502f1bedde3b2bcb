package com.pelvavik.im.teacha.sim.viewhoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Group invitation row (type 89): the invitation text and the group's icon.
 */
public class GroupInviteViewHolder extends ChatBaseViewHolder {

    public LinearLayout simChatMsg89Container;
    public TextView chatMsg89Text;
    public ImageView chatMsg89Img;

    public GroupInviteViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
