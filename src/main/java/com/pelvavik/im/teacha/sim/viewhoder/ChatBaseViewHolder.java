package com.pelvavik.im.teacha.sim.viewhoder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cunoraz.gifview.library.GifView;
import com.pelvavik.im.teacha.R;

/**
 * The frame every chat row shares: time stamp, nickname, both avatars, the message body with its
 * bubble (msgSkin_layout), the send / read state views on each side of the bubble and the
 * multi-select box. Subclasses bind their own content views; these are looked up here.
 */
public class ChatBaseViewHolder extends RecyclerView.ViewHolder {

    public TextView timestamp_tv;
    public TextView nick_tv;
    public ImageView icon_l_iv;
    public ImageView icon_r_iv;
    public View msgBody_layout;
    public View msgSkin_layout;
    public GifView sending_l;
    public CheckBox sendCheckbox_l_check;
    public CheckBox readState_l_check;
    public GifView sending_r;
    public CheckBox sendCheckbox_r_check;
    public CheckBox readState_r_check;
    public CheckBox multiCheck;

    public ChatBaseViewHolder(View itemView) {
        super(itemView);
        timestamp_tv = itemView.findViewById(R.id.sim_chat_msg_timestamp);
        nick_tv = itemView.findViewById(R.id.sim_chat_msg_nick);
        icon_l_iv = itemView.findViewById(R.id.sim_chat_msg_icon_l);
        icon_r_iv = itemView.findViewById(R.id.sim_chat_msg_icon_r);
        msgBody_layout = itemView.findViewById(R.id.sim_chat_msg_body);
        msgSkin_layout = itemView.findViewById(R.id.sim_chat_msg_skin);
        sending_l = itemView.findViewById(R.id.sim_chat_msg_sending_l);
        sendCheckbox_l_check = itemView.findViewById(R.id.sim_chat_msg_send_check_l);
        readState_l_check = itemView.findViewById(R.id.sim_chat_msg_read_state_l);
        sending_r = itemView.findViewById(R.id.sim_chat_msg_sending_r);
        sendCheckbox_r_check = itemView.findViewById(R.id.sim_chat_msg_send_check_r);
        readState_r_check = itemView.findViewById(R.id.sim_chat_msg_read_state_r);
        multiCheck = itemView.findViewById(R.id.sim_chat_msg_multi_check);
    }
}
