package com.pelvavik.im.teacha.sim;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import com.pelvavik.im.teacha.sim.entitys.SimMsgAppScore;
import com.pelvavik.im.teacha.sim.entitys.SimMsgAppShare;
import com.pelvavik.im.teacha.sim.entitys.SimMsgAudio;
import com.pelvavik.im.teacha.sim.entitys.SimMsgAvCall;
import com.pelvavik.im.teacha.sim.entitys.SimMsgBurn;
import com.pelvavik.im.teacha.sim.entitys.SimMsgGroupInvite;
import com.pelvavik.im.teacha.sim.entitys.SimMsgImg;
import com.pelvavik.im.teacha.sim.entitys.SimMsgLocation;
import com.pelvavik.im.teacha.sim.entitys.SimMsgPersonCard;
import com.pelvavik.im.teacha.sim.entitys.SimMsgRedPacket;
import com.pelvavik.im.teacha.sim.entitys.SimMsgRedPacketRec;
import com.pelvavik.im.teacha.sim.entitys.SimMsgText;
import com.pelvavik.im.teacha.sim.entitys.SimMsgTrans;
import com.pelvavik.im.teacha.sim.entitys.SimMsgTransAA;
import com.pelvavik.im.teacha.sim.entitys.SimMsgTransConfirm;
import com.pelvavik.im.teacha.sim.entitys.SimMsgVideo;
import com.pelvavik.im.teacha.sim.entitys.SimMsgWithdraw;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SimMsgRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Object> mData;
    // 1 = single chat
    protected int chatType = 1;

    private Set<String> multiMsgIds = new HashSet<>();

    /**
     * Selection is kept by message id, not by position, so it survives inserts and removals above
     * the row. A type code with no case here is ignored, and an entity whose class does not match
     * its type code is skipped. A repeated check or uncheck changes nothing, since the set holds
     * each id once.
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
            // Both codes map to the same receipt class, so either one selects it.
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

    private int newPosition = -1;

    /**
     * Only in single chat, a 206 or 19 receipt marks its red packet as unpacked before the receipt
     * row is added. The search runs from the newest row back and stops at the first packet whose
     * id equals the receipt content's id.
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
                        // The receipt content must be non-null, or this throws.
                        if (rec.getContent().getMsgId().equals(packet.getMsgId())) {
                            packet.setUnPack(true);
                            // This runs before the add, so the change notice uses positions from
                            // before the receipt is inserted.
                            updateItem(item);
                            break;
                        }
                    }
                }
            }
        }
        mData.add(value);
        // The new row is always last, e.g. the fifth item gets position 4.
        newPosition = mData.size() - 1;
        // The insert hook runs before the adapter is told about the row.
        onInsertData(newPosition);
        notifyItemInserted(newPosition);
    }


    /**
     * Matching uses the value's equals, so a null value throws.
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
     * Only the first equal item is replaced, with the passed instance. An equal but distinct
     * object therefore becomes the stored one. The value also goes to the view as the change
     * payload.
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
     * Only the first equal item is removed. Nothing happens if none matches.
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
            }
        }
    }

    /**
     * An index out of range throws from get. A null entry is left in place.
     */
    public void removeItemByPosition(int pos) {
        if (mData != null && mData.get(pos) != null) {
            mData.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    /**
     * The list is copied, so later changes to the caller's list do not reach the adapter.
     */
    public void setInitData(List<Object> valueList) {
        mData = new ArrayList<>();
        mData.addAll(valueList);
        // Every loaded row gets the insert hook, by index from 0.
        for (int i = 0; i < valueList.size(); i++) {
            onInsertData(i);
        }
        checkRedPacketStatus();
    }

    /**
     * Marks packets from every receipt in the list, in single chat only. This changes the data
     * only and sends no change notice. The cost grows with the square of the list size.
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
     * Older messages go to the front, so the new rows are indices 0 to size-1. For example, 3
     * prepended items get hooks at 0, 1 and 2, and the old rows shift up by 3. An empty list does
     * nothing.
     */
    public void insertBefore(List<Object> dataList) {
        if (mData != null && dataList.size() > 0) {
            mData.addAll(0, dataList);
            for (int i = 0; i < dataList.size(); i++) {
                onInsertData(i);
            }
            // A full rescan is needed because a prepended packet may match a receipt that was
            // already shown.
            checkRedPacketStatus();
        }
    }

    public void cleanAllMessage() {
        if (mData != null) {
            // A fresh list is used instead of clearing, and one full refresh follows.
            mData = new ArrayList<>();
            notifyDataSetChanged();
        }
    }

}
