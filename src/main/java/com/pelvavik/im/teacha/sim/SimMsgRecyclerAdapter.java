/*
 * Turns one list of mixed chat message objects into RecyclerView rows. getObjectType maps each
 * object's class to a numeric view type, onCreateViewHolder inflates the layout for that type, and
 * onBindViewHolder checks holder and object classes before handing both to a per-type bind method
 * that sets side, avatar, send state, timestamp and click handlers. appendItem, setInitData and
 * insertBefore route new rows through onInsertData, which sets each message's show-time flag from
 * the shared lastShowTime, and in single chat they mark red packets opened when a matching receipt
 * is present. The update methods find a row by message id or index, change the message object in
 * place and notify that row. Long presses build a menu with initPopupMenuData and show it in one
 * reused PopupWindow, while multiMsgIds keeps the multi-select picks across rebinds.
 */
package com.pelvavik.im.teacha.sim;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import com.alibaba.fastjson.JSON;
import com.dongtu.store.DongtuStore;
import com.google.gson.Gson;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.sim.broadcast.eventbus.EnvelopeEvent;
import com.pelvavik.im.teacha.sim.contentbeans.AVCallBean;
import com.pelvavik.im.teacha.sim.contentbeans.AppScoreBean;
import com.pelvavik.im.teacha.sim.contentbeans.AppShareBean;
import com.pelvavik.im.teacha.sim.contentbeans.AudioBean;
import com.pelvavik.im.teacha.sim.contentbeans.GroupInviteBean;
import com.pelvavik.im.teacha.sim.contentbeans.LocationBean;
import com.pelvavik.im.teacha.sim.contentbeans.MsgWithdrawBean;
import com.pelvavik.im.teacha.sim.contentbeans.PersonCardBean;
import com.pelvavik.im.teacha.sim.contentbeans.RedPacketBean;
import com.pelvavik.im.teacha.sim.contentbeans.TextBean;
import com.pelvavik.im.teacha.sim.contentbeans.TransferBean;
import com.pelvavik.im.teacha.sim.entitys.SimMsgAppScore;
import com.pelvavik.im.teacha.sim.entitys.SimMsgAppShare;
import com.pelvavik.im.teacha.sim.entitys.SimMsgAudio;
import com.pelvavik.im.teacha.sim.entitys.SimMsgAvCall;
import com.pelvavik.im.teacha.sim.entitys.SimMsgBase;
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
import com.pelvavik.im.teacha.sim.viewhoder.AVCallViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.AppScoreViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.AppShareViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.AudioViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.ChatBaseViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.GroupInviteViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.ImageViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.LocationViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.MsgBurnViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.MsgWithdrawViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.NoticeViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.PersonCardViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.RedPacketRecViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.RedPacketViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.TextViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.TransferAAViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.TransferConfirmViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.TransferViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.UnknownViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.VideoViewHolder;
import com.pelvavik.im.teacha.tools.ApiService;
import com.pelvavik.im.teacha.tools.BubbleUtil;
import com.pelvavik.im.teacha.tools.CurrentUserUtils;
import com.pelvavik.im.teacha.tools.DateUtil;
import com.pelvavik.im.teacha.tools.LogHelper;
import com.pelvavik.im.teacha.tools.ToastTool;
import com.pelvavik.im.teacha.tools.UITools;
import com.pelvavik.im.teacha.tools.customs.MenuAdapter;
import com.pelvavik.im.teacha.tools.eventbeans.TransEventBean;
import com.pelvavik.im.teacha.uis.activities.FriendDetailActivity;
import com.pelvavik.im.teacha.uis.activities.GroupQRcodeYQDetailActivity;
import com.pelvavik.im.teacha.uis.activities.MyWebViewManageActivity;
import com.pelvavik.im.teacha.uis.activities.RewardListActivity;
import com.pelvavik.im.teacha.uis.activities.SelecteLocalFriendActivity;
import com.pelvavik.im.teacha.uis.activities.ToLocationActivity;
import com.pelvavik.im.teacha.uis.beans.GroupQRcodeBean;
import com.pelvavik.im.teacha.uis.beans.PariseListEntivity;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.utils.GlideUtils;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

/**
 * 聊天消息adapter
 * <p>
 * Binds chat rows from one mixed list of message objects. Each bind method sets every view it
 * touches, because RecyclerView reuses holders between rows.
 * <p>
 * Binds chat message rows for the audio and red-packet layouts and pushes progress updates into
 * rows already shown. Actions such as play, seek, withdraw, delete and open are handed to
 * simMsgRecyclerListener, and each one is skipped when that listener is null.
 * <p>
 * RecyclerView adapter for chat rows. Every bind method mirrors the layout by sender: own messages
 * align to the end with the right avatar, and others align to the start with the left avatar.
 * <p>
 * Binds chat messages for app shares and app scores. The holders put my messages on the end side
 * and others' on the start side. A long press opens a popup menu whose actions go to the listener.
 */
public class SimMsgRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "SimMsgRecycle";

    /**
     * Used to inflate layouts, read resources and start screens. The reward, praise and
     * group-invite handlers cast it to Activity, so those actions need the adapter to be built
     * with an Activity context.
     */
    private Context mContext;
    /**
     * Rows in display order, one message object per row; getItemCount treats null as empty.
     * setInitData and cleanAllMessage swap in a new ArrayList, so after either call the list
     * handed to the constructor is no longer the one the adapter edits.
     */
    private List<Object> mData;
    /**
     * Loaded once in the constructor and shared by all rows; onBindViewHolder starts it only on
     * the row at newPosition.
     */
    private AnimationSet animSet;

    /**
     * Both sentinels are negative, outside the positive message type codes that getObjectType
     * returns. Notices map to -99 and get their own layout; any class not listed maps to -100 and
     * gets the default layout with a fixed unknown-message text.
     */
    private final static int UNKNOWN_TYPE = -100;
    private final static int NORMAL_NOTICE_TYPE = -99;

    // 1 = single chat
    protected int chatType = 1;

    /**
     * Message ids picked in multi-select mode. switchItemSelect adds and removes ids, each bind
     * method sets its row's checkbox from contains(), and the multi-select menu action clears the
     * set before the mode starts. Being a set, checking the same row twice leaves one entry, and
     * unchecking an id that is absent does nothing.
     */
    private Set<String> multiMsgIds = new HashSet<>();

    /**
     * Index of the row most recently added by appendItem, or -1. onBindViewHolder plays the entry
     * animation once on that index and resets it to -1, so a later rebind of the same row, such as
     * a progress update, does not animate again.
     */
    private int newPosition = -1;

    /**
     * Row index whose play button last started playback, or -1. The play button compares it with
     * its own bound index: equal and playing means pause, anything else means play from offset 0.
     * Releasing the seek bar also sets it.
     */
    private int audioPlayPos = -1;

    private final static long showTimeInterval = 1000 * 60;
    private final static long minDrawTime = 1000 * 120;
    //记录上一个item显示时间的类变量
    private long lastShowTime = 0;

    private SimMsgRecyclerListener simMsgRecyclerListener;

    /**
     * Passed to initPopupMenuData as its readFalg argument. The default -1 keeps the reward and
     * praise entries out of text menus, and 1 lets the withdraw entry appear for messages that are
     * not the user's own, still only within the two-minute window.
     */
    private int role = -1;

    /**
     * Read by every bind method that has a nick view: the nick shows only when this is true and
     * the message is not the user's own.
     */
    private boolean showNickName = false;
    /**
     * When false, multi-select checkboxes are hidden, checkbox clicks are ignored in
     * onBindViewHolder, and the long-press menu offers the multi-select entry; when true, that
     * entry is left out of the menu.
     */
    private boolean showCheckBox = false;

    /**
     * Both are created on the first long press and kept for the adapter's lifetime. Menu click
     * handlers dismiss popupWindow without a null check, which holds because a menu item can only
     * be clicked after showPopupMenu has created the window.
     */
    private MenuAdapter menuAdapter;
    private PopupWindow popupWindow;

    /**
     * The cast to AnimationSet holds only while the sim_msg_anim_34 resource has a set as its root
     * element, since AnimationUtils returns an AnimationSet only in that case.
     */
    public SimMsgRecyclerAdapter(Context mContext, List<Object> mData, SimMsgRecyclerListener simMsgRecyclerListener) {
        this.mContext = mContext;
        this.mData = mData;
        this.simMsgRecyclerListener = simMsgRecyclerListener;
        animSet = (AnimationSet) AnimationUtils.loadAnimation(mContext, R.anim.sim_msg_anim_34);
    }

    public boolean isShowNickName() {
        return showNickName;
    }

    /**
     * Stores the flag only; rows already bound keep their nick visibility until they are rebound.
     */
    public void setShowNickName(boolean showNickName) {
        this.showNickName = showNickName;
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    /**
     * Stores the flag only; visible rows show or hide their checkboxes when they are next bound,
     * while the menu and the checkbox click guard read the new value at once.
     */
    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /**
     * Returns the live set rather than a copy, so anything the caller adds or removes shows in
     * each row's checkbox on its next bind.
     */
    public Set<String> getMultiMsgIds() {
        return multiMsgIds;
    }

    public int getChatType() {
        return chatType;
    }

    /**
     * Type 1 marks a single chat: only then do appendItem and checkRedPacketStatus link receipts
     * to red packets. Other values skip that step. Withdraw rows read the chat type stored on
     * their own message instead of this field.
     */
    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    /**
     * Tests run top to bottom with instanceof, so an object that is an instance of more than one
     * listed class gets the code of the first match. Example: a SimMsgText gives 34, which
     * onCreateViewHolder inflates as sim_msg_type34 and onBindViewHolder sends to bindTextHolder.
     * Null and any unlisted class give -100.
     */
    public int getObjectType(Object obj) {
        if (obj instanceof SimMsgText) return 34;
        if (obj instanceof SimMsgImg) return 3;
        if (obj instanceof SimMsgBurn) return 31;
        if (obj instanceof SimMsgAudio) return 16;
        if (obj instanceof SimMsgVideo) return 30;
        if (obj instanceof SimMsgRedPacket) return 17;
        if (obj instanceof SimMsgRedPacketRec) return 19;
        if (obj instanceof SimMsgWithdraw) return 32;
        if (obj instanceof SimMsgTrans) return 18;
        if (obj instanceof SimMsgTransConfirm) return 20;
        if (obj instanceof SimMsgTransAA) return 40;
        if (obj instanceof SimMsgLocation) return 29;
        if (obj instanceof SimMsgPersonCard) return 28;
        if (obj instanceof SimMsgAvCall) return 172;
        if (obj instanceof SimMsgGroupInvite) return 89;
        if (obj instanceof SimMsgAppShare) return 203;
        if (obj instanceof SimMsgAppScore) return 204;
        if (obj instanceof SimMsgNotice) return NORMAL_NOTICE_TYPE;
        return UNKNOWN_TYPE;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is recomputed from the object's class on every call rather than stored, so
        // replacing an entry with an object of another class switches its layout on the next bind.
        return getObjectType(mData.get(position));
    }

    /**
     * Plain index lookup; an index outside 0..size-1 throws IndexOutOfBoundsException for the
     * standard list types.
     */
    public Object getItemByPosition(int position) {
        return mData.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 34) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.sim_msg_type34, parent, false);
            return new TextViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.sim_msg_type3, parent, false);
            return new ImageViewHolder(view);
        } else if (viewType == 31) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.sim_msg_type31, parent, false);
            return new MsgBurnViewHolder(view);
        } else if (viewType == 16) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.sim_msg_type16, parent, false);
            return new AudioViewHolder(view);
        } else if (viewType == 17) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.sim_msg_type17, parent, false);
            return new RedPacketViewHolder(view);
        } else if (viewType == 18) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.sim_msg_type18, parent, false);
            return new TransferViewHolder(view);
        } else if (viewType == 19 || viewType == 206) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.sim_msg_type19, parent, false);
            return new RedPacketRecViewHolder(view);
        } else if (viewType == 20) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.sim_msg_type20, parent, false);
            return new TransferConfirmViewHolder(view);
        } else if (viewType == 28) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.sim_msg_type28, parent, false);
            return new PersonCardViewHolder(view);
        } else if (viewType == 29) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.sim_msg_type29, parent, false);
            return new LocationViewHolder(view);
        } else if (viewType == 30) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.sim_msg_type30, parent, false);
            return new VideoViewHolder(view);
        } else if (viewType == 32) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.sim_msg_type32, parent, false);
            return new MsgWithdrawViewHolder(view);
        } else if (viewType == 40) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.sim_msg_type40, parent, false);
            return new TransferAAViewHolder(view);
        } else if (viewType == 172) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.sim_msg_type172, parent, false);
            return new AVCallViewHolder(view);
        } else if (viewType == 89) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.sim_msg_type89, parent, false);
            return new GroupInviteViewHolder(view);
        } else if (viewType == NORMAL_NOTICE_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.sim_msg_type_notice, parent, false);
            return new NoticeViewHolder(view);
        } else if (viewType == 203) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.sim_msg_type203, parent, false);
            return new AppShareViewHolder(view);
        } else if (viewType == 204) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.sim_msg_type204, parent, false);
            return new AppScoreViewHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.sim_msg_default, parent, false);
        return new UnknownViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Steps run in a fixed order: the avatar click listener, the type-specific bind, the
        // multi-select checkbox listener, then the entry animation. viewType is recomputed here,
        // so it matches the type RecyclerView used to pick this holder.
        int viewType = getItemViewType(position);
        Object obj = mData.get(position);

        // Runs before the bind switch for every row; it only acts when the holder is a
        // ChatBaseViewHolder and the item a SimMsgBase.
        attachOnClickListener(holder, obj);

        switch (viewType) {
            case NORMAL_NOTICE_TYPE:
                // Each case checks both classes before casting. On a mismatch nothing is bound,
                // and the reused holder keeps the views of the row it showed before.
                if (holder instanceof NoticeViewHolder && obj instanceof SimMsgNotice) {
                    NoticeViewHolder viewHolder = (NoticeViewHolder) holder;
                    bindNoticeViewHolder((SimMsgNotice) obj, viewHolder);
                }
                break;
            case 34: {
                if (holder instanceof TextViewHolder && obj instanceof SimMsgText) {
                    TextViewHolder viewHolder = (TextViewHolder) holder;
                    bindTextHolder((SimMsgText) obj, viewHolder, position);
                }
                break;
            }
            case 3: {
                if (holder instanceof ImageViewHolder && obj instanceof SimMsgImg) {
                    ImageViewHolder viewHolder = (ImageViewHolder) holder;
                    bindImageHolder((SimMsgImg) obj, viewHolder, position);
                }
                break;
            }
            case 31: {
                if (holder instanceof MsgBurnViewHolder && obj instanceof SimMsgBurn) {
                    MsgBurnViewHolder viewHolder = (MsgBurnViewHolder) holder;
                    bindBurnHolder((SimMsgBurn) obj, viewHolder, position);
                }
                break;
            }
            case 16: {
                if (holder instanceof AudioViewHolder && obj instanceof SimMsgAudio) {
                    AudioViewHolder viewHolder = (AudioViewHolder) holder;
                    bindAudioHolder((SimMsgAudio) obj, viewHolder, position);
                }
                break;
            }
            case 17: {
                if (holder instanceof RedPacketViewHolder && obj instanceof SimMsgRedPacket) {
                    RedPacketViewHolder viewHolder = (RedPacketViewHolder) holder;
                    bindRedPacketViewHolder((SimMsgRedPacket) obj, viewHolder);
                }
                break;
            }
            case 30: {
                if (holder instanceof VideoViewHolder && obj instanceof SimMsgVideo) {
                    VideoViewHolder viewHolder = (VideoViewHolder) holder;
                    bindVideoHolder((SimMsgVideo) obj, viewHolder, position);
                }
                break;
            }
            case 19: {
                if (holder instanceof RedPacketRecViewHolder && obj instanceof SimMsgRedPacketRec) {
                    RedPacketRecViewHolder viewHolder = (RedPacketRecViewHolder) holder;
                    bindRedPacketRecViewHolder((SimMsgRedPacketRec) obj, viewHolder);
                }
                break;
            }
            case 32: {
                if (holder instanceof MsgWithdrawViewHolder && obj instanceof SimMsgWithdraw) {
                    MsgWithdrawViewHolder viewHolder = (MsgWithdrawViewHolder) holder;
                    bindMsgWithdrawViewHolder((SimMsgWithdraw) obj, viewHolder);
                }
                break;
            }
            case 172: {
                if (holder instanceof AVCallViewHolder && obj instanceof SimMsgAvCall) {
                    AVCallViewHolder viewHolder = (AVCallViewHolder) holder;
                    bindMsgAvCallViewHolder((SimMsgAvCall) obj, viewHolder);
                }
                break;
            }
            case 18: {
                if (holder instanceof TransferViewHolder && obj instanceof SimMsgTrans) {
                    TransferViewHolder viewHolder = (TransferViewHolder) holder;
                    bindTransferViewHolder((SimMsgTrans) obj, viewHolder);
                }
                break;
            }
            case 40: {
                if (holder instanceof TransferAAViewHolder && obj instanceof SimMsgTransAA) {
                    TransferAAViewHolder viewHolder = (TransferAAViewHolder) holder;
                    bindTransferAAViewHolder((SimMsgTransAA) obj, viewHolder);
                }
                break;
            }
            case 28: {
                if (holder instanceof PersonCardViewHolder && obj instanceof SimMsgPersonCard) {
                    PersonCardViewHolder viewHolder = (PersonCardViewHolder) holder;
                    bindPersonCardViewHolder((SimMsgPersonCard) obj, viewHolder);
                }
                break;
            }
            case 203: {
                if (holder instanceof AppShareViewHolder && obj instanceof SimMsgAppShare) {
                    AppShareViewHolder viewHolder = (AppShareViewHolder) holder;
                    bindAppShareViewHolder((SimMsgAppShare) obj, viewHolder, position);
                }
                break;
            }
            case 204: {
                if (holder instanceof AppScoreViewHolder && obj instanceof SimMsgAppScore) {
                    AppScoreViewHolder viewHolder = (AppScoreViewHolder) holder;
                    bindAppScoreViewHolder((SimMsgAppScore) obj, viewHolder, position);
                }
                break;
            }
            case 29: {
                if (holder instanceof LocationViewHolder && obj instanceof SimMsgLocation) {
                    LocationViewHolder viewHolder = (LocationViewHolder) holder;
                    bindLocationViewHolder((SimMsgLocation) obj, viewHolder);
                }
                break;
            }
            case 89: {
                if (holder instanceof GroupInviteViewHolder && obj instanceof SimMsgGroupInvite) {
                    GroupInviteViewHolder viewHolder = (GroupInviteViewHolder) holder;
                    bindGroupInviteViewHolder((SimMsgGroupInvite) obj, viewHolder);
                }
                break;
            }
            case 20: {
                if (holder instanceof TransferConfirmViewHolder && obj instanceof SimMsgTransConfirm) {
                    TransferConfirmViewHolder viewHolder = (TransferConfirmViewHolder) holder;
                    bindTransferConfirmViewHolder((SimMsgTransConfirm) obj, viewHolder);
                }
                break;
            }
            // The switch value comes from getItemViewType, so this branch only sees -100, and
            // onCreateViewHolder builds an UnknownViewHolder for that type; the unchecked cast
            // relies on this pairing.
            default: {
                UnknownViewHolder viewHolder = (UnknownViewHolder) holder;
                viewHolder.msgSkin_layout.setVisibility(View.VISIBLE);
                viewHolder.simMsgDefault.setText(mContext.getString(R.string.sim_chat_unknown_msg));
                break;
            }
        }

        // Looked up by id in the row's view tree rather than through a holder field, so any layout
        // containing this checkbox gets the listener and layouts without it skip the step. The
        // click passes the bound index and the box's new state to the receiver; the adapter's own
        // switchItemSelect updates multiMsgIds for the same pair.
        final CheckBox multiCheck = (CheckBox) holder.itemView.findViewById(R.id.sim_chat_msg_multi_check);
        if (multiCheck != null) {
            multiCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!showCheckBox) return;
                    if (simMsgRecyclerListener != null) {
                        // Uses the index captured when this row was last bound.
                        simMsgRecyclerListener.switchItemSelect(position, multiCheck.isChecked());
                    }
                }
            });
        }

        // 初始显示的时候不显示动画,当有新消息的时候才显示,且不显示未知消息动画
        if (position == newPosition && viewType != UNKNOWN_TYPE) {
            // The animation starts at most once for the appended row, and newPosition is cleared
            // right after, so only the next appended message animates again.
            holder.itemView.startAnimation(animSet);
            newPosition = -1;
        } else {
            // Stops an animation still attached to a reused view, so a recycled holder does not
            // carry the entry animation onto another row.
            holder.itemView.clearAnimation();
        }
    }

    @Override
    public int getItemCount() {
        // Null data counts as zero rows, so the list can be laid out before any data is set.
        return mData == null ? 0 : mData.size();
    }

    public int getCount() {
        return getItemCount();
    }

    /**
     * Returns -1 when there are no rows, which callers scrolling to the end have to allow for.
     */
    public int getLastPosition() {
        return getCount() - 1;
    }

    /**
     * Converts 150 dp to pixels with the screen density and truncates. Example: density 3.0 gives
     * 450 and density 2.75 gives 412. Used as the fixed width of GIF stickers.
     */
    private int dp150() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, mContext.getResources().getDisplayMetrics());
    }

    /**
     * Adds the row's message id when checked and removes it when unchecked, choosing the cast by
     * view type. Notices (-99) and unknown rows (-100) have no case and change nothing, and the
     * instanceof checks skip an entry whose class does not fit its type. The method only edits
     * multiMsgIds and does not notify, since the checkbox on screen already shows the new state.
     */
    public void switchItemSelect(int pos, boolean isChecked) {
        int msgType = getItemViewType(pos);
        Object entity = mData.get(pos);
        switch (msgType) {
            case 3:
                if (entity instanceof SimMsgImg) {
                    SimMsgImg img = (SimMsgImg) entity;
                    if (isChecked) {
                        multiMsgIds.add(img.getMsgId());
                    } else {
                        multiMsgIds.remove(img.getMsgId());
                    }
                }
                break;
            case 34:
                if (entity instanceof SimMsgText) {
                    SimMsgText text = (SimMsgText) entity;
                    if (isChecked) {
                        multiMsgIds.add(text.getMsgId());
                    } else {
                        multiMsgIds.remove(text.getMsgId());
                    }
                }
                break;
            case 16:
                if (entity instanceof SimMsgAudio) {
                    SimMsgAudio audio = (SimMsgAudio) entity;
                    if (isChecked) {
                        multiMsgIds.add(audio.getMsgId());
                    } else {
                        multiMsgIds.remove(audio.getMsgId());
                    }
                }
                break;
            case 28:
                if (entity instanceof SimMsgPersonCard) {
                    SimMsgPersonCard card = (SimMsgPersonCard) entity;
                    if (isChecked) {
                        multiMsgIds.add(card.getMsgId());
                    } else {
                        multiMsgIds.remove(card.getMsgId());
                    }
                }
                break;
            case 29:
                if (entity instanceof SimMsgLocation) {
                    SimMsgLocation location = (SimMsgLocation) entity;
                    if (isChecked) {
                        multiMsgIds.add(location.getMsgId());
                    } else {
                        multiMsgIds.remove(location.getMsgId());
                    }
                }
                break;
            case 30:
                if (entity instanceof SimMsgVideo) {
                    SimMsgVideo video = (SimMsgVideo) entity;
                    if (isChecked) {
                        multiMsgIds.add(video.getMsgId());
                    } else {
                        multiMsgIds.remove(video.getMsgId());
                    }
                }
                break;
            case 31:
                if (entity instanceof SimMsgBurn) {
                    SimMsgBurn burn = (SimMsgBurn) entity;
                    if (isChecked) {
                        multiMsgIds.add(burn.getMsgId());
                    } else {
                        multiMsgIds.remove(burn.getMsgId());
                    }
                }
                break;
            // 206 is handled together with 19 as a receipt type; getItemViewType itself returns 19
            // for receipts.
            case 19:
            case 206:
                if (entity instanceof SimMsgRedPacketRec) {
                    SimMsgRedPacketRec rec = (SimMsgRedPacketRec) entity;
                    if (isChecked) {
                        multiMsgIds.add(rec.getMsgId());
                    } else {
                        multiMsgIds.remove(rec.getMsgId());
                    }
                }
                break;
            case 17:
                if (entity instanceof SimMsgRedPacket) {
                    SimMsgRedPacket packet = (SimMsgRedPacket) entity;
                    if (isChecked) {
                        multiMsgIds.add(packet.getMsgId());
                    } else {
                        multiMsgIds.remove(packet.getMsgId());
                    }
                }
                break;
            case 32:
                if (entity instanceof SimMsgWithdraw) {
                    SimMsgWithdraw withdraw = (SimMsgWithdraw) entity;
                    if (isChecked) {
                        multiMsgIds.add(withdraw.getMsgId());
                    } else {
                        multiMsgIds.remove(withdraw.getMsgId());
                    }
                }
                break;
            case 18:
                if (entity instanceof SimMsgTrans) {
                    SimMsgTrans trans = (SimMsgTrans) entity;
                    if (isChecked) {
                        multiMsgIds.add(trans.getMsgId());
                    } else {
                        multiMsgIds.remove(trans.getMsgId());
                    }
                }
                break;
            case 20:
                if (entity instanceof SimMsgTransConfirm) {
                    SimMsgTransConfirm confirm = (SimMsgTransConfirm) entity;
                    if (isChecked) {
                        multiMsgIds.add(confirm.getMsgId());
                    } else {
                        multiMsgIds.remove(confirm.getMsgId());
                    }
                }
                break;
            case 89:
                if (entity instanceof SimMsgGroupInvite) {
                    SimMsgGroupInvite invite = (SimMsgGroupInvite) entity;
                    if (isChecked) {
                        multiMsgIds.add(invite.getMsgId());
                    } else {
                        multiMsgIds.remove(invite.getMsgId());
                    }
                }
                break;
            case 40:
                if (entity instanceof SimMsgTransAA) {
                    SimMsgTransAA aa = (SimMsgTransAA) entity;
                    if (isChecked) {
                        multiMsgIds.add(aa.getMsgId());
                    } else {
                        multiMsgIds.remove(aa.getMsgId());
                    }
                }
                break;
            case 172:
                if (entity instanceof SimMsgAvCall) {
                    SimMsgAvCall call = (SimMsgAvCall) entity;
                    if (isChecked) {
                        multiMsgIds.add(call.getMsgId());
                    } else {
                        multiMsgIds.remove(call.getMsgId());
                    }
                }
                break;
            case 203:
                if (entity instanceof SimMsgAppShare) {
                    SimMsgAppShare share = (SimMsgAppShare) entity;
                    if (isChecked) {
                        multiMsgIds.add(share.getMsgId());
                    } else {
                        multiMsgIds.remove(share.getMsgId());
                    }
                }
                break;
            case 204:
                if (entity instanceof SimMsgAppScore) {
                    SimMsgAppScore score = (SimMsgAppScore) entity;
                    if (isChecked) {
                        multiMsgIds.add(score.getMsgId());
                    } else {
                        multiMsgIds.remove(score.getMsgId());
                    }
                }
                break;
        }
    }

    /**
     * In single chat a red-packet receipt first marks its packet opened: the scan runs from the
     * newest row back and stops at the first packet whose message id equals the id in the receipt
     * content. Example: rows [packet A, text, packet B] and a receipt naming B; index 2 matches, B
     * is marked and rebound, and A is never checked. Receipts of other message types and group
     * chats skip the scan.
     */
    public void appendItem(Object value) {
        if (value instanceof SimMsgRedPacketRec
                && getCount() > 0
                && chatType == 1) {
            SimMsgRedPacketRec rec = (SimMsgRedPacketRec) value;
            int msgType = rec.getMsgType();
            if (msgType == 206
                    || msgType == 19) {
                for (int i = getCount() - 1; i >= 0; i--) {
                    Object item = mData.get(i);
                    if (item instanceof SimMsgRedPacket) {
                        SimMsgRedPacket packet = (SimMsgRedPacket) item;
                        // The receipt's content must be present, and the id inside it is compared
                        // with the packet's message id using equals, so case matters here, unlike
                        // the progress update methods.
                        if (rec.getContent().getMsgId().equals(packet.getMsgId())) {
                            packet.setUnPack(true);
                            // updateItem notifies the packet's row so it redraws as opened before
                            // the receipt row is inserted.
                            updateItem(item);
                            break;
                        }
                    }
                }
            }
        }
        // The new message goes at the end, and onInsertData runs before the insert is announced,
        // so its show-time flag is already set when it is first bound.
        mData.add(value);
        // Makes this the row that animates on its first bind.
        newPosition = mData.size() - 1;
        onInsertData(newPosition);
        // Only the single new row is announced; rows above keep their bindings.
        notifyItemInserted(newPosition);
    }


    /**
     * Linear scan that uses the argument's equals, so what counts as the same message depends on
     * the message classes; a null argument throws NullPointerException.
     */
    public boolean hasItem(Object value) {
        boolean isHas = false;
        for (int i = 0; i < getCount(); i++) {
            Object o = mData.get(i);
            if (value.equals(o)) {
                isHas = true;
                break;
            }
        }
        return isHas;
    }

    /**
     * Replaces the first entry equal to value with value itself and notifies only that row,
     * passing the object as payload. When nothing matches, the list is untouched, nothing is
     * notified and the log shows pos-1.
     */
    public void updateItem(Object value) {
        if (mData != null) {
            int pos = -1;
            for (int i = 0; i < getCount(); i++) {
                Object o = mData.get(i);
                if (value.equals(o)) {
                    mData.set(i, value);
                    pos = i;
                    break;
                }
            }
            Log.d("SimMsgRecycle", "updateItem: pos" + pos);
            if (pos >= 0) {
                notifyItemChanged(pos, value);
            }
        }
    }

    /**
     * Removes only the first equal entry. The range change after the removal rebinds every row
     * from pos to the end, so the positions captured by their click listeners move down with them.
     * Example: removing index 3 of 10 leaves 9 rows and rebinds 9 - 3 = 6 rows, indices 3 to 8.
     */
    public void removeItem(Object value) {
        if (mData != null) {
            int pos = -1;
            for (int i = 0; i < getCount(); i++) {
                Object o = mData.get(i);
                if (value.equals(o)) {
                    mData.remove(i);
                    pos = i;
                    break;
                }
            }
            Log.d("SimMsgRecycle", "removeItem: pos" + pos);
            if (pos >= 0) {
                notifyItemRemoved(pos);
                notifyItemRangeChanged(pos, mData.size() - pos);
            }
        }
    }

    /**
     * pos must be within the list or get throws. A null entry at pos is left in place and nothing
     * is notified; otherwise the entry is removed and the tail rebound as in removeItem.
     */
    public void removeItemByPosition(int pos) {
        if (mData != null && mData.get(pos) != null) {
            mData.remove(pos);
            notifyItemRemoved(pos);
            notifyItemRangeChanged(pos, mData.size() - pos);
        }
    }

    /**
     * Copies valueList into a fresh list, so later edits to the caller's list do not reach the
     * adapter. onInsertData runs on each index in order, which matters because showTime compares
     * each message with the last one shown. lastShowTime keeps the value it had before this call,
     * and no notify call is made here.
     */
    public void setInitData(List<Object> valueList) {
        mData = new ArrayList<>();
        mData.addAll(valueList);
        for (int i = 0; i < valueList.size(); i++) {
            onInsertData(i);
        }
        // Runs after all time flags are set; it only changes packet flags, which the next bind
        // reads.
        checkRedPacketStatus();
    }

    /**
     * For each receipt of type 19 or 206 it scans from the last row backward and marks the first
     * packet whose message id equals the receipt content's id as opened. Rows are not notified.
     * Work grows as receipts times rows: 40 receipts in 2,000 rows can take up to 80,000 checks.
     */
    public void checkRedPacketStatus() {
        if (chatType != 1) return;
        for (int i = 0; i < mData.size(); i++) {
            Object item = mData.get(i);
            if (item instanceof SimMsgRedPacketRec
                    && getCount() > 0) {
                SimMsgRedPacketRec rec = (SimMsgRedPacketRec) item;
                int msgType = rec.getMsgType();
                if (msgType == 206
                        || msgType == 19) {
                    for (int j = getCount() - 1; j >= 0; j--) {
                        Object entity = mData.get(j);
                        if (entity instanceof SimMsgRedPacket) {
                            SimMsgRedPacket packet = (SimMsgRedPacket) entity;
                            if (rec.getContent().getMsgId().equals(packet.getMsgId())) {
                                packet.setUnPack(true);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * addAll(0, ...) puts the new messages at indices 0..n-1, which is exactly the range
     * onInsertData walks, so only the new entries get time flags and existing rows keep theirs. An
     * empty list or null data leaves everything unchanged, and no notify call is made here.
     */
    public void insertBefore(List<Object> dataList) {
        if (mData != null && dataList.size() > 0) {
            mData.addAll(0, dataList);
            for (int i = 0; i < dataList.size(); i++) {
                onInsertData(i);
            }
            // Runs over the whole list so receipts in the old rows can match packets in the new
            // ones, and the reverse.
            checkRedPacketStatus();
        }
    }

    /**
     * Swaps in a new empty list instead of clearing, so a list the caller still holds keeps its
     * items. multiMsgIds, lastShowTime, newPosition and audioPlayPos keep their values. Nothing
     * happens when the data is already null.
     */
    public void cleanAllMessage() {
        if (mData != null) {
            mData = new ArrayList<>();
            notifyDataSetChanged();
        }
    }

    /**
     * Binds a text-style message (plain text, GIF or sticker) into its holder: bubble, font,
     * colour, layout side, send and read states, timestamp and the long-click popup menu.
     */
    private void bindTextHolder(final SimMsgText msgShow, TextViewHolder textViewHolder, final int position) {
        // A missing content is replaced by an empty bean so the bubble, size and colour lookups
        // below fall back to their defaults.
        TextBean content = msgShow.getContent();
        if (content == null) {
            content = new TextBean();
        }
        // A blank bubble name uses the bubble named "default"; isMine is passed so BubbleUtil can
        // give the two sides different bubbles.
        if (StringUtils.isNotBlank(content.getMessageBubbleName())) {
            textViewHolder.msgSkin_layout.setBackground(BubbleUtil.msgBubble(mContext, content.getMessageBubbleName(), msgShow.isMine()));
        } else {
            textViewHolder.msgSkin_layout.setBackground(BubbleUtil.msgBubble(mContext, "default", msgShow.isMine()));
        }

        // Default size in dp is the pixel dimension divided by density; example: 48 px at density
        // 3.0 gives 16. A non-blank msgFontSize replaces it and must parse as a float or the bind
        // throws NumberFormatException. This size is applied only to others' messages further
        // down.
        float fontSize = mContext.getResources().getDimension(R.dimen.sim_default_font_size) / mContext.getResources().getDisplayMetrics().density;
        if (!StringUtils.isBlank(content.getMsgFontSize())) {
            fontSize = Float.parseFloat(content.getMsgFontSize());
        }
        // A non-blank msgColor must be a form Color.parseColor accepts, such as #RRGGBB or
        // #AARRGGBB; anything else throws IllegalArgumentException during the bind.
        int msgTextColor = mContext.getResources().getColor(R.color.sim_msg_font_color);
        if (!StringUtils.isBlank(content.getMsgColor())) {
            msgTextColor = Color.parseColor(content.getMsgColor());
        }
        // content height
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textViewHolder.content_tv.getLayoutParams();
        // The sticker branch below fixes content_tv's height, so it goes back to wrap content here
        // first; otherwise a holder last used for a sticker keeps that fixed height.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        textViewHolder.content_tv.setLayoutParams(layoutParams);
        // content color
        textViewHolder.sending_l.setGifResource(R.mipmap.sim_chat_msg_sending);
        textViewHolder.content_tv.setTextColor(msgTextColor);
        textViewHolder.content_tv.setUnicodeEmojiSpanSizeRatio(1.5f);
        // Every status view and both avatars start hidden, so each branch below only turns on what
        // applies; a recycled holder may still show the other side's views.
        textViewHolder.sending_r.setVisibility(View.GONE);
        textViewHolder.sendCheckbox_r_check.setVisibility(View.GONE);
        textViewHolder.readState_r_check.setVisibility(View.GONE);
        textViewHolder.icon_l_iv.setVisibility(View.GONE);
        textViewHolder.icon_r_iv.setVisibility(View.GONE);
        textViewHolder.sending_l.setVisibility(View.GONE);
        textViewHolder.sendCheckbox_l_check.setVisibility(View.GONE);
        textViewHolder.readState_l_check.setVisibility(View.GONE);
        // Own messages sit on the end side and use the _l status views; for others only the _r
        // checked states are set, and their status views stay hidden.
        if (msgShow.isMine()) {
            textViewHolder.sendCheckbox_l_check.setChecked(msgShow.isSendState());
            textViewHolder.readState_l_check.setChecked(msgShow.isReadState());

            //设置消息在右边
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textViewHolder.nick_tv.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            params.removeRule(RelativeLayout.ALIGN_PARENT_START);
            textViewHolder.nick_tv.setLayoutParams(params);
            params = (RelativeLayout.LayoutParams) textViewHolder.msgBody_layout.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            params.removeRule(RelativeLayout.ALIGN_PARENT_START);
            textViewHolder.msgBody_layout.setLayoutParams(params);

            textViewHolder.icon_r_iv.setVisibility(View.VISIBLE);

            GlideUtils.loadHeadCircularImage(mContext, msgShow.getMsgHead(), textViewHolder.icon_r_iv);

            // Three outcomes for own messages. Delivered (sendState) hides the spinner and shows
            // the read mark if showRead. Uploaded but not delivered (success without sendState)
            // plays the spinner. Anything else shows the send checkbox, which is unticked because
            // sendState is false and was applied above.
            if (msgShow.isSendState() && msgShow.isSendState()) {
                // The isPlaying checks keep a rebind with the same state from restarting or
                // re-pausing the spinner animation.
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
            // Own text uses the user's current size from CurrentUserUtils and ignores the size
            // stored in the message; others' text uses the size from their message content.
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
        textViewHolder.multiCheck.setChecked(multiMsgIds.contains(msgShow.getMsgId()));
        textViewHolder.msgBody_layout.setVisibility(View.VISIBLE);
        textViewHolder.msgSkin_layout.setVisibility(View.VISIBLE);

        //显示时间
        textViewHolder.timestamp_tv.setText(getMsgTimestamp(msgShow.getSendTime()));
        // isShowTime was fixed by onInsertData when the row was inserted; the text is set even
        // when the view stays hidden.
        if (msgShow.isShowTime()) {
            textViewHolder.timestamp_tv.setVisibility(View.VISIBLE);
        } else {
            textViewHolder.timestamp_tv.setVisibility(View.GONE);
        }

        View clickView;
        // Three display modes decide which view shows and which view takes the long press: a GIF
        // sticker image, an inline sticker in content_tv, or formatted text inside the bubble.
        SimMsgText.Type type = msgShow.getType();
        // Width is fixed at 150 dp and height keeps the aspect ratio. Example: a 200 x 100 GIF at
        // density 3.0 gets 450 px wide and round(100 * 450 / 200) = 225 px high. The same
        // expression is passed again as the load size below.
        if (SimMsgText.Type.GIF == msgShow.getType()) {
            FrameLayout.LayoutParams dtViewLayoutParams = (FrameLayout.LayoutParams) textViewHolder.dtImageView.getLayoutParams();
            int targetWidth = this.dp150();
            dtViewLayoutParams.width = targetWidth;
            dtViewLayoutParams.height = Math.round(msgShow.getHeight() * (float) targetWidth / msgShow.getWidth());
            textViewHolder.dtImageView.setLayoutParams(dtViewLayoutParams);
            // Stickers show without a bubble: padding goes to 0 and the bubble's alpha to 0. The
            // text branch sets alpha back to 255, so this does not carry into a later text row on
            // the same holder.
            textViewHolder.msgSkin_layout.setPadding(0, 0, 0, 0);
            if (null != textViewHolder.msgSkin_layout.getBackground()) {
                textViewHolder.msgSkin_layout.getBackground().setAlpha(0);
            }
            textViewHolder.dtImageView.setVisibility(View.VISIBLE);
            textViewHolder.content_tv.setVisibility(View.GONE);
            textViewHolder.msgText34.setVisibility(View.GONE);
            DongtuStore.loadImageInto(textViewHolder.dtImageView, msgShow.getStickUrl(), msgShow.getImageId(), targetWidth, Math.round(msgShow.getHeight() * (float) targetWidth / msgShow.getWidth()));
            clickView = textViewHolder.dtImageView;
        } else if (type == SimMsgText.Type.STICKER) {
            // The sticker is drawn by content_tv at the fixed sticker size from resources, and the
            // view's height is set to that same size.
            textViewHolder.msgText34.setVisibility(View.GONE);
            textViewHolder.dtImageView.setVisibility(View.GONE);
            textViewHolder.content_tv.setVisibility(View.VISIBLE);
            textViewHolder.content_tv.setStickerSize(mContext.getResources().getDimensionPixelSize(R.dimen.sim_default_stick_size));
            FrameLayout.LayoutParams dtViewLayoutParams = (FrameLayout.LayoutParams) textViewHolder.content_tv.getLayoutParams();
            dtViewLayoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.sim_default_stick_size);
            textViewHolder.content_tv.setLayoutParams(dtViewLayoutParams);
            textViewHolder.msgSkin_layout.setPadding(0, 0, 0, 0);
            if (null != textViewHolder.msgSkin_layout.getBackground()) {
                textViewHolder.msgSkin_layout.getBackground().setAlpha(0);
            }
            textViewHolder.content_tv.showSticker(msgShow.getImageId());
            clickView = textViewHolder.content_tv;
        } else {
            // Text mode shows msgText34 inside a visible bubble and hides both sticker views left
            // from a previous bind.
            textViewHolder.msgText34.setVisibility(View.VISIBLE);
            textViewHolder.dtImageView.setVisibility(View.GONE);
            textViewHolder.content_tv.setVisibility(View.GONE);
            if (null != textViewHolder.msgSkin_layout.getBackground()) {
                textViewHolder.msgSkin_layout.getBackground().setAlpha(255);
            }
            // Face codes become images sized at 1.5 times the text size in pixels, which by now
            // reflects whichever size rule applied above.
            textViewHolder.msgText34.setText(UITools.getFaceFromText(content.getMsgString(), textViewHolder.msgText34.getTextSize() * 1.5f));
            clickView = textViewHolder.msgSkin_layout;
        }

        // setOnLongClickListener replaces any earlier listener on the view, so each bind leaves
        // exactly one handler holding this message.
        clickView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Log.d("SimMsgRecycle", "onLongClick: 长按了菜单");
                // position is the value captured when this holder was bound; removals rebind the
                // rows after them, so it stays current.
                List<MenuAdapter.MenuBean> menuList = initPopupMenuData(position, msgShow.getSendTime(), msgShow.isMine(), role, msgShow.isSendState());
                // isMine is passed as upShow, which the popup placement uses when computing its
                // position.
                showPopupMenu(view, menuList, msgShow.isMine(), new MenuAdapter.MenuClickListener() {

                    @Override
                    public void onClick(int menuId) {
                        // The menu closes before any action, so a choice that starts a screen or
                        // shows a toast leaves no popup open.
                        popupWindow.dismiss();
                        if (menuId == R.id.popup_menu_copy) {
                            // Copies the raw message string, not the text with face images that
                            // the row shows.
                            boolean result = doCopy(msgShow.getContent().getMsgString());
                            if (result) {
                                ToastTool.showShortToast(mContext.getString(R.string.tips_popup_menu_copied));
                            } else {
                                ToastTool.showShortToast(mContext.getString(R.string.tips_popup_menu_copied_error));
                            }
                        } else if (menuId == R.id.popup_menu_trans) {
                            // Forwarding serialises the content bean to JSON with fastjson and
                            // passes it with the message type to the friend picker.
                            doTrans(JSON.toJSONString(msgShow.getContent()), msgShow.getMsgType());
                        } else if (menuId == R.id.popup_menu_collect) {
                            doCollect(1, JSON.toJSONString(msgShow.getContent()), msgShow.getUserId(), msgShow.getNick(), msgShow.getMsgHead());
                        } else if (menuId == R.id.popup_menu_withdraw) {
                            if (null != simMsgRecyclerListener) {
                                // withdrawal is only allowed within two minutes of sending
                                long dTime = Math.abs(Long.parseLong(msgShow.getSendTime()) - System.currentTimeMillis());
                                // 120000 ms is two minutes, and Math.abs treats a send time ahead
                                // of the clock the same way. The menu only offers withdraw inside
                                // that window, but the check repeats because time passes while the
                                // menu is open: a message sent 1 min 50 s ago whose menu stays
                                // open 20 s is refused.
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
                                // Earlier picks are cleared so the new multi-select session starts
                                // empty.
                                multiMsgIds.clear();
                                simMsgRecyclerListener.multiSelect();
                            }
                        } else if (menuId == R.id.popup_menu_praise) {
                            // Praise sends the message id, its content as JSON and the sender's
                            // user id; see doPraise for the result handling.
                            doPraise(msgShow.getMsgId(), JSON.toJSONString(msgShow.getContent()), msgShow.getUserId());
                        } else if (menuId == R.id.popup_menu_reward) {
                            // Opens the reward list for this message with mode 2; the cast needs
                            // an Activity context.
                            RewardListActivity.start((Activity) mContext, 2, msgShow.getMsgId());
                        } else {
                            ToastTool.showShortToast(menuId + "");
                        }
                    }
                });
                return true;
            }
        });
    }

    /**
     * Binds an image row. Own images show the send bar until isSuccessful, then the send and read
     * states; received images show the receive bar until isSuccessful. The picture loads as GIF or
     * still by image type, a tap opens the photo viewer with the original URL, and a long press
     * opens the message menu.
     */
    private void bindImageHolder(final SimMsgImg msgShow, final ImageViewHolder holder, final int position) {
        String index;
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
            holder.progressRec.setVisibility(View.GONE);
            // For own images isSuccessful ends the upload phase; until then only the send bar with
            // imgProgress is shown. After it, isCompleted false shows the send checkbox unticked,
            // and only a completed image goes on to the three delivery states.
            if (msgShow.isSuccessful()) {
                holder.progressSend.setVisibility(View.GONE);
                if (!msgShow.isCompleted()) {
                    holder.sending_l.setVisibility(View.GONE);
                    holder.sendCheckbox_l_check.setChecked(msgShow.isCompleted());
                    holder.sendCheckbox_l_check.setVisibility(View.VISIBLE);
                    holder.readState_l_check.setVisibility(View.GONE);
                } else {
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

                    // A read state overrides the outcome chosen above: spinner and send box hide
                    // and the read mark follows showRead.
                    if (msgShow.isReadState()) {
                        holder.readState_l_check.setChecked(msgShow.isReadState());
                        holder.sending_l.setVisibility(View.GONE);
                        holder.sendCheckbox_l_check.setVisibility(View.GONE);
                        holder.readState_l_check.setVisibility(msgShow.isShowRead() ? View.VISIBLE : View.GONE);
                    }
                }

            } else {
                holder.progressSend.setVisibility(View.VISIBLE);
                // The bar shows imgProgress, which updateImageProgress only changes for positive
                // reports.
                holder.progressSend.setProgress(msgShow.getImgProgress());
                holder.sending_l.setVisibility(View.GONE);
                holder.sendCheckbox_l_check.setVisibility(View.GONE);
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
            index = msgShow.getMsgHead();
            GlideUtils.loadHeadCircularImage(mContext, index, holder.icon_l_iv);
            holder.icon_r_iv.setVisibility(View.GONE);
            holder.progressSend.setVisibility(View.GONE);
            // Received images show the receive bar with imgProgress until updateImageProgress
            // reports success.
            if (msgShow.isSuccessful()) {
                holder.progressRec.setVisibility(View.GONE);
            } else {
                holder.progressRec.setVisibility(View.VISIBLE);
                holder.progressRec.setProgress(msgShow.getImgProgress());
            }

        }
        holder.nick_tv.setText(msgShow.getNick());
        if (this.showNickName && !msgShow.isMine()) {
            holder.nick_tv.setVisibility(View.VISIBLE);
        } else {
            holder.nick_tv.setVisibility(View.GONE);
        }
        holder.multiCheck.setVisibility(this.showCheckBox ? View.VISIBLE : View.GONE);
        holder.multiCheck.setChecked(this.multiMsgIds.contains(msgShow.getMsgId()));
        holder.msgBody_layout.setVisibility(View.VISIBLE);
        holder.msgSkin_layout.setVisibility(View.VISIBLE);
        holder.timestamp_tv.setText(getMsgTimestamp(msgShow.getSendTime()));
        if (msgShow.isShowTime()) {
            holder.timestamp_tv.setVisibility(View.VISIBLE);
        } else {
            holder.timestamp_tv.setVisibility(View.GONE);
        }
        // Images show without a bubble, so padding and background are cleared.
        holder.msgSkin_layout.setPadding(0, 0, 0, 0);
        holder.msgSkin_layout.setBackground(null);
        ViewGroup.LayoutParams para = holder.simMsg3ImgView.getLayoutParams();
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT; resetting both sides stops a recycled holder
        // from keeping the previous image's size while the new one loads.
        para.width = -2;
        para.height = -2;
        holder.simMsg3ImgView.setLayoutParams(para);
        // GIF images use the GIF loader so they animate; every other image type loads as a still.
        if (msgShow.getImageType() == SimMsgImg.ImageType.GIF) {
            UITools.preloadImageGif(mContext, msgShow.getOriginalUrl(), holder.simMsg3ImgView);
        } else {
            UITools.preloadImage(mContext, msgShow.getOriginalUrl(), holder.simMsg3ImgView);
        }
        // The original URL goes to the photo viewer; nothing happens without a listener.
        holder.simMsg3ImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SimMsgRecyclerAdapter.this.simMsgRecyclerListener != null) {
                    SimMsgRecyclerAdapter.this.simMsgRecyclerListener.openPhotoView(msgShow.getOriginalUrl());
                }
            }
        });
        // The menu is built for this row; image rows get no copy entry, since initPopupMenuData
        // offers it only for view type 34.
        holder.simMsg3ImgView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Log.d("SimMsgRecycle", "onLongClick: 长按了菜单");
                List<MenuAdapter.MenuBean> list = SimMsgRecyclerAdapter.this.initPopupMenuData(position, msgShow.getSendTime(),
                        msgShow.isMine(), SimMsgRecyclerAdapter.this.role, msgShow.isSendState());
                SimMsgRecyclerAdapter.this.showPopupMenu(view, list, msgShow.isMine(), new MenuAdapter.MenuClickListener() {
                    @Override
                    public void onClick(int messgeId) {
                        SimMsgRecyclerAdapter.this.popupWindow.dismiss();
                        if (messgeId == R.id.popup_menu_trans) {
                            // Image forwarding and withdraw pass the original URL as content,
                            // where text rows pass the content as JSON.
                            SimMsgRecyclerAdapter.this.doTrans(msgShow.getOriginalUrl(), msgShow.getMsgType());
                        } else if (messgeId == R.id.popup_menu_collect) {
                            SimMsgRecyclerAdapter.this.doCollect(1, msgShow.getOriginalUrl(), msgShow.getUserId(), msgShow.getNick(), msgShow.getMsgHead());
                        } else if (messgeId == R.id.popup_menu_withdraw) {
                            if (SimMsgRecyclerAdapter.this.simMsgRecyclerListener != null) {
                                // withdrawing is only allowed within two minutes of sending
                                if (Math.abs(Long.parseLong(msgShow.getSendTime()) - System.currentTimeMillis()) > 120000) {
                                    ToastTool.showShortToast(SimMsgRecyclerAdapter.this.mContext.getString(R.string.tips_popup_withdraw_error));
                                    // The return only leaves this click handler; the menu was
                                    // already dismissed.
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
                                SimMsgRecyclerAdapter.this.multiMsgIds.clear();
                                SimMsgRecyclerAdapter.this.simMsgRecyclerListener.multiSelect();
                            }
                        } else {
                            ToastTool.showShortToast("" + messgeId);
                        }
                    }
                });

                return true;
            }
        });
    }

    /**
     * Binds a burn-after-reading row with the usual side layout and send states. The icon shows
     * read or unread by isFired, and touching an unfired item asks the listener to reveal it. This
     * row sets up no long-press menu.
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

            if (msgShow.isSendState() && msgShow.isSendState()) {
                if (holder.sending_l.isPlaying()) {
                    holder.sending_l.pause();
                }
                holder.sending_l.setVisibility(View.GONE);
                holder.sendCheckbox_l_check.setVisibility(View.GONE);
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

            // Here a read state hides the read mark as well, unlike image and video rows, so a
            // read burn message shows no status icon.
            if (msgShow.isReadState()) {
                holder.readState_l_check.setChecked(msgShow.isReadState());
                holder.sending_l.setVisibility(View.GONE);
                holder.sendCheckbox_l_check.setVisibility(View.GONE);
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
        // isFired picks the icon; updateFired flips the flag and rebinds the row.
        holder.simMsg31Img.setBackground(mContext.getResources().getDrawable(msgShow.isFired() ?
                R.mipmap.session_snapchat_other_readed : R.mipmap.session_snapchat_other_unread));
        // Acts on ACTION_DOWN rather than on a completed click, and returns false so the touch
        // still reaches the view's other handlers. The fired flag is read at touch time from the
        // same object, so once it is marked fired, touches no longer call showBurn.
        holder.simMsg31Img.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    if (SimMsgRecyclerAdapter.this.simMsgRecyclerListener != null && !msgShow.isFired()) {
                        SimMsgRecyclerAdapter.this.simMsgRecyclerListener.showBurn(msgShow.getOriginalUrl(), msgShow.getMsgId(), position);
                    }
                } else {
                    event.getAction();
                }
                return false;
            }
        });
    }

    /**
     * Looks only at the given index and changes it only when that entry is a burn message with the
     * same id; if rows shifted and the index now holds something else, nothing changes. The index
     * must be within the list or get throws.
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
                notifyItemChanged(index);
            }
        }
    }

    /**
     * Sets the success flag of the first audio message whose id equals msgId ignoring case, then
     * notifies that row. Rows of other view types are skipped before the instanceof check, and no
     * match leaves the list unchanged.
     */
    public void updateAudioProgress(String msgId, boolean status) {
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                // Only rows that report view type 16 and actually hold a SimMsgAudio are checked.
                if (getItemViewType(i) == 16) {
                    if (mData.get(i) instanceof SimMsgAudio) {
                        SimMsgAudio simMsgAudio = (SimMsgAudio) mData.get(i);
                        if (simMsgAudio.getMsgId().compareToIgnoreCase(msgId) == 0) {
                            simMsgAudio.setSuccess(status);
                            mData.set(i, simMsgAudio);
                            notifyItemChanged(i, simMsgAudio);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds a voice message: bubble, side and send state, then the play button, seek bar and
     * duration from the message object. Play, pause and seek go to the listener with the audio URL
     * and the bound index, and playback reports come back through updateAudioItem.
     */
    private void bindAudioHolder(SimMsgAudio msgShow, AudioViewHolder audioHolder, final int position) {
        // The content must be present; its bubble name and URL are read without a null check.
        final AudioBean voiceBean = msgShow.getContent();
        if (StringUtils.isNotBlank(voiceBean.getMessageBubbleName())) {
            audioHolder.msgSkin_layout.setBackground(BubbleUtil.msgBubble(mContext, voiceBean.getMessageBubbleName(), msgShow.isMine()));
        } else {
            audioHolder.msgSkin_layout.setBackground(BubbleUtil.msgBubble(mContext, "default", msgShow.isMine()));
        }
        audioHolder.sending_r.setVisibility(View.GONE);
        audioHolder.sendCheckbox_r_check.setVisibility(View.GONE);
        audioHolder.readState_r_check.setVisibility(View.GONE);
        audioHolder.icon_l_iv.setVisibility(View.GONE);
        audioHolder.icon_r_iv.setVisibility(View.GONE);
        audioHolder.sending_l.setVisibility(View.GONE);
        audioHolder.sendCheckbox_l_check.setVisibility(View.GONE);
        audioHolder.readState_l_check.setVisibility(View.GONE);


        if (msgShow.isMine()) {

            audioHolder.sendCheckbox_l_check.setChecked(msgShow.isSendState());
            audioHolder.readState_l_check.setChecked(msgShow.isReadState());

            RelativeLayout.LayoutParams nickLp = (RelativeLayout.LayoutParams) audioHolder.nick_tv.getLayoutParams();
            nickLp.addRule(RelativeLayout.ALIGN_PARENT_END);
            nickLp.removeRule(RelativeLayout.ALIGN_PARENT_START);
            audioHolder.nick_tv.setLayoutParams(nickLp);


            RelativeLayout.LayoutParams msgBodyLp = (RelativeLayout.LayoutParams) audioHolder.msgBody_layout.getLayoutParams();
            msgBodyLp.addRule(RelativeLayout.ALIGN_PARENT_END);
            msgBodyLp.removeRule(RelativeLayout.ALIGN_PARENT_START);
            audioHolder.msgBody_layout.setLayoutParams(msgBodyLp);
            audioHolder.icon_r_iv.setVisibility(View.VISIBLE);
            GlideUtils.loadHeadCircularImage(mContext, msgShow.getMsgHead(), audioHolder.icon_r_iv);
            // Own voice messages have two paths: delivered hides the spinner and shows the read
            // mark per showRead; otherwise upload success plays the spinner and upload failure
            // shows the send checkbox.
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
                    if (!audioHolder.sending_l.isPlaying()) {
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
        if (showNickName && !msgShow.isMine()) { //是自己发送的消息不显示昵称
            audioHolder.nick_tv.setVisibility(View.VISIBLE);
        } else {
            audioHolder.nick_tv.setVisibility(View.GONE);
        }

        audioHolder.multiCheck.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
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

        // Every playback field is read from the message object, which updateAudioItem changes in
        // place during playback, so each rebind shows the latest state.
        audioHolder.audioTime.setText(msgShow.getAudioShowTime());
        audioHolder.audioPlayBtn.setChecked(msgShow.isPlaying());
        LinearLayout.LayoutParams seekBarLp = (LinearLayout.LayoutParams) audioHolder.audioPlaySeekBar.getLayoutParams();
        seekBarLp.width = msgShow.getSeekBarWidth();
        // The seek bar accepts drags only while this message is playing.
        audioHolder.audioPlaySeekBar.setEnabled(msgShow.isPlaying());
        audioHolder.audioPlaySeekBar.setLayoutParams(seekBarLp);
        audioHolder.audioPlaySeekBar.setMax(msgShow.getAudioMax());
        audioHolder.audioPlaySeekBar.setProgress(msgShow.getAudioProgress());


        // msgShow is the same object that updateAudioItem changes, so isPlaying is read at tap
        // time, not as it was at bind time.
        audioHolder.audioPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (simMsgRecyclerListener != null) {
                    // audioPlayPos and the playing flag decide the toggle. A tap on the recorded
                    // row while it plays pauses it. Any other tap records that row and starts
                    // playback from offset 0.
                    // position is the index captured at bind time, so the listener acts on the row
                    // as it was when last bound.
                    if (audioPlayPos == position && msgShow.isPlaying()) {
                        audioPlayPos = -1;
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
                // Progress set during the bind or by updateAudioItem arrives with fromUser false
                // and sends no seek.
                if (fromUser) {
                    if (simMsgRecyclerListener != null) {
                        simMsgRecyclerListener.audioSeek(voiceBean.getUrl(), position, progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // A drag first pauses playback; releasing the bar restarts it from the bar's
                // progress.
                if (simMsgRecyclerListener != null) {
                    simMsgRecyclerListener.audioPause(voiceBean.getUrl(), position);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Records this row as playing, so the play button's next tap pauses instead of
                // restarting.
                if (simMsgRecyclerListener != null) {
                    audioPlayPos = position;
                    simMsgRecyclerListener.audioPlay(voiceBean.getUrl(), position, seekBar.getProgress());
                }
            }
        });

        // Same menu handling as text rows, except that collect has no action and there is no copy
        // or praise branch.
        audioHolder.msgSkin_layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Log.d("SimMsgRecycle", "onLongClick: 长按了菜单");
                List<MenuAdapter.MenuBean> popupMenuData = initPopupMenuData(position, msgShow.getSendTime(), msgShow.isMine(), role, msgShow.isSendState());

                showPopupMenu(v, popupMenuData, msgShow.isMine(), new MenuAdapter.MenuClickListener() {
                    @Override
                    public void onClick(int id) {
                        popupWindow.dismiss();
                        if (id == R.id.popup_menu_trans) {
                            // Forwards the audio content as JSON.
                            doTrans(JSON.toJSONString(msgShow.getContent()), msgShow.getMsgType());
                        } else if (id == R.id.popup_menu_collect) {

                        } else if (id == R.id.popup_menu_withdraw) {
                            if (simMsgRecyclerListener != null) {
                                long currentTimeMillis = System.currentTimeMillis();
                                long sendTime = Long.parseLong(msgShow.getSendTime());
                                // 1000 * 60 * 2 = 120000 ms, the same two-minute limit the menu
                                // uses.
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



    /**
     * Applies a playback report to one row. A totalTime of 0 or less keeps the old maximum, so
     * reports without a length do not reset the bar. Example: (4, 30000, 12000, true) gives row 4
     * max 30000, progress 12000 and playing true. position must be in range, and a non-audio entry
     * is ignored.
     */
    public void updateAudioItem(int position, int totalTime, int currentTime, boolean isPlay) {

        if (mData != null) {
            Object item = mData.get(position);
            if (item instanceof SimMsgAudio) {
                SimMsgAudio audio = (SimMsgAudio) item;
                audio.setPlaying(isPlay);
                if (totalTime > 0) {
                    audio.setAudioMax(totalTime);
                }
                audio.setAudioProgress(currentTime);
                item = audio;
                notifyItemChanged(position, item);
            }
        }


    }

    /**
     * Applies an upload or download report to the first image whose id equals msgId ignoring case.
     * progress 0 or below keeps the stored value, so a final success report can pass 0 without
     * emptying the bar.
     */
    public void updateImageProgress(String msgId, int progress, boolean isSuccess, boolean complete) {
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                if (getItemViewType(i) == 3) {
                    if (mData.get(i) instanceof SimMsgImg) {
                        SimMsgImg img = (SimMsgImg) mData.get(i);
                        if (img.getMsgId().compareToIgnoreCase(msgId) == 0) {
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
     * Binds a red packet. The packet body gets its own side-specific background, and its bottom
     * label a 7 dp right margin for own packets or left margin for others'. Command packets show
     * their own label and icon. An opened packet reads as received at half opacity.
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
                    if (!holder.sending_l.isPlaying()) {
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
        holder.msgSkin_layout.setBackground(null);
        // The bubble was cleared just above, so the packet image is the only background.
        holder.chatMsg17Container.setBackground(mContext.getResources().getDrawable(msgShow.isMine() ? R.mipmap.hongbao_bg_right : R.mipmap.hongbao_bg_left));
        RelativeLayout.LayoutParams chatMsg17BottomLp = (RelativeLayout.LayoutParams) holder.chatMsg17Bottom.getLayoutParams();
        // dp2px turns 7 dp into pixels for the current screen; transfer rows use the same margin.
        int margin = UITools.dp2px(mContext, 7f);
        if (msgShow.isMine()) {
            chatMsg17BottomLp.setMargins(0, 0, margin, 0);
        } else {
            chatMsg17BottomLp.setMargins(margin, 0, 0, 0);
        }
        holder.chatMsg17Bottom.setLayoutParams(chatMsg17BottomLp);
        holder.chatMsg17Text.setText(msgShow.getRedPacketText());

        final RedPacketBean redPacketBean = msgShow.getContent();

        // The packet type decides only the label and small icon here; getAllCommandPacket uses the
        // same check to collect these packets.
        if (redPacketBean.getRedPacketType() == EnvelopeEvent.PACKET_TYPE_COMMAND) {
            holder.chatMsg17Bottom.setText(mContext.getString(R.string.title_red_packet_kl));
            holder.chatMsg17PacketSkin.setBackground(mContext.getResources().getDrawable(R.mipmap.small_hbimg_s));
        } else {
            holder.chatMsg17Bottom.setText(mContext.getString(R.string.mobile_yx_red_package));
            holder.chatMsg17PacketSkin.setBackground(mContext.getResources().getDrawable(R.mipmap.small_hbimg));
        }
        // isUnPack is set by appendItem or checkRedPacketStatus when a matching receipt exists in
        // single chat.
        if (msgShow.isUnPack()) {
            holder.chatMsg17Detail.setText(mContext.getString(R.string.already_receive));
            holder.chatMsg17Container.setAlpha(0.5f);
        } else {

            holder.chatMsg17Detail.setText(mContext.getString(R.string.check_details));
            holder.chatMsg17Container.setAlpha(1f);
        }
        // A tap passes the packet message and its content to the listener; the opened state is not
        // changed here.
        holder.chatMsg17Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (simMsgRecyclerListener != null) {
                    simMsgRecyclerListener.openRedPacket(msgShow, redPacketBean);
                }
            }
        });
    }

    /**
     * 视频
     */
    private void bindVideoHolder(final SimMsgVideo msgShow, VideoViewHolder videoViewHolder, final int position) {
        // Both progress bars start hidden; below, own videos show the send bar and received ones
        // the receive bar until isSuccessful, as image rows do.
        videoViewHolder.sending_r.setVisibility(View.GONE);
        videoViewHolder.sendCheckbox_r_check.setVisibility(View.GONE);
        videoViewHolder.readState_r_check.setVisibility(View.GONE);
        videoViewHolder.icon_l_iv.setVisibility(View.GONE);
        videoViewHolder.icon_r_iv.setVisibility(View.GONE);

        videoViewHolder.sending_l.setVisibility(View.GONE);
        videoViewHolder.sendCheckbox_l_check.setVisibility(View.GONE);
        videoViewHolder.readState_l_check.setVisibility(View.GONE);
        videoViewHolder.msg30ProgressReceive.setVisibility(View.GONE);
        videoViewHolder.msg30ProgressSend.setVisibility(View.GONE);

        // 发送方（右） or 接收方（左）
        if (msgShow.isMine()) {

            // 处理状态
            videoViewHolder.sendCheckbox_l_check.setChecked(msgShow.isSendState());
            videoViewHolder.readState_l_check.setChecked(msgShow.isReadState());
            // 右
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoViewHolder.nick_tv.getLayoutParams();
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
            // Same phases as own images: send bar, unticked send box until completed, then the
            // three delivery states and the read override.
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
                        if (!videoViewHolder.sending_l.isPlaying()) {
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
            // Received videos show the receive bar with videoProgress until updateVideoProgress
            // reports success.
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
        videoViewHolder.multiCheck.setChecked(multiMsgIds.contains(msgShow.getMsgId()));

        videoViewHolder.msgBody_layout.setVisibility(View.VISIBLE);
        videoViewHolder.msgSkin_layout.setVisibility(View.VISIBLE);

        videoViewHolder.timestamp_tv.setText(getMsgTimestamp(msgShow.getSendTime()));
        videoViewHolder.timestamp_tv.setVisibility(msgShow.isShowTime() ? View.VISIBLE : View.GONE);
        videoViewHolder.multiCheck.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        videoViewHolder.msgSkin_layout.setPadding(0,0,0,0);
        // No bubble: the placeholder image forms the whole body.
        videoViewHolder.msgSkin_layout.setBackground(null);

        ViewGroup.LayoutParams layoutParams = videoViewHolder.msg30Img.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        videoViewHolder.msg30Img.setLayoutParams(layoutParams);

        // video & time
        videoViewHolder.simMsg30Time.setText(msgShow.getVideoTime());
        videoViewHolder.simMsg30Time.setVisibility(View.VISIBLE);
        // Only the placeholder picture loads here; the video URL is passed to the listener on tap.
        UITools.preloadImage(mContext, msgShow.getPlaceholderPicUrl(), videoViewHolder.msg30Img);

        // Passes the bind-time index and the video URL.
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
     * Applies a transfer report to the first video whose id equals msgId ignoring case and stops
     * there. progress 0 or below keeps the stored value, as in updateImageProgress.
     */
    public void updateVideoProgress(String msgId, int progress, boolean successful, boolean completed){
        if(mData != null){
            for (int i = 0; i < mData.size(); i++) {
                // 30: video message view type
                if (getItemViewType(i) != 30) continue;
                if (!(mData.get(i) instanceof SimMsgVideo)) continue;
                SimMsgVideo videoHolder = (SimMsgVideo) mData.get(i);
                if(videoHolder.getMsgId().compareToIgnoreCase(msgId) == 0){
                    if(progress > 0)videoHolder.setVideoProgress(progress);
                    videoHolder.setSuccessful(successful);
                    videoHolder.setCompleted(completed);
                    mData.set(i, videoHolder);
                    notifyItemChanged(i, videoHolder);
                    return;
                }
            }
        }
    }

    /**
     * Binds a withdrawn-message note. Own notes parse the withdrawn message from JSON on every
     * bind, and a text message (type "34") sent under five minutes ago gets a re-edit button.
     * Others' notes show the nick only when the message's own chat type is not 1.
     */
    private void bindMsgWithdrawViewHolder(SimMsgWithdraw msgShow, MsgWithdrawViewHolder msgWithdrawViewHolder) {
        if(msgShow.isMine()){
            msgWithdrawViewHolder.simMsg32Nick.setVisibility(View.GONE);
            // The withdrawn message is stored as a JSON string inside the content and parsed here
            // with fastjson.
            MsgWithdrawBean.WithdrawMessageBean messageBean = JSON.parseObject(msgShow.getContent().getWithdrawMessage(), MsgWithdrawBean.WithdrawMessageBean.class);
            // Example: a text withdrawn 3 minutes after sending passes canReWrite and shows the
            // button; at 6 minutes, or for an image, only the second tip shows.
            if (StringUtils.equalsIgnoreCase(messageBean.getMessageType(), "34") && canReWrite(msgShow.getSendTime())) {
                // 文本消息且可重新编辑
                msgWithdrawViewHolder.simMsg32TipButton.setVisibility(View.VISIBLE);
                msgWithdrawViewHolder.simMsg32Tip.setText(mContext.getString(R.string.sim_chat_withdraw_msg_mine));

                // The listener is set only in this branch; elsewhere the button is hidden, so a
                // listener left from an earlier bind cannot be clicked.
                msgWithdrawViewHolder.simMsg32TipButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            if (simMsgRecyclerListener != null) {
                                TextBean text= JSON.parseObject(messageBean.getContent(), TextBean.class);
                                // The original content is another JSON string; its text goes to
                                // the listener for editing. Parse errors are logged, not thrown.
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
            // Uses the chat type stored on the message, not the adapter's chatType.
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

        msgWithdrawViewHolder.simMsg32Tip.setVisibility(View.VISIBLE);
        msgWithdrawViewHolder.simMsg32Container.setVisibility(View.VISIBLE);
    }

    /**
     * Binds a voice or video call record. It has the usual side and send states but always hides
     * the multi-select box. The text comes from the call state and the icon from the chat mode,
     * and the icon is placed on the sender's side.
     */
    private void bindMsgAvCallViewHolder(final SimMsgAvCall msgShow, AVCallViewHolder msgAvCallViewHolder){
        // 语音视频通话
        AVCallBean avCallBean = msgShow.getContent();
        if(StringUtils.isNotBlank(avCallBean.getMessageBubbleName())){
            msgAvCallViewHolder.msgSkin_layout.setBackground(BubbleUtil.msgBubble(mContext,avCallBean.getMessageBubbleName(),msgShow.isMine()));
        }else{
            msgAvCallViewHolder.msgSkin_layout.setBackground(BubbleUtil.msgBubble(mContext,"default",msgShow.isMine()));// 默认气泡皮肤
        }
        // 标记
        msgAvCallViewHolder.sending_l.setGifResource(R.mipmap.sim_chat_msg_sending);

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
                if (!msgAvCallViewHolder.sending_l.isPlaying()) {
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
        // Mode 0 picks the voice icon and 1 the video icon; any other mode leaves -1 and the icon
        // is hidden.
        if(avCallBean.getChatMode()== 0){
            resImgId = R.mipmap.voice_handup;
        }else if(avCallBean.getChatMode()== 1){
            resImgId = R.mipmap.video_handup;
        }

        // States 0 to 4 replace this error text, and any other state keeps it. State 0 appends the
        // content's msgString to the duration label; the others pick an own or other wording by
        // isMine.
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

        // getDimension returns pixels, so the size is applied as COMPLEX_UNIT_PX; text rows
        // instead convert the same dimension to dp.
        float mDensity = mContext.getResources().getDimension(R.dimen.sim_default_font_size);
        msgAvCallViewHolder.simChatMsg172Text.setText(text);
        msgAvCallViewHolder.simChatMsg172Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDensity);

        // Own calls put the icon in the right-hand view and hide the left one; others' calls do
        // the reverse.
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

    /**
     * Binds a transfer. After the standard side and send states, the transfer body gets the
     * side-specific background and margin, the note or a fallback text, and the amount; a tap
     * passes the transfer id, content and isMine to the listener.
     */
    private void bindTransferViewHolder(final SimMsgTrans msgShow, TransferViewHolder holder) {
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

        final TransferBean transferBean = msgShow.getContent();
        holder.msgSkin_layout.setPadding(0, 0, 0, 0);
        holder.msgSkin_layout.setBackground(null);
        holder.chatMsg18Container.setBackground(mContext.getResources().getDrawable(msgShow.isMine() ? R.mipmap.hongbao_bg_right : R.mipmap.hongbao_bg_left));

        RelativeLayout.LayoutParams rLp = (RelativeLayout.LayoutParams) holder.chatMsg18Bottom.getLayoutParams();
        // A 7 dp margin on the right for own transfers and on the left for others', as in red
        // packet rows.
        int margin = UITools.dp2px(mContext, 7.0f);
        if (msgShow.isMine()) {
            rLp.setMargins(0, 0, margin, 0);
        } else {
            rLp.setMargins(margin, 0, 0, 0);
        }
        holder.chatMsg18Bottom.setLayoutParams(rLp);

        // A blank note shows the check-details text instead.
        holder.chatMsg18Text.setText(StringUtils.isBlank(msgShow.getTransMsg()) ? mContext.getString(R.string.check_details) : msgShow.getTransMsg());
        holder.chatMsg18Amount.setText(msgShow.getTransAmount());

        // ===================================触发=================================
        holder.chatMsg18Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (simMsgRecyclerListener != null) {
                    // The content bean is captured at bind time and handed over as is.
                    simMsgRecyclerListener.viewTrans(msgShow.getTransId(), transferBean, msgShow.isMine());
                }
            }
        });
    }

    /**
     * Binds a SimMsgTransAA row in the same way as bindTransferViewHolder, with its own
     * backgrounds and fallback note.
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

        // A blank note shows the aa_brife text instead.
        holder.chatMsg40Text.setText(StringUtils.isBlank(msgShow.getTransMsg()) ? mContext.getString(R.string.aa_brife) : msgShow.getTransMsg());

        // ===================================触发=================================
        holder.chatMsg40Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (simMsgRecyclerListener != null) {
                    // The whole message object goes to the listener, not just its content.
                    simMsgRecyclerListener.viewTransAA(msgShow);
                }
            }
        });
    }

    /**
     * Binds a contact card: standard side and send states, then the card's nick and avatar; a tap
     * anywhere on the row opens the friend detail screen for the card's contact id.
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

        // The layout's own width and height are passed as the load size for the card avatar.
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
                // The contact id must parse as a long or the click throws NumberFormatException;
                // it is sent in the "id" extra.
                intent.putExtra("id", Long.parseLong(cardBean.getContactId()));
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Binds an app share. Shares of type "2" show an image with a thumbnail and name and open the
     * photo viewer on tap; every other type shows a card with title, description, image and
     * thumbnail and opens the web URL. Whichever view is showing takes the long press.
     */
    private void bindAppShareViewHolder(SimMsgAppShare msgShow, AppShareViewHolder holder, int position) {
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
        holder.simChatMsg203Container.setBackground(
                mContext.getResources().getDrawable(msgShow.isMine() ?
                        R.mipmap.nc_wz_bkg_mine : R.mipmap.nc_wz_bkg_other));

        final AppShareBean shareBean = msgShow.getContent();
        View longClickView;

        // The type must be present since equals is called on it; only the exact string "2" picks
        // the image layout.
        if (shareBean.getType().equals("2")) {
            holder.simChatMsg203Container.setVisibility(View.GONE);
            holder.simChatMsg203PhotoContainer.setVisibility(View.VISIBLE);

            String name = shareBean.getName();
            holder.chatMsg203Name2.setText(name);

            // Reset to wrap content so a recycled holder does not keep the previous image's size.
            ViewGroup.LayoutParams lParams = holder.simMsg203Img.getLayoutParams();
            lParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.simMsg203Img.setLayoutParams(lParams);

            // Long presses go to whichever view is visible for this share type.
            longClickView = holder.simMsg203Img;
            UITools.preloadImage(mContext, shareBean.getImgUrl(),
                    holder.simMsg203Img);

            LinearLayout.LayoutParams thumbLayoutParams = (LinearLayout.LayoutParams) holder.chatMsg203Thumb2.getLayoutParams();
            int defaultWidth = thumbLayoutParams.width;
            int defaultHeight = thumbLayoutParams.height;
            UITools.preloadSmallImage(mContext, shareBean.getThumbUrl(),
                    holder.chatMsg203Thumb2, defaultWidth, defaultHeight);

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
                    // The web URL must be present; an empty one makes the tap do nothing.
                    if (!shareBean.getWebUrl().isEmpty()) {
                        MyWebViewManageActivity.start(mContext, 99,
                                shareBean.getWebUrl(),
                                shareBean.getTitle()
                        );
                    }
                }
            });
        }

        // Same menu handling as the audio row, with the share content forwarded and withdrawn as
        // JSON.
        longClickView.setOnLongClickListener(new View.OnLongClickListener() {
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
                                // 1000 * 60 * 2 = 120000 ms, the same two-minute limit the menu
                                // uses.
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

    /**
     * Binds an app score card: standard side and send states, then a title, a time and up to eight
     * player rows, each with name, score and two images. A long press opens the message menu.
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

        // The player list must be present; its size is read on each pass of the loop below.
        List<AppScoreBean.MsgDataPlayer> players = scoreBean.getData();
        List<AppScoreViewHolder.ChatMsgView> playerViews = holder.getChatMsgViews();
        // The loop reads eight slots from the holder, so getChatMsgViews must hold at least eight.
        // Players fill slots in order and leftover slots are hidden; players past the eighth are
        // not shown. Example: 3 players fill slots 0 to 2 and hide 3 to 7.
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
                UITools.preloadSmallImage(mContext, player.getHead(),
                        chatMsgView.chatMsg204Head, defaultWidth, defaultHeight);

                // The player's getRight value is loaded into the second image view at that view's
                // layout size.
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) chatMsgView.chatMsg204Qrcode.getLayoutParams();
                int defaultWidth2 = layoutParams2.width;
                int defaultHeight2 = layoutParams2.height;
                UITools.preloadSmallImage(mContext, player.getRight(),
                        chatMsgView.chatMsg204Qrcode, defaultWidth2, defaultHeight2);
            } else {
                chatMsgView.simChatMsg204Item.setVisibility(View.GONE);
            }
        }

        // The long press is on the bubble container, not on the score card inside it.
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

    /**
     * 位置消息
     * @param simMsgLocation
     * @param msgLocationViewHolder
     */
    private void bindLocationViewHolder(SimMsgLocation simMsgLocation, LocationViewHolder msgLocationViewHolder) {
        // 消息body
        msgLocationViewHolder.sending_r.setVisibility(View.GONE);
        // Binds a location row: standard side and send states, the address and a map image, and a
        // tap on the row opens the location screen.
        msgLocationViewHolder.sendCheckbox_r_check.setVisibility(View.GONE);
        msgLocationViewHolder.readState_r_check.setVisibility(View.GONE);
        // 消息头像
        msgLocationViewHolder.icon_l_iv.setVisibility(View.GONE);
        msgLocationViewHolder.icon_r_iv.setVisibility(View.GONE);
        // 消息状态
        msgLocationViewHolder.sending_l.setVisibility(View.GONE);
        msgLocationViewHolder.sendCheckbox_l_check.setVisibility(View.GONE);
        msgLocationViewHolder.readState_l_check.setVisibility(View.GONE);
        if (simMsgLocation.isMine()) {
            msgLocationViewHolder.sendCheckbox_l_check.setChecked(simMsgLocation.isSendState());
            msgLocationViewHolder.readState_l_check.setChecked(simMsgLocation.isReadState());
            // 消息布局 整体在右边
            RelativeLayout.LayoutParams tParams = (RelativeLayout.LayoutParams) msgLocationViewHolder.nick_tv.getLayoutParams();
            tParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            tParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            msgLocationViewHolder.nick_tv.setLayoutParams(tParams);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) msgLocationViewHolder.msgBody_layout.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            msgLocationViewHolder.msgBody_layout.setLayoutParams(layoutParams);
            // 右边头像
            msgLocationViewHolder.icon_r_iv.setVisibility(View.VISIBLE);
            GlideUtils.loadHeadCircularImage(mContext, simMsgLocation.getMsgHead(), msgLocationViewHolder.icon_r_iv);
            if (simMsgLocation.isSendState() && simMsgLocation.isSendState()) { // 已送达
                if (msgLocationViewHolder.sending_l.isPlaying()) {
                    msgLocationViewHolder.sending_l.pause();
                }
                msgLocationViewHolder.sending_l.setVisibility(View.GONE);
                msgLocationViewHolder.sendCheckbox_l_check.setVisibility(View.GONE);
                msgLocationViewHolder.readState_l_check.setVisibility(simMsgLocation.isShowRead() ? View.VISIBLE : View.GONE);
            } else if (simMsgLocation.isSuccess() && !simMsgLocation.isSendState()) {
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
        if (showNickName && !simMsgLocation.isMine()) {
            msgLocationViewHolder.nick_tv.setVisibility(View.VISIBLE);
        } else {
            msgLocationViewHolder.nick_tv.setVisibility(View.GONE);
        }
        // 复选框
        msgLocationViewHolder.multiCheck.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        msgLocationViewHolder.multiCheck.setChecked(multiMsgIds.contains(simMsgLocation.getMsgId()));
        msgLocationViewHolder.msgBody_layout.setVisibility(View.VISIBLE);
        msgLocationViewHolder.msgSkin_layout.setVisibility(View.VISIBLE);
        msgLocationViewHolder.msgSkin_layout.setPadding(0, 0, 0, 0);
        // 消息时间戳
        msgLocationViewHolder.timestamp_tv.setText(getMsgTimestamp(simMsgLocation.getSendTime()));
        if (simMsgLocation.isShowTime()) {
            // 需要显示消息时间戳
            msgLocationViewHolder.timestamp_tv.setVisibility(View.VISIBLE);
        } else {
            msgLocationViewHolder.timestamp_tv.setVisibility(View.GONE);
        }
        // 具体消息实体view
        msgLocationViewHolder.msgSkin_layout.setPadding(0, 0, 0, 0);
        msgLocationViewHolder.msgSkin_layout.setBackground(null);
        msgLocationViewHolder.simChatMsg29Container.setBackground(mContext.getResources().getDrawable(simMsgLocation.isMine() ? R.mipmap.nc_wz_bkg_mine : R.mipmap.nc_wz_bkg_other));
        final LocationBean locationBean = simMsgLocation.getContent();
        msgLocationViewHolder.chatMsg29Address.setText(locationBean.getAddr());
        // The layout's declared size is passed as the load size for the map image.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) msgLocationViewHolder.chatMsg29Img.getLayoutParams();
        int imgW = param.width;
        int imgH = param.height;
        UITools.preloadSmallImage(mContext, locationBean.getUrl(), msgLocationViewHolder.chatMsg29Img, imgW, imgH);
        // Latitude and longitude are strings parsed with Double.valueOf, so a non-numeric value
        // throws when the row is tapped. They go in the "lat" and "lut" extras as doubles, with
        // the address in "addr".
        msgLocationViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Only the avatar on the sender's side gets a listener; the bind methods hide the other
        // one. Rows whose holder is not a ChatBaseViewHolder or whose item is not a SimMsgBase,
        // such as unknown rows, get nothing.
        if (viewHolder instanceof ChatBaseViewHolder && object instanceof SimMsgBase) {
            ChatBaseViewHolder msgViewHolder = (ChatBaseViewHolder) viewHolder;
            final SimMsgBase msgShow = (SimMsgBase) object;
            (msgShow.isMine() ? msgViewHolder.icon_r_iv : msgViewHolder.icon_l_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (simMsgRecyclerListener != null) {
                        // The user id goes to the listener with the fixed values 8 and an empty
                        // string.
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
        // Binds a group invite: standard side and send states, then an invite text and group icon;
        // a tap opens the invite detail screen.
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
        final GroupInviteBean inviteBean = simMsgGroupInvite.getContent();
        // A blank inviter name becomes an empty string, and a blank group name becomes the generic
        // group word; otherwise the group name is wrapped in double quotes. Example: a blank
        // inviter and group "Club" format the label with "" and "\"Club\"".
        String inviter = StringUtils.isBlank(inviteBean.getGroupInviterName()) ? "" : inviteBean.getGroupInviterName();
        String groupName = StringUtils.isBlank(inviteBean.getGroupName()) ? mContext.getString(R.string.group) : "\"" + inviteBean.getGroupName() + "\"";
        String text = String.format(mContext.getString(R.string.label_group_invite_show), inviter, groupName);
        msgGroupInviteViewHolder.chatMsg89Text.setText(text);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) msgGroupInviteViewHolder.chatMsg89Img.getLayoutParams();
        int imgW = param.width;
        int imgH = param.height;
        UITools.preloadGroupImage(mContext, inviteBean.getGroupIcon(), msgGroupInviteViewHolder.chatMsg89Img, imgW, imgH, 5);
        msgGroupInviteViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invite bean goes through fastjson to JSON and back through Gson into a
                // GroupQRcodeBean, so fields carry over by matching JSON names. The inviter id
                // must parse as a long, and the context must be an Activity.
                GroupQRcodeBean groupQRcodeBean = new Gson().fromJson(JSON.toJSONString(inviteBean), GroupQRcodeBean.class);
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
        // Binds a red-packet receipt note: no bubble, no multi-select box, and an icon only for
        // receipts that are not the user's own.
        msgRedPacketRecViewHolder.msgSkin_layout.setPadding(0, 0, 0, 0);
        msgRedPacketRecViewHolder.msgSkin_layout.setBackground(null);
        simMsgRedPacketRec.getContent();
        if (simMsgRedPacketRec.isMine()) {
            msgRedPacketRecViewHolder.simMsg19Icon.setVisibility(View.GONE);
        } else {
            msgRedPacketRecViewHolder.simMsg19Icon.setVisibility(View.VISIBLE);
        }
        msgRedPacketRecViewHolder.simMsg19Content.setText(simMsgRedPacketRec.getRecMsg());
        msgRedPacketRecViewHolder.multiCheck.setVisibility(View.GONE);
    }

    /**
     * 公告
     *
     * @param simMsgNotice
     * @param msgNoticeViewHolder
     */
    private void bindNoticeViewHolder(SimMsgNotice simMsgNotice, NoticeViewHolder msgNoticeViewHolder) {
        // Binds a notice: bubble and multi-select box removed, only the notice text shown.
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
        // Binds a transfer confirmation in the same way as bindTransferViewHolder, using the
        // chatMsg20 views.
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
        final TransferBean content = simMsgTransConfirm.getContent();
        msgTransferConfirmViewHolder.msgSkin_layout.setPadding(0, 0, 0, 0);
        msgTransferConfirmViewHolder.msgSkin_layout.setBackground(null);
        msgTransferConfirmViewHolder.chatMsg20Container.setBackground(mContext.getResources().getDrawable(simMsgTransConfirm.isMine() ? R.mipmap.hongbao_bg_right : R.mipmap.hongbao_bg_left));
        RelativeLayout.LayoutParams m20= (RelativeLayout.LayoutParams)msgTransferConfirmViewHolder.chatMsg20Bottom.getLayoutParams();
        int margin7=  UITools.dp2px(mContext,7);
        if (simMsgTransConfirm.isMine()) {
            m20.setMargins(0,0,margin7,0);
        } else {
            m20.setMargins(margin7,0,0,0);
        }
        msgTransferConfirmViewHolder.chatMsg20Bottom.setLayoutParams(m20);

        msgTransferConfirmViewHolder.chatMsg20Amount.setText(simMsgTransConfirm.getTransAmount());
        // A tap passes the transfer id, the content captured at bind time and isMine to the
        // listener.
        msgTransferConfirmViewHolder.chatMsg20Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (simMsgRecyclerListener != null) {
                    simMsgRecyclerListener.viewTrans(simMsgTransConfirm.getTransId(), content, simMsgTransConfirm.isMine());
                }
            }
        });
    }

    /**
     * Decides whether a row shows its time, using lastShowTime as state shared across calls, so
     * the order of calls sets the result. While lastShowTime is 0 the send time is compared with
     * the clock, after that with the last shown time. A gap over one minute returns true and moves
     * lastShowTime. Example with lastShowTime at t: messages at t+30 s and t+70 s give false, then
     * true.
     */
    private boolean showTime(String timestamp) {
        boolean showTime = false;
        try {
            long sendTime = Long.parseLong(timestamp);
            // Until one time has been shown, messages within a minute of now show no time and
            // leave lastShowTime at 0.
            if (lastShowTime == 0) {
                if (Math.abs(System.currentTimeMillis() - sendTime) > 1 * 60 * 1000) {
                    lastShowTime = sendTime;
                    showTime = true;
                }
            } else {
                if (Math.abs(sendTime - lastShowTime) > 1 * 60 * 1000) {
                    lastShowTime = sendTime;
                    showTime = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("SimMsgRecycle", "showTime: 消息时间显示异常");
        }

        return showTime;
    }

    /**
     * Sets isShowTime on the message at position through showTime; mData.set writes back the same
     * object. Every type from getObjectType except -100 has a case, keyed by view type, with
     * instanceof guards against mismatched entries. An unparsable send time gives false.
     */
    private void onInsertData(int position) {
        int msgType = getItemViewType(position);
        Object itemData = mData.get(position);
        switch (msgType) {
            case 34:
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

            // Any other view type keeps the entry as it is and gets no time flag.
            default:
                mData.set(position, itemData);
                break;
        }
    }

    /**
     * Formats a numeric send time with DateUtil.getMsgTime; a null or non-numeric value returns an
     * empty string.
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
     * True only when the send time is under five minutes (300000 ms) from now in either direction.
     * Example: 4 minutes ago gives true, exactly 5 minutes gives false. Non-numeric input gives
     * false.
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
     * Collects the command red packets. Only SimMsgRedPacket objects get view type 17, so the cast
     * holds. If anything throws, such as a packet without content, the error is logged and the
     * packets found so far are returned.
     */
    public List<SimMsgRedPacket> getAllCommandPacket() {
        List<SimMsgRedPacket> list = new ArrayList<>();
        try {
            if (null != mData) {
                for (int i = 0; i < mData.size(); i++) {
                    if (getItemViewType(i) == 17) {
                        SimMsgRedPacket msg = (SimMsgRedPacket) mData.get(i);
                        if(null != msg && msg.getContent().getRedPacketType() == EnvelopeEvent.PACKET_TYPE_COMMAND){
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
     * Does nothing before the first long press has created the window; errors from dismiss are
     * logged.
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
     * For each selected object removes the first equal entry; selections not found are skipped.
     * One notifyDataSetChanged follows, and only if something was removed. Work grows as
     * selections times rows. An exception is logged and ends the loop.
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
                            break;
                        }
                    }
                }
                if (deleted) {
                    notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            LogHelper.save(e);
        }
    }

    /**
     * Puts the text on the clipboard as plain text with the label "Label". Returns false, with the
     * error logged, if anything throws, for example when no clipboard service is returned.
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
     * Builds the long-press menu in a fixed order: copy, forward, collect, skin, reward, praise,
     * multi-select, delete, withdraw, each under its own condition. Every caller here passes the
     * message's send state as the last argument, which gates collect, reward, praise and withdraw.
     * Example: own delivered text sent 1 min ago, role -1, multi-select off gives copy, forward,
     * collect, skin, multi-select, delete and withdraw.
     */
    private List<MenuAdapter.MenuBean> initPopupMenuData(int posion, String msgStamp, boolean isMyMsg, int readFalg, boolean isSingle) {
        List<MenuAdapter.MenuBean> menus = new ArrayList<>();
        long msgTimestamp = 0;
        try {
            // A timestamp that does not parse stays 0, which puts the message far outside the
            // two-minute withdraw window.
            msgTimestamp = Long.parseLong(msgStamp);
        } catch (Exception e) {
        }

        try {
            int type = getItemViewType(posion);
            Object item = getItemByPosition(posion);
            // Copy is offered for plain text and stickers, not for GIFs.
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

            // Reward and praise need a role other than -1, view type 34 and a true last argument.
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
                // Multi-select is offered only while it is off.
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
                // Withdraw needs the message to be within two minutes, to be the user's own or
                // role to be 1, and a true last argument. Example: another member's text sent 90 s
                // ago, with role 1 and send state true, gets the entry.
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

    /**
     * Wraps one message in a list and opens the friend picker with it; errors are logged.
     */
    private void doTrans(String content, int msgType) {
        try {
            TransEventBean eventBean = new TransEventBean();
            eventBean.setMsgType(msgType);
            eventBean.setContent(content);
            List<TransEventBean> events = Arrays.asList(eventBean);
            SelecteLocalFriendActivity.start(mContext, events);
        } catch (Exception e) {
            LogHelper.save(e);
        }
    }

    /**
     * Praises a message (the server keys praises by message id, so no group id is sent), then
     * shows who praised it.
     */
    private void doPraise(final String msgId, String content, String senderId) {
        // Sends the current user id, message id, content and sender id with an empty last
        // argument. An error shows the server message or a busy-network fallback; success opens
        // the reward list for the message with mode 1, where the menu's reward entry uses mode 2.
        // The result body is not read.
        PGService.getInstance().msgPraise(CurrentUserUtils.userId(), msgId, content, senderId, "")
                .subscribe(new AbsAPICallback<PariseListEntivity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        ToastTool.showShortToast(ToolsUtils.errorInfo(ex, mContext.getString(R.string.net_busy_please_wait_try)));
                    }

                    @Override
                    public void onNext(PariseListEntivity result) {
                        RewardListActivity.start((Activity) mContext, 1, msgId);
                    }
                });
    }

    /**
     * Failures and non-success statuses show the busy-network text; a success status shows the
     * collected text.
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
                    try {
                        if (response.isSuccessful()) {
                            ToastTool.showShortToast(mContext.getString(R.string.tips_popup_menu_collected));
                        } else {
                            ToastTool.showShortToast(mContext.getString(R.string.net_busy_please_wait_try));
                        }
                    } finally {
                        // Closing in finally releases the response whatever the status, even if
                        // showing the toast throws.
                        response.close();
                    }
                }
            });
        } catch (Exception e) {
            LogHelper.save(e);
        }
    }

    /**
     * Builds the popup only when none exists: inflates the content, sets a five-column grid of
     * menu items, makes the window non-focusable and dismissable by outside touch, then shows it.
     * Later calls do nothing here, and showPopupMenu handles them.
     */
    public void initPopupMenu(View anchorView, List<MenuAdapter.MenuBean> data, boolean upShow, MenuAdapter.MenuClickListener listener) {
        if (null == popupWindow) {
            final View contentView = LayoutInflater.from(mContext).inflate(R.layout.sim_popup_menu, null);
            menuAdapter = new MenuAdapter(mContext, R.layout.sim_popup_menu_item, data, listener);
            RecyclerView menuList = contentView.findViewById(R.id.popup_menu_list);
            menuList.setAdapter(menuAdapter);
            menuList.setLayoutManager(new GridLayoutManager(mContext, 5));

            final PopupWindow mPopupWindow = new PopupWindow(
                    contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Non-focusable, so the window does not take input focus from the chat screen.
            mPopupWindow.setFocusable(false);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable());
            mPopupWindow.setAnimationStyle(R.style.PopupAnimation);

            // The arrow can be placed only once the content has a size, so the adjustment waits
            // for the first layout pass and then removes itself so later layouts do not repeat it.
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    UITools.autoAdjustArrowPos(mPopupWindow, contentView, anchorView);
                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            // The position comes from the anchor and upShow before the content is laid out; the
            // arrow is corrected afterwards by the listener above.
            int[] calculatePos = UITools.calculatePopWindowPos(anchorView, contentView, upShow);
            mPopupWindow.showAtLocation(anchorView, Gravity.START | Gravity.TOP,
                    calculatePos[0], calculatePos[1]);
            popupWindow = mPopupWindow;
        }
    }

    /**
     * The first call creates the window. Later calls reuse it: add the one-time arrow adjustment,
     * compute the position for this anchor, show and update, then give the shared menu adapter
     * this message's listener and entries, so taps act on this message.
     */
    public void showPopupMenu(View anchorView, List<MenuAdapter.MenuBean> data, boolean upShow, MenuAdapter.MenuClickListener listener) {
        if (null == popupWindow) {
            initPopupMenu(anchorView, data, upShow, listener);
        } else {
            Log.d("SimMsgRecycle", "showPopupMenu: 直接显示菜单");
            final View contentView = popupWindow.getContentView();
            // The adapter is normally created with the window; this covers a window that exists
            // without one.
            if (null == menuAdapter) {
                menuAdapter = new MenuAdapter(mContext, R.layout.sim_popup_menu_item, data, listener);
                RecyclerView menuList = contentView.findViewById(R.id.popup_menu_list);
                menuList.setAdapter(menuAdapter);
                menuList.setLayoutManager(new GridLayoutManager(mContext, 5));
            }
            // A new one-time listener is added for each show, since the previous one removed
            // itself after its first run.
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
            // Applies the window's current settings after it is shown at the new position.
            popupWindow.update();
            // Listener and data are replaced after showing; until setData runs, the grid holds the
            // previous message's entries.
            menuAdapter.setListener(listener);
            menuAdapter.setData(data);
        }

    }

    /**
     * Ids equal positions, so an id follows the index and not the message; inserting at the front
     * shifts every row's id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
