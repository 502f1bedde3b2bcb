package com.pelvavik.im.teacha.sim;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.dongtu.store.DongtuStore;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.sim.contentbeans.TextBean;
import com.pelvavik.im.teacha.sim.entitys.SimMsgText;
import com.pelvavik.im.teacha.sim.viewhoder.TextViewHolder;
import com.pelvavik.im.teacha.tools.BubbleUtil;
import com.pelvavik.im.teacha.tools.CurrentUserUtils;
import com.pelvavik.im.teacha.tools.ToastTool;
import com.pelvavik.im.teacha.tools.UITools;
import com.pelvavik.im.teacha.tools.customs.MenuAdapter;
import com.yuyh.library.utils.GlideUtils;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class SimMsgRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private PopupWindow popupWindow;
    private Set<String> multiMsgIds = new HashSet<>();
    private int role = -1;
    private boolean showNickName = false;
    private boolean showCheckBox = false;
    private SimMsgRecyclerListener simMsgRecyclerListener;


    /**
     * Binds a text-style message (plain text, GIF or sticker) into its holder: bubble, font,
     * colour, layout side, send and read states, timestamp and the long-click popup menu.
     */
    private void bindTextHolder(final SimMsgText msgShow, TextViewHolder textViewHolder, final int position) {
        TextBean content = msgShow.getContent();
        // A message without content binds as an empty TextBean, so bubble, size and colour fall
        // back to their defaults.
        if (content == null) {
            content = new TextBean();
        }
        if (StringUtils.isNotBlank(content.getMessageBubbleName())) {
            textViewHolder.msgSkin_layout.setBackground(BubbleUtil.msgBubble(mContext, content.getMessageBubbleName(), msgShow.isMine()));
        } else {
            textViewHolder.msgSkin_layout.setBackground(BubbleUtil.msgBubble(mContext, "default", msgShow.isMine()));
        }

        float fontSize = mContext.getResources().getDimension(R.dimen.sim_default_font_size);
        if (!StringUtils.isBlank(content.getMsgFontSize())) {
            // Float.parseFloat throws on a non-numeric size string. Only blank values fall back to
            // the default.
            fontSize = Float.parseFloat(content.getMsgFontSize());
        }
        int msgTextColor = mContext.getResources().getColor(R.color.sim_msg_font_color);
        if (!StringUtils.isBlank(content.getMsgColor())) {
            // Color.parseColor throws IllegalArgumentException on an unrecognised colour string.
            msgTextColor = Color.parseColor(content.getMsgColor());
        }
        // content height
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textViewHolder.content_tv.getLayoutParams();
        // Height goes back to wrap_content on every bind because the sticker branch sets a fixed
        // height. A reused holder would otherwise keep the sticker height for plain text.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        textViewHolder.content_tv.setLayoutParams(layoutParams);
        // content color
        textViewHolder.sending_l.setGifResource(R.mipmap.sim_chat_msg_sending);
        textViewHolder.content_tv.setTextColor(msgTextColor);
        textViewHolder.content_tv.setUnicodeEmojiSpanSizeRatio(1.5f);
        // Every status view is hidden before the mine/other branch. Each branch then shows only
        // its own views, so nothing leaks from the previous message bound to this holder.
        textViewHolder.sending_r.setVisibility(View.GONE);
        textViewHolder.sendCheckbox_r_check.setVisibility(View.GONE);
        textViewHolder.readState_r_check.setVisibility(View.GONE);
        textViewHolder.icon_l_iv.setVisibility(View.GONE);
        textViewHolder.icon_r_iv.setVisibility(View.GONE);
        textViewHolder.sending_l.setVisibility(View.GONE);
        textViewHolder.sendCheckbox_l_check.setVisibility(View.GONE);
        textViewHolder.readState_l_check.setVisibility(View.GONE);
        if (msgShow.isMine()) {
            textViewHolder.sendCheckbox_l_check.setChecked(msgShow.isSendState());
            textViewHolder.readState_l_check.setChecked(msgShow.isReadState());

            //设置消息在右边
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textViewHolder.nick_tv.getLayoutParams();
            // ALIGN_PARENT_START is removed as well as END being added. A holder last used for a
            // left-side message would otherwise carry both rules.
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            params.removeRule(RelativeLayout.ALIGN_PARENT_START);
            textViewHolder.nick_tv.setLayoutParams(params);
            params = (RelativeLayout.LayoutParams) textViewHolder.msgBody_layout.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            params.removeRule(RelativeLayout.ALIGN_PARENT_START);
            textViewHolder.msgBody_layout.setLayoutParams(params);

            textViewHolder.icon_r_iv.setVisibility(View.VISIBLE);

            GlideUtils.loadHeadCircularImage(mContext, msgShow.getMsgHead(), textViewHolder.icon_r_iv);

            if (msgShow.isSendState() && msgShow.isSendState()) {
                if (textViewHolder.sending_l.isPlaying()) {
                    textViewHolder.sending_l.pause();
                }
                textViewHolder.sending_l.setVisibility(View.GONE);
                textViewHolder.sendCheckbox_l_check.setVisibility(View.GONE);
                textViewHolder.readState_l_check.setVisibility(msgShow.isShowRead() ? View.VISIBLE : View.GONE);
            } else if (msgShow.isSuccess() && !msgShow.isSendState()) {
                if (!textViewHolder.sending_l.isPlaying()) {
                    textViewHolder.sending_l.play();
                }
                textViewHolder.sending_l.setVisibility(View.VISIBLE);
                textViewHolder.sendCheckbox_l_check.setVisibility(View.GONE);
                textViewHolder.readState_l_check.setVisibility(View.GONE);
            } else {
                if (textViewHolder.sending_l.isPlaying()) {
                    textViewHolder.sending_l.pause();
                }
                textViewHolder.sending_l.setVisibility(View.GONE);
                textViewHolder.sendCheckbox_l_check.setVisibility(View.VISIBLE);
                textViewHolder.readState_l_check.setVisibility(View.GONE);
            }
            textViewHolder.icon_l_iv.setVisibility(View.GONE);

            textViewHolder.sending_r.setVisibility(View.GONE);
            textViewHolder.sendCheckbox_r_check.setVisibility(View.GONE);
            textViewHolder.readState_r_check.setVisibility(View.GONE);
            // Own messages use the current user's font size setting. Others use the size carried
            // in the message content, or the default.
            textViewHolder.content_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, CurrentUserUtils.fontSize());
            textViewHolder.msgText34.setTextSize(TypedValue.COMPLEX_UNIT_DIP, CurrentUserUtils.fontSize());
        } else {
            textViewHolder.sendCheckbox_r_check.setChecked(msgShow.isSendState());
            textViewHolder.readState_r_check.setChecked(msgShow.isReadState());
            //设置消息在左边
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textViewHolder.nick_tv.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_START);
            params.removeRule(RelativeLayout.ALIGN_PARENT_END);
            textViewHolder.nick_tv.setLayoutParams(params);

            params = (RelativeLayout.LayoutParams) textViewHolder.msgBody_layout.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_START);
            params.removeRule(RelativeLayout.ALIGN_PARENT_END);
            textViewHolder.msgBody_layout.setLayoutParams(params);

            textViewHolder.icon_l_iv.setVisibility(View.VISIBLE);

            GlideUtils.loadHeadCircularImage(mContext, msgShow.getMsgHead(), textViewHolder.icon_l_iv);
            textViewHolder.icon_r_iv.setVisibility(View.GONE);
            textViewHolder.content_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
            textViewHolder.msgText34.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        }

        //昵称只对他人的消息且开启显示时可见
        textViewHolder.nick_tv.setText(msgShow.getNick());
        if (!showNickName || msgShow.isMine()) {
            textViewHolder.nick_tv.setVisibility(View.GONE);
        } else {
            textViewHolder.nick_tv.setVisibility(View.VISIBLE);
        }

        textViewHolder.multiCheck.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        // Checked state is looked up by message id, not position, so a selection survives
        // scrolling and holder reuse.
        textViewHolder.multiCheck.setChecked(multiMsgIds.contains(msgShow.getMsgId()));
        textViewHolder.msgBody_layout.setVisibility(View.VISIBLE);
        textViewHolder.msgSkin_layout.setVisibility(View.VISIBLE);

        //显示时间
        textViewHolder.timestamp_tv.setText(getMsgTimestamp(msgShow.getSendTime()));
        if (msgShow.isShowTime()) {
            textViewHolder.timestamp_tv.setVisibility(View.VISIBLE);
        } else {
            textViewHolder.timestamp_tv.setVisibility(View.GONE);
        }

        View clickView;
        SimMsgText.Type type = msgShow.getType();
        if (SimMsgText.Type.GIF == msgShow.getType()) {
            FrameLayout.LayoutParams dtViewLayoutParams = (FrameLayout.LayoutParams) textViewHolder.dtImageView.getLayoutParams();
            int targetWidth = this.dp150();
            dtViewLayoutParams.width = targetWidth;
            // The height keeps the sticker's aspect ratio at a fixed width. For example, a 300×200
            // image with a target width of 450 px gets a height of round(200 × 450 / 300) = 300. A
            // width of 0 makes the float division infinite, so the rounded height becomes
            // Integer.MAX_VALUE, or 0 if the height is also 0.
            dtViewLayoutParams.height = Math.round(msgShow.getHeight() * (float) targetWidth / msgShow.getWidth());
            textViewHolder.dtImageView.setLayoutParams(dtViewLayoutParams);
            textViewHolder.msgSkin_layout.setPadding(0, 0, 0, 0);
            if (null != textViewHolder.msgSkin_layout.getBackground()) {
                textViewHolder.msgSkin_layout.getBackground().setAlpha(0);
            }
            textViewHolder.dtImageView.setVisibility(View.VISIBLE);
            textViewHolder.content_tv.setVisibility(View.GONE);
            textViewHolder.msgText34.setVisibility(View.GONE);
            // The requested height repeats the formula above and must stay in step with the layout
            // height.
            DongtuStore.loadImageInto(textViewHolder.dtImageView, msgShow.getStickUrl(), msgShow.getImageId(), targetWidth, Math.round(msgShow.getHeight() * (float) targetWidth / msgShow.getWidth()));
            clickView = textViewHolder.dtImageView;
        } else if (type == SimMsgText.Type.STICKER) {
            textViewHolder.msgText34.setVisibility(View.GONE);
            textViewHolder.dtImageView.setVisibility(View.GONE);
            textViewHolder.content_tv.setVisibility(View.VISIBLE);
            textViewHolder.content_tv.setStickerSize(UITools.dp2px(mContext, mContext.getResources().getDimension(R.dimen.sim_default_stick_size)));
            FrameLayout.LayoutParams dtViewLayoutParams = (FrameLayout.LayoutParams) textViewHolder.content_tv.getLayoutParams();
            dtViewLayoutParams.height = UITools.dp2px(mContext, mContext.getResources().getDimension(R.dimen.sim_default_stick_size));
            textViewHolder.content_tv.setLayoutParams(dtViewLayoutParams);
            textViewHolder.msgSkin_layout.setPadding(0, 0, 0, 0);
            if (null != textViewHolder.msgSkin_layout.getBackground()) {
                textViewHolder.msgSkin_layout.getBackground().setAlpha(0);
            }
            textViewHolder.content_tv.showSticker(msgShow.getImageId());
            clickView = textViewHolder.content_tv;
        } else {
            textViewHolder.msgText34.setVisibility(View.VISIBLE);
            textViewHolder.dtImageView.setVisibility(View.GONE);
            textViewHolder.content_tv.setVisibility(View.GONE);
            if (null != textViewHolder.msgSkin_layout.getBackground()) {
                // Full opacity is restored because a GIF or sticker bind on this holder may have
                // set the bubble background alpha to 0.
                textViewHolder.msgSkin_layout.getBackground().setAlpha(255);
            }
            // The emoji size is read from msgText34 after setTextSize in either branch, so it is
            // 1.5 times the size just applied. Moving this above those calls would scale from a
            // stale size.
            textViewHolder.msgText34.setText(UITools.getFaceFromText(content.getMsgString(), textViewHolder.msgText34.getTextSize() * 1.5f));
            clickView = textViewHolder.msgSkin_layout;
        }

        clickView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Log.d("SimMsgRecycle", "onLongClick: 长按了菜单");
                // position is the value captured when this holder was bound. Withdraw and delete
                // receive that value even if the list has shifted since.
                List<MenuAdapter.MenuBean> menuList = initPopupMenuData(position, msgShow.getSendTime(), msgShow.isMine(), role, msgShow.isSendState());
                showPopupMenu(view, menuList, msgShow.isMine(), new MenuAdapter.MenuClickListener() {

                    @Override
                    public void onClick(int menuId) {
                        // The popup is closed before any action runs, whichever item was chosen.
                        popupWindow.dismiss();
                        if (menuId == R.id.popup_menu_copy) {
                            boolean result = doCopy(msgShow.getContent().getMsgString());
                            if (result) {
                                ToastTool.showShortToast(mContext.getString(R.string.tips_popup_menu_copied));
                            } else {
                                ToastTool.showShortToast(mContext.getString(R.string.tips_popup_menu_copied_error));
                            }
                        } else if (menuId == R.id.popup_menu_trans) {
                            doTrans(JSON.toJSONString(msgShow.getContent()), msgShow.getMsgType());
                        } else if (menuId == R.id.popup_menu_collect) {
                            doCollect(1, JSON.toJSONString(msgShow.getContent()), msgShow.getUserId(), msgShow.getNick(), msgShow.getMsgHead());
                        } else if (menuId == R.id.popup_menu_withdraw) {
                            // Withdraw, delete and multi-select do nothing when no listener is
                            // set.
                            if (null != simMsgRecyclerListener) {
                                // withdrawal is only allowed within two minutes of sending
                                long dTime = Math.abs(Long.parseLong(msgShow.getSendTime()) - System.currentTimeMillis());
                                // The limit is 120000 ms. A message sent 90 s ago can be
                                // withdrawn, while one sent 121 s ago only shows the error toast.
                                if (dTime > 120000L) {
                                    ToastTool.showShortToast(mContext.getString(R.string.tips_popup_withdraw_error));
                                } else {
                                    simMsgRecyclerListener.doWithdraw(msgShow.getMsgId(), msgShow.getMsgType(), JSON.toJSONString(msgShow.getContent()), position);
                                }
                            }
                        } else if (menuId == R.id.popup_menu_delete) {
                            if (null != simMsgRecyclerListener) {
                                simMsgRecyclerListener.doDelete(msgShow.getMsgId(), position);
                            }
                        } else if (menuId == R.id.popup_menu_multi_select) {
                            if (null != simMsgRecyclerListener) {
                                // The selected set is emptied before multi-select starts, so it
                                // never begins with ids from an earlier selection.
                                multiMsgIds.clear();
                                simMsgRecyclerListener.multiSelect();
                            }
                        } else {
                            ToastTool.showShortToast(menuId + "");
                        }
                    }
                });
                // Returning true consumes the long press, so no ordinary click is delivered after
                // it.
                return true;
            }
        });
    }

}
