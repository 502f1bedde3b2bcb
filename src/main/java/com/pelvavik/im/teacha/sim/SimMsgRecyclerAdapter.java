package com.pelvavik.im.teacha.sim;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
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
import com.pelvavik.im.teacha.sim.viewhoder.AVCallViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.AppScoreViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.AppShareViewHolder;
import com.pelvavik.im.teacha.sim.viewhoder.AudioViewHolder;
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
import com.pelvavik.im.teacha.tools.customs.MenuAdapter;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SimMsgRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "SimMsgRecycle";

    private Context mContext;
    private List<Object> mData;
    private AnimationSet animSet;

    /**
     * Negative so these codes never collide with the positive message-type codes returned by
     * getObjectType.
     */
    private final static int UNKNOWN_TYPE = -100;
    private final static int NORMAL_NOTICE_TYPE = -99;

    protected int chatType = 1;

    private Set<String> multiMsgIds = new HashSet<>();

    /**
     * Adapter position whose next bind plays the entry animation. -1 means none.
     */
    private int newPosition = -1;

    private int audioPlayPos = -1;

    /**
     * 60,000 ms, which is one minute.
     */
    private final static long showTimeInterval = 1000 * 60;
    /**
     * 120,000 ms, which is two minutes.
     */
    private final static long minDrawTime = 1000 * 120;
    private long lastShowTime = 0;

    private SimMsgRecyclerListener simMsgRecyclerListener;

    private int role = -1;

    private boolean showNickName = false;
    private boolean showCheckBox = false;

    private MenuAdapter menuAdapter;
    private PopupWindow popupWindow;

    /**
     * The list is kept by reference, not copied. Changes made by the caller show up after the
     * matching notify call.
     */
    public SimMsgRecyclerAdapter(Context mContext, List<Object> mData, SimMsgRecyclerListener simMsgRecyclerListener) {
        this.mContext = mContext;
        this.mData = mData;
        this.simMsgRecyclerListener = simMsgRecyclerListener;
        // The cast requires the root of this animation resource to be a set; any other root throws
        // ClassCastException here. This one instance is shared by every row it is started on.
        animSet = (AnimationSet) AnimationUtils.loadAnimation(mContext, R.anim.sim_msg_anim_34);
    }

    public boolean isShowNickName() {
        return showNickName;
    }

    public void setShowNickName(boolean showNickName) {
        this.showNickName = showNickName;
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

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
     * Returns the adapter's own set, so callers that add or remove ids change the selection the
     * adapter holds.
     */
    public Set<String> getMultiMsgIds() {
        return multiMsgIds;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    /**
     * Maps each message class to the view type used by onCreateViewHolder and onBindViewHolder, so
     * any code added here needs a matching branch in both. Checks run top to bottom and the first
     * match wins, so a subclass must be tested before its superclass. Anything unmatched,
     * including null, becomes UNKNOWN_TYPE.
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
        return getObjectType(mData.get(position));
    }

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
        // Every view type without a branch above, including UNKNOWN_TYPE, falls back to the
        // default layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.sim_msg_default, parent, false);
        return new UnknownViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is worked out again from the data rather than taken from the holder, so the
        // switch follows the current item at this position.
        int viewType = getItemViewType(position);
        Object obj = mData.get(position);

        attachOnClickListener(holder, obj);

        switch (viewType) {
            case NORMAL_NOTICE_TYPE:
                // Both the holder and the item are checked before casting, so a mismatch leaves
                // the row unbound instead of throwing.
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
            default: {
                // This cast is unchecked. Any view type without a case above must have been
                // created as UnknownViewHolder, or binding throws ClassCastException.
                UnknownViewHolder viewHolder = (UnknownViewHolder) holder;
                viewHolder.msgSkin_layout.setVisibility(View.VISIBLE);
                viewHolder.simMsgDefault.setText(mContext.getString(R.string.sim_chat_unknown_msg));
                break;
            }
        }

        // Only layouts that contain this id get a multi-select listener. For the others the lookup
        // returns null and the step is skipped.
        final CheckBox multiCheck = (CheckBox) holder.itemView.findViewById(R.id.sim_chat_msg_multi_check);
        if (multiCheck != null) {
            multiCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // showCheckBox is read when the box is tapped, not when the row is bound.
                    // Turning it off ignores taps without rebinding.
                    if (!showCheckBox) return;
                    if (simMsgRecyclerListener != null) {
                        // Reports the position captured at bind time. It stays correct only while
                        // no item before it is inserted or removed without a rebind.
                        simMsgRecyclerListener.switchItemSelect(position, multiCheck.isChecked());
                    }
                }
            });
        }

        // 初始显示的时候不显示动画,当有新消息的时候才显示,且不显示未知消息动画
        if (position == newPosition && viewType != UNKNOWN_TYPE) {
            // Reset right away so that only the first bind of the new item animates. Later rebinds
            // of the same position, such as scrolling back, stay still.
            holder.itemView.startAnimation(animSet);
            newPosition = -1;
        } else {
            // Holders are recycled, so a view that animated for an earlier item could still carry
            // that animation when reused for another row.
            holder.itemView.clearAnimation();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. That keeps getItemViewType and onBindViewHolder, which call
        // mData.get without a null check, from being reached.
        return mData == null ? 0 : mData.size();
    }

    public int getCount() {
        return getItemCount();
    }

    public int getLastPosition() {
        // Returns -1 when the list is empty.
        return getCount() - 1;
    }

    private int dp150() {
        // Converts 150 dp to pixels for the current screen and truncates the result. For example,
        // at a density of 2.0 this gives 300 px, and at 1.5 it gives 225 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, mContext.getResources().getDisplayMetrics());
    }
}
