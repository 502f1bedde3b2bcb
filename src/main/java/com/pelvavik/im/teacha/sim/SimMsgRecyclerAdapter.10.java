package com.pelvavik.im.teacha.sim;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.sim.entitys.SimMsgAppScore;
import com.pelvavik.im.teacha.sim.entitys.SimMsgAppShare;
import com.pelvavik.im.teacha.sim.entitys.SimMsgAudio;
import com.pelvavik.im.teacha.sim.entitys.SimMsgAvCall;
import com.pelvavik.im.teacha.sim.entitys.SimMsgBurn;
import com.pelvavik.im.teacha.sim.entitys.SimMsgGroupInvite;
import com.pelvavik.im.teacha.sim.entitys.SimMsgImg;
import com.pelvavik.im.teacha.sim.entitys.SimMsgLocation;
import com.pelvavik.im.teacha.sim.entitys.SimMsgNotice;
import com.pelvavik.im.teacha.sim.entitys.SimMsgPersonCard;
import com.pelvavik.im.teacha.sim.entitys.SimMsgRedPacket;
import com.pelvavik.im.teacha.sim.entitys.SimMsgRedPacketRec;
import com.pelvavik.im.teacha.sim.entitys.SimMsgText;
import com.pelvavik.im.teacha.sim.entitys.SimMsgTrans;
import com.pelvavik.im.teacha.sim.entitys.SimMsgTransAA;
import com.pelvavik.im.teacha.sim.entitys.SimMsgTransConfirm;
import com.pelvavik.im.teacha.sim.entitys.SimMsgVideo;
import com.pelvavik.im.teacha.sim.entitys.SimMsgWithdraw;
import com.pelvavik.im.teacha.tools.ApiService;
import com.pelvavik.im.teacha.tools.DateUtil;
import com.pelvavik.im.teacha.tools.LogHelper;
import com.pelvavik.im.teacha.tools.ToastTool;
import com.pelvavik.im.teacha.tools.UITools;
import com.pelvavik.im.teacha.tools.customs.MenuAdapter;
import com.pelvavik.im.teacha.tools.eventbeans.TransEventBean;
import com.pelvavik.im.teacha.uis.activities.SelecteLocalFriendActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SimMsgRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //记录上一个item显示时间的类变量
    private long lastShowTime = 0;
    private MenuAdapter menuAdapter;
    private PopupWindow popupWindow;
    private boolean showCheckBox = false;
    private Context mContext;
    private List<Object> mData;

    /**
     * Decides whether a message gets a time header. The result depends on the call order, because
     * each shown header becomes the anchor for the next message.
     */
    private boolean showTime(String timestamp) {
        boolean showTime = false;
        try {
            long sendTime = Long.parseLong(timestamp);
            // With no anchor yet, the first message is compared with the current time. A message
            // sent within the last minute gets no header and sets no anchor.
            if (lastShowTime == 0) {
                if (Math.abs(System.currentTimeMillis() - sendTime) > 1 * 60 * 1000) {
                    lastShowTime = sendTime;
                    showTime = true;
                }
            } else {
                // The test uses an absolute value, so it works for older or newer messages. With
                // anchor 1,000,000 ms, a message at 1,050,000 is 50 s away and gets no header; one
                // at 1,070,000 is 70 s away, gets a header and becomes the new anchor.
                if (Math.abs(sendTime - lastShowTime) > 1 * 60 * 1000) {
                    lastShowTime = sendTime;
                    showTime = true;
                }
            }
        } catch (Exception e) {
            // An unparseable timestamp gives no header and leaves the anchor unchanged.
            e.printStackTrace();
            Log.e("SimMsgRecycle", "showTime: 消息时间显示异常");
        }

        return showTime;
    }

    /**
     * Stamps the show-time flag on the item at this position. Call it in display order, since
     * showTime carries state from one call to the next.
     */
    private void onInsertData(int position) {
        int msgType = getItemViewType(position);
        Object itemData = mData.get(position);
        switch (msgType) {
            case 34:
                // If the view type and the item's class disagree, the item is left as it is and
                // the anchor does not move.
                if(itemData instanceof SimMsgText){
                    SimMsgText msg = (SimMsgText) itemData;
                    msg.setShowTime(showTime(msg.getSendTime()));
                    mData.set(position,msg);
                }
                break;
            case 3:
                if(itemData instanceof SimMsgImg){
                    SimMsgImg msg = (SimMsgImg) itemData;
                    msg.setShowTime(showTime(msg.getSendTime()));
                    mData.set(position,msg);
                }
                break;
            case 16:
                if(itemData instanceof SimMsgAudio){
                    SimMsgAudio msg = (SimMsgAudio) itemData;
                    msg.setShowTime(showTime(msg.getSendTime()));
                    mData.set(position,msg);
                }
                break;
            case -99:
                if(itemData instanceof SimMsgNotice){
                    SimMsgNotice msg = (SimMsgNotice) itemData;
                    msg.setShowTime(showTime(msg.getSendTime()));
                    mData.set(position,msg);
                }
                break;
            case 29:
                if(itemData instanceof  SimMsgLocation){
                    SimMsgLocation msg = (SimMsgLocation) itemData;
                    msg.setShowTime(showTime(msg.getSendTime()));
                    mData.set(position,msg);
                }
                break;
            case 18:
                if(itemData instanceof SimMsgTrans){
                    SimMsgTrans msg = (SimMsgTrans) itemData;
                    msg.setShowTime(showTime(msg.getSendTime()));
                    mData.set(position, msg);
                }
                break;
            case 40:
                if(itemData instanceof SimMsgTransAA){
                    SimMsgTransAA msg = (SimMsgTransAA) itemData;
                    msg.setShowTime(showTime(msg.getSendTime()));
                    mData.set(position, msg);
                }
                break;
            case 17:
                if(itemData instanceof SimMsgRedPacket){
                    SimMsgRedPacket msg = (SimMsgRedPacket) itemData;
                    msg.setShowTime(showTime(msg.getSendTime()));
                    mData.set(position,msg);
                }
                break;
            // Both view types hold the same message class.
            case 19:
            case 206:
                if(itemData instanceof SimMsgRedPacketRec){
                    SimMsgRedPacketRec msg = (SimMsgRedPacketRec) itemData;
                    msg.setShowTime(showTime(msg.getSendTime()));
                    mData.set(position,msg);
                }
                break;
            case 28:
                if(itemData instanceof SimMsgPersonCard){
                    SimMsgPersonCard msg = (SimMsgPersonCard) itemData;
                    msg.setShowTime(showTime(msg.getSendTime()));
                    mData.set(position,msg);
                }
                break;

            case 30:
                if(itemData instanceof SimMsgVideo){
                    SimMsgVideo msg = (SimMsgVideo) itemData;
                    msg.setShowTime(showTime(msg.getSendTime()));
                    mData.set(position,msg);

                }
                break;
            case 31:
                if(itemData instanceof SimMsgBurn){
                    SimMsgBurn msg = (SimMsgBurn) itemData;
                    msg.setShowTime(showTime(msg.getSendTime()));
                    mData.set(position,msg);
                }
                break;
            case 20:
                if(itemData instanceof SimMsgTransConfirm){
                    SimMsgTransConfirm msg = (SimMsgTransConfirm) itemData;
                    msg.setShowTime(showTime(msg.getSendTime()));
                    mData.set(position,msg);
                }
                break;
            case 32:
                if(itemData instanceof SimMsgWithdraw){
                    SimMsgWithdraw msg = (SimMsgWithdraw) itemData;
                    msg.setShowTime(showTime(msg.getSendTime()));
                    mData.set(position,msg);
                }
                break;
            case 89:
                if(itemData instanceof SimMsgGroupInvite){
                    SimMsgGroupInvite msg = (SimMsgGroupInvite) itemData;
                    msg.setShowTime(showTime(msg.getSendTime()));
                    mData.set(position,msg);
                }
                break;

            case 172:
                if(itemData instanceof SimMsgAvCall){
                    SimMsgAvCall msg = (SimMsgAvCall) itemData;
                    msg.setShowTime(showTime(msg.getSendTime()));
                    mData.set(position,msg);
                }
                break;

            case 203:
                if(itemData instanceof SimMsgAppShare){
                    SimMsgAppShare msg = (SimMsgAppShare) itemData;
                    msg.setShowTime(showTime(msg.getSendTime()));
                    mData.set(position, msg);
                }
                break;

            case 204:
                if(itemData instanceof SimMsgAppScore){
                    SimMsgAppScore msg = (SimMsgAppScore) itemData;
                    msg.setShowTime(showTime(msg.getSendTime()));
                    mData.set(position, msg);
                }
                break;

            // Any other view type swaps the entry for a plain Object. Afterwards it no longer
            // equals the message it replaced.
            default:
                mData.set(position, new Object());
                break;
        }
    }

    /**
     * Returns an empty string when msgTime is not a number.
     */
    public String getMsgTimestamp(String msgTime) {
        String timeStr = "";
        try {
            long msgStamp = Long.parseLong(msgTime);
            timeStr = DateUtil.getMsgTime(msgStamp);
        } catch (Exception e) {

        }

        return timeStr;
    }

    /**
     * True only within five minutes of now, in either direction. A stamp 4 min 59 s old qualifies
     * and one 5 min old does not. A stamp that is not a number gives false.
     */
    public boolean canReWrite(String msgTime) {
        boolean isCanReWrite = false;
        try {
            long msgStamp = Long.parseLong(msgTime);
            if (Math.abs(msgStamp - System.currentTimeMillis()) < 5 * 60 * 1000) {
                isCanReWrite = true;
            }
        } catch (Exception e) {

        }

        return isCanReWrite;
    }

    /**
     * Collects red packets of view type 17 whose red packet type is 3, in list order.
     */
    public List<SimMsgRedPacket> getAllCommandPacket() {
        List<SimMsgRedPacket> list = new ArrayList<>();
        try {
            if (null != mData) {
                for (int i = 0; i < mData.size(); i++) {
                    if (getItemViewType(i) == 17) {
                        SimMsgRedPacket msg = (SimMsgRedPacket) mData.get(i);
                        // Any exception, such as a class that does not match the view type, ends
                        // the scan. The packets found so far are still returned.
                        if(null != msg && msg.getContent().getRedPacketType() == 3){
                            list.add(msg);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogHelper.save(e);
        }

        return list;
    }

    /**
     * Only dismisses the window. The instance is kept so showPopupMenu can show it again.
     */
    public void hidePopupMenu() {
        try {
            if (null != popupWindow) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            LogHelper.save(e);
        }
    }

    /**
     * Each selected item removes at most its first equal entry in mData. Duplicates need one
     * selected entry each.
     */
    public void multiDeleteItem(List<Object> selectData) {
        try {
            if (null != mData) {
                boolean deleted = false;
                for (Object leData : selectData) {
                    for (int i = 0; i < getCount(); i++) {
                        if (leData.equals(mData.get(i))) {
                            mData.remove(i);
                            deleted = true;
                            // Stops at once because the removal shifts the later indices down by
                            // one.
                            break;
                        }
                    }
                }
                // Refreshes once, and only if something was removed.
                if (deleted) {
                    notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            LogHelper.save(e);
        }
    }

    /**
     * Returns false when the clipboard cannot be reached or written.
     */
    private boolean doCopy(String content) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", content);
            // 将ClipData内容放到系统剪贴板里。
            clipboardManager.setPrimaryClip(mClipData);

            return true;
        } catch (Exception e) {
            LogHelper.save(e);
        }

        return false;
    }

    /**
     * Builds the long-press menu in display order: copy, forward, collect, skin, reward, praise,
     * multi-select, delete, withdraw. If an exception occurs, the entries built so far are
     * returned.
     */
    private List<MenuAdapter.MenuBean> initPopupMenuData(int posion, String msgStamp, boolean isMyMsg, int readFalg, boolean isSingle) {
        List<MenuAdapter.MenuBean> menus = new ArrayList<>();
        // An unparseable stamp stays 0, which is far more than two minutes from now, so withdraw
        // is never offered.
        long msgTimestamp = 0;
        try {
            msgTimestamp = Long.parseLong(msgStamp);
        } catch (Exception e) {
        }

        try {
            int type = getItemViewType(posion);
            Object item = getItemByPosition(posion);
            // Copy is offered only for text and sticker messages.
            if (type == 34 && item instanceof SimMsgText && (((SimMsgText) item).getType() == SimMsgText.Type.TEXT || ((SimMsgText) item).getType() == SimMsgText.Type.STICKER)) {
                MenuAdapter.MenuBean bean = new MenuAdapter.MenuBean();
                bean.setMenuName(mContext.getString(R.string.popup_menu_copy_text));
                bean.setMenuId(R.id.popup_menu_copy);
                menus.add(bean);
            }
            //转发
            MenuAdapter.MenuBean bean1 = new MenuAdapter.MenuBean();
            bean1.setMenuName(mContext.getString(R.string.popup_menu_trans_text));
            bean1.setMenuId(R.id.popup_menu_trans);
            menus.add(bean1);
            //收藏
            if (isSingle && type == 34 && item instanceof SimMsgText) {
                MenuAdapter.MenuBean bean01 = new MenuAdapter.MenuBean();
                bean01.setMenuName(mContext.getString(R.string.popup_menu_collect_text));
                bean01.setMenuId(R.id.popup_menu_collect);
                menus.add(bean01);
            }
            //换肤
            MenuAdapter.MenuBean bean02 = new MenuAdapter.MenuBean();
            bean02.setMenuName(mContext.getString(R.string.popup_menu_msg_skin_text));
            bean02.setMenuId(R.id.popup_menu_msg_skin);
            menus.add(bean02);

            // Reward and praise need a text message in a single chat and a read flag other than
            // -1.
            if (readFalg != -1 && type == 34) {
                if (isSingle) {
                    //打赏
                    MenuAdapter.MenuBean bean03 = new MenuAdapter.MenuBean();
                    bean03.setMenuName(mContext.getString(R.string.popup_menu_reward_text));
                    bean03.setMenuId(R.id.popup_menu_reward);
                    menus.add(bean03);
                    //赞一下
                    MenuAdapter.MenuBean bean04 = new MenuAdapter.MenuBean();
                    bean04.setMenuName(mContext.getString(R.string.popup_menu_praise_text));
                    bean04.setMenuId(R.id.popup_menu_praise);
                    menus.add(bean04);
                }
            }
            //多选
            if (!showCheckBox) {
                MenuAdapter.MenuBean bean31 = new MenuAdapter.MenuBean();
                bean31.setMenuName(mContext.getString(R.string.popup_menu_multi_select_text));
                bean31.setMenuId(R.id.popup_menu_multi_select);
                menus.add(bean31);
            }

            //删除
            MenuAdapter.MenuBean bean2 = new MenuAdapter.MenuBean();
            bean2.setMenuName(mContext.getString(R.string.popup_menu_delete_text));
            bean2.setMenuId(R.id.popup_menu_delete);
            menus.add(bean2);

            //撤回
            if (Math.abs(System.currentTimeMillis() - msgTimestamp) <= 2 * 60 * 1000) {//消息2分钟内有效
                // Withdraw is offered for the user's own message or one with read flag 1, and only
                // in a single chat.
                if (isMyMsg || readFalg == 1) {
                    if (isSingle) {
                        MenuAdapter.MenuBean bean3 = new MenuAdapter.MenuBean();
                        bean3.setMenuName(mContext.getString(R.string.popup_menu_withdraw_text));
                        bean3.setMenuId(R.id.popup_menu_withdraw);
                        menus.add(bean3);
                    }
                }
            }
        } catch (Exception e) {
            LogHelper.save(e);
        }

        return menus;
    }

    private void doTrans(String content, int msgType) {
        try {
            TransEventBean eventBean = new TransEventBean();
            eventBean.setMsgType(msgType);
            eventBean.setContent(content);
            // Wraps the single event in a fixed-size list for the friend picker.
            List<TransEventBean> events = Arrays.asList(eventBean);
            SelecteLocalFriendActivity.start(mContext, events);
        } catch (Exception e) {
            LogHelper.save(e);
        }
    }

    /**
     * Adds a favorite through the API. A network failure and a non-2xx response show the same busy
     * toast.
     */
    private void doCollect(int type, String content, String msgStamp, String sender, String senderName) {
        try {
            ApiService.getInstance().addFavorite(type, content, msgStamp, sender, senderName, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    ToastTool.showShortToast(mContext.getString(R.string.net_busy_please_wait_try));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        ToastTool.showShortToast(mContext.getString(R.string.tips_popup_menu_collected));
                    } else {
                        ToastTool.showShortToast(mContext.getString(R.string.net_busy_please_wait_try));
                    }
                }
            });
        } catch (Exception e) {
            LogHelper.save(e);
        }
    }

    /**
     * Builds and shows the popup only once. While popupWindow exists, this does nothing, so the
     * data and listener come from the first call.
     */
    public void initPopupMenu(View anchorView, List<MenuAdapter.MenuBean> data, boolean upShow, MenuAdapter.MenuClickListener listener) {
        if (null == popupWindow) {
            final View contentView = LayoutInflater.from(mContext).inflate(R.layout.sim_popup_menu, null);
            menuAdapter = new MenuAdapter(mContext, R.layout.sim_popup_menu_item, data, listener);
            RecyclerView menuList = contentView.findViewById(R.id.popup_menu_list);
            menuList.setAdapter(menuAdapter);
            // Menu entries are laid out five per row.
            menuList.setLayoutManager(new GridLayoutManager(mContext, 5));

            final PopupWindow mPopupWindow = new PopupWindow(
                    contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Not focusable, touchable outside and given a background drawable, so a tap outside
            // closes it without taking focus from the chat.
            mPopupWindow.setFocusable(false);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable());
            mPopupWindow.setAnimationStyle(R.style.PopupAnimation);

            // The arrow can only be placed once the content has been laid out and has its real
            // size.
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    UITools.autoAdjustArrowPos(mPopupWindow, contentView, anchorView);
                    // Removes itself so the arrow is adjusted once per show and not on every later
                    // layout pass.
                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            // The position is computed from the anchor and the content before showing. upShow
            // chooses above or below.
            int[] calculatePos = UITools.calculatePopWindowPos(anchorView, contentView, upShow);
            mPopupWindow.showAtLocation(anchorView, Gravity.START | Gravity.TOP,
                    calculatePos[0], calculatePos[1]);
            popupWindow = mPopupWindow;
        }
    }

    /**
     * Reuses the existing popup when there is one, so each long press does not inflate a new
     * window.
     */
    public void showPopupMenu(View anchorView, List<MenuAdapter.MenuBean> data, boolean upShow, MenuAdapter.MenuClickListener listener) {
        if (null == popupWindow) {
            initPopupMenu(anchorView, data, upShow, listener);
        } else {
            Log.d("SimMsgRecycle", "showPopupMenu: 直接显示菜单");
            final View contentView = popupWindow.getContentView();
            // Covers a window that exists without a menu adapter.
            if (null == menuAdapter) {
                menuAdapter = new MenuAdapter(mContext, R.layout.sim_popup_menu_item, data, listener);
                RecyclerView menuList = contentView.findViewById(R.id.popup_menu_list);
                menuList.setAdapter(menuAdapter);
                menuList.setLayoutManager(new GridLayoutManager(mContext, 5));
            }
            // Registered again on every show because the previous listener removed itself.
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    UITools.autoAdjustArrowPos(popupWindow, contentView, anchorView);
                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            int[] calculatePos = UITools.calculatePopWindowPos(anchorView, contentView, upShow);
            popupWindow.showAtLocation(anchorView, Gravity.START | Gravity.TOP,
                    calculatePos[0], calculatePos[1]);
            // Applies the new position when the window was already showing.
            popupWindow.update();
            // The listener and data are swapped after showing, so the reused menu acts on the item
            // just pressed.
            menuAdapter.setListener(listener);
            menuAdapter.setData(data);
        }

    }

    /**
     * Ids equal positions, so an item's id changes whenever rows are inserted or removed above it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
