package com.pelvavik.im.teacha.sim;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.sim.entitys.SimMsgBurn;
import com.pelvavik.im.teacha.sim.entitys.SimMsgImg;
import com.pelvavik.im.teacha.sim.viewhoder.ImageViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.MsgBurnViewHolder;
import com.pelvavik.im.teacha.tools.ToastTool;
import com.pelvavik.im.teacha.tools.UITools;
import com.pelvavik.im.teacha.tools.customs.MenuAdapter;
import com.yuyh.library.utils.GlideUtils;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SimMsgRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<Object> mData;
    private PopupWindow popupWindow;
    private SimMsgRecyclerListener simMsgRecyclerListener;
    /**
     * Ids of messages checked in multi-select mode. Cleared when multi-select is started from the
     * popup menu.
     */
    private Set<String> multiMsgIds = new HashSet<>();
    /**
     * Passed unchanged to initPopupMenuData. It stays -1 unless set elsewhere.
     */
    private int role = -1;
    private boolean showNickName = false;
    private boolean showCheckBox = false;

    /**
     * Binds an image message row. Holders are recycled, so every indicator, layout rule and
     * listener is reset here rather than assumed from a previous row. Own messages align to the
     * end with the right avatar but use the _l status views; the _r status views are never made
     * visible.
     */
    private void bindImageHolder(final SimMsgImg msgShow, final ImageViewHolder holder, final int position) {
        String index;
        // Hide all status views on both sides first so a recycled holder does not keep the
        // previous row's indicators.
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
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.nick_tv.getLayoutParams();
            // Both calls are needed: recycled params may still carry ALIGN_PARENT_START, and with
            // both rules set the view is stretched between the parent edges.
            param.addRule(RelativeLayout.ALIGN_PARENT_END);
            param.removeRule(RelativeLayout.ALIGN_PARENT_START);
            holder.nick_tv.setLayoutParams(param);
            RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) holder.msgBody_layout.getLayoutParams();
            param1.addRule(RelativeLayout.ALIGN_PARENT_END);
            param1.removeRule(RelativeLayout.ALIGN_PARENT_START);
            holder.msgBody_layout.setLayoutParams(param1);
            holder.icon_r_iv.setVisibility(View.VISIBLE);
            GlideUtils.loadHeadCircularImage(mContext, msgShow.getMsgHead(), holder.icon_r_iv);
            holder.icon_l_iv.setVisibility(View.GONE);
            holder.sending_r.setVisibility(View.GONE);
            holder.sendCheckbox_r_check.setVisibility(View.GONE);
            holder.readState_r_check.setVisibility(View.GONE);
            holder.progressRec.setVisibility(View.GONE);
            // Until isSuccessful, progressSend shows getImgProgress and every send/read indicator
            // stays hidden.
            if (msgShow.isSuccessful()) {
                holder.progressSend.setVisibility(View.GONE);
                // isCompleted is false here, so the send checkbox is shown unchecked.
                if (!msgShow.isCompleted()) {
                    holder.sending_l.setVisibility(View.GONE);
                    holder.sendCheckbox_l_check.setChecked(msgShow.isCompleted());
                    holder.sendCheckbox_l_check.setVisibility(View.VISIBLE);
                    holder.readState_l_check.setVisibility(View.GONE);
                } else {
                    // Once completed there are three states. When sent, the read mark is shown
                    // only if isShowRead. When isSuccess but not sent, the sending animation is
                    // shown. Otherwise the send checkbox is shown, unchecked because isSendState
                    // is false.
                    if (msgShow.isSendState() && msgShow.isSendState()) {
                        if (holder.sending_l.isPlaying()) {
                            holder.sending_l.pause();
                        }
                        holder.sending_l.setVisibility(View.GONE);
                        holder.sendCheckbox_l_check.setVisibility(View.GONE);
                        holder.readState_l_check.setVisibility(msgShow.isShowRead() ? View.VISIBLE : View.GONE);
                    } else if (msgShow.isSuccess() && !msgShow.isSendState()) {
                        if (holder.sending_l.isPlaying()) {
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

                    // Read state overrides the three states above and hides the sending animation
                    // and the checkbox.
                    if (msgShow.isReadState()) {
                        holder.readState_l_check.setChecked(msgShow.isReadState());
                        holder.sending_l.setVisibility(View.GONE);
                        holder.sendCheckbox_l_check.setVisibility(View.GONE);
                        holder.readState_l_check.setVisibility(msgShow.isShowRead() ? View.VISIBLE : View.GONE);
                    }
                }

            } else {
                holder.progressSend.setVisibility(View.VISIBLE);
                holder.progressSend.setProgress(msgShow.getImgProgress());
                holder.sending_l.setVisibility(View.GONE);
                holder.sendCheckbox_l_check.setVisibility(View.GONE);
                holder.readState_l_check.setVisibility(View.GONE);
            }
        } else {
            // For others' messages the _r checkboxes get their checked state but stay hidden. Only
            // the receive progress reflects state.
            holder.sendCheckbox_r_check.setChecked(msgShow.isSendState());
            holder.readState_r_check.setChecked(msgShow.isReadState());
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.nick_tv.getLayoutParams();
            param.addRule(RelativeLayout.ALIGN_PARENT_START);
            param.removeRule(RelativeLayout.ALIGN_PARENT_END);
            holder.nick_tv.setLayoutParams(param);
            RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) holder.msgBody_layout.getLayoutParams();
            param1.addRule(RelativeLayout.ALIGN_PARENT_START);
            param1.removeRule(RelativeLayout.ALIGN_PARENT_END);
            holder.msgBody_layout.setLayoutParams(param1);
            holder.icon_l_iv.setVisibility(View.VISIBLE);
            index = msgShow.getMsgHead();
            GlideUtils.loadHeadCircularImage(mContext, index, holder.icon_l_iv);
            holder.icon_r_iv.setVisibility(View.GONE);
            holder.progressSend.setVisibility(View.GONE);
            if (msgShow.isSuccessful()) {
                holder.progressRec.setVisibility(View.GONE);
            } else {
                holder.progressRec.setVisibility(View.VISIBLE);
                holder.progressRec.setProgress(msgShow.getImgProgress());
            }

        }
        holder.nick_tv.setText(msgShow.getNick());
        // The text is always set, but the nickname is visible only for others' messages and only
        // while showNickName is on.
        if (this.showNickName && !msgShow.isMine()) {
            holder.nick_tv.setVisibility(View.VISIBLE);
        } else {
            holder.nick_tv.setVisibility(View.GONE);
        }
        holder.multiCheck.setVisibility(this.showCheckBox ? View.VISIBLE : View.GONE);
        // Checked state comes from multiMsgIds, so a selection survives recycling.
        holder.multiCheck.setChecked(this.multiMsgIds.contains(msgShow.getMsgId()));
        holder.msgBody_layout.setVisibility(View.VISIBLE);
        holder.msgSkin_layout.setVisibility(View.VISIBLE);
        holder.timestamp_tv.setText(getMsgTimestamp(msgShow.getSendTime()));
        if (msgShow.isShowTime()) {
            holder.timestamp_tv.setVisibility(View.VISIBLE);
        } else {
            holder.timestamp_tv.setVisibility(View.GONE);
        }
        // Clear padding and background so the image is drawn without a bubble.
        holder.msgSkin_layout.setPadding(0, 0, 0, 0);
        holder.msgSkin_layout.setBackground(null);
        ViewGroup.LayoutParams para = holder.simMsg3ImgView.getLayoutParams();
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT. This resets any fixed size left by an earlier
        // bind.
        para.width = -2;
        para.height = -2;
        holder.simMsg3ImgView.setLayoutParams(para);
        if (msgShow.getImageType() == SimMsgImg.ImageType.GIF) {
            UITools.preloadImageGif(mContext, msgShow.getOriginalUrl(), holder.simMsg3ImgView);
        } else {
            UITools.preloadImage(mContext, msgShow.getOriginalUrl(), holder.simMsg3ImgView);
        }
        holder.simMsg3ImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SimMsgRecyclerAdapter.this.simMsgRecyclerListener != null) {
                    SimMsgRecyclerAdapter.this.simMsgRecyclerListener.openPhotoView(msgShow.getOriginalUrl());
                }
            }
        });
        holder.simMsg3ImgView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Log.d("SimMsgRecycle", "onLongClick: 长按了菜单");
                // position is the adapter position captured when this row was bound, not re-read
                // at click time.
                List<MenuAdapter.MenuBean> list = SimMsgRecyclerAdapter.this.initPopupMenuData(position, msgShow.getSendTime(),
                        msgShow.isMine(), SimMsgRecyclerAdapter.this.role, msgShow.isSendState());
                SimMsgRecyclerAdapter.this.showPopupMenu(view, list, msgShow.isMine(), new MenuAdapter.MenuClickListener() {
                    @Override
                    public void onClick(int messgeId) {
                        // Dismiss first so the popup closes on every path, including the early
                        // return below.
                        SimMsgRecyclerAdapter.this.popupWindow.dismiss();
                        if (messgeId == R.id.popup_menu_trans) {
                            SimMsgRecyclerAdapter.this.doTrans(msgShow.getOriginalUrl(), msgShow.getMsgType());
                        } else if (messgeId == R.id.popup_menu_collect) {
                            SimMsgRecyclerAdapter.this.doCollect(1, msgShow.getOriginalUrl(), msgShow.getUserId(), msgShow.getNick(), msgShow.getMsgHead());
                        } else if (messgeId == R.id.popup_menu_withdraw) {
                            // getSendTime must parse as a long holding milliseconds, or parseLong
                            // throws NumberFormatException. The absolute difference means a send
                            // time more than 120000 ms in the future is refused too.
                            if (SimMsgRecyclerAdapter.this.simMsgRecyclerListener != null) {
                                // withdrawing is only allowed within two minutes of sending
                                if (Math.abs(Long.parseLong(msgShow.getSendTime()) - System.currentTimeMillis()) > 120000) {
                                    ToastTool.showShortToast(SimMsgRecyclerAdapter.this.mContext.getString(R.string.tips_popup_withdraw_error));
                                    return;
                                }
                                SimMsgRecyclerAdapter.this.simMsgRecyclerListener.doWithdraw(msgShow.getMsgId(), msgShow.getMsgType(), msgShow.getOriginalUrl(), position);
                            }
                        } else if (messgeId == R.id.popup_menu_delete) {
                            if (SimMsgRecyclerAdapter.this.simMsgRecyclerListener != null) {
                                SimMsgRecyclerAdapter.this.simMsgRecyclerListener.doDelete(msgShow.getMsgId(), position);
                            }
                        } else if (messgeId == R.id.popup_menu_multi_select) {
                            if (SimMsgRecyclerAdapter.this.simMsgRecyclerListener != null) {
                                // Drop any earlier selection before entering multi-select mode.
                                SimMsgRecyclerAdapter.this.multiMsgIds.clear();
                                SimMsgRecyclerAdapter.this.simMsgRecyclerListener.multiSelect();
                            }
                        } else {
                            // Any other menu id just shows the raw id as a toast.
                            ToastTool.showShortToast("" + messgeId);
                        }
                    }
                });

                return true;
            }
        });
    }

    /**
     * Binds a burn message row with the same side and alignment rules as bindImageHolder. There is
     * no progress bar, the content is a fired/unfired drawable, and read state hides every status
     * view including the read mark.
     */
    private void bindBurnHolder(final SimMsgBurn msgShow, final MsgBurnViewHolder holder, final int position) {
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
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.nick_tv.getLayoutParams();
            param.addRule(RelativeLayout.ALIGN_PARENT_END);
            param.removeRule(RelativeLayout.ALIGN_PARENT_START);
            holder.nick_tv.setLayoutParams(param);
            RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) holder.msgBody_layout.getLayoutParams();
            param1.addRule(RelativeLayout.ALIGN_PARENT_END);
            param1.removeRule(RelativeLayout.ALIGN_PARENT_START);
            holder.msgBody_layout.setLayoutParams(param1);
            holder.icon_r_iv.setVisibility(View.VISIBLE);
            GlideUtils.loadHeadCircularImage(mContext, msgShow.getMsgHead(), holder.icon_r_iv);
            holder.icon_l_iv.setVisibility(View.GONE);
            holder.sending_r.setVisibility(View.GONE);
            holder.sendCheckbox_r_check.setVisibility(View.GONE);
            holder.readState_r_check.setVisibility(View.GONE);

            // Same three send states as the image row. Here the sent state never shows the read
            // mark.
            if (msgShow.isSendState() && msgShow.isSendState()) {
                if (holder.sending_l.isPlaying()) {
                    holder.sending_l.pause();
                }
                holder.sending_l.setVisibility(View.GONE);
                holder.sendCheckbox_l_check.setVisibility(View.GONE);
            } else if (msgShow.isSuccess() && !msgShow.isSendState()) {
                if (holder.sending_l.isPlaying()) {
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

            if (msgShow.isReadState()) {
                holder.readState_l_check.setChecked(msgShow.isReadState());
                holder.sending_l.setVisibility(View.GONE);
                holder.sendCheckbox_l_check.setVisibility(View.GONE);
                // Unlike image rows, the read mark stays hidden even when isShowRead is set.
                holder.readState_l_check.setVisibility(View.GONE);
            }

        } else {
            holder.sendCheckbox_r_check.setChecked(msgShow.isSendState());
            holder.readState_r_check.setChecked(msgShow.isReadState());
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.nick_tv.getLayoutParams();
            param.addRule(RelativeLayout.ALIGN_PARENT_START);
            param.removeRule(RelativeLayout.ALIGN_PARENT_END);
            holder.nick_tv.setLayoutParams(param);
            RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) holder.msgBody_layout.getLayoutParams();
            param1.addRule(RelativeLayout.ALIGN_PARENT_START);
            param1.removeRule(RelativeLayout.ALIGN_PARENT_END);
            holder.msgBody_layout.setLayoutParams(param1);
            holder.icon_l_iv.setVisibility(View.VISIBLE);
            String index = msgShow.getMsgHead();
            GlideUtils.loadHeadCircularImage(mContext, index, holder.icon_l_iv);

            holder.icon_r_iv.setVisibility(View.GONE);
        }
        holder.nick_tv.setText(msgShow.getNick());
        if (this.showNickName && !msgShow.isMine()) {
            holder.nick_tv.setVisibility(View.VISIBLE);
        } else {
            holder.nick_tv.setVisibility(View.GONE);
        }
        holder.msgBody_layout.setVisibility(View.VISIBLE);
        holder.msgSkin_layout.setVisibility(View.VISIBLE);
        holder.timestamp_tv.setText(getMsgTimestamp(msgShow.getSendTime()));
        if (msgShow.isShowTime()) {
            holder.timestamp_tv.setVisibility(View.VISIBLE);
        } else {
            holder.timestamp_tv.setVisibility(View.GONE);
        }
        // isFired picks the readed drawable, otherwise the unread one.
        holder.simMsg31Img.setBackground(mContext.getResources().getDrawable(msgShow.isFired() ?
                R.mipmap.session_snapchat_other_readed : R.mipmap.session_snapchat_other_unread));
        holder.simMsg31Img.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    // showBurn is triggered on ACTION_DOWN only, and only while the message is not
                    // fired.
                    if (SimMsgRecyclerAdapter.this.simMsgRecyclerListener != null && !msgShow.isFired()) {
                        SimMsgRecyclerAdapter.this.simMsgRecyclerListener.showBurn(msgShow.getOriginalUrl(), msgShow.getMsgId(), position);
                    }
                } else {
                    event.getAction();
                }
                // Returning false leaves the touch unconsumed, so the view's normal click handling
                // still receives it.
                return false;
            }
        });
    }

    /**
     * Marks the burn message at position as fired. Only that position is checked. If it is not a
     * SimMsgBurn or its id differs from msgId, nothing changes and no rebind happens. With null
     * mData this does nothing. A position outside the list makes get throw
     * IndexOutOfBoundsException.
     */
    public void updateFired(String msgId, int position) {
        if (this.mData != null) {
            int index = -1;
            Object obj = this.mData.get(position);
            if (obj instanceof SimMsgBurn) {
                SimMsgBurn msgShow = (SimMsgBurn) obj;
                if (msgShow.getMsgId().equals(msgId)) {
                    msgShow.setFired(true);
                    this.mData.set(position, msgShow);
                    index = position;
                }
            }
            if (index >= 0) {
                // Rebinding shows the readed drawable, and isFired now blocks showBurn for this
                // row.
                notifyItemChanged(index);
            }
        }
    }
}
