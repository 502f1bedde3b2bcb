package com.pelvavik.im.teacha.sim;

import com.pelvavik.im.teacha.sim.contentbeans.RedPacketBean;
import com.pelvavik.im.teacha.sim.contentbeans.TransferBean;
import com.pelvavik.im.teacha.sim.entitys.SimMsgRedPacket;
import com.pelvavik.im.teacha.sim.entitys.SimMsgTransAA;

/**
 * Receives the actions taken on chat rows drawn by SimMsgRecyclerAdapter. Positions are the
 * adapter positions captured when the row was bound.
 */
public interface SimMsgRecyclerListener {

    /**
     * A row's multi-select box was ticked or unticked.
     */
    void switchItemSelect(int position, boolean isChecked);

    /**
     * Withdraw was chosen in a row's menu. content is the message content as sent.
     */
    void doWithdraw(String msgId, int msgType, String content, int position);

    void doDelete(String msgId, int position);

    /**
     * Multi-select was chosen in a row's menu.
     */
    void multiSelect();

    void openPhotoView(String url);

    /**
     * A burn-after-reading image was pressed.
     */
    void showBurn(String url, String msgId, int position);

    /**
     * Play an audio message from offset (ms).
     */
    void audioPlay(String url, int position, int offset);

    void audioPause(String url, int position);

    /**
     * The user dragged an audio message's seek bar to progress.
     */
    void audioSeek(String url, int position, int progress);

    void openRedPacket(SimMsgRedPacket msg, RedPacketBean redPacketBean);

    void videoPlay(int position, String videoUrl);

    /**
     * Re-edit a withdrawn text: its text goes back to the input box.
     */
    void reWrite(String text);

    void viewTrans(long transId, TransferBean transferBean, boolean isMine);

    void viewTransAA(SimMsgTransAA msg);

    /**
     * An avatar was tapped: open that user's details.
     */
    void openDetailView(String userId, int chatType, String fromGroupId);
}
