package com.pelvavik.im.teacha.sim;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSON;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.sim.contentbeans.AudioBean;
import com.pelvavik.im.teacha.sim.contentbeans.RedPacketBean;
import com.pelvavik.im.teacha.sim.entitys.SimMsgAudio;
import com.pelvavik.im.teacha.sim.entitys.SimMsgImg;
import com.pelvavik.im.teacha.sim.entitys.SimMsgRedPacket;
import com.pelvavik.im.teacha.sim.viewhoder.AudioViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.RedPacketViewHolder;
import com.pelvavik.im.teacha.tools.BubbleUtil;
import com.pelvavik.im.teacha.tools.ToastTool;
import com.pelvavik.im.teacha.tools.UITools;
import com.pelvavik.im.teacha.tools.customs.MenuAdapter;
import com.yuyh.library.utils.GlideUtils;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Binds chat message rows for the audio and red-packet layouts and pushes progress updates into
 * rows already shown. Actions such as play, seek, withdraw, delete and open are handed to
 * simMsgRecyclerListener, and each one is skipped when that listener is null.
 */
public class SimMsgRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Object> mData;

    private SimMsgRecyclerListener simMsgRecyclerListener;

    private Context mContext;

    /**
     * Ids of the messages ticked in multi-select mode. A row's check box is checked exactly when
     * its message id is in this set.
     */
    private Set<String> multiMsgIds = new HashSet<>();

    /**
     * Row index of the audio item last started from this adapter. -1 matches no row, so the first
     * tap on any row starts playback.
     */
    private int audioPlayPos = -1;

    private PopupWindow popupWindow;

    private int role = -1;

    private boolean showNickName = false;
    private boolean showCheckBox = false;

    public void updateAudioProgress(String msgId, boolean status) {
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                // Only rows that report view type 30 and actually hold a SimMsgAudio are checked.
                if (getItemViewType(i) == 30) {
                    if (mData.get(i) instanceof SimMsgAudio) {
                        SimMsgAudio simMsgAudio = (SimMsgAudio) mData.get(i);
                        // Ids are matched without regard to case, and only the first match is
                        // updated. msgId must not be null, because compareToIgnoreCase throws on
                        // null.
                        if (simMsgAudio.getMsgId().compareToIgnoreCase(msgId) == 0) {
                            simMsgAudio.setSuccess(status);
                            mData.set(i, simMsgAudio);
                            // The message itself is passed as the payload, so the holder can be
                            // rebound partially instead of fully.
                            notifyItemChanged(i, simMsgAudio);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds an audio message: bubble, left/right alignment, send status, playback state, and the
     * tap, seek and long-press menu handlers.
     */
    private void bindAudioHolder(SimMsgAudio msgShow, AudioViewHolder audioHolder, final int position) {
        final AudioBean voiceBean = msgShow.getContent();
        // A blank bubble name falls back to the "default" bubble, for own and received messages
        // alike.
        if (StringUtils.isNotBlank(voiceBean.getMessageBubbleName())) {
            audioHolder.msgSkin_layout.setBackground(BubbleUtil.msgBubble(mContext, voiceBean.getMessageBubbleName(), msgShow.isMine()));
        } else {
            audioHolder.msgSkin_layout.setBackground(BubbleUtil.msgBubble(mContext, "default", msgShow.isMine()));
        }
        // Every status indicator is hidden first because holders are recycled. Each branch below
        // then shows only the indicators that apply, so nothing from the previously bound message
        // stays visible.
        audioHolder.sending_r.setVisibility(View.GONE);
        audioHolder.sendCheckbox_r_check.setVisibility(View.GONE);
        audioHolder.readState_r_check.setVisibility(View.GONE);
        audioHolder.icon_l_iv.setVisibility(View.GONE);
        audioHolder.icon_r_iv.setVisibility(View.GONE);
        audioHolder.sending_l.setVisibility(View.GONE);
        audioHolder.sendCheckbox_l_check.setVisibility(View.GONE);
        audioHolder.readState_l_check.setVisibility(View.GONE);


        // Own messages show their status on the _l indicators. The _r check boxes are given a
        // checked state but stay GONE from the reset above. For other people's messages it is the
        // reverse.
        if (msgShow.isMine()) {

            audioHolder.sendCheckbox_l_check.setChecked(msgShow.isSendState());
            audioHolder.readState_l_check.setChecked(msgShow.isReadState());

            RelativeLayout.LayoutParams nickLp = (RelativeLayout.LayoutParams) audioHolder.nick_tv.getLayoutParams();
            // Each rule is added and its opposite removed because the layout params stay with a
            // recycled holder. Keeping both ALIGN_PARENT_START and ALIGN_PARENT_END would stretch
            // the view across the parent.
            nickLp.addRule(RelativeLayout.ALIGN_PARENT_END);
            nickLp.removeRule(RelativeLayout.ALIGN_PARENT_START);
            audioHolder.nick_tv.setLayoutParams(nickLp);


            RelativeLayout.LayoutParams msgBodyLp = (RelativeLayout.LayoutParams) audioHolder.msgBody_layout.getLayoutParams();
            msgBodyLp.addRule(RelativeLayout.ALIGN_PARENT_END);
            msgBodyLp.removeRule(RelativeLayout.ALIGN_PARENT_START);
            audioHolder.msgBody_layout.setLayoutParams(msgBodyLp);
            audioHolder.icon_r_iv.setVisibility(View.VISIBLE);
            GlideUtils.loadHeadCircularImage(mContext, msgShow.getMsgHead(), audioHolder.icon_r_iv);
            if (msgShow.isSendState()) {//= 发送成功

                if (msgShow.isSendState()) {
                    //停止图片播放，隐藏菊花
                    if (audioHolder.sending_l.isPlaying()) {
                        audioHolder.sending_l.pause();
                    }
                    audioHolder.sending_l.setVisibility(View.GONE);
                    //设置消息到对方的状态
                    audioHolder.sendCheckbox_l_check.setVisibility(View.GONE);
                    //设置对方已读状态按钮
                    audioHolder.readState_l_check.setVisibility(msgShow.isShowRead() ? View.VISIBLE : View.GONE);
                }


            } else {
                if (msgShow.isSuccess()) {//文件上传成功，但消息没有到对方
                    //淡蓝色菊花
                    if (audioHolder.sending_l.isPlaying()) {
                        audioHolder.sending_l.play();
                    }
                    audioHolder.sending_l.setVisibility(View.VISIBLE);
                    //设置消息到对方的状态
                    audioHolder.sendCheckbox_l_check.setVisibility(View.GONE);
                    //设置对方已读状态按钮
                    audioHolder.readState_l_check.setVisibility(View.GONE);
                } else {//消息对方没有到，文件上传也没有成功
                    //停止图片播放，隐藏菊花
                    if (audioHolder.sending_l.isPlaying()) {
                        audioHolder.sending_l.pause();
                    }
                    audioHolder.sending_l.setVisibility(View.GONE);
                    //设置消息到对方的状态
                    audioHolder.sendCheckbox_l_check.setVisibility(View.VISIBLE);
                    //设置对方已读状态按钮
                    audioHolder.readState_l_check.setVisibility(View.GONE);
                }
            }

            audioHolder.icon_l_iv.setVisibility(View.GONE);

            audioHolder.sending_r.setVisibility(View.GONE);
            audioHolder.sendCheckbox_r_check.setVisibility(View.GONE);
            audioHolder.readState_r_check.setVisibility(View.GONE);

        } else {

            audioHolder.sendCheckbox_r_check.setChecked(msgShow.isSendState());
            audioHolder.readState_r_check.setChecked(msgShow.isReadState());

            RelativeLayout.LayoutParams nickLp = (RelativeLayout.LayoutParams) audioHolder.nick_tv.getLayoutParams();
            nickLp.addRule(RelativeLayout.ALIGN_PARENT_START);
            nickLp.removeRule(RelativeLayout.ALIGN_PARENT_END);
            audioHolder.nick_tv.setLayoutParams(nickLp);


            RelativeLayout.LayoutParams msgBodyLp = (RelativeLayout.LayoutParams) audioHolder.msgBody_layout.getLayoutParams();
            msgBodyLp.addRule(RelativeLayout.ALIGN_PARENT_START);
            msgBodyLp.removeRule(RelativeLayout.ALIGN_PARENT_END);
            audioHolder.msgBody_layout.setLayoutParams(msgBodyLp);
            audioHolder.icon_l_iv.setVisibility(View.VISIBLE);
            GlideUtils.loadHeadCircularImage(mContext, msgShow.getMsgHead(), audioHolder.icon_l_iv);
            audioHolder.icon_r_iv.setVisibility(View.GONE);
        }
        audioHolder.nick_tv.setText(msgShow.getNick());
        // The nickname is shown only for received messages, and only while showNickName is set.
        if (showNickName && !msgShow.isMine()) { //是自己发送的消息不显示昵称
            audioHolder.nick_tv.setVisibility(View.VISIBLE);
        } else {
            audioHolder.nick_tv.setVisibility(View.GONE);
        }

        audioHolder.multiCheck.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        // The check state comes from multiMsgIds on every bind, so it follows the message id
        // rather than the recycled view.
        audioHolder.multiCheck.setChecked(multiMsgIds.contains(msgShow.getMsgId()));

        audioHolder.msgBody_layout.setVisibility(View.VISIBLE);
        audioHolder.msgSkin_layout.setVisibility(View.VISIBLE);
        audioHolder.msgSkin_layout.setPadding(0, 0, 0, 0);

        audioHolder.timestamp_tv.setText(getMsgTimestamp(msgShow.getSendTime()));
        if (msgShow.isShowTime()) {
            audioHolder.timestamp_tv.setVisibility(View.VISIBLE);
        } else {
            audioHolder.timestamp_tv.setVisibility(View.GONE);
        }

        audioHolder.audioTime.setText(msgShow.getAudioShowTime());
        audioHolder.audioPlayBtn.setChecked(msgShow.isPlaying());
        // The seek bar width comes from the message itself. It is enabled only while that message
        // is playing.
        LinearLayout.LayoutParams seekBarLp = (LinearLayout.LayoutParams) audioHolder.audioPlaySeekBar.getLayoutParams();
        seekBarLp.width = msgShow.getSeekBarWidth();
        audioHolder.audioPlaySeekBar.setEnabled(msgShow.isPlaying());
        audioHolder.audioPlaySeekBar.setLayoutParams(seekBarLp);
        audioHolder.audioPlaySeekBar.setMax(msgShow.getAudioMax());
        audioHolder.audioPlaySeekBar.setProgress(msgShow.getAudioProgress());


        audioHolder.audioPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (simMsgRecyclerListener != null) {
                    // audioPlayPos decides the toggle. A tap on the recorded row pauses it. A tap
                    // on any other row records that row and starts playback from offset 0.
                    // position is the index captured at bind time, so the listener acts on the row
                    // as it was when last bound.
                    if (audioPlayPos == position) {
                        simMsgRecyclerListener.audioPause(voiceBean.getUrl(), position);
                    } else {
                        audioPlayPos = position;
                        simMsgRecyclerListener.audioPlay(voiceBean.getUrl(), position, 0);
                    }

                }
            }
        });


        audioHolder.audioPlaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user are forwarded. The setProgress calls made while binding
                // or from updateAudioItem arrive with fromUser false, so they never trigger a
                // seek.
                if (fromUser) {
                    if (simMsgRecyclerListener != null) {
                        simMsgRecyclerListener.audioSeek(voiceBean.getUrl(), position, progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (simMsgRecyclerListener != null) {
                    simMsgRecyclerListener.audioPause(voiceBean.getUrl(), position);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (simMsgRecyclerListener != null) {
                    simMsgRecyclerListener.audioPause(voiceBean.getUrl(), position);
                }
            }
        });

        audioHolder.msgSkin_layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Log.d("SimMsgRecycle", "onLongClick: 长按了菜单");
                List<MenuAdapter.MenuBean> popupMenuData = initPopupMenuData(position, msgShow.getSendTime(), msgShow.isMine(), role, msgShow.isSendState());

                showPopupMenu(v, popupMenuData, msgShow.isMine(), new MenuAdapter.MenuClickListener() {
                    @Override
                    public void onClick(int id) {
                        // The popup is closed before any action runs, whichever item was chosen.
                        popupWindow.dismiss();
                        if (id == R.id.popup_menu_trans) {
                            doTrans(JSON.toJSONString(msgShow.getContent()), msgShow.getMsgType());
                        } else if (id == R.id.popup_menu_collect) {

                        } else if (id == R.id.popup_menu_withdraw) {
                            if (simMsgRecyclerListener != null) {
                                long currentTimeMillis = System.currentTimeMillis();
                                long sendTime = Long.parseLong(msgShow.getSendTime());
                                // The withdraw window is two minutes (1000 * 60 * 2 = 120000 ms).
                                // It is measured with Math.abs, so a send time more than two
                                // minutes in the future is refused as well. sendTime must be a
                                // decimal millisecond string, or Long.parseLong throws
                                // NumberFormatException inside the click handler.
                                if (Math.abs(sendTime - currentTimeMillis) > 1000 * 60 * 2) {
                                    ToastTool.showShortToast(mContext.getString(R.string.tips_popup_withdraw_error));
                                } else {
                                    simMsgRecyclerListener.doWithdraw(msgShow.getMsgId(), msgShow.getMsgType(), JSON.toJSONString(msgShow.getContent()), position);
                                }
                            }
                        } else if (id == R.id.popup_menu_delete) {
                            if (simMsgRecyclerListener != null) {
                                simMsgRecyclerListener.doDelete(msgShow.getMsgId(), position);
                            }
                        } else if (id == R.id.popup_menu_multi_select) {
                            if (simMsgRecyclerListener != null) {
                                // Selections from an earlier multi-select session are cleared
                                // before the mode is entered again, so no stale ids show as
                                // checked.
                                multiMsgIds.clear();
                                simMsgRecyclerListener.multiSelect();
                            }
                        } else {
                            ToastTool.showShortToast("" + id);
                        }
                    }
                });
                // Returning true consumes the long press, so no click is delivered after the menu
                // opens.
                return true;
            }
        });

    }



    public void updateAudioItem(int position, int totalTime, int currentTime, boolean isPlay) {

        if (mData != null) {
            // position must be a valid index into mData, or get throws IndexOutOfBoundsException.
            Object item = mData.get(position);
            if (item instanceof SimMsgAudio) {
                SimMsgAudio audio = (SimMsgAudio) item;
                audio.setPlaying(isPlay);
                // A totalTime of 0 or less keeps the previous maximum. The current progress and
                // the playing flag are always written.
                if (totalTime > 0) {
                    audio.setAudioMax(totalTime);
                }
                audio.setAudioProgress(currentTime);
                item = audio;
                notifyItemChanged(position, item);
            }
        }


    }

    public void updateImageProgress(String msgId, int progress, boolean isSuccess, boolean complete) {
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                // Only rows that report view type 3 and actually hold a SimMsgImg are checked.
                if (getItemViewType(i) == 3) {
                    if (mData.get(i) instanceof SimMsgImg) {
                        SimMsgImg img = (SimMsgImg) mData.get(i);
                        if (img.getMsgId().compareToIgnoreCase(msgId) == 0) {
                            // A progress of 0 or less keeps the last stored value, so a
                            // status-only report does not reset the bar. The success and completed
                            // flags are always overwritten.
                            if (progress > 0) {
                                img.setImgProgress(progress);
                            }
                            img.setSuccessful(isSuccess);
                            img.setCompleted(complete);
                            mData.set(i, img);
                            notifyItemChanged(i, img);
                            break;
                        }
                    }

                }
            }
        }
    }

    /**
     * Binds a red-packet message. The layout and status logic matches the audio binding, followed
     * by the packet's own background, label, skin and opened state.
     */
    private void bindRedPacketViewHolder(final SimMsgRedPacket msgShow, RedPacketViewHolder holder) {
        holder.sending_r.setVisibility(View.GONE);
        holder.sendCheckbox_r_check.setVisibility(View.GONE);
        holder.readState_r_check.setVisibility(View.GONE);
        holder.icon_l_iv.setVisibility(View.GONE);
        holder.icon_r_iv.setVisibility(View.GONE);
        holder.sending_l.setVisibility(View.GONE);
        holder.sendCheckbox_l_check.setVisibility(View.GONE);
        holder.readState_l_check.setVisibility(View.GONE);

        if (msgShow.isMine()) {

            holder.sendCheckbox_l_check.setChecked(msgShow.isSendState());
            holder.readState_l_check.setChecked(msgShow.isReadState());

            RelativeLayout.LayoutParams nickLp = (RelativeLayout.LayoutParams) holder.nick_tv.getLayoutParams();
            nickLp.addRule(RelativeLayout.ALIGN_PARENT_END);
            nickLp.removeRule(RelativeLayout.ALIGN_PARENT_START);
            holder.nick_tv.setLayoutParams(nickLp);

            RelativeLayout.LayoutParams msgBodyLp = (RelativeLayout.LayoutParams) holder.msgBody_layout.getLayoutParams();
            msgBodyLp.addRule(RelativeLayout.ALIGN_PARENT_END);
            msgBodyLp.removeRule(RelativeLayout.ALIGN_PARENT_START);
            holder.msgBody_layout.setLayoutParams(msgBodyLp);
            holder.icon_r_iv.setVisibility(View.VISIBLE);
            GlideUtils.loadHeadCircularImage(mContext, msgShow.getMsgHead(), holder.icon_r_iv);
            if (msgShow.isSendState()) {//= 发送成功

                if (msgShow.isSendState()) {
                    //停止图片播放，隐藏菊花
                    if (holder.sending_l.isPlaying()) {
                        holder.sending_l.pause();
                    }
                    holder.sending_l.setVisibility(View.GONE);
                    //设置消息到对方的状态
                    holder.sendCheckbox_l_check.setVisibility(View.GONE);
                    //设置对方已读状态按钮
                    holder.readState_l_check.setVisibility(msgShow.isShowRead() ? View.VISIBLE : View.GONE);
                }

            } else {
                if (msgShow.isSuccess()) {//文件上传成功，但消息没有到对方
                    //淡蓝色菊花
                    if (holder.sending_l.isPlaying()) {
                        holder.sending_l.play();
                    }
                    holder.sending_l.setVisibility(View.VISIBLE);
                    //设置消息到对方的状态
                    holder.sendCheckbox_l_check.setVisibility(View.GONE);
                    //设置对方已读状态按钮
                    holder.readState_l_check.setVisibility(View.GONE);

                } else {//消息对方没有到，文件上传也没有成功
                    //停止图片播放，隐藏菊花
                    if (holder.sending_l.isPlaying()) {
                        holder.sending_l.pause();
                    }
                    holder.sending_l.setVisibility(View.GONE);
                    //设置消息到对方的状态
                    holder.sendCheckbox_l_check.setVisibility(View.VISIBLE);
                    //设置对方已读状态按钮
                    holder.readState_l_check.setVisibility(View.GONE);
                }
            }

            holder.icon_l_iv.setVisibility(View.GONE);

            holder.sending_r.setVisibility(View.GONE);
            holder.sendCheckbox_r_check.setVisibility(View.GONE);
            holder.readState_r_check.setVisibility(View.GONE);

        } else {

            holder.sendCheckbox_r_check.setChecked(msgShow.isSendState());
            holder.readState_r_check.setChecked(msgShow.isReadState());

            RelativeLayout.LayoutParams nickLp = (RelativeLayout.LayoutParams) holder.nick_tv.getLayoutParams();
            nickLp.addRule(RelativeLayout.ALIGN_PARENT_START);
            nickLp.removeRule(RelativeLayout.ALIGN_PARENT_END);
            holder.nick_tv.setLayoutParams(nickLp);


            RelativeLayout.LayoutParams msgBodyLp = (RelativeLayout.LayoutParams) holder.msgBody_layout.getLayoutParams();
            msgBodyLp.addRule(RelativeLayout.ALIGN_PARENT_START);
            msgBodyLp.removeRule(RelativeLayout.ALIGN_PARENT_END);
            holder.msgBody_layout.setLayoutParams(msgBodyLp);
            holder.icon_l_iv.setVisibility(View.VISIBLE);
            GlideUtils.loadHeadCircularImage(mContext, msgShow.getMsgHead(), holder.icon_l_iv);
            holder.icon_r_iv.setVisibility(View.GONE);
        }
        holder.nick_tv.setText(msgShow.getNick());
        if (showNickName && !msgShow.isMine()) { //是自己发送的消息不显示昵称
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
        // The red-packet container carries the background here, so the bubble background is
        // cleared to avoid drawing two backgrounds.
        holder.msgSkin_layout.setBackground(null);
        holder.chatMsg17Container.setBackground(mContext.getResources().getDrawable(msgShow.isMine() ? R.mipmap.hongbao_bg_right : R.mipmap.hongbao_bg_left));
        RelativeLayout.LayoutParams chatMsg17BottomLp = (RelativeLayout.LayoutParams) holder.chatMsg17Bottom.getLayoutParams();
        // The 7 dp margin goes on the right for own messages and on the left for received ones,
        // matching the right or left red-packet background.
        int margin = UITools.dp2px(mContext, 7f);
        if (msgShow.isMine()) {
            chatMsg17BottomLp.setMargins(0, 0, margin, 0);
        } else {
            chatMsg17BottomLp.setMargins(margin, 0, 0, 0);
        }
        holder.chatMsg17Bottom.setLayoutParams(chatMsg17BottomLp);
        holder.chatMsg17Text.setText(msgShow.getRedPacketText());

        final RedPacketBean redPacketBean = msgShow.getContent();

        // Red-packet type 3 uses its own label and skin; every other type shares the default pair.
        if (redPacketBean.getRedPacketType() == 3) {
            holder.chatMsg17Bottom.setText(mContext.getString(R.string.title_red_packet_kl));
            holder.chatMsg17PacketSkin.setBackground(mContext.getResources().getDrawable(R.mipmap.small_hbimg_s));
        } else {
            holder.chatMsg17Bottom.setText(mContext.getString(R.string.mobile_yx_red_package));
            holder.chatMsg17PacketSkin.setBackground(mContext.getResources().getDrawable(R.mipmap.small_hbimg));
        }
        // A packet that has been opened is dimmed to half opacity and labelled as already
        // received. Unopened packets are reset to full opacity because the holder may be reused.
        if (msgShow.isUnPack()) {
            holder.chatMsg17Detail.setText(mContext.getString(R.string.already_receive));
            holder.chatMsg17Container.setAlpha(0.5f);
        } else {

            holder.chatMsg17Detail.setText(mContext.getString(R.string.check_details));
            holder.chatMsg17Container.setAlpha(1f);
        }
        holder.chatMsg17Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (simMsgRecyclerListener != null) {
                    simMsgRecyclerListener.openRedPacket(msgShow, redPacketBean);
                }
            }
        });
    }

}
