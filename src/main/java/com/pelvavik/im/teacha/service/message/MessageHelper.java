/*
 * Stores incoming ChatMessages on a background IO thread and announces some of them over EventBus.
 * saveMessage queues doSave on ThreadManager's IO executor. doSave routes the message by which
 * ChatConstant set holds its type. Failures, including unknown types, are logged through LogHelper
 * and never reach the caller.
 */
package com.pelvavik.im.teacha.service.message;

import com.pelvavik.im.teacha.service.message.entity.ChatMessage;
import com.pelvavik.im.teacha.tools.LogHelper;
import com.yuyh.library.utils.ThreadManager;

import org.greenrobot.eventbus.EventBus;

public class MessageHelper {

    private static final String TAG = "MessageHelper";

    public static MessageHelper getInstance() {
        // Returns a new instance on each call; the class keeps no per-instance state.
        return new MessageHelper();
    }

    public void saveMessage(final ChatMessage message) {
        ThreadManager.getIO().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    doSave(message);
                } catch (Exception e) {
                    try {
                        LogHelper.save(e);
                    } catch (Exception ex) {
                        LogHelper.save(ex);
                    }
                }
            }
        });
    }

    private boolean doSave(ChatMessage message) throws Exception {
        int messageType = message.getMessageType();
        // Only types in ChatSaveMsgType are written to the database, then posted as EVENT_NEW_MSG.
        // Feed notices are only posted. Friend, group, wallet and system notices are accepted with
        // no action. Any other type throws, so saveMessage logs it.
        if (ChatConstant.ChatSaveMsgType.contains(messageType)) {
            message.save();
            EventBus.getDefault().post(new MessageEvent<ChatMessage>(message, ChatConstant.EVENT_NEW_MSG));
            return true;
        } else if (ChatConstant.FriendNoticeMsgType.contains(messageType)
                || ChatConstant.GroupNoticeMsgType.contains(messageType)
                || ChatConstant.WalletNoticeMsgType.contains(messageType)) {
            return true;
        } else if (ChatConstant.FeedNoticeMsgType.contains(messageType)) {
            EventBus.getDefault().post(new MessageEvent<ChatMessage>(message, ChatConstant.EVENT_NEW_FEED_NOTICE));
            return true;
        } else if (ChatConstant.SystemNoticeMsgType.contains(messageType)) {
            return true;
        } else {
            throw new Exception("理消息类型：" + messageType + "处理异常");
        }
    }
}
