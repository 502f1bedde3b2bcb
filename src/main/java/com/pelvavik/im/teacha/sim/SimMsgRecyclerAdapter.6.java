package com.pelvavik.im.teacha.sim;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.sim.contentbeans.AVCallBean;
import com.pelvavik.im.teacha.sim.contentbeans.MsgWithdrawBean;
import com.pelvavik.im.teacha.sim.contentbeans.TextBean;
import com.pelvavik.im.teacha.sim.entitys.SimMsgAvCall;
import com.pelvavik.im.teacha.sim.entitys.SimMsgVideo;
import com.pelvavik.im.teacha.sim.entitys.SimMsgWithdraw;
import com.pelvavik.im.teacha.sim.viewhoder.AVCallViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.MsgWithdrawViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.VideoViewHolder;
import com.pelvavik.im.teacha.tools.BubbleUtil;
import com.pelvavik.im.teacha.tools.LogHelper;
import com.pelvavik.im.teacha.tools.UITools;
import com.yuyh.library.utils.GlideUtils;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Binds chat rows from one mixed list of message objects. Each bind method sets every view it
 * touches, because RecyclerView reuses holders between rows.
 */
public class SimMsgRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private SimMsgRecyclerListener simMsgRecyclerListener;
    private Context mContext;
    private List<Object> mData;
    /**
     * Ids of rows ticked in multi-select. Video rows read it to restore their checkbox, and a set
     * keeps each id once.
     */
    private Set<String> multiMsgIds=new HashSet<>();
    private boolean showNickName = false;
    /**
     * Controls the multi-select box on video rows only.
     */
    private boolean showCheckBox = false;

    /**
     * 视频
     */
    private void bindVideoHolder(final SimMsgVideo msgShow, VideoViewHolder videoViewHolder, final int position) {
        // Every status view starts hidden so a recycled holder never shows the previous row's
        // state. The branches below re-show only what applies. Own messages drive the *_l status
        // views and the right avatar. Received messages drive the *_r checks and the left avatar.
        videoViewHolder.sending_r.setVisibility(View.GONE);
        videoViewHolder.sendCheckbox_r_check.setVisibility(View.GONE);
        videoViewHolder.readState_r_check.setVisibility(View.GONE);
        videoViewHolder.icon_l_iv.setVisibility(View.GONE);
        videoViewHolder.icon_r_iv.setVisibility(View.GONE);

        videoViewHolder.sending_l.setVisibility(View.GONE);
        videoViewHolder.sendCheckbox_l_check.setVisibility(View.GONE);
        videoViewHolder.readState_l_check.setVisibility(View.GONE);

        // 发送方（右） or 接收方（左）
        if (msgShow.isMine()) {

            // 处理状态
            videoViewHolder.sendCheckbox_l_check.setChecked(msgShow.isSendState());
            videoViewHolder.readState_l_check.setChecked(msgShow.isReadState());
            // 右
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoViewHolder.nick_tv.getLayoutParams();
            // Both rules are set on every bind because the layout params persist on recycled
            // holders. Dropping the removeRule would leave START and END together, and
            // RelativeLayout would then stretch the view across the parent.
            lp.addRule(RelativeLayout.ALIGN_PARENT_END);
            lp.removeRule(RelativeLayout.ALIGN_PARENT_START);
            videoViewHolder.nick_tv.setLayoutParams(lp);

            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) videoViewHolder.msgBody_layout.getLayoutParams();
            lp1.addRule(RelativeLayout.ALIGN_PARENT_END);
            lp1.removeRule(RelativeLayout.ALIGN_PARENT_START);
            videoViewHolder.msgBody_layout.setLayoutParams(lp1);

            // 事件（进度）
            videoViewHolder.icon_r_iv.setVisibility(View.VISIBLE);
            GlideUtils.loadHeadCircularImage(mContext, msgShow.getMsgHead(), videoViewHolder.icon_r_iv);
            videoViewHolder.msg30ProgressReceive.setVisibility(View.GONE);
            // Not successful shows the send progress bar with getVideoProgress(). Successful but
            // not completed shows the unchecked send checkbox. Only completed rows fall through to
            // the normal sent, sending or failed states.
            if(msgShow.isSuccessful()){
                videoViewHolder.msg30ProgressSend.setVisibility(View.GONE);
                if(!msgShow.isCompleted()){
                    videoViewHolder.sending_l.setVisibility(View.GONE);
                    videoViewHolder.sendCheckbox_l_check.setChecked(msgShow.isCompleted());
                    videoViewHolder.sendCheckbox_l_check.setVisibility(View.VISIBLE);
                    videoViewHolder.readState_l_check.setVisibility(View.GONE);
                }else{
                    if (msgShow.isSendState() && msgShow.isSendState()) {
                        // sent
                        if (videoViewHolder.sending_l.isPlaying()) {
                            videoViewHolder.sending_l.pause();
                        }
                        videoViewHolder.sending_l.setVisibility(View.GONE);
                        videoViewHolder.sendCheckbox_l_check.setVisibility(View.GONE);
                        videoViewHolder.readState_l_check.setVisibility(msgShow.isShowRead() ? View.VISIBLE : View.GONE);
                    } else if (msgShow.isSuccess() && !msgShow.isSendState()) {
                        // sending
                        if (videoViewHolder.sending_l.isPlaying()) {
                            videoViewHolder.sending_l.play();
                        }
                        videoViewHolder.sending_l.setVisibility(View.VISIBLE);
                        videoViewHolder.sendCheckbox_l_check.setVisibility(View.GONE);
                        videoViewHolder.readState_l_check.setVisibility(View.GONE);
                    } else {
                        // send error or send fail
                        if (videoViewHolder.sending_l.isPlaying()) {
                            videoViewHolder.sending_l.pause();
                        }
                        videoViewHolder.sending_l.setVisibility(View.GONE);
                        videoViewHolder.sendCheckbox_l_check.setVisibility(View.VISIBLE);
                        videoViewHolder.readState_l_check.setVisibility(View.GONE);
                    }
                    // Read state is checked last so it overrides whichever send-state branch ran.
                    // Once read, only the read check is left, and only when isShowRead() is true.
                    if(msgShow.isReadState()){
                        videoViewHolder.readState_l_check.setChecked(msgShow.isReadState());
                        videoViewHolder.sending_l.setVisibility(View.GONE);
                        videoViewHolder.sendCheckbox_l_check.setVisibility(View.GONE);
                        videoViewHolder.readState_l_check.setVisibility(msgShow.isShowRead() ? View.VISIBLE : View.GONE);
                    }
                }
            }else{
                videoViewHolder.msg30ProgressSend.setVisibility(View.VISIBLE);
                videoViewHolder.msg30ProgressSend.setProgress( msgShow.getVideoProgress());
                videoViewHolder.sending_l.setVisibility(View.GONE);
                videoViewHolder.sendCheckbox_l_check.setVisibility(View.GONE);
                videoViewHolder.readState_l_check.setVisibility(View.GONE);
            }
        } else {
            // 处理状态
            videoViewHolder.sendCheckbox_r_check.setChecked(msgShow.isSendState());
            videoViewHolder.readState_r_check.setChecked(msgShow.isReadState());
            // 左
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoViewHolder.nick_tv.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_START);
            lp.removeRule(RelativeLayout.ALIGN_PARENT_END);
            videoViewHolder.nick_tv.setLayoutParams(lp);

            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) videoViewHolder.msgBody_layout.getLayoutParams();
            lp1.addRule(RelativeLayout.ALIGN_PARENT_START);
            lp1.removeRule(RelativeLayout.ALIGN_PARENT_END);
            videoViewHolder.msgBody_layout.setLayoutParams(lp1);

            // 事件（进度）
            videoViewHolder.icon_l_iv.setVisibility(View.VISIBLE);
            GlideUtils.loadHeadCircularImage(mContext, msgShow.getMsgHead(), videoViewHolder.icon_l_iv);
            videoViewHolder.icon_r_iv.setVisibility(View.GONE);
            videoViewHolder.msg30ProgressSend.setVisibility(View.GONE);
            if(msgShow.isSuccessful()){
                videoViewHolder.msg30ProgressReceive.setVisibility(View.GONE);
            }else{
                videoViewHolder.msg30ProgressReceive.setVisibility(View.VISIBLE);
                videoViewHolder.msg30ProgressReceive.setProgress( msgShow.getVideoProgress());
            }
        }

        videoViewHolder.nick_tv.setText(msgShow.getNick());

        if (showNickName && !msgShow.isMine()) {
            videoViewHolder.nick_tv.setVisibility(View.VISIBLE);
        } else {
            videoViewHolder.nick_tv.setVisibility(View.GONE);
        }

        videoViewHolder.multiCheck.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        // The check state is restored from multiMsgIds on each bind, because the checkbox of a
        // recycled holder keeps its old state.
        videoViewHolder.multiCheck.setChecked(multiMsgIds.contains(msgShow.getMsgId()));

        videoViewHolder.msgBody_layout.setVisibility(View.VISIBLE);
        videoViewHolder.msgSkin_layout.setVisibility(View.VISIBLE);

        videoViewHolder.timestamp_tv.setText(getMsgTimestamp(msgShow.getSendTime()));
        videoViewHolder.timestamp_tv.setVisibility(msgShow.isShowTime() ? View.VISIBLE : View.GONE);
        videoViewHolder.multiCheck.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        // Video rows have no bubble padding or background, unlike call rows, which always get a
        // bubble skin.
        videoViewHolder.msgSkin_layout.setPadding(0,0,0,0);
        videoViewHolder.msgSkin_layout.setBackground(null);
        videoViewHolder.msg30ProgressReceive.setVisibility(View.GONE);
        videoViewHolder.msg30ProgressSend.setVisibility(View.GONE);

        // The thumbnail goes back to wrap_content on every bind, so dimensions set for a
        // previously bound row are not reused.
        ViewGroup.LayoutParams layoutParams = videoViewHolder.msg30Img.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        videoViewHolder.msg30Img.setLayoutParams(layoutParams);

        // video & time
        videoViewHolder.simMsg30Time.setText(msgShow.getVideoTime());
        videoViewHolder.simMsg30Time.setVisibility(View.VISIBLE);
        UITools.preloadImage(mContext, msgShow.getPlaceholderPicUrl(), videoViewHolder.msg30Img);

        // position is captured at bind time, and videoPlay receives that value on click.
        videoViewHolder.msg30Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // play
                if (simMsgRecyclerListener != null) {
                    simMsgRecyclerListener.videoPlay(position, msgShow.getVideoUrl());
                }
            }
        });
    }

    /**
     * Updates the first video row whose id matches msgId, ignoring case, then returns. A null
     * mData or no match does nothing. msgId must not be null, since compareToIgnoreCase throws on
     * a null argument.
     */
    public void updateVideoProgress(String msgId, int progress, boolean successful, boolean completed){
        if(mData != null){
            for (int i = 0; i < mData.size(); i++) {
                // 30: video message view type
                if (getItemViewType(i) != 30) continue;
                if (!(mData.get(i) instanceof SimMsgVideo)) continue;
                SimMsgVideo videoHolder = (SimMsgVideo) mData.get(i);
                if(videoHolder.getMsgId().compareToIgnoreCase(msgId) == 0){
                    // Only a positive progress is stored, so 0 or a negative value keeps the
                    // previous one. For example, a stored 75 stays at 75 when progress 0 arrives
                    // with successful=true.
                    if(progress > 0)videoHolder.setVideoProgress(progress);
                    // The successful and completed flags are always overwritten, unlike progress.
                    videoHolder.setSuccessful(successful);
                    videoHolder.setCompleted(completed);
                    mData.set(i, videoHolder);
                    // Only row i is refreshed, and the updated message is passed as the payload.
                    notifyItemChanged(i, videoHolder);
                    return;
                }
            }
        }
    }

    /**
     * Own withdrawn messages hide the nickname and may offer re-edit. For others' messages the
     * nickname shows only in group chats.
     */
    private void bindMsgWithdrawViewHolder(SimMsgWithdraw msgShow, MsgWithdrawViewHolder msgWithdrawViewHolder) {
        if(msgShow.isMine()){
            msgWithdrawViewHolder.simMsg32Nick.setVisibility(View.GONE);
            MsgWithdrawBean.WithdrawMessageBean messageBean = JSON.parseObject(msgShow.getContent().getWithdrawMessage(), MsgWithdrawBean.WithdrawMessageBean.class);
            // StringUtils.equalsIgnoreCase returns false for a null type, so such a message takes
            // the no-re-edit branch. Re-edit also requires canReWrite(sendTime) to be true.
            if (StringUtils.equalsIgnoreCase(messageBean.getMessageType(), "34") && canReWrite(msgShow.getSendTime())) {
                // 文本消息且可重新编辑
                msgWithdrawViewHolder.simMsg32TipButton.setVisibility(View.VISIBLE);
                msgWithdrawViewHolder.simMsg32Tip.setText(mContext.getString(R.string.sim_chat_withdraw_msg_mine));

                msgWithdrawViewHolder.simMsg32TipButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The withdrawn text is parsed only when the button is tapped. Any
                        // exception is logged and the tap does nothing. A null parse result also
                        // does nothing.
                        try{
                            if (simMsgRecyclerListener != null) {
                                TextBean text= JSON.parseObject(messageBean.getContent(), TextBean.class);
                                if(text!=null)simMsgRecyclerListener.reWrite(text.getMsgString());
                            }
                        }catch (Exception e){
                            LogHelper.save(e);
                        }
                    }
                });
            } else {
                // 非文本消息或已经超时
                msgWithdrawViewHolder.simMsg32TipButton.setVisibility(View.GONE);
                msgWithdrawViewHolder.simMsg32Tip.setText(mContext.getString(R.string.sim_chat_withdraw_msg_mine_second));
            }
        }else{
            msgWithdrawViewHolder.simMsg32TipButton.setVisibility(View.GONE);
            msgWithdrawViewHolder.simMsg32Nick.setText(msgShow.getNick());
            // Only chatType 1 counts as a single chat. Every other value gets the group text with
            // the nickname.
            if(msgShow.getChatType() == 1){
                // single chat
                msgWithdrawViewHolder.simMsg32Nick.setVisibility(View.GONE);
                msgWithdrawViewHolder.simMsg32Tip.setText(mContext.getString(R.string.sim_chat_withdraw_msg_friend));
            }else{
                // group chat
                msgWithdrawViewHolder.simMsg32Nick.setVisibility(View.VISIBLE);
                msgWithdrawViewHolder.simMsg32Tip.setText(mContext.getString(R.string.sim_chat_withdraw_msg_group));
            }
        }

        // The tip and container are shown in every branch, so a recycled holder never stays
        // hidden.
        msgWithdrawViewHolder.simMsg32Tip.setVisibility(View.VISIBLE);
        msgWithdrawViewHolder.simMsg32Container.setVisibility(View.VISIBLE);
    }

    private void bindMsgAvCallViewHolder(final SimMsgAvCall msgShow, AVCallViewHolder msgAvCallViewHolder){
        // 语音视频通话
        AVCallBean avCallBean = msgShow.getContent();
        // A blank or null bubble name falls back to the "default" skin, so a call row always has a
        // background.
        if(StringUtils.isNotBlank(avCallBean.getMessageBubbleName())){
            msgAvCallViewHolder.msgSkin_layout.setBackground(BubbleUtil.msgBubble(mContext,avCallBean.getMessageBubbleName(),msgShow.isMine()));
        }else{
            msgAvCallViewHolder.msgSkin_layout.setBackground(BubbleUtil.msgBubble(mContext,"default",msgShow.isMine()));// 默认气泡皮肤
        }
        // 标记
        msgAvCallViewHolder.sending_l.setGifResource(R.mipmap.sim_chat_msg_sending);

        // As with video rows, all status views are reset before the side-specific branches.
        msgAvCallViewHolder.sending_r.setVisibility(View.GONE);
        msgAvCallViewHolder.sendCheckbox_r_check.setVisibility(View.GONE);
        msgAvCallViewHolder.readState_r_check.setVisibility(View.GONE);
        msgAvCallViewHolder.icon_l_iv.setVisibility(View.GONE);
        msgAvCallViewHolder.icon_r_iv.setVisibility(View.GONE);
        msgAvCallViewHolder.sending_l.setVisibility(View.GONE);
        msgAvCallViewHolder.sendCheckbox_l_check.setVisibility(View.GONE);
        msgAvCallViewHolder.readState_l_check.setVisibility(View.GONE);

        // 发送方（右） or 接收方（左）
        if (msgShow.isMine()) {
            // 处理状态
            msgAvCallViewHolder.sendCheckbox_l_check.setChecked(msgShow.isSendState());
            msgAvCallViewHolder.readState_l_check.setChecked(msgShow.isReadState());
            // 右
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgAvCallViewHolder.nick_tv.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_END);
            lp.removeRule(RelativeLayout.ALIGN_PARENT_START);
            msgAvCallViewHolder.nick_tv.setLayoutParams(lp);

            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) msgAvCallViewHolder.msgBody_layout.getLayoutParams();
            lp1.addRule(RelativeLayout.ALIGN_PARENT_END);
            lp1.removeRule(RelativeLayout.ALIGN_PARENT_START);
            msgAvCallViewHolder.msgBody_layout.setLayoutParams(lp1);

            // 头像与发送状态
            msgAvCallViewHolder.icon_r_iv.setVisibility(View.VISIBLE);
            GlideUtils.loadHeadCircularImage(mContext, msgShow.getMsgHead(), msgAvCallViewHolder.icon_r_iv);
            if (msgShow.isSendState() && msgShow.isSendState()) {
                // sent
                if (msgAvCallViewHolder.sending_l.isPlaying()) {
                    msgAvCallViewHolder.sending_l.pause();
                }
                msgAvCallViewHolder.sending_l.setVisibility(View.GONE);
                msgAvCallViewHolder.sendCheckbox_l_check.setVisibility(View.GONE);
                msgAvCallViewHolder.readState_l_check.setVisibility(msgShow.isShowRead() ? View.VISIBLE : View.GONE);
            } else if (msgShow.isSuccess() && !msgShow.isSendState()) {
                // sending
                if (msgAvCallViewHolder.sending_l.isPlaying()) {
                    msgAvCallViewHolder.sending_l.play();
                }
                msgAvCallViewHolder.sending_l.setVisibility(View.VISIBLE);
                msgAvCallViewHolder.sendCheckbox_l_check.setVisibility(View.GONE);
                msgAvCallViewHolder.readState_l_check.setVisibility(View.GONE);
            } else {
                // send error or send fail
                if (msgAvCallViewHolder.sending_l.isPlaying()) {
                    msgAvCallViewHolder.sending_l.pause();
                }
                msgAvCallViewHolder.sending_l.setVisibility(View.GONE);
                msgAvCallViewHolder.sendCheckbox_l_check.setVisibility(View.VISIBLE);
                msgAvCallViewHolder.readState_l_check.setVisibility(View.GONE);
            }

            // 左
            msgAvCallViewHolder.icon_l_iv.setVisibility(View.GONE);
            // 右
            msgAvCallViewHolder.sending_r.setVisibility(View.GONE);
            msgAvCallViewHolder.sendCheckbox_r_check.setVisibility(View.GONE);
            msgAvCallViewHolder.readState_r_check.setVisibility(View.GONE);
        } else {
            // 处理状态
            msgAvCallViewHolder.sendCheckbox_r_check.setChecked(msgShow.isSendState());
            msgAvCallViewHolder.readState_r_check.setChecked(msgShow.isReadState());
            // 左
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgAvCallViewHolder.nick_tv.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_START);
            lp.removeRule(RelativeLayout.ALIGN_PARENT_END);
            msgAvCallViewHolder.nick_tv.setLayoutParams(lp);

            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) msgAvCallViewHolder.msgBody_layout.getLayoutParams();
            lp1.addRule(RelativeLayout.ALIGN_PARENT_START);
            lp1.removeRule(RelativeLayout.ALIGN_PARENT_END);
            msgAvCallViewHolder.msgBody_layout.setLayoutParams(lp1);

            // 头像
            msgAvCallViewHolder.icon_l_iv.setVisibility(View.VISIBLE);
            GlideUtils.loadHeadCircularImage(mContext, msgShow.getMsgHead(), msgAvCallViewHolder.icon_l_iv);
            // 右
            msgAvCallViewHolder.icon_r_iv.setVisibility(View.GONE);
        }

        // 昵称
        msgAvCallViewHolder.nick_tv.setText(msgShow.getNick());
        // The nickname appears only on others' messages, and only when showNickName is set.
        if (showNickName && !msgShow.isMine()) {
            msgAvCallViewHolder.nick_tv.setVisibility(View.VISIBLE);
        } else {
            msgAvCallViewHolder.nick_tv.setVisibility(View.GONE);
        }
        // 是否多选
        msgAvCallViewHolder.multiCheck.setVisibility(View.GONE);
        // body & skin
        msgAvCallViewHolder.msgBody_layout.setVisibility(View.VISIBLE);
        msgAvCallViewHolder.msgSkin_layout.setVisibility(View.VISIBLE);
        // 时间戳
        msgAvCallViewHolder.timestamp_tv.setText(getMsgTimestamp(msgShow.getSendTime()));
        msgAvCallViewHolder.timestamp_tv.setVisibility(msgShow.isShowTime() ? View.VISIBLE : View.GONE);

        // 消息：0 语音，1 视频
        int resImgId = -1;
        if(avCallBean.getChatMode()== 0){
            resImgId = R.mipmap.voice_handup;
        }else if(avCallBean.getChatMode()== 1){
            resImgId = R.mipmap.video_handup;
        }

        // The error tip is the default. It is kept for any callState outside 0 to 4.
        String text = mContext.getString(R.string.tips_av_call_error);
        switch(avCallBean.getCallState()){
            case 0:
                // 通话结束和通话时长
                text = mContext.getString(R.string.tips_av_call_time) + avCallBean.getMsgString();
                break;
            case 1:
                // 无应答
                text = mContext.getString(msgShow.isMine() ? R.string.tips_av_call_no_response_mine : R.string.tips_av_call_no_response);
                break;
            case 2:
                // 取消呼叫
                text = mContext.getString(msgShow.isMine() ? R.string.tips_av_call_cancel_mine : R.string.tips_av_call_cancel);
                break;
            case 3:
                // 拒绝呼叫
                text = mContext.getString(msgShow.isMine() ? R.string.tips_av_call_refuse_mine : R.string.tips_av_call_refuse);
                break;
            case 4:
                // 忙线
                text = mContext.getString(msgShow.isMine() ? R.string.tips_av_call_busy_mine : R.string.tips_av_call_busy);
                break;
        }

        float mDensity = (float) mContext.getResources().getDimension(R.dimen.sim_default_font_size);
        msgAvCallViewHolder.simChatMsg172Text.setText(text);
        msgAvCallViewHolder.simChatMsg172Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mDensity);

        // Only one call icon shows: the right one for own messages, the left one otherwise.
        if (msgShow.isMine()) {

            msgAvCallViewHolder.simChatMsg172Icon_l.setVisibility(View.GONE);
            if (resImgId != -1) {
                msgAvCallViewHolder.simChatMsg172Icon_r.setImageDrawable(mContext.getResources().getDrawable(resImgId));
            }
            msgAvCallViewHolder.simChatMsg172Icon_r.setVisibility(resImgId == -1 ? View.GONE : View.VISIBLE);
        } else {

            msgAvCallViewHolder.simChatMsg172Icon_r.setVisibility(View.GONE);
            if (resImgId != -1) {
                msgAvCallViewHolder.simChatMsg172Icon_l.setImageDrawable(mContext.getResources().getDrawable(resImgId));
            }
            msgAvCallViewHolder.simChatMsg172Icon_l.setVisibility(resImgId == -1 ? View.GONE : View.VISIBLE);
        }
    }
}
