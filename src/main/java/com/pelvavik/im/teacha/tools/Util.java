/*
 * Converts between the chat layer's forms of data. It builds session ids, copies socket
 * ChatMessage objects into stored ImMessage records and back, turns either one into a typed chat
 * row, copies a ChatSession into a SessionItem, and parses server answers with fastjson. Whether a
 * message is the current user's own is decided by comparing its sender id, as text, with
 * CurrentUserUtils.userId(). An ImMessage reaches its row through toChatMessage and then show, so
 * a field appears in the row only if both steps carry it. handleOtherLogin tears down the login
 * state held in App and restarts the UI at the login screen.
 */
package com.pelvavik.im.teacha.tools;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.app.App;
import com.pelvavik.im.teacha.entities.ImMessage;
import com.pelvavik.im.teacha.entities.UserEntivity;
import com.pelvavik.im.teacha.service.message.ChatConstant;
import com.pelvavik.im.teacha.service.message.MessageHandle;
import com.pelvavik.im.teacha.service.message.entity.ChatMessage;
import com.pelvavik.im.teacha.service.message.entity.ChatSession;
import com.pelvavik.im.teacha.sim.entitys.SimMsgBase;
import com.pelvavik.im.teacha.sim.entitys.SimMsgBurn;
import com.pelvavik.im.teacha.sim.entitys.SimMsgImg;
import com.pelvavik.im.teacha.sim.entitys.SimMsgNotice;
import com.pelvavik.im.teacha.sim.entitys.SimMsgRedPacket;
import com.pelvavik.im.teacha.sim.entitys.SimMsgWithdraw;
import com.pelvavik.im.teacha.tools.resultbean.ResponseInfoBean;
import com.pelvavik.im.teacha.uis.activities.LoginActivity;
import com.pelvavik.im.teacha.uis.newuis.adapter.beans.SessionItem;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.manager.AppManager;

/**
 * Conversions of the messaging code: session ids, stored messages (ImMessage) and socket messages
 * (ChatMessage) into one another and into chat rows, sessions into list items.
 */
public class Util {

    /**
     * The session id of the chat of the current user with chatId: chatType + "00000" + chatId,
     * the form MessageHandle gives the messages of that chat.
     */
    public static String getChatSessionId(long currentUserId, long chatId, int chatType) {
        // The int, the string and the long are joined as text. For example, chatType 2 and chatId
        // 123 give "200000123".
        return chatType + "00000" + chatId;
    }

    public static String getMessageSessionId(long fromId, long destId, int fromType, int messageType) {
        return MessageHandle.getMessageSessionId(fromId, destId, fromType, messageType);
    }

    /**
     * Any exception while parsing is logged and turned into null, so callers must check for null
     * before reading code or data.
     */
    public static ResponseInfoBean parseRequest(String json) {
        try {
            return JSON.parseObject(json, ResponseInfoBean.class);
        } catch (Exception e) {
            LogHelper.save(e);
            return null;
        }
    }

    public static SessionItem toSessionItem(ChatSession session) {
        SessionItem item = new SessionItem();
        item.setId(session.getId());
        item.setBelongUserId(session.getBelongUserId());
        item.setSessionId(session.getSessionId());
        item.setUniqueSessionId(session.getUniqueSessionId());
        item.setSessionType(session.getSessionType());
        item.setChatId(session.getChatId());
        item.setSessionName(session.getSessionName());
        item.setSessionHeadUrl(session.getSessionHeadUrl());
        item.setLastMsg(session.getLastMsg());
        item.setLastTime(session.getLastTime());
        item.setNewCount(session.getNewCount());
        item.setUnReadCount(session.getUnReadCount());
        item.setIsTop(session.getIsTop());
        item.setHasAt(session.isHasAt());
        int type = session.getSessionType();
        // Session types 1, 2 and 5 mark the item as a chat. Every other type marks it as not a
        // chat.
        item.setChat(type == 1 || type == 2 || type == 5);
        // Selection always starts cleared, whatever state the list had before.
        item.setHasSelect(false);
        return item;
    }

    private static boolean isCurrentUser(Long userId) {
        // The comparison is between strings because CurrentUserUtils.userId() is text; for
        // example, 42L becomes "42". A null id never matches.
        return userId != null && String.valueOf(userId).equals(CurrentUserUtils.userId());
    }

    public static ImMessage transToImMessage(ChatMessage message) {
        // A message counts as local exactly when the current user sent it.
        return transToImMessage(message, isCurrentUser(message.getFromtId()));
    }

    /**
     * The message as it is stored; a local one (sent from here) counts as received when sent.
     */
    public static ImMessage transToImMessage(ChatMessage message, boolean isLocal) {
        ImMessage im = new ImMessage();
        im.setBelongUserId(message.getBelongUserId());
        im.setUniqueMsgId(message.getUniqueMsgId());
        im.setMsgId(message.getMsgId());
        im.setSessionId(message.getSessionId());
        im.setFromid(message.getFromtId());
        im.setDestid(message.getDestId());
        im.setFromType(message.getFromtType());
        im.setFromname(message.getFromName());
        im.setImageIconUrl(message.getImageIconUrl());
        im.setMessageType(message.getMessageType());
        im.setContent(message.getContent());
        int devType = 1;
        try {
            // Integer.parseInt also throws on null, so a missing device type falls back to 1 as
            // well.
            devType = Integer.parseInt(message.getDevType());
        } catch (Exception e) {
            // not a number: the app's own device type stands
        }
        im.setDevType(devType);
        im.setSendTime(message.getSendTime());
        // For a received message, the receive time is the moment of conversion on this device's
        // clock.
        im.setReceiveTime(isLocal ? message.getSendTime() : System.currentTimeMillis());
        im.setStatus(message.getStatus());
        // Status and send state both take the same status value.
        im.setSendState(message.getStatus());
        // Only the value 1 counts as true for the read and fired flags. Every other number gives
        // false.
        im.setRead(message.getIsRead() == 1);
        im.setFired(message.getIsFired() == 1);
        // isSelf is worked out from the sender again, independently of the isLocal argument.
        im.setIsSelf(isCurrentUser(message.getFromtId()) ? 1 : 0);
        return im;
    }

    /**
     * Receive time, status and isUnpack are not copied, so those fields keep the values a new
     * ChatMessage starts with.
     */
    private static ChatMessage toChatMessage(ImMessage im) {
        ChatMessage message = new ChatMessage();
        message.setBelongUserId(im.getBelongUserId());
        message.setUniqueMsgId(im.getUniqueMsgId());
        message.setMsgId(im.getMsgId());
        message.setSessionId(im.getSessionId());
        message.setFromtId(im.getFromid());
        message.setDestId(im.getDestid());
        message.setFromtType(im.getFromType());
        message.setFromName(im.getFromname());
        message.setImageIconUrl(im.getImageIconUrl());
        message.setMessageType(im.getMessageType());
        // When the text content is null or empty, the file path stands in for it, so show can
        // still build rows for messages that are stored only as a path.
        message.setContent(TextUtils.isEmpty(im.getContent()) ? im.getFilePath() : im.getContent());
        message.setDevType(String.valueOf(im.getDevType()));
        message.setSendTime(im.getSendTime());
        message.setStatus(im.getSendState());
        message.setIsRead(im.isRead() ? 1 : 0);
        message.setIsFired(im.isFired() ? 1 : 0);
        return message;
    }

    /**
     * The chat row of a message; isMine marks the current user's own message. Null for a message
     * type that has no row.
     */
    public static Object buildShowMsg(ChatMessage message, boolean isMine) {
        // A status of 1 is taken as sent. Any other status shows as not delivered for the user's
        // own messages.
        return show(message, isMine, message.getStatus() == 1);
    }

    public static Object transShowObjectFromImMessage(ImMessage message) {
        // These shorter overloads read fields from message before the null check below, so they
        // need a non-null message.
        return transShowObjectFromImMessage(message, isCurrentUser(message.getFromid()));
    }

    public static Object transShowObjectFromImMessage(ImMessage message, boolean isMine) {
        return transShowObjectFromImMessage(message, isMine, message.getSendState() == 1);
    }

    /**
     * As above, with the shown send state given (false shows the message as not delivered).
     */
    public static Object transShowObjectFromImMessage(ImMessage message, boolean isMine, boolean sendState) {
        if (message == null) {
            return null;
        }
        return show(toChatMessage(message), isMine, sendState);
    }

    private static Object show(ChatMessage message, boolean isMine, boolean sendState) {
        int type = message.getMessageType();
        // A null result from the factory means the content gave no typed row.
        SimMsgBase row = ChatMsgFactory.fromContent(type, message.getContent());
        if (row == null) {
            // Only notice types in either ChatConstant list are rescued from a null row. They
            // become a SimMsgNotice whose text comes from MessageHandle.getSessionShowMsg.
            if (!ChatConstant.ChatNoticeMsgType.contains(type) && !ChatConstant.ChatNoticeMsgTypeGroup.contains(type)) {
                return null;
            }
            SimMsgNotice notice = new SimMsgNotice();
            notice.setNoticeMsg(MessageHandle.getSessionShowMsg(message));
            notice.setContent(message.getContent());
            row = notice;
        }
        row.setMsgId(message.getMsgId());
        row.setMsgType(type);
        row.setSendTime(String.valueOf(message.getSendTime()));
        // A null sender id becomes the text "null" here.
        row.setUserId(String.valueOf(message.getFromtId()));
        row.setNick(message.getFromName());
        row.setMsgHead(message.getImageIconUrl());
        row.setMine(isMine);
        // Other people's messages always show as sent. Only the user's own messages use sendState.
        row.setSendState(!isMine || sendState);
        row.setReadState(message.getIsRead() == 1);
        // Read marks are shown only on the user's own messages, and only when fromType is 1.
        row.setShowRead(isMine && message.getFromtType() == 1);
        row.setSuccess(true);
        if (row instanceof SimMsgBurn) {
            ((SimMsgBurn) row).setFired(message.getIsFired() == 1);
        } else if (row instanceof SimMsgRedPacket) {
            ((SimMsgRedPacket) row).setUnPack(message.getIsUnpack() == 1);
        } else if (row instanceof SimMsgWithdraw) {
            ((SimMsgWithdraw) row).setChatType(message.getFromtType());
            // A withdraw notice is mine when I withdrew, whichever event (10016 or the ack) shows it first.
            row.setMine(isCurrentUser(message.getFromtId()));
        } else if (row instanceof SimMsgImg && TextUtils.isEmpty(((SimMsgImg) row).getOriginalUrl())) {
            // An image row without an original URL gets no row, just like an unknown type.
            return null;
        }
        return row;
    }

    /**
     * The account has logged in on another device: this one is logged out and shows the login
     * screen.
     */
    public static void handleOtherLogin(ChatMessage message) {
        final App app = App.getInstance();
        // The socket is disconnected first, then the stored user is saved with login state 0, then
        // the in-memory user, IM address and token are cleared.
        App.mSocket.disconnect();
        UserEntivity user = App.userEntivity;
        if (user != null) {
            user.setLoginState(0);
            user.save();
        }
        App.userEntivity = null;
        App.imIpAfterReady = "";
        App.tokenAfterReady = "";
        ToolsUtils.saveLoginstate(app, false, 1);
        // This method may be called off the main thread, so finishing activities and starting the
        // login screen are posted to the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AppManager.getAppManager().finishAllActivity();
                ToastTool.showShortToast(app.getString(R.string.core_other_login));
                Intent intent = new Intent(app, LoginActivity.class);
                // NEW_TASK is required when starting an activity from the application context, and
                // CLEAR_TASK leaves the login screen as the only activity in its task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                app.startActivity(intent);
            }
        });
    }
}
