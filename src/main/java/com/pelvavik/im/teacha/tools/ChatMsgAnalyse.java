package com.pelvavik.im.teacha.tools;

import com.pelvavik.im.teacha.app.App;
import com.pelvavik.im.teacha.service.message.ChatConstant;
import com.pelvavik.im.teacha.service.message.MessageEvent;
import com.pelvavik.im.teacha.service.message.MessageHandle;
import com.pelvavik.im.teacha.service.message.entity.ChatMessage;
import com.pelvavik.im.teacha.sim.service.GroupSynService;
import com.pelvavik.im.teacha.sim.service.UserSynService;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles a chat message the socket received: stores it and brings its conversation up to date
 * (group notices are kept until read).
 */
public class ChatMsgAnalyse {

    /**
     * args are those of the socket's "chat" event; args[0] is the message.
     */
    public static void handleRecMsg(Object... args) {
        ChatMessage message = MessageHandle.toChatMessage(args[0].toString());
        if (message == null) {
            return;
        }
        int type = message.getMessageType();
        SugarDBHelper db = SugarDBHelper.getInstance();
        if (type == ChatConstant.MSG_TYPE_PeopleAddFriendPass) {
            // The new friend's profile goes into the local friend table.
            UserSynService.startActionUpdateFriendInfo(App.getInstance(), "" + message.getFromtId(),
                    UserSynService.FromType.FriendAdd);
        }
        if (message.getFromtType() == 2 && db.findChatGroup("" + message.getDestId()) == null) {
            // A group this user was put in by others: its data and members come into the local tables.
            GroupSynService.startActionSynGroupInfo(App.getInstance(), "" + message.getDestId());
            GroupSynService.startActionGroupMember(App.getInstance(), "" + message.getDestId());
        }
        if (type == ChatConstant.MSG_TYPE_PaymentLoading || type == ChatConstant.MSG_TYPE_PaymentFail) {
            // A payer's progress on my receive code, for the code's screen.
            EventBus.getDefault().post(new MessageEvent<>(message, ChatConstant.EVENT_MSG_TRANSFER_PAY_PROGRESS));
        }
        if (type == ChatConstant.MSG_TYPE_GroupNoticeAddNew || type == ChatConstant.MSG_TYPE_GroupNoticeChange) {
            db.insertOrUpdateGroupNote(message);
            return;
        }
        if (!ChatConstant.SAVE_MSG_TYPE.contains(type)) {
            return;
        }
        db.saveMessage(message, false);
        // Group chat notices (joins, leaves, red packets taken ...) update their session in
        // saveMessage already.
        if (ChatConstant.SessionSaveMsgType.contains(type) && !ChatConstant.ChatNoticeMsgTypeGroup.contains(type)) {
            boolean mine = String.valueOf(message.getFromtId()).equals(CurrentUserUtils.userId());
            db.insertOrUpdateSession(message, mine);
        }
    }
}
