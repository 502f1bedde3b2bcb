package com.pelvavik.im.teacha.sim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.sim.contentbeans.GroupInviteBean;
import com.pelvavik.im.teacha.sim.contentbeans.LocationBean;
import com.pelvavik.im.teacha.sim.contentbeans.TransferBean;
import com.pelvavik.im.teacha.sim.entitys.SimMsgBase;
import com.pelvavik.im.teacha.sim.entitys.SimMsgGroupInvite;
import com.pelvavik.im.teacha.sim.entitys.SimMsgLocation;
import com.pelvavik.im.teacha.sim.entitys.SimMsgNotice;
import com.pelvavik.im.teacha.sim.entitys.SimMsgRedPacketRec;
import com.pelvavik.im.teacha.sim.entitys.SimMsgTransConfirm;
import com.pelvavik.im.teacha.sim.viewhoder.ChatBaseViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.GroupInviteViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.LocationViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.NoticeViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.RedPacketRecViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.TransferConfirmViewHolder;
import com.pelvavik.im.teacha.tools.UITools;
import com.pelvavik.im.teacha.uis.activities.GroupQRcodeYQDetailActivity;
import com.pelvavik.im.teacha.uis.activities.ToLocationActivity;
import com.pelvavik.im.teacha.uis.beans.GroupQRcodeBean;
import com.yuyh.library.utils.GlideUtils;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * 聊天消息adapter
 */
public class SimMsgRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This may stay null. Every click handler checks it before calling, so taps are ignored until
     * it is set.
     */
    private SimMsgRecyclerListener simMsgRecyclerListener;

    private Context mContext;
    /**
     * These are the ids of messages ticked in multi-select. Binding tests membership by message
     * id.
     */
    private Set<String> multiMsgIds = new HashSet<>();
    private boolean showNickName = false;
    /**
     * This controls multiCheck on location, invite and transfer rows only. Red-packet and notice
     * rows always hide it.
     */
    private boolean showCheckBox = false;

    /**
     * 位置消息
     * @param simMsgLocation
     * @param msgLocationViewHolder
     */
    private void bindLocationViewHolder(SimMsgLocation simMsgLocation, LocationViewHolder msgLocationViewHolder) {
        // 消息body
        msgLocationViewHolder.sending_r.setVisibility(View.GONE);
        msgLocationViewHolder.sendCheckbox_r_check.setVisibility(View.GONE);
        msgLocationViewHolder.readState_r_check.setVisibility(View.GONE);
        // 消息头像
        msgLocationViewHolder.icon_l_iv.setVisibility(View.GONE);
        msgLocationViewHolder.icon_r_iv.setVisibility(View.GONE);
        // 消息状态
        msgLocationViewHolder.sending_l.setVisibility(View.GONE);
        msgLocationViewHolder.sendCheckbox_l_check.setVisibility(View.GONE);
        msgLocationViewHolder.readState_l_check.setVisibility(View.GONE);
        // Every status view and both avatars were set to GONE above because holders are recycled.
        // Each branch below turns on only what belongs to its side, so nothing from an earlier
        // message stays visible.
        if (simMsgLocation.isMine()) {
            // For my own messages the status widgets are the _l set, even though the bubble is
            // aligned to the end. The checked state is set here, and the status block below
            // decides which of them is visible.
            msgLocationViewHolder.sendCheckbox_l_check.setChecked(simMsgLocation.isSendState());
            msgLocationViewHolder.readState_l_check.setChecked(simMsgLocation.isReadState());
            // 消息布局 整体在右边
            RelativeLayout.LayoutParams tParams = (RelativeLayout.LayoutParams) msgLocationViewHolder.nick_tv.getLayoutParams();
            // The opposite rule has to be removed as well as the new one added. A recycled holder
            // may still carry ALIGN_PARENT_START, and with both rules a RelativeLayout child is
            // stretched across the parent.
            tParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            tParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            // Changing the params object in place does not request a new layout, and
            // setLayoutParams does. The same holds for msgBody_layout below.
            msgLocationViewHolder.nick_tv.setLayoutParams(tParams);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) msgLocationViewHolder.msgBody_layout.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            msgLocationViewHolder.msgBody_layout.setLayoutParams(layoutParams);
            // 右边头像
            msgLocationViewHolder.icon_r_iv.setVisibility(View.VISIBLE);
            GlideUtils.loadHeadCircularImage(mContext, simMsgLocation.getMsgHead(), msgLocationViewHolder.icon_r_iv);
            // There are three outcomes. Delivered stops the spinner and shows the read mark only
            // when isShowRead is true. isSuccess without sendState shows the spinner. Any other
            // case shows sendCheckbox_l_check instead.
            if (simMsgLocation.isSendState() && simMsgLocation.isSendState()) { // 已送达
                // The spinner is paused before it is hidden, so an animation does not keep running
                // in a GONE view of a recycled row.
                if (msgLocationViewHolder.sending_l.isPlaying()) {
                    msgLocationViewHolder.sending_l.pause();
                }
                msgLocationViewHolder.sending_l.setVisibility(View.GONE);
                msgLocationViewHolder.sendCheckbox_l_check.setVisibility(View.GONE);
                msgLocationViewHolder.readState_l_check.setVisibility(simMsgLocation.isShowRead() ? View.VISIBLE : View.GONE);
            } else if (simMsgLocation.isSuccess() && !simMsgLocation.isSendState()) {
                // It is only started when it is not already playing, so rebinding the same row
                // does not restart the animation.
                if (!msgLocationViewHolder.sending_l.isPlaying()) {
                    msgLocationViewHolder.sending_l.play();
                }
                msgLocationViewHolder.sending_l.setVisibility(View.VISIBLE);
                msgLocationViewHolder.sendCheckbox_l_check.setVisibility(View.GONE);
                msgLocationViewHolder.readState_l_check.setVisibility(View.GONE);
            } else {
                if (msgLocationViewHolder.sending_l.isPlaying()) {
                    msgLocationViewHolder.sending_l.pause();
                }
                msgLocationViewHolder.sending_l.setVisibility(View.GONE);
                msgLocationViewHolder.sendCheckbox_l_check.setVisibility(View.VISIBLE);
                msgLocationViewHolder.readState_l_check.setVisibility(View.GONE);
            }
            // 左边头像
            msgLocationViewHolder.icon_l_iv.setVisibility(View.GONE);
            // 复选框
            msgLocationViewHolder.sending_r.setVisibility(View.GONE);
            msgLocationViewHolder.sendCheckbox_r_check.setVisibility(View.GONE);
            msgLocationViewHolder.readState_r_check.setVisibility(View.GONE);
        } else {
            // For other people's messages only the checked state of the _r widgets is set. Their
            // visibility stays GONE from the reset at the top.
            msgLocationViewHolder.sendCheckbox_r_check.setChecked(simMsgLocation.isSendState());
            msgLocationViewHolder.readState_r_check.setChecked(simMsgLocation.isReadState());
            // 消息布局 整体在左边
            RelativeLayout.LayoutParams tParams = (RelativeLayout.LayoutParams) msgLocationViewHolder.nick_tv.getLayoutParams();
            tParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            tParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            msgLocationViewHolder.nick_tv.setLayoutParams(tParams);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) msgLocationViewHolder.msgBody_layout.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            msgLocationViewHolder.msgBody_layout.setLayoutParams(layoutParams);
            // 左边头像
            msgLocationViewHolder.icon_l_iv.setVisibility(View.VISIBLE);
            GlideUtils.loadHeadCircularImage(mContext, simMsgLocation.getMsgHead(), msgLocationViewHolder.icon_l_iv);
            // 右边头像
            msgLocationViewHolder.icon_r_iv.setVisibility(View.GONE);
        }
        // 用户名
        msgLocationViewHolder.nick_tv.setText(simMsgLocation.getNick());
        // The nickname text is always set, but it is shown only when showNickName is on and the
        // message is not mine.
        if (showNickName && !simMsgLocation.isMine()) {
            msgLocationViewHolder.nick_tv.setVisibility(View.VISIBLE);
        } else {
            msgLocationViewHolder.nick_tv.setVisibility(View.GONE);
        }
        // 复选框
        msgLocationViewHolder.multiCheck.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        // The checked state comes from multiMsgIds by message id rather than from the row, so a
        // recycled row never keeps another message's tick.
        msgLocationViewHolder.multiCheck.setChecked(multiMsgIds.contains(simMsgLocation.getMsgId()));
        msgLocationViewHolder.msgBody_layout.setVisibility(View.VISIBLE);
        msgLocationViewHolder.msgSkin_layout.setVisibility(View.VISIBLE);
        msgLocationViewHolder.msgSkin_layout.setPadding(0, 0, 0, 0);
        // 消息时间戳
        msgLocationViewHolder.timestamp_tv.setText(getMsgTimestamp(simMsgLocation.getSendTime()));
        // The timestamp text is filled even when it is hidden, and isShowTime alone decides
        // visibility.
        if (simMsgLocation.isShowTime()) {
            // 需要显示消息时间戳
            msgLocationViewHolder.timestamp_tv.setVisibility(View.VISIBLE);
        } else {
            msgLocationViewHolder.timestamp_tv.setVisibility(View.GONE);
        }
        // 具体消息实体view
        msgLocationViewHolder.msgSkin_layout.setPadding(0, 0, 0, 0);
        // The skin background is cleared so the container's own bubble drawable is the only frame.
        // That drawable is the mirrored mine or other variant.
        msgLocationViewHolder.msgSkin_layout.setBackground(null);
        msgLocationViewHolder.simChatMsg29Container.setBackground(mContext.getResources().getDrawable(simMsgLocation.isMine() ? R.mipmap.nc_wz_bkg_mine : R.mipmap.nc_wz_bkg_other));
        // getContent() must hold a LocationBean here, or this cast throws ClassCastException. The
        // bean is final so the click listener can capture it.
        final LocationBean locationBean = (LocationBean) simMsgLocation.getContent();
        msgLocationViewHolder.chatMsg29Address.setText(locationBean.getAddr());
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) msgLocationViewHolder.chatMsg29Img.getLayoutParams();
        // The request size is read from the view's declared layout params. If the layout used
        // match_parent or wrap_content, these would be the negative constants -1 or -2, not
        // pixels.
        int imgW = param.width;
        int imgH = param.height;
        UITools.preloadSmallImage(mContext, locationBean.getUrl(), msgLocationViewHolder.chatMsg29Img, imgW, imgH);
        // The listener is replaced on every bind, so a recycled row always opens the location of
        // the message it currently shows.
        msgLocationViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are keyed "lat" and "lut" as Double and "addr" as String, and the
                // receiving activity must read the same keys with the same types.
                Intent intent = new Intent(mContext, ToLocationActivity.class);
                intent.putExtra("lat", Double.valueOf(locationBean.getLat()));
                intent.putExtra("lut", Double.valueOf(locationBean.getLut()));
                intent.putExtra("addr", locationBean.getAddr());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 绑定头像 具体操作
     *
     * @param viewHolder holder
     * @param object     对象实体
     */
    private void attachOnClickListener(RecyclerView.ViewHolder viewHolder, Object object) {
        // Only a ChatBaseViewHolder paired with a SimMsgBase gets an avatar listener, and other
        // combinations are left untouched.
        if (viewHolder instanceof ChatBaseViewHolder && object instanceof SimMsgBase) {
            ChatBaseViewHolder msgViewHolder = (ChatBaseViewHolder) viewHolder;
            final SimMsgBase msgShow = (SimMsgBase) object;
            (msgShow.isMine() ? msgViewHolder.icon_r_iv : msgViewHolder.icon_l_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener may be unset, and then tapping an avatar does nothing.
                    if (simMsgRecyclerListener != null) {
                        simMsgRecyclerListener.openDetailView(msgShow.getUserId(), 8, "");
                    }
                }
            });
        }
    }

    /**
     * 邀请进群
     *
     * @param simMsgGroupInvite
     * @param msgGroupInviteViewHolder
     */
    private void bindGroupInviteViewHolder(SimMsgGroupInvite simMsgGroupInvite, GroupInviteViewHolder msgGroupInviteViewHolder) {
        // 消息body
        msgGroupInviteViewHolder.sending_r.setVisibility(View.GONE);
        msgGroupInviteViewHolder.sendCheckbox_r_check.setVisibility(View.GONE);
        msgGroupInviteViewHolder.readState_r_check.setVisibility(View.GONE);
        // 消息头像
        msgGroupInviteViewHolder.icon_l_iv.setVisibility(View.GONE);
        msgGroupInviteViewHolder.icon_r_iv.setVisibility(View.GONE);
        // 消息状态
        msgGroupInviteViewHolder.sending_l.setVisibility(View.GONE);
        msgGroupInviteViewHolder.sendCheckbox_l_check.setVisibility(View.GONE);
        msgGroupInviteViewHolder.readState_l_check.setVisibility(View.GONE);
        // 消息布局
        if (simMsgGroupInvite.isMine()) {
            msgGroupInviteViewHolder.sendCheckbox_l_check.setChecked(simMsgGroupInvite.isSendState());
            msgGroupInviteViewHolder.readState_l_check.setChecked(simMsgGroupInvite.isReadState());
            // 消息布局 整体在右边
            RelativeLayout.LayoutParams tParams = (RelativeLayout.LayoutParams) msgGroupInviteViewHolder.nick_tv.getLayoutParams();
            tParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            tParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            msgGroupInviteViewHolder.nick_tv.setLayoutParams(tParams);
            // 消息详情布局
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) msgGroupInviteViewHolder.msgBody_layout.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            msgGroupInviteViewHolder.msgBody_layout.setLayoutParams(layoutParams);
            // 右边头像
            msgGroupInviteViewHolder.icon_r_iv.setVisibility(View.VISIBLE);
            GlideUtils.loadHeadCircularImage(mContext, simMsgGroupInvite.getMsgHead(), msgGroupInviteViewHolder.icon_r_iv);
            if (simMsgGroupInvite.isSendState() && simMsgGroupInvite.isSendState()) { // 已送达
                if (msgGroupInviteViewHolder.sending_l.isPlaying()) {
                    msgGroupInviteViewHolder.sending_l.pause();
                }
                msgGroupInviteViewHolder.sending_l.setVisibility(View.GONE);
                msgGroupInviteViewHolder.sendCheckbox_l_check.setVisibility(View.GONE);
                msgGroupInviteViewHolder.readState_l_check.setVisibility(simMsgGroupInvite.isShowRead() ? View.VISIBLE : View.GONE);
            } else if (simMsgGroupInvite.isSuccess() && !simMsgGroupInvite.isSendState()) {
                if (!msgGroupInviteViewHolder.sending_l.isPlaying()) {
                    msgGroupInviteViewHolder.sending_l.play();
                }
                msgGroupInviteViewHolder.sending_l.setVisibility(View.VISIBLE);
                msgGroupInviteViewHolder.sendCheckbox_l_check.setVisibility(View.GONE);
                msgGroupInviteViewHolder.readState_l_check.setVisibility(View.GONE);
            } else {
                if (msgGroupInviteViewHolder.sending_l.isPlaying()) {
                    msgGroupInviteViewHolder.sending_l.pause();
                }
                msgGroupInviteViewHolder.sending_l.setVisibility(View.GONE);
                msgGroupInviteViewHolder.sendCheckbox_l_check.setVisibility(View.VISIBLE);
                msgGroupInviteViewHolder.readState_l_check.setVisibility(View.GONE);
            }
            // 左边头像
            msgGroupInviteViewHolder.icon_l_iv.setVisibility(View.GONE);
            // 复选框
            msgGroupInviteViewHolder.sending_r.setVisibility(View.GONE);
            msgGroupInviteViewHolder.sendCheckbox_r_check.setVisibility(View.GONE);
            msgGroupInviteViewHolder.readState_r_check.setVisibility(View.GONE);
        } else {
            msgGroupInviteViewHolder.sendCheckbox_r_check.setChecked(simMsgGroupInvite.isSendState());
            msgGroupInviteViewHolder.readState_r_check.setChecked(simMsgGroupInvite.isReadState());
            // 消息布局 整体在左边
            RelativeLayout.LayoutParams tParams = (RelativeLayout.LayoutParams) msgGroupInviteViewHolder.nick_tv.getLayoutParams();
            tParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            tParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            msgGroupInviteViewHolder.nick_tv.setLayoutParams(tParams);
            // 消息详情布局
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) msgGroupInviteViewHolder.msgBody_layout.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            msgGroupInviteViewHolder.msgBody_layout.setLayoutParams(layoutParams);
            // 左边头像
            msgGroupInviteViewHolder.icon_l_iv.setVisibility(View.VISIBLE);
            GlideUtils.loadHeadCircularImage(mContext, simMsgGroupInvite.getMsgHead(), msgGroupInviteViewHolder.icon_l_iv);
            // 右边头像
            msgGroupInviteViewHolder.icon_r_iv.setVisibility(View.GONE);
        }
        // 用户名
        msgGroupInviteViewHolder.nick_tv.setText(simMsgGroupInvite.getNick());
        if (showNickName && !simMsgGroupInvite.isMine()) {
            msgGroupInviteViewHolder.nick_tv.setVisibility(View.VISIBLE);
        } else {
            msgGroupInviteViewHolder.nick_tv.setVisibility(View.GONE);
        }
        // 复选框
        msgGroupInviteViewHolder.multiCheck.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        msgGroupInviteViewHolder.multiCheck.setChecked(multiMsgIds.contains(simMsgGroupInvite.getMsgId()));
        // 具体消息
        msgGroupInviteViewHolder.msgBody_layout.setVisibility(View.VISIBLE);
        msgGroupInviteViewHolder.msgSkin_layout.setVisibility(View.VISIBLE);
        msgGroupInviteViewHolder.msgSkin_layout.setPadding(0, 0, 0, 0);
        // 消息时间戳
        msgGroupInviteViewHolder.timestamp_tv.setText(getMsgTimestamp(simMsgGroupInvite.getSendTime()));
        if (simMsgGroupInvite.isShowTime()) {
            // 需要显示消息时间戳
            msgGroupInviteViewHolder.timestamp_tv.setVisibility(View.VISIBLE);
        } else {
            msgGroupInviteViewHolder.timestamp_tv.setVisibility(View.GONE);
        }
        // 具体消息实体
        msgGroupInviteViewHolder.msgSkin_layout.setPadding(0, 0, 0, 0);
        msgGroupInviteViewHolder.msgSkin_layout.setBackground(null);
        msgGroupInviteViewHolder.simChatMsg89Container.setBackground(mContext.getResources().getDrawable(simMsgGroupInvite.isMine() ? R.mipmap.nc_wz_bkg_mine : R.mipmap.nc_wz_bkg_other));
        final GroupInviteBean inviteBean = (GroupInviteBean) simMsgGroupInvite.getContent();
        // A blank inviter name becomes an empty string. A blank group name falls back to
        // R.string.group, and any other name is wrapped in double quotes, so Team becomes "Team".
        String inviter = StringUtils.isBlank(inviteBean.getGroupInviterName()) ? "" : inviteBean.getGroupInviterName();
        String groupName = StringUtils.isBlank(inviteBean.getGroupName()) ? mContext.getString(R.string.group) : "\"" + inviteBean.getGroupName() + "\"";
        // The format string is filled with two arguments, inviter first and group name second.
        // Swapping them changes the sentence.
        String text = String.format(mContext.getString(R.string.label_group_invite_show), inviter, groupName);
        msgGroupInviteViewHolder.chatMsg89Text.setText(text);
        // The image size is taken from the declared layout params, as for the location image.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) msgGroupInviteViewHolder.chatMsg89Img.getLayoutParams();
        int imgW = param.width;
        int imgH = param.height;
        UITools.preloadGroupImage(mContext, inviteBean.getGroupIcon(), msgGroupInviteViewHolder.chatMsg89Img, imgW, imgH, 5);
        // The listener is set on the whole row and replaced on each bind.
        msgGroupInviteViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invite bean is converted by writing it with fastjson and reading it back
                // with Gson. Only fields whose JSON names match carry over, and the rest keep
                // their defaults in GroupQRcodeBean.
                GroupQRcodeBean groupQRcodeBean = new Gson().fromJson(JSON.toJSONString(inviteBean), GroupQRcodeBean.class);
                // This requires mContext to be an Activity. The inviter id must parse as a decimal
                // long, because Long.parseLong throws NumberFormatException on null or non-numeric
                // text inside the click handler.
                GroupQRcodeYQDetailActivity.start((Activity) mContext, groupQRcodeBean, Long.parseLong(inviteBean.getGroupInviterId()), simMsgGroupInvite.isMine());
            }
        });
    }

    /**
     * 红包领取链接提示消息
     *
     * @param simMsgRedPacketRec
     * @param msgRedPacketRecViewHolder
     */
    private void bindRedPacketRecViewHolder(SimMsgRedPacketRec simMsgRedPacketRec, RedPacketRecViewHolder msgRedPacketRecViewHolder) {
        // Red-packet notices only reset the skin and set the icon and text. There is no alignment,
        // avatar, nickname, timestamp or send status.
        msgRedPacketRecViewHolder.msgSkin_layout.setPadding(0, 0, 0, 0);
        msgRedPacketRecViewHolder.msgSkin_layout.setBackground(null);
        simMsgRedPacketRec.getContent();
        // The icon is shown only on other people's notices.
        if (simMsgRedPacketRec.isMine()) {
            msgRedPacketRecViewHolder.simMsg19Icon.setVisibility(View.GONE);
        } else {
            msgRedPacketRecViewHolder.simMsg19Icon.setVisibility(View.VISIBLE);
        }
        msgRedPacketRecViewHolder.simMsg19Content.setText(simMsgRedPacketRec.getRecMsg());
        // multiCheck is always hidden, so these rows cannot be picked in multi-select whatever
        // showCheckBox says.
        msgRedPacketRecViewHolder.multiCheck.setVisibility(View.GONE);
    }

    /**
     * 公告
     *
     * @param simMsgNotice
     * @param msgNoticeViewHolder
     */
    private void bindNoticeViewHolder(SimMsgNotice simMsgNotice, NoticeViewHolder msgNoticeViewHolder) {
        // Notices, like red-packet notices, have only a text and are never selectable in
        // multi-select.
        msgNoticeViewHolder.msgSkin_layout.setPadding(0, 0, 0, 0);
        msgNoticeViewHolder.msgSkin_layout.setBackground(null);
        msgNoticeViewHolder.simMsgNoticeContent.setText(simMsgNotice.getNoticeMsg());
        msgNoticeViewHolder.multiCheck.setVisibility(View.GONE);
    }

    /**
     * 转账
     *
     * @param simMsgTransConfirm
     * @param msgTransferConfirmViewHolder
     */
    private void bindTransferConfirmViewHolder(SimMsgTransConfirm simMsgTransConfirm, TransferConfirmViewHolder msgTransferConfirmViewHolder) {
        // 消息body
        msgTransferConfirmViewHolder.sending_r.setVisibility(View.GONE);
        msgTransferConfirmViewHolder.sendCheckbox_r_check.setVisibility(View.GONE);
        msgTransferConfirmViewHolder.readState_r_check.setVisibility(View.GONE);
        // 消息头像
        msgTransferConfirmViewHolder.icon_l_iv.setVisibility(View.GONE);
        msgTransferConfirmViewHolder.icon_r_iv.setVisibility(View.GONE);
        // 消息状态
        msgTransferConfirmViewHolder.sending_l.setVisibility(View.GONE);
        msgTransferConfirmViewHolder.sendCheckbox_l_check.setVisibility(View.GONE);
        msgTransferConfirmViewHolder.readState_l_check.setVisibility(View.GONE);
        // 消息布局
        if (simMsgTransConfirm.isMine()) {
            msgTransferConfirmViewHolder.sendCheckbox_l_check.setChecked(simMsgTransConfirm.isSendState());
            msgTransferConfirmViewHolder.readState_l_check.setChecked(simMsgTransConfirm.isReadState());
            // 消息布局 整体在右边
            RelativeLayout.LayoutParams tParams = (RelativeLayout.LayoutParams) msgTransferConfirmViewHolder.nick_tv.getLayoutParams();
            tParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            tParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            msgTransferConfirmViewHolder.nick_tv.setLayoutParams(tParams);
            // 消息详情布局
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) msgTransferConfirmViewHolder.msgBody_layout.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            msgTransferConfirmViewHolder.msgBody_layout.setLayoutParams(layoutParams);
            // 右边头像
            msgTransferConfirmViewHolder.icon_r_iv.setVisibility(View.VISIBLE);
            GlideUtils.loadHeadCircularImage(mContext, simMsgTransConfirm.getMsgHead(), msgTransferConfirmViewHolder.icon_r_iv);
            if (simMsgTransConfirm.isSendState() && simMsgTransConfirm.isSendState()) { // 已送达
                if (msgTransferConfirmViewHolder.sending_l.isPlaying()) {
                    msgTransferConfirmViewHolder.sending_l.pause();
                }
                msgTransferConfirmViewHolder.sending_l.setVisibility(View.GONE);
                msgTransferConfirmViewHolder.sendCheckbox_l_check.setVisibility(View.GONE);
                msgTransferConfirmViewHolder.readState_l_check.setVisibility(simMsgTransConfirm.isShowRead() ? View.VISIBLE : View.GONE);
            } else if (simMsgTransConfirm.isSuccess() && !simMsgTransConfirm.isSendState()) {
                if (!msgTransferConfirmViewHolder.sending_l.isPlaying()) {
                    msgTransferConfirmViewHolder.sending_l.play();
                }
                msgTransferConfirmViewHolder.sending_l.setVisibility(View.VISIBLE);
                msgTransferConfirmViewHolder.sendCheckbox_l_check.setVisibility(View.GONE);
                msgTransferConfirmViewHolder.readState_l_check.setVisibility(View.GONE);
            } else {
                if (msgTransferConfirmViewHolder.sending_l.isPlaying()) {
                    msgTransferConfirmViewHolder.sending_l.pause();
                }
                msgTransferConfirmViewHolder.sending_l.setVisibility(View.GONE);
                msgTransferConfirmViewHolder.sendCheckbox_l_check.setVisibility(View.VISIBLE);
                msgTransferConfirmViewHolder.readState_l_check.setVisibility(View.GONE);
            }
            // 左边头像
            msgTransferConfirmViewHolder.icon_l_iv.setVisibility(View.GONE);
            // 复选框
            msgTransferConfirmViewHolder.sending_r.setVisibility(View.GONE);
            msgTransferConfirmViewHolder.sendCheckbox_r_check.setVisibility(View.GONE);
            msgTransferConfirmViewHolder.readState_r_check.setVisibility(View.GONE);
        } else {
            msgTransferConfirmViewHolder.sendCheckbox_r_check.setChecked(simMsgTransConfirm.isSendState());
            msgTransferConfirmViewHolder.readState_r_check.setChecked(simMsgTransConfirm.isReadState());
            // 消息布局 整体在左边
            RelativeLayout.LayoutParams tParams = (RelativeLayout.LayoutParams) msgTransferConfirmViewHolder.nick_tv.getLayoutParams();
            tParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            tParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            msgTransferConfirmViewHolder.nick_tv.setLayoutParams(tParams);
            // 消息详情布局
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) msgTransferConfirmViewHolder.msgBody_layout.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            msgTransferConfirmViewHolder.msgBody_layout.setLayoutParams(layoutParams);
            // 左边头像
            msgTransferConfirmViewHolder.icon_l_iv.setVisibility(View.VISIBLE);
            GlideUtils.loadHeadCircularImage(mContext, simMsgTransConfirm.getMsgHead(), msgTransferConfirmViewHolder.icon_l_iv);
            // 右边头像
            msgTransferConfirmViewHolder.icon_r_iv.setVisibility(View.GONE);
        }
        // 用户名
        msgTransferConfirmViewHolder.nick_tv.setText(simMsgTransConfirm.getNick());
        if (showNickName && !simMsgTransConfirm.isMine()) {
            msgTransferConfirmViewHolder.nick_tv.setVisibility(View.VISIBLE);
        } else {
            msgTransferConfirmViewHolder.nick_tv.setVisibility(View.GONE);
        }
        // 复选框
        msgTransferConfirmViewHolder.multiCheck.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        msgTransferConfirmViewHolder.multiCheck.setChecked(multiMsgIds.contains(simMsgTransConfirm.getMsgId()));
        // 具体消息
        msgTransferConfirmViewHolder.msgBody_layout.setVisibility(View.VISIBLE);
        msgTransferConfirmViewHolder.msgSkin_layout.setVisibility(View.VISIBLE);
        msgTransferConfirmViewHolder.msgSkin_layout.setPadding(0, 0, 0, 0);
        // 消息时间戳
        msgTransferConfirmViewHolder.timestamp_tv.setText(getMsgTimestamp(simMsgTransConfirm.getSendTime()));
        if (simMsgTransConfirm.isShowTime()) {
            // 需要显示消息时间戳
            msgTransferConfirmViewHolder.timestamp_tv.setVisibility(View.VISIBLE);
        } else {
            msgTransferConfirmViewHolder.timestamp_tv.setVisibility(View.GONE);
        }
        // ~~~具体转账消息~~~
        final TransferBean content = (TransferBean) simMsgTransConfirm.getContent();
        msgTransferConfirmViewHolder.msgSkin_layout.setPadding(0, 0, 0, 0);
        msgTransferConfirmViewHolder.msgSkin_layout.setBackground(null);
        // The background is the mirrored right or left drawable, picked by whether the message is
        // mine.
        msgTransferConfirmViewHolder.chatMsg20Container.setBackground(mContext.getResources().getDrawable(simMsgTransConfirm.isMine() ? R.mipmap.hongbao_bg_right : R.mipmap.hongbao_bg_left));
        RelativeLayout.LayoutParams m20= (RelativeLayout.LayoutParams)msgTransferConfirmViewHolder.chatMsg20Bottom.getLayoutParams();
        // setMargins takes pixels, so the 7 dp are converted once here.
        int margin7=  UITools.dp2px(mContext,7);
        if (simMsgTransConfirm.isMine()) {
            // setMargins replaces all four margins, so the side not used resets to 0 on a recycled
            // holder. Mine gets the margin on the right and others get it on the left.
            m20.setMargins(0,0,margin7,0);
        } else {
            m20.setMargins(margin7,0,0,0);
        }
        // The params are set back so the new margins take effect in layout.
        msgTransferConfirmViewHolder.chatMsg20Bottom.setLayoutParams(m20);

        // The amount is shown exactly as the message returns it, with no formatting here.
        msgTransferConfirmViewHolder.chatMsg20Amount.setText(simMsgTransConfirm.getTransAmount());
        // Only the bubble container is clickable for transfers, not the whole row. The tap hands
        // the transfer id, the bean and the mine flag to the listener.
        msgTransferConfirmViewHolder.chatMsg20Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (simMsgRecyclerListener != null) {
                    simMsgRecyclerListener.viewTrans(simMsgTransConfirm.getTransId(), content, simMsgTransConfirm.isMine());
                }
            }
        });
    }

}
