package com.pelvavik.im.teacha.sim;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.sim.contentbeans.PersonCardBean;
import com.pelvavik.im.teacha.sim.contentbeans.TransferBean;
import com.pelvavik.im.teacha.sim.entitys.SimMsgPersonCard;
import com.pelvavik.im.teacha.sim.entitys.SimMsgTrans;
import com.pelvavik.im.teacha.sim.entitys.SimMsgTransAA;
import com.pelvavik.im.teacha.sim.viewhoder.PersonCardViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.TransferAAViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.TransferViewHolder;
import com.pelvavik.im.teacha.tools.UITools;
import com.pelvavik.im.teacha.uis.activities.FriendDetailActivity;
import com.yuyh.library.utils.GlideUtils;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * RecyclerView adapter for chat rows. Every bind method mirrors the layout by sender: own messages
 * align to the end with the right avatar, and others align to the start with the left avatar.
 */
public class SimMsgRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Ids of messages ticked in multi-select mode. Membership is checked with getMsgId on every
     * bind.
     */
    private Set<String> multiMsgIds = new HashSet<>();
    private boolean showNickName = false;
    /**
     * When true, every row shows its multi-select checkbox.
     */
    private boolean showCheckBox = false;

    private Context mContext;

    private SimMsgRecyclerListener simMsgRecyclerListener;

    /**
     * Binds a transfer message. The content bean is passed unchanged to the listener together with
     * the transfer id and the sender side.
     */
    private void bindTransferViewHolder(final SimMsgTrans msgShow, TransferViewHolder holder) {
        // Every status view and avatar is hidden first because the holder may be recycled from
        // another message; each branch below then shows only what this message needs.
        holder.sending_r.setVisibility(View.GONE);
        holder.sendCheckbox_r_check.setVisibility(View.GONE);
        holder.readState_r_check.setVisibility(View.GONE);
        holder.icon_l_iv.setVisibility(View.GONE);
        holder.icon_r_iv.setVisibility(View.GONE);
        holder.sending_l.setVisibility(View.GONE);
        holder.sendCheckbox_l_check.setVisibility(View.GONE);
        holder.readState_l_check.setVisibility(View.GONE);

        if (msgShow.isMine()) {
            //我的发送
            holder.sendCheckbox_l_check.setChecked(msgShow.isSendState());
            holder.readState_l_check.setChecked(msgShow.isReadState());

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.nick_tv.getLayoutParams();
            // Both the add and the remove are needed: recycled layout params keep the previous
            // binding's rule, and leaving ALIGN_PARENT_START and ALIGN_PARENT_END both set would
            // pin the view to both edges.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            holder.nick_tv.setLayoutParams(layoutParams);

            layoutParams = (RelativeLayout.LayoutParams) holder.msgBody_layout.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            holder.msgBody_layout.setLayoutParams(layoutParams);

            holder.icon_r_iv.setVisibility(View.VISIBLE);
            GlideUtils.loadHeadCircularImage(mContext, msgShow.getMsgHead(), holder.icon_r_iv);

            // Own messages show their status with the _l views, which sit beside the right-aligned
            // bubble. A sent message stops the spinner and shows the read marker only when
            // isShowRead is true.
            if (msgShow.isSendState() && msgShow.isSendState()) {
                // Pausing before hiding keeps a recycled holder's animation from running while it
                // is gone.
                if (holder.sending_l.isPlaying()) {
                    holder.sending_l.pause();
                }
                holder.sending_l.setVisibility(View.GONE);
                holder.sendCheckbox_l_check.setVisibility(View.GONE);
                holder.readState_l_check.setVisibility(msgShow.isShowRead() ? View.VISIBLE : View.GONE);
            } else if (msgShow.isSuccess() && !msgShow.isSendState()) {
                if (!holder.sending_l.isPlaying()) {
                    holder.sending_l.play();
                }
                holder.sending_l.setVisibility(View.VISIBLE);
                holder.sendCheckbox_l_check.setVisibility(View.GONE);
                holder.readState_l_check.setVisibility(View.GONE);
            } else {
                if (holder.sending_l.isPlaying()) {
                    holder.sending_l.pause();
                }
                holder.sending_l.setVisibility(View.GONE);
                holder.sendCheckbox_l_check.setVisibility(View.VISIBLE);
                holder.readState_l_check.setVisibility(View.GONE);
            }
            holder.icon_l_iv.setVisibility(View.GONE);

            holder.sending_r.setVisibility(View.GONE);
            holder.sendCheckbox_r_check.setVisibility(View.GONE);
            holder.readState_r_check.setVisibility(View.GONE);

        } else {
            //对方的发送
            holder.sendCheckbox_r_check.setChecked(msgShow.isSendState());
            holder.readState_r_check.setChecked(msgShow.isReadState());

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.nick_tv.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            holder.nick_tv.setLayoutParams(layoutParams);
            layoutParams = (RelativeLayout.LayoutParams) holder.msgBody_layout.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            holder.msgBody_layout.setLayoutParams(layoutParams);

            holder.icon_l_iv.setVisibility(View.VISIBLE);
            GlideUtils.loadHeadCircularImage(mContext, msgShow.getMsgHead(), holder.icon_l_iv);
            holder.icon_r_iv.setVisibility(View.GONE);
        }

        // 显示昵称
        holder.nick_tv.setText(msgShow.getNick());
        // The nickname is shown only for the other party's messages and only when showNickName is
        // set. The text is still assigned so a recycled view never keeps a stale name.
        if (showNickName && !msgShow.isMine()) {
            holder.nick_tv.setVisibility(View.VISIBLE);
        } else {
            holder.nick_tv.setVisibility(View.GONE);
        }
        holder.multiCheck.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        // Selection lives in multiMsgIds, not in the view, so a recycled checkbox always shows
        // this message's own state.
        holder.multiCheck.setChecked(multiMsgIds.contains(msgShow.getMsgId()));
        holder.msgBody_layout.setVisibility(View.VISIBLE);
        holder.msgSkin_layout.setVisibility(View.VISIBLE);
        holder.msgSkin_layout.setPadding(0, 0, 0, 0);
        holder.timestamp_tv.setText(getMsgTimestamp(msgShow.getSendTime()));

        // The timestamp text is always set, but it is shown only on messages marked with
        // isShowTime.
        if (msgShow.isShowTime()) {
            holder.timestamp_tv.setVisibility(View.VISIBLE);
        } else {
            holder.timestamp_tv.setVisibility(View.GONE);
        }

        final TransferBean transferBean = msgShow.getContent();
        holder.msgSkin_layout.setPadding(0, 0, 0, 0);
        // The skin background is cleared because the container supplies the sender-specific bubble
        // image.
        holder.msgSkin_layout.setBackground(null);
        holder.chatMsg18Container.setBackground(mContext.getResources().getDrawable(msgShow.isMine() ? R.mipmap.hongbao_bg_right : R.mipmap.hongbao_bg_left));

        // The bottom strip gets a 7 dp inset on the bubble's tail side: the right margin for own
        // messages and the left margin for the other party's. Both branches set all four margins,
        // so no value carries over from a previous binding.
        RelativeLayout.LayoutParams rLp = (RelativeLayout.LayoutParams) holder.chatMsg18Bottom.getLayoutParams();
        int margin = UITools.dp2px(mContext, 7.0f);
        if (msgShow.isMine()) {
            rLp.setMargins(0, 0, margin, 0);
        } else {
            rLp.setMargins(margin, 0, 0, 0);
        }
        holder.chatMsg18Bottom.setLayoutParams(rLp);

        // isBlank treats null, empty and whitespace-only text alike and falls back to the
        // check_details string.
        holder.chatMsg18Text.setText(StringUtils.isBlank(msgShow.getTransMsg()) ? mContext.getString(R.string.check_details) : msgShow.getTransMsg());
        holder.chatMsg18Amount.setText(msgShow.getTransAmount());

        // ===================================触发=================================
        holder.chatMsg18Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until a listener has been set.
                if (simMsgRecyclerListener != null) {
                    simMsgRecyclerListener.viewTrans(msgShow.getTransId(), transferBean, msgShow.isMine());
                }
            }
        });
    }

    /**
     * Binds a split-bill transfer message. Layout and status handling match the plain transfer,
     * and a tap hands the whole message to viewTransAA.
     */
    private void bindTransferAAViewHolder(final SimMsgTransAA msgShow, final TransferAAViewHolder holder) {

        holder.sending_r.setVisibility(View.GONE);
        holder.sendCheckbox_r_check.setVisibility(View.GONE);
        holder.readState_r_check.setVisibility(View.GONE);
        holder.icon_l_iv.setVisibility(View.GONE);
        holder.icon_r_iv.setVisibility(View.GONE);
        holder.sending_l.setVisibility(View.GONE);
        holder.sendCheckbox_l_check.setVisibility(View.GONE);
        holder.readState_l_check.setVisibility(View.GONE);

        if (msgShow.isMine()) {
            //我的发送
            holder.sendCheckbox_l_check.setChecked(msgShow.isSendState());
            holder.readState_l_check.setChecked(msgShow.isReadState());

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.nick_tv.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            holder.nick_tv.setLayoutParams(layoutParams);

            layoutParams = (RelativeLayout.LayoutParams) holder.msgBody_layout.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            holder.msgBody_layout.setLayoutParams(layoutParams);

            holder.icon_r_iv.setVisibility(View.VISIBLE);
            GlideUtils.loadHeadCircularImage(mContext, msgShow.getMsgHead(), holder.icon_r_iv);

            if (msgShow.isSendState() && msgShow.isSendState()) {
                if (holder.sending_l.isPlaying()) {
                    holder.sending_l.pause();
                }
                holder.sending_l.setVisibility(View.GONE);
                holder.sendCheckbox_l_check.setVisibility(View.GONE);
                holder.readState_l_check.setVisibility(msgShow.isShowRead() ? View.VISIBLE : View.GONE);
            } else if (msgShow.isSuccess() && !msgShow.isSendState()) {
                if (!holder.sending_l.isPlaying()) {
                    holder.sending_l.play();
                }
                holder.sending_l.setVisibility(View.VISIBLE);
                holder.sendCheckbox_l_check.setVisibility(View.GONE);
                holder.readState_l_check.setVisibility(View.GONE);
            } else {
                if (holder.sending_l.isPlaying()) {
                    holder.sending_l.pause();
                }
                holder.sending_l.setVisibility(View.GONE);
                holder.sendCheckbox_l_check.setVisibility(View.VISIBLE);
                holder.readState_l_check.setVisibility(View.GONE);
            }
            holder.icon_l_iv.setVisibility(View.GONE);

            holder.sending_r.setVisibility(View.GONE);
            holder.sendCheckbox_r_check.setVisibility(View.GONE);
            holder.readState_r_check.setVisibility(View.GONE);

        } else {
            //对方的发送
            holder.sendCheckbox_r_check.setChecked(msgShow.isSendState());
            holder.readState_r_check.setChecked(msgShow.isReadState());

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.nick_tv.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            holder.nick_tv.setLayoutParams(layoutParams);
            layoutParams = (RelativeLayout.LayoutParams) holder.msgBody_layout.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            holder.msgBody_layout.setLayoutParams(layoutParams);

            holder.icon_l_iv.setVisibility(View.VISIBLE);
            GlideUtils.loadHeadCircularImage(mContext, msgShow.getMsgHead(), holder.icon_l_iv);
            holder.icon_r_iv.setVisibility(View.GONE);
        }

        // 显示昵称
        holder.nick_tv.setText(msgShow.getNick());
        if (showNickName && !msgShow.isMine()) {
            holder.nick_tv.setVisibility(View.VISIBLE);
        } else {
            holder.nick_tv.setVisibility(View.GONE);
        }
        holder.multiCheck.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        holder.multiCheck.setChecked(multiMsgIds.contains(msgShow.getMsgId()));
        holder.msgBody_layout.setVisibility(View.VISIBLE);
        holder.msgSkin_layout.setVisibility(View.VISIBLE);
        holder.msgSkin_layout.setPadding(0, 0, 0, 0);
        holder.timestamp_tv.setText(getMsgTimestamp(msgShow.getSendTime()));

        if (msgShow.isShowTime()) {
            holder.timestamp_tv.setVisibility(View.VISIBLE);
        } else {
            holder.timestamp_tv.setVisibility(View.GONE);
        }

        msgShow.getContent();
        holder.msgSkin_layout.setPadding(0, 0, 0, 0);
        holder.msgSkin_layout.setBackground(null);
        holder.chatMsg40Container.setBackground(mContext.getResources().getDrawable(msgShow.isMine() ? R.mipmap.aa_to_bkg_mine : R.mipmap.aa_from_bkg_mine));

        RelativeLayout.LayoutParams rLp = (RelativeLayout.LayoutParams) holder.simChatMsg40Bottom.getLayoutParams();
        int margin = UITools.dp2px(mContext, 7.0f);
        if (msgShow.isMine()) {
            rLp.setMargins(0, 0, margin, 0);
        } else {
            rLp.setMargins(margin, 0, 0, 0);
        }
        holder.simChatMsg40Bottom.setLayoutParams(rLp);

        // Blank or null text falls back to the aa_brife string.
        holder.chatMsg40Text.setText(StringUtils.isBlank(msgShow.getTransMsg()) ? mContext.getString(R.string.aa_brife) : msgShow.getTransMsg());

        // ===================================触发=================================
        holder.chatMsg40Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (simMsgRecyclerListener != null) {
                    simMsgRecyclerListener.viewTransAA(msgShow);
                }
            }
        });
    }

    /**
     * Binds a contact card message. It shows the card's nickname and avatar, and a tap anywhere on
     * the row opens that contact's detail screen.
     */
    private void bindPersonCardViewHolder(final SimMsgPersonCard msgShow, final PersonCardViewHolder holder) {

        holder.sending_r.setVisibility(View.GONE);
        holder.sendCheckbox_r_check.setVisibility(View.GONE);
        holder.readState_r_check.setVisibility(View.GONE);
        holder.icon_l_iv.setVisibility(View.GONE);
        holder.icon_r_iv.setVisibility(View.GONE);
        holder.sending_l.setVisibility(View.GONE);
        holder.sendCheckbox_l_check.setVisibility(View.GONE);
        holder.readState_l_check.setVisibility(View.GONE);

        if (msgShow.isMine()) {
            //我的发送
            holder.sendCheckbox_l_check.setChecked(msgShow.isSendState());
            holder.readState_l_check.setChecked(msgShow.isReadState());

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.nick_tv.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            holder.nick_tv.setLayoutParams(layoutParams);

            layoutParams = (RelativeLayout.LayoutParams) holder.msgBody_layout.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            holder.msgBody_layout.setLayoutParams(layoutParams);

            holder.icon_r_iv.setVisibility(View.VISIBLE);
            GlideUtils.loadHeadCircularImage(mContext, msgShow.getMsgHead(), holder.icon_r_iv);

            if (msgShow.isSendState() && msgShow.isSendState()) {
                if (holder.sending_l.isPlaying()) {
                    holder.sending_l.pause();
                }
                holder.sending_l.setVisibility(View.GONE);
                holder.sendCheckbox_l_check.setVisibility(View.GONE);
                holder.readState_l_check.setVisibility(msgShow.isShowRead() ? View.VISIBLE : View.GONE);
            } else if (msgShow.isSuccess() && !msgShow.isSendState()) {
                if (!holder.sending_l.isPlaying()) {
                    holder.sending_l.play();
                }
                holder.sending_l.setVisibility(View.VISIBLE);
                holder.sendCheckbox_l_check.setVisibility(View.GONE);
                holder.readState_l_check.setVisibility(View.GONE);
            } else {
                if (holder.sending_l.isPlaying()) {
                    holder.sending_l.pause();
                }
                holder.sending_l.setVisibility(View.GONE);
                holder.sendCheckbox_l_check.setVisibility(View.VISIBLE);
                holder.readState_l_check.setVisibility(View.GONE);
            }
            holder.icon_l_iv.setVisibility(View.GONE);

            holder.sending_r.setVisibility(View.GONE);
            holder.sendCheckbox_r_check.setVisibility(View.GONE);
            holder.readState_r_check.setVisibility(View.GONE);

        } else {
            //对方的发送
            holder.sendCheckbox_r_check.setChecked(msgShow.isSendState());
            holder.readState_r_check.setChecked(msgShow.isReadState());

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.nick_tv.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            holder.nick_tv.setLayoutParams(layoutParams);
            layoutParams = (RelativeLayout.LayoutParams) holder.msgBody_layout.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            holder.msgBody_layout.setLayoutParams(layoutParams);

            holder.icon_l_iv.setVisibility(View.VISIBLE);
            GlideUtils.loadHeadCircularImage(mContext, msgShow.getMsgHead(), holder.icon_l_iv);
            holder.icon_r_iv.setVisibility(View.GONE);
        }

        // 显示昵称
        holder.nick_tv.setText(msgShow.getNick());
        if (showNickName && !msgShow.isMine()) {
            holder.nick_tv.setVisibility(View.VISIBLE);
        } else {
            holder.nick_tv.setVisibility(View.GONE);
        }
        holder.multiCheck.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        holder.multiCheck.setChecked(multiMsgIds.contains(msgShow.getMsgId()));
        holder.msgBody_layout.setVisibility(View.VISIBLE);
        holder.msgSkin_layout.setVisibility(View.VISIBLE);
        holder.msgSkin_layout.setPadding(0, 0, 0, 0);
        holder.timestamp_tv.setText(getMsgTimestamp(msgShow.getSendTime()));

        if (msgShow.isShowTime()) {
            holder.timestamp_tv.setVisibility(View.VISIBLE);
        } else {
            holder.timestamp_tv.setVisibility(View.GONE);
        }

        holder.msgSkin_layout.setPadding(0, 0, 0, 0);
        holder.msgSkin_layout.setBackground(null);
        holder.simChatMsg28Container.setBackground(mContext.getResources().getDrawable(msgShow.isMine() ? R.mipmap.nc_wz_bkg_mine : R.mipmap.nc_wz_bkg_other));

        final PersonCardBean cardBean = msgShow.getContent();
        holder.chatMsg28Nick.setText(cardBean.getNickName());

        // The size comes from the layout's declared params. A fixed size in XML is what the
        // preload receives, while MATCH_PARENT or WRAP_CONTENT would arrive as -1 or -2.
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) holder.chatMsg28Img.getLayoutParams();
        int r_width = llp.width;
        int r_height = llp.height;

        UITools.preloadSmallImage(mContext, cardBean.getHeadUrl(), holder.chatMsg28Img, r_width, r_height);

        // ===================================触发=================================
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 名片详情，跳转到用户好友 -> 详情页
                Intent intent = new Intent(mContext, FriendDetailActivity.class);
                // The contact id must be a decimal string that fits in a long, or Long.parseLong
                // throws NumberFormatException inside the click handler. The detail screen reads
                // it as a long extra named "id".
                intent.putExtra("id", Long.parseLong(cardBean.getContactId()));
                mContext.startActivity(intent);
            }
        });
    }
}
