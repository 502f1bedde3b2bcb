package com.pelvavik.im.teacha.sim;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.sim.contentbeans.AppScoreBean;
import com.pelvavik.im.teacha.sim.contentbeans.AppShareBean;
import com.pelvavik.im.teacha.sim.entitys.SimMsgAppScore;
import com.pelvavik.im.teacha.sim.entitys.SimMsgAppShare;
import com.pelvavik.im.teacha.sim.viewhoder.AppScoreViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.AppShareViewHolder;
import com.pelvavik.im.teacha.tools.ToastTool;
import com.pelvavik.im.teacha.tools.UITools;
import com.pelvavik.im.teacha.tools.customs.MenuAdapter;
import com.pelvavik.im.teacha.uis.activities.MyWebViewManageActivity;
import com.yuyh.library.utils.GlideUtils;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Binds chat messages for app shares and app scores. The holders put my messages on the end side
 * and others' on the start side. A long press opens a popup menu whose actions go to the listener.
 */
public class SimMsgRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    private boolean showNickName = false;
    private boolean showCheckBox = false;

    private PopupWindow popupWindow;

    private int role = -1;
    private SimMsgRecyclerListener simMsgRecyclerListener;
    /**
     * Holds the ids of messages ticked in multi-select mode. Checkboxes read it on every bind.
     */
    private Set<String> multiMsgIds = new HashSet<>();

    /**
     * Binds an app-share message. Every visible property is set on each call, because the holder
     * may have shown another message before.
     */
    private void bindAppShareViewHolder(SimMsgAppShare msgShow, AppShareViewHolder holder, int position) {
        // Holders are reused between my messages and others', so every status and avatar view is
        // hidden first and then shown again only where it applies.
        holder.sending_r.setVisibility(View.GONE);
        holder.sendCheckbox_r_check.setVisibility(View.GONE);
        holder.readState_r_check.setVisibility(View.GONE);
        holder.icon_l_iv.setVisibility(View.GONE);
        holder.icon_r_iv.setVisibility(View.GONE);
        holder.sending_l.setVisibility(View.GONE);
        holder.sendCheckbox_l_check.setVisibility(View.GONE);
        holder.readState_l_check.setVisibility(View.GONE);

        if (msgShow.isMine()) {
            // 展示我发出的消息
            holder.sendCheckbox_l_check.setChecked(msgShow.isSendState());
            holder.readState_l_check.setChecked(msgShow.isReadState());

            // Each rule is added and its opposite removed, because a reused holder may still carry
            // the other side's alignment. Both rules together would stretch the view.
            RelativeLayout.LayoutParams nickParam = (RelativeLayout.LayoutParams) holder.nick_tv.getLayoutParams();
            nickParam.addRule(RelativeLayout.ALIGN_PARENT_END);
            nickParam.removeRule(RelativeLayout.ALIGN_PARENT_START);
            holder.nick_tv.setLayoutParams(nickParam);
            RelativeLayout.LayoutParams msgBodyLayoutParam = (RelativeLayout.LayoutParams) holder.msgBody_layout.getLayoutParams();
            msgBodyLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_END);
            msgBodyLayoutParam.removeRule(RelativeLayout.ALIGN_PARENT_START);
            holder.msgBody_layout.setLayoutParams(msgBodyLayoutParam);

            holder.icon_r_iv.setVisibility(View.VISIBLE);
            GlideUtils.loadHeadCircularImage(mContext, msgShow.getMsgHead(), holder.icon_r_iv);

            // Status of my own message has three cases. A true send state shows the read mark only
            // when isShowRead is set. Success without a send state plays the sending animation.
            // Anything else shows the left send checkbox.
            if (msgShow.isSendState() && msgShow.isSendState()) {
                // 对方已接收
                if (holder.sending_l.isPlaying()) {
                    holder.sending_l.pause();
                }
                holder.sending_l.setVisibility(View.GONE);
                holder.sendCheckbox_l_check.setVisibility(View.GONE);
                holder.readState_l_check.setVisibility(msgShow.isShowRead()?View.VISIBLE:View.GONE);
            } else if (msgShow.isSuccess() && !msgShow.isSendState()) {
                // 我已成功发出
                if (!holder.sending_l.isPlaying()) {
                    holder.sending_l.play();
                }
                holder.sending_l.setVisibility(View.VISIBLE);
                holder.sendCheckbox_l_check.setVisibility(View.GONE);
                holder.readState_l_check.setVisibility(View.GONE);
            } else {
                // 我没有发出去
                if (holder.sending_l.isPlaying()) {
                    holder.sending_l.pause();
                }
                holder.sending_l.setVisibility(View.GONE);
                holder.sendCheckbox_l_check.setVisibility(View.VISIBLE);
                holder.readState_l_check.setVisibility(View.GONE);
            }
            // For my messages, the left avatar and all right-side status views stay hidden.
            holder.icon_l_iv.setVisibility(View.GONE);
            holder.sending_r.setVisibility(View.GONE);
            holder.sendCheckbox_r_check.setVisibility(View.GONE);
            holder.readState_r_check.setVisibility(View.GONE);
        } else {
            // 展示别人发给我的消息
            holder.sendCheckbox_r_check.setChecked(msgShow.isSendState());
            holder.readState_r_check.setChecked(msgShow.isReadState());

            RelativeLayout.LayoutParams nickParam = (RelativeLayout.LayoutParams) holder.nick_tv.getLayoutParams();
            nickParam.addRule(RelativeLayout.ALIGN_PARENT_START);
            nickParam.removeRule(RelativeLayout.ALIGN_PARENT_END);
            holder.nick_tv.setLayoutParams(nickParam);
            RelativeLayout.LayoutParams msgBodyLayoutParam = (RelativeLayout.LayoutParams) holder.msgBody_layout.getLayoutParams();
            msgBodyLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_START);
            msgBodyLayoutParam.removeRule(RelativeLayout.ALIGN_PARENT_END);
            holder.msgBody_layout.setLayoutParams(msgBodyLayoutParam);

            holder.icon_l_iv.setVisibility(View.VISIBLE);
            GlideUtils.loadHeadCircularImage(mContext, msgShow.getMsgHead(), holder.icon_l_iv);
            holder.icon_r_iv.setVisibility(View.GONE);
        }

        // The nickname text is always set. It is visible only for others' messages and only when
        // showNickName is on.
        holder.nick_tv.setText(msgShow.getNick());
        if (showNickName && !msgShow.isMine()) {
            holder.nick_tv.setVisibility(View.VISIBLE);
        } else {
            holder.nick_tv.setVisibility(View.GONE);
        }

        // 展示CheckBox
        holder.multiCheck.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        // The checked state comes from the selected-id set, so a reused holder does not keep an
        // old tick.
        holder.multiCheck.setChecked(multiMsgIds.contains(msgShow.getMsgId()));

        holder.msgBody_layout.setVisibility(View.VISIBLE);
        holder.msgSkin_layout.setVisibility(View.VISIBLE);
        holder.msgSkin_layout.setPadding(0, 0, 0, 0);

        // Timestamp text is always filled in. Only isShowTime decides whether it shows.
        holder.timestamp_tv.setText(getMsgTimestamp(msgShow.getSendTime()));
        if (msgShow.isShowTime()) {
            holder.timestamp_tv.setVisibility(View.VISIBLE);
        } else {
            holder.timestamp_tv.setVisibility(View.GONE);
        }

        // 加载
        holder.msgSkin_layout.setPadding(0, 0, 0, 0);
        // The skin background is cleared and the mine or other bubble drawable goes on the card
        // container instead.
        holder.msgSkin_layout.setBackground(null);
        holder.simChatMsg203Container.setBackground(
                mContext.getResources().getDrawable(msgShow.isMine() ?
                        R.mipmap.nc_wz_bkg_mine : R.mipmap.nc_wz_bkg_other));

        // The content and its type must not be null, since equals is called on the type. Type "2"
        // uses the photo layout and every other type uses the link card.
        final AppShareBean shareBean = msgShow.getContent();
        View longClickView;

        if (shareBean.getType().equals("2")) {
            holder.simChatMsg203Container.setVisibility(View.GONE);
            holder.simChatMsg203PhotoContainer.setVisibility(View.VISIBLE);

            String name = shareBean.getName();
            holder.chatMsg203Name2.setText(name);

            // The image size is reset to wrap_content so that a size left by an earlier bind does
            // not carry over.
            ViewGroup.LayoutParams lParams = holder.simMsg203Img.getLayoutParams();
            lParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.simMsg203Img.setLayoutParams(lParams);

            // The long press goes on whichever view is visible for this type: the image for
            // photos, the card for links.
            longClickView = holder.simMsg203Img;
            UITools.preloadImage(mContext, shareBean.getImgUrl(),
                    holder.simMsg203Img);

            LinearLayout.LayoutParams thumbLayoutParams = (LinearLayout.LayoutParams) holder.chatMsg203Thumb2.getLayoutParams();
            // The declared size of the thumbnail view is passed along with the URL.
            int defaultWidth = thumbLayoutParams.width;
            int defaultHeight = thumbLayoutParams.height;
            UITools.preloadSmallImage(mContext, shareBean.getThumbUrl(),
                    holder.chatMsg203Thumb2, defaultWidth, defaultHeight);

            // Tapping the photo does nothing unless a listener is set.
            holder.simMsg203Img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (simMsgRecyclerListener != null) {
                        simMsgRecyclerListener.openPhotoView(shareBean.getImgUrl());
                    }
                }
            });
        } else {
            holder.simChatMsg203PhotoContainer.setVisibility(View.GONE);
            holder.simChatMsg203Container.setVisibility(View.VISIBLE);

            longClickView = holder.simChatMsg203Container;

            holder.chatMsg203Title.setText(shareBean.getTitle());
            holder.chatMsg203Desc.setText(shareBean.getDesc());

            String name = shareBean.getName();
            holder.chatMsg203Name.setText(name);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.chatMsg203Img.getLayoutParams();
            int defaultWidth = layoutParams.width;
            int defaultHeight = layoutParams.height;
            UITools.preloadSmallImage(mContext, shareBean.getImgUrl(),
                    holder.chatMsg203Img, defaultWidth, defaultHeight);

            LinearLayout.LayoutParams thumbLayoutParams = (LinearLayout.LayoutParams) holder.chatMsg203Thumb.getLayoutParams();
            int defaultWidth2 = thumbLayoutParams.width;
            int defaultHeight2 = thumbLayoutParams.height;
            UITools.preloadSmallImage(mContext, shareBean.getThumbUrl(),
                    holder.chatMsg203Thumb, defaultWidth2, defaultHeight2);

            holder.simChatMsg203Container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty web URL makes the click do nothing. A null URL would throw.
                    if (!shareBean.getWebUrl().isEmpty()) {
                        MyWebViewManageActivity.start(mContext, 99,
                                shareBean.getWebUrl(),
                                shareBean.getTitle()
                        );
                    }
                }
            });
        }

        longClickView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Log.d("SimMsgRecycle", "onLongClick: 长按了菜单");

                // The menu is built from the position captured at bind time, the send time,
                // ownership, role and send state.
                List<MenuAdapter.MenuBean> menuBeans = initPopupMenuData(
                        position,
                        msgShow.getSendTime(),
                        msgShow.isMine(),
                        role,
                        msgShow.isSendState()
                );

                showPopupMenu(v, menuBeans, msgShow.isMine(), new MenuAdapter.MenuClickListener() {
                    @Override
                    public void onClick(int id) {
                        // The menu is closed before any action, including when a withdrawal is
                        // refused.
                        popupWindow.dismiss();
                        if (id == R.id.popup_menu_trans) {
                            // "转发"
                            doTrans(JSON.toJSONString(msgShow.getContent()), msgShow.getMsgType());
                        } else if (id == R.id.popup_menu_collect) {
                            // "收藏"
                        } else if (id == R.id.popup_menu_withdraw) {
                            // "撤回"
                            if (simMsgRecyclerListener != null) {
                                // Withdrawal is allowed only within 2 minutes: 1000 * 60 * 2 =
                                // 120000 ms. The send time is a string of epoch milliseconds, and
                                // a non-numeric value makes Long.parseLong throw. The gap is taken
                                // as an absolute value, so a send time more than 2 minutes in the
                                // future is refused too. For example, sent at 1000000 and now
                                // 1130000 gives 130000 > 120000, so only the toast is shown.
                                if ((Math.abs(Long.parseLong(msgShow.getSendTime()) - System.currentTimeMillis()) > 1000 * 60 * 2)) {
                                    ToastTool.showShortToast(mContext.getString(R.string.tips_popup_withdraw_error));
                                    return;
                                }

                                // The content goes to the listener as fastjson text, together with
                                // the id, type and bound position.
                                simMsgRecyclerListener.doWithdraw(msgShow.getMsgId(), msgShow.getMsgType(), JSON.toJSONString(msgShow.getContent()), position);
                            }
                        } else if (id == R.id.popup_menu_delete) {
                            // "删除"
                            if (simMsgRecyclerListener != null) {
                                simMsgRecyclerListener.doDelete(msgShow.getMsgId(), position);
                            }
                        } else if (id == R.id.popup_menu_multi_select) {
                            // "多选"
                            if (simMsgRecyclerListener != null) {
                                // Entering multi-select from the menu always starts with an empty
                                // selection.
                                multiMsgIds.clear();
                                simMsgRecyclerListener.multiSelect();
                            }
                        } else {
                            // Menu ids with no branch of their own only show the id as a toast.
                            ToastTool.showShortToast("" + id);
                        }
                    }
                });

                // Returning true consumes the long press, so the normal click does not also fire.
                return true;
            }
        });
    }

    /**
     * Binds an app-score message with the same layout and status rules as app shares, plus up to 8
     * player rows.
     */
    private void bindAppScoreViewHolder(SimMsgAppScore msgShow, AppScoreViewHolder holder, int position) {
        holder.sending_r.setVisibility(View.GONE);
        holder.sendCheckbox_r_check.setVisibility(View.GONE);
        holder.readState_r_check.setVisibility(View.GONE);
        holder.icon_l_iv.setVisibility(View.GONE);
        holder.icon_r_iv.setVisibility(View.GONE);
        holder.sending_l.setVisibility(View.GONE);
        holder.sendCheckbox_l_check.setVisibility(View.GONE);
        holder.readState_l_check.setVisibility(View.GONE);

        if (msgShow.isMine()) {
            // 展示我发出的消息
            holder.sendCheckbox_l_check.setChecked(msgShow.isSendState());
            holder.readState_l_check.setChecked(msgShow.isReadState());

            RelativeLayout.LayoutParams nickParam = (RelativeLayout.LayoutParams) holder.nick_tv.getLayoutParams();
            nickParam.addRule(RelativeLayout.ALIGN_PARENT_END);
            nickParam.removeRule(RelativeLayout.ALIGN_PARENT_START);
            holder.nick_tv.setLayoutParams(nickParam);
            RelativeLayout.LayoutParams msgBodyLayoutParam = (RelativeLayout.LayoutParams) holder.msgBody_layout.getLayoutParams();
            msgBodyLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_END);
            msgBodyLayoutParam.removeRule(RelativeLayout.ALIGN_PARENT_START);
            holder.msgBody_layout.setLayoutParams(msgBodyLayoutParam);

            holder.icon_r_iv.setVisibility(View.VISIBLE);
            GlideUtils.loadHeadCircularImage(mContext, msgShow.getMsgHead(), holder.icon_r_iv);

            if (msgShow.isSendState() && msgShow.isSendState()) {
                // 对方已接收
                if (holder.sending_l.isPlaying()) {
                    holder.sending_l.pause();
                }
                holder.sending_l.setVisibility(View.GONE);
                holder.sendCheckbox_l_check.setVisibility(View.GONE);
                holder.readState_l_check.setVisibility(msgShow.isShowRead()?View.VISIBLE:View.GONE);
            } else if (msgShow.isSuccess() && !msgShow.isSendState()) {
                // 我已成功发出
                if (!holder.sending_l.isPlaying()) {
                    holder.sending_l.play();
                }
                holder.sending_l.setVisibility(View.VISIBLE);
                holder.sendCheckbox_l_check.setVisibility(View.GONE);
                holder.readState_l_check.setVisibility(View.GONE);
            } else {
                // 我没有发出去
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
            // 展示别人发给我的消息
            holder.sendCheckbox_r_check.setChecked(msgShow.isSendState());
            holder.readState_r_check.setChecked(msgShow.isReadState());

            RelativeLayout.LayoutParams nickParam = (RelativeLayout.LayoutParams) holder.nick_tv.getLayoutParams();
            nickParam.addRule(RelativeLayout.ALIGN_PARENT_START);
            nickParam.removeRule(RelativeLayout.ALIGN_PARENT_END);
            holder.nick_tv.setLayoutParams(nickParam);
            RelativeLayout.LayoutParams msgBodyLayoutParam = (RelativeLayout.LayoutParams) holder.msgBody_layout.getLayoutParams();
            msgBodyLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_START);
            msgBodyLayoutParam.removeRule(RelativeLayout.ALIGN_PARENT_END);
            holder.msgBody_layout.setLayoutParams(msgBodyLayoutParam);

            holder.icon_l_iv.setVisibility(View.VISIBLE);
            GlideUtils.loadHeadCircularImage(mContext, msgShow.getMsgHead(), holder.icon_l_iv);
            holder.icon_r_iv.setVisibility(View.GONE);
        }

        holder.nick_tv.setText(msgShow.getNick());
        if (showNickName && !msgShow.isMine()) {
            holder.nick_tv.setVisibility(View.VISIBLE);
        } else {
            holder.nick_tv.setVisibility(View.GONE);
        }

        // 展示CheckBox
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

        // 加载
        holder.msgSkin_layout.setPadding(0, 0, 0, 0);
        holder.msgSkin_layout.setBackground(null);
        holder.simChatMsg204Container.setBackground(
                mContext.getResources().getDrawable(msgShow.isMine() ?
                        R.mipmap.nc_wz_bkg_mine : R.mipmap.nc_wz_bkg_other));

        AppScoreBean scoreBean = msgShow.getContent();

        holder.chatMsg204Title.setText(scoreBean.getTitle());
        holder.chatMsg204Time.setText(scoreBean.getTime());

        List<AppScoreBean.MsgDataPlayer> players = scoreBean.getData();
        List<AppScoreViewHolder.ChatMsgView> playerViews = holder.getChatMsgViews();
        // There are always exactly 8 rows, so the holder must supply at least 8 row views. Players
        // past the eighth are not shown. Rows with no player are hidden, so with 3 players rows 0
        // to 2 are visible and rows 3 to 7 are GONE.
        for (int i = 0; i < 8; i++) {
            AppScoreViewHolder.ChatMsgView chatMsgView = playerViews.get(i);
            if (i < players.size()) {
                AppScoreBean.MsgDataPlayer player = players.get(i);
                chatMsgView.simChatMsg204Item.setVisibility(View.VISIBLE);

                chatMsgView.chatMsg204Name.setText(player.getName());
                chatMsgView.chatMsg204Score.setText(player.getScore());

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) chatMsgView.chatMsg204Head.getLayoutParams();
                int defaultWidth = layoutParams.width;
                int defaultHeight = layoutParams.height;
                // Each row loads the player head and the right-hand image, using each view's
                // declared size.
                UITools.preloadSmallImage(mContext, player.getHead(),
                        chatMsgView.chatMsg204Head, defaultWidth, defaultHeight);

                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) chatMsgView.chatMsg204Qrcode.getLayoutParams();
                int defaultWidth2 = layoutParams2.width;
                int defaultHeight2 = layoutParams2.height;
                UITools.preloadSmallImage(mContext, player.getRight(),
                        chatMsgView.chatMsg204Qrcode, defaultWidth2, defaultHeight2);
            } else {
                chatMsgView.simChatMsg204Item.setVisibility(View.GONE);
            }
        }

        // For score messages, the long press is attached to the whole skin layout.
        holder.msgSkin_layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Log.d("SimMsgRecycle", "onLongClick: 长按了菜单");

                List<MenuAdapter.MenuBean> menuBeans = initPopupMenuData(
                        position,
                        msgShow.getSendTime(),
                        msgShow.isMine(),
                        role,
                        msgShow.isSendState()
                );

                showPopupMenu(v, menuBeans, msgShow.isMine(), new MenuAdapter.MenuClickListener() {
                    @Override
                    public void onClick(int id) {
                        popupWindow.dismiss();
                        if (id == R.id.popup_menu_trans) {
                            // "转发"
                            doTrans(JSON.toJSONString(msgShow.getContent()), msgShow.getMsgType());
                        } else if (id == R.id.popup_menu_collect) {
                            // "收藏"
                        } else if (id == R.id.popup_menu_withdraw) {
                            // "撤回"
                            if (simMsgRecyclerListener != null) {
                                // Same 2-minute withdrawal window as for share messages: 120000 ms
                                // either side of the parsed send time. Past it, only the toast is
                                // shown and the listener is not called.
                                if ((Math.abs(Long.parseLong(msgShow.getSendTime()) - System.currentTimeMillis()) > 1000 * 60 * 2)) {
                                    ToastTool.showShortToast(mContext.getString(R.string.tips_popup_withdraw_error));
                                    return;
                                }

                                simMsgRecyclerListener.doWithdraw(msgShow.getMsgId(), msgShow.getMsgType(), JSON.toJSONString(msgShow.getContent()), position);
                            }
                        } else if (id == R.id.popup_menu_delete) {
                            // "删除"
                            if (simMsgRecyclerListener != null) {
                                simMsgRecyclerListener.doDelete(msgShow.getMsgId(), position);
                            }
                        } else if (id == R.id.popup_menu_multi_select) {
                            // "多选"
                            if (simMsgRecyclerListener != null) {
                                multiMsgIds.clear();
                                simMsgRecyclerListener.multiSelect();
                            }
                        } else {
                            ToastTool.showShortToast("" + id);
                        }
                    }
                });

                return true;
            }
        });
    }
}
