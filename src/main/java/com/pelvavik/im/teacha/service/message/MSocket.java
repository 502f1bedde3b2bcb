/*
 * Keeps one socket.io chat connection for the app and routes messages both ways. initServer signs
 * the token, opens the socket and binds the listeners. sendMsg sends a built message and tracks
 * its server ack, or queues it while offline; onConnect drains that queue on an IO thread. onChat
 * acks each incoming message, then dispatches it by type to storage, EventBus posts or local
 * notifications. register must run first, because disconnect and onChat read and clear the
 * current-user fields in shared preferences through the stored App.
 */
package com.pelvavik.im.teacha.service.message;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelvavik.im.teacha.app.App;
import com.pelvavik.im.teacha.entities.ImGroupEntivity;
import com.pelvavik.im.teacha.service.message.entity.ChatMessage;
import com.pelvavik.im.teacha.sim.ChatUser;
import com.pelvavik.im.teacha.sim.contentbeans.AVCallBean;
import com.pelvavik.im.teacha.sim.entitys.SimMsgAvCall;
import com.pelvavik.im.teacha.sim.entitys.SimMsgText;
import com.pelvavik.im.teacha.tools.ChatMsgAnalyse;
import com.pelvavik.im.teacha.tools.ChatMsgFactory;
import com.pelvavik.im.teacha.tools.CurrentUserUtils;
import com.pelvavik.im.teacha.tools.LogHelper;
import com.pelvavik.im.teacha.tools.NotifyUtil;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.tools.Util;
import com.pelvavik.im.teacha.utils.SharedPreferencesUtils;
import com.yuyh.library.utils.ThreadManager;
import com.yuyh.library.utils.data.safe.MD5;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.LinkedList;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Eager singleton: one socket and one offline queue are shared by every caller that goes through
 * getInstance.
 */
public class MSocket {

    private Socket mSocket;
    /**
     * Created at class load, so getInstance never returns null; mSocket stays null until
     * initServer runs.
     */
    private static MSocket instance = new MSocket();

    private static final String TAG = "msocket";


    /**
     * Set only by register; disconnect and onChat pass it to SharedPreferencesUtils.
     */
    private static App mApp;

    /**
     * Offline queue of built message JSON, guarded by the MSocket monitor through the synchronized
     * sendMsg, sendWaiting and disconnect.
     */
    private static LinkedList<JSONObject> waitList = new LinkedList<>();

    private MSocket() {
    }

    public static MSocket getInstance() {
        return instance;
    }

    public void register(App mApp) {
        MSocket.mApp = mApp;
    }


    public Socket getSocket() {
        return mSocket;
    }

    /**
     * 初始化聊天服务
     *
     * @param url
     * @param token
     */
    public void initServer(String url, String token) {
        IO.Options options = new IO.Options();
        options.forceNew = true;
        //关闭自动重连
        options.reconnection = false;
        //设置重连的时间间隔
        options.reconnectionDelay = 3000;
        //接入的类型
        Integer device = 1;

        //加签方式 md5("device:" + device + "|token:" + token +"|"+ key)
        String key = "YOUR_MSG_SERVER_KEY";
        // With device 1 and token "t" the signed string is "device:1|token:t|" followed by the
        // key; its lowercase MD5 goes into the connect query next to the token and device.
        String signaData = String.format("device:%d|token:%s|%s",device,token,key);
        String sign = MD5.MD532(signaData).toLowerCase();
        //建立连接时候url参数的拼接
        options.query = String.format("token=%s&device=%d&sign=%s",token,device,sign);
        //调整至-1无限重连
        options.reconnectionAttempts = -1;

        // A later call reuses the existing socket and ignores the new url, token and options; to
        // switch server or user, call disconnect first so a fresh socket is built.
        if (mSocket != null) {
            if (!mSocket.connected()) {
                mSocket.connect();
            }
            Log.d(TAG, "initServer: 消息服务连接正常无需初始化");
            return;
        }

        try {
            mSocket = IO.socket(url, options);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "initServer: 消息服务连接初始化");
        // Listeners are bound only when the socket is created, so repeated initServer calls never
        // stack duplicate handlers.
        mSocket.on(Socket.EVENT_CONNECT, onConnect);
        mSocket.on(Socket.EVENT_CONNECT_ERROR, onConnectError);
        mSocket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
        mSocket.on(Socket.EVENT_RECONNECT_ATTEMPT, onReconnectAttempt);
        mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect);
        mSocket.on("chat", onChat);
        mSocket.connect();
    }

    /**
     * 重新连接服务器
     */
    public void reconnect() {
        if (mSocket != null && !mSocket.connected()) {
            mSocket.connect();
        }
    }

    /**
     * 判断消息服务是否连接
     *
     * @return
     */
    public boolean isConnected() {
        if (mSocket == null) return false;
        return mSocket.connected();
    }


    /**
     * 消息服务主动断开
     */
    public synchronized void disconnect() {
        if (mSocket != null) {
            // Handlers come off before disconnect so the disconnect this causes cannot reach
            // onDisconnect, which would call reconnect and post a disconnect event.
            mSocket.off(Socket.EVENT_CONNECT);
            mSocket.off(Socket.EVENT_CONNECT_ERROR);
            mSocket.off(Socket.EVENT_CONNECT_TIMEOUT);
            mSocket.off(Socket.EVENT_RECONNECT_ATTEMPT);
            mSocket.off(Socket.EVENT_DISCONNECT);
            mSocket.off("chat");
            mSocket.disconnect();
            mSocket.close();
            // With mSocket null, reconnect, isConnected and sendMsg treat the service as offline
            // until initServer builds a new socket.
            mSocket = null;
        }
        // A deliberate close ends the user's session: what it queued is not sent for the next user.
        synchronized (this) {
            waitList.clear();
        }
        // Clearing the user id here also makes onChat drop anything still arriving: an empty id
        // fails to parse and leaves userId at 0.
        SharedPreferencesUtils.setParam(mApp, ChatConstant.IMSERVER, "");
        SharedPreferencesUtils.setParam(mApp, ChatConstant.IMTOKEN, "");
        SharedPreferencesUtils.setParam(mApp, ChatConstant.CURRENT_USER_ID_KEY, "");
        SharedPreferencesUtils.setParam(mApp, ChatConstant.CURRENT_USER_NAME_KEY, "");
        SharedPreferencesUtils.setParam(mApp, ChatConstant.CURRENT_USER_ICON_KEY, "");
        Log.d(TAG, "消息服务主动断开");
    }

    /**
     * 发送本地消息
     *
     * @param msgContent 消息模型对象转换成的string
     * @param msgType    消息类型
     * @param isMyself   未使用
     * @param sessionType    是否是群组
     * @param targetId   目标id(会话id)
     */
    public void sendCallMsg(String msgContent,int msgType,int isMyself,int sessionType,String targetId) {
        // Call signaling in the AV range skips the local-send event and goes straight out through
        // App.mSocket.
        if (msgType >= ChatConstant.MSG_TYPE_AV_MIN && msgType <= ChatConstant.MSG_TYPE_AV_MAX) {
            //直接发送
            App.mSocket.sendMsg(msgContent,msgType,sessionType,targetId);
            return;
        }
        // Types 34 and 172 are first turned into a display object, then posted and sent through
        // sendLocalMsg; every other type falls through and nothing is sent. Long.parseLong throws
        // if the built message's send time is not numeric.
        if (msgType == 34){
            SimMsgText msg = ChatMsgFactory.buildMsgText(msgContent);
            if (msg != null){
                sendLocalMsg(msg, JSON.toJSONString(msg.getContent()),msgType,sessionType,targetId,Long.parseLong(msg.getSendTime()),msg.getMsgId());
            }
            return;
        }
        if (msgType == 172){
            //解析json
            AVCallBean act = JSON.parseObject(msgContent,AVCallBean.class);
            if (act != null){
                SimMsgAvCall call = ChatMsgFactory.buildMsgAvCall(act);
                if (call != null){
                    sendLocalMsg(call, msgContent,msgType,sessionType,targetId,Long.parseLong(call.getSendTime()),call.getMsgId());
                }
            }
            return;
        }
    }


    public void sendMsg(String content, int messageType, int sessionType, String receiverId) {
        // Passes 0 and an empty msgId; what MessageHandle.toSendMessage does with these defaults
        // is decided there.
        sendMsg(content,messageType, sessionType,receiverId,0l,"");
    }

    /**
     * 发送消息
     *
     * @param content
     * @param messageType
     * @param sessionType
     * @param receiverId
     */
    public synchronized void  sendMsg(String content, final int messageType, final int sessionType, String receiverId, Long sendTime,String msgId) {
        //将传过来的消息体string转换成消息对象返回给前台
        final JSONObject jsonMessage = MessageHandle.toSendMessage(content, messageType, sessionType, receiverId,sendTime,msgId);
        // A null from toSendMessage means the message could not be built; it is logged and neither
        // sent nor queued.
        if (jsonMessage != null) {
            if (mSocket != null && mSocket.connected()) {
                // The outgoing JSON is turned back into a ChatMessage so the same object is saved
                // now and updated when the ack arrives.
                final ChatMessage sendMsg = MessageHandle.toChatMessage(jsonMessage.toString(), true);
                //保存消息到本地数据库
                if (ChatConstant.SAVE_MSG_TYPE.contains(sendMsg.getMessageType())) {
                    SugarDBHelper.getInstance().saveMessage(sendMsg, true);
                    SugarDBHelper.getInstance().insertOrUpdateSession(sendMsg, true);
                }
                // Sending a withdraw (type 32) also rewrites the local copy on the IO pool, while
                // the emit goes ahead at once.
                if (32 == messageType) {
                    //将消息置换为消息回撤的消息
                    ThreadManager.getIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            SugarDBHelper.getInstance().withdrawMsg(sendMsg);
                        }
                    });
                }
                // The ack runs later, on the socket's thread, after this synchronized method has
                // returned.
                mSocket.emit("chat", jsonMessage, new Ack() {
                    @Override
                    public void call(Object... args) {
                        Log.d(TAG, "sendMsg: " + com.alibaba.fastjson.JSONObject.toJSONString(args[0].toString()));
                        //服务器回执
                        com.alibaba.fastjson.JSONObject clientRecJson = JSON.parseObject(args[0].toString());
                        //只有saveMsgType才有已发送
                        if (ChatConstant.SAVE_MSG_TYPE.contains(sendMsg.getMessageType())) {
                            // Only code 1 counts as delivered (status 1); a missing or other code
                            // marks it failed (status 2). Either way the saved row is updated and
                            // the UI is told.
                            if (clientRecJson.get("code") != null && clientRecJson.getIntValue("code") == 1) {
                                sendMsg.setStatus(1);
                                EventBus.getDefault().post(new MessageEvent<>(sendMsg,ChatConstant.EVENT_MSG_SEND_SUCCESS));
                            } else {
                                sendMsg.setStatus(2);
                                EventBus.getDefault().post(new MessageEvent<>(sendMsg,ChatConstant.EVENT_MSG_SEND_FAIL));
                            }
                            SugarDBHelper.getInstance().updateMsg(sendMsg);
                        }
                    }
                });
            } else {
                // With no connected socket the message is only queued: it is not saved locally and
                // gets no status until sendWaiting sends it on the next connect. push adds at the
                // head, so the newest unsent message comes first.
                waitList.push(jsonMessage);
            }
        }else {
            Log.d(TAG, "sendMsg: 发送对象创建失败了");
        }
    }

    /**
     * Sends the messages queued while the socket was down, oldest first, as they were built.
     */
    private synchronized void sendWaiting() {
        JSONObject waiting;
        // Because push adds at the head, pollLast takes the oldest: queue A then B gives [B, A],
        // and A goes first. The loop stops once the socket drops, leaving the rest queued.
        while (isConnected() && (waiting = waitList.pollLast()) != null) {
            // Rebuilds each message from its stored fields, with fromType given back as
            // sessionType, so the original send time and msgId travel again; sendMsg's lock is
            // re-entered from this thread.
            sendMsg(waiting.optString("content"), waiting.optInt("messageType"), waiting.optInt("fromType"),
                    waiting.optString("destId"), waiting.optLong("sendTime"), waiting.optString("msgId"));
        }
    }

    /**
     * 发送本地消息事件并发送消息
     * @param newMsgObj
     * @param msgType
     * @param sessionType
     * @param targetId
     * @param sendTime
     */
    public void sendLocalMsg(Object newMsgObj, String msgStingContent, int msgType, int sessionType, String targetId, long sendTime, String mesId) {
        MsgNewEventBean newMsgBean = new MsgNewEventBean();
        //消息展示类型,非数据库保存的消息类型
        newMsgBean.setMsgType(msgType);
        //新对象
        newMsgBean.setNewMsgObj(newMsgObj);
        //会话id
        newMsgBean.setSessionId(Util.getChatSessionId(Long.parseLong(CurrentUserUtils.userId()),Long.parseLong(targetId),sessionType));
        // The sticky local event is posted before sending, so the UI shows the message even when
        // sendMsg only queues it.
        EventBus.getDefault().postSticky(new MessageEvent<>(newMsgBean, ChatConstant.EVENT_MSG_LOCAL_SEND));
        //保存发送并发送出去
        sendMsg(msgStingContent,msgType, sessionType,targetId, sendTime,mesId);
    }

    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.d(TAG, "消息服务连接成功"+mSocket.id());
            // Resets the attempt counter that onReconnectAttempt only logs.
            attempt = 0;
            // The connected event and the queue drain run on the IO pool, not on the socket's
            // listener thread; sendWaiting's lock keeps its drain from interleaving with
            // concurrent sendMsg calls.
            ThreadManager.getIO().execute(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().postSticky(new MessageEvent<>("消息服务已连接", ChatConstant.EVENT_MSOCKET_CONNECTED));
                    sendWaiting();
                }
            });
        }
    };


    private static int attempt = 0;
    /**
     * attempt is static and used only for the log line; onConnect sets it back to 0.
     */
    private Emitter.Listener onReconnectAttempt = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            attempt++;
            Log.d(TAG, "第" + attempt + "次重连中...");
        }
    };



    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.d(TAG, "消息服务断开");
            // Tries again at once through reconnect, which only acts while a socket exists and is
            // not connected.
            reconnect();
            ThreadManager.getIO().execute(new Runnable() {
                @Override
                public void run() {
                    // Sticky, so a subscriber that registers later still receives the latest
                    // connection status.
                    EventBus.getDefault().postSticky(new MessageEvent<>("消息服务已断开", ChatConstant.EVENT_MSOCKET_DISCONNECT));
                }
            });
        }

    };


    /**
     * Also bound to connect timeout in initServer; it retries the same way as onDisconnect and
     * posts a sticky error event.
     */
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            reconnect();
            ThreadManager.getIO().execute(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().postSticky(new MessageEvent<>("消息服务连接异常", ChatConstant.EVENT_MSOCKET_ERROR));
                }
            });
        }
    };

    /**
     * 消息监听
     */
    private Emitter.Listener onChat = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            //返回已接收到消息 && args.length - 1表示服务器返回的ack的最后一个下标为回执
            Ack callback = (Ack) args[args.length - 1];

            JSONObject result = null;
            try {
                result = new JSONObject(args[0].toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A payload that is not valid JSON is dropped and never acked.
            if (result == null) {
                return;
            }
            long userId = 0;
            try {
                // Default "0" gives 0 when no user is stored; a cleared or non-numeric id throws,
                // the catch leaves userId at 0, and the message is dropped without an ack.
                userId = Long.parseLong((String) SharedPreferencesUtils.getParam(mApp, ChatConstant.CURRENT_USER_ID_KEY, "0"));
            } catch ( Exception e) {
            }
            int messageType = Integer.parseInt(result.optString("messageType", "0"));
            if (userId == 0 ) {
                return;
            }
            JSONObject backMsg = new JSONObject();
            try {
                backMsg.put("fromId", userId);
                backMsg.put("msgId", MessageHandle.getMsgId(args));
                // The ack carries the receiving user's id, the message id and the raw payload back
                // to the server.
                backMsg.put("msgBody",args[0]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //此处不保证收到后再回调提高效率
            callback.call(backMsg.toString());
            // Here this is the listener object, so the lock orders chat handling against other
            // chat events, not against MSocket's synchronized send methods.
            synchronized (this) {
                //转回本地聊天消息
                final ChatMessage message = MessageHandle.toChatMessage(args[0].toString());
                // The control types below each do a single background job and return early; they
                // never reach handleRecMsg, EVENT_NEW_MSG or notifications.
                if (message.getMessageType() >= ChatConstant.MSG_TYPE_AV_MIN && message.getMessageType() <= ChatConstant.MSG_TYPE_AV_MAX) {
                    //收到信令消息（音视频控制信令(消息类型150-171)）
                    ThreadManager.getIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new MessageEvent<>(message, ChatConstant.EVENT_AV_CALL));
                        }
                    });
                    return;
                }
                if (message.getMessageType() == 1000) {
                    //收到离线会话消息
                    ThreadManager.getIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            MessageHandle.saveOfflineSession(message);
                        }
                    });
                    return;
                }
                if (message.getMessageType() == 33) {
                    //收到消息已读，更新已读
                    Log.d(TAG, "run: 收到消息已读" + com.alibaba.fastjson.JSONObject.toJSONString(message));
                    ThreadManager.getIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            SugarDBHelper.getInstance().updateMsgRead(message);
                        }
                    });
                    return;
                }
                if (message.getMessageType() == 15) {
                    //收到顶号消息
                    Log.d(TAG, "run: 收到账号互顶消息" + com.alibaba.fastjson.JSONObject.toJSONString(message));
                    ThreadManager.getIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            Util.handleOtherLogin(message);
                        }
                    });
                    return;
                }
                if (message.getMessageType() == 32) {
                    //收到消息撤回消息
                    ThreadManager.getIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            SugarDBHelper.getInstance().withdrawMsg(message);
                        }
                    });
                    return;
                }
                // Type 206 is only logged here and then falls through to normal handling, unlike
                // the control types above.
                if (message.getMessageType() == 206){
                    Log.d(TAG, "run: 收到已读红包"+ com.alibaba.fastjson.JSONObject.toJSONString(message));
                }
                //消息处理
                ChatMsgAnalyse.handleRecMsg(args);

                //此处判断消息类型拥有哪些消息类型将被展示 并非保存的消息类型
                if (ChatConstant.ChatSaveMsgType.contains(message.getMessageType())) {

                    //抛出MsgReceivedEvent
                    EventBus.getDefault().post(new MessageEvent<>(message, ChatConstant.EVENT_NEW_MSG));
                    //本地发出通知  并非群发
                    if (ChatConstant.ChatCountMsgType.contains(message.getMessageType())) {
                        ThreadManager.getIO().execute(new Runnable() {
                            @Override
                            public void run() {
                                sendLocalNotify(message);
                            }
                        });
                    }
                }
            }
        }
    };

    //发出本地通知
    private void sendLocalNotify(final ChatMessage message) {
        try {
            // fromType 1 is one-to-one and 2 is a group; any other type, an app in the foreground,
            // or a message from the current user yields no notification.
            if (!(message.getFromtType() == 1 || message.getFromtType() == 2)
                    || NotifyUtil.getInstance().isAppForeground(App.getInstance())
                    || StringUtils.equals(message.getFromtId() + "", CurrentUserUtils.userId())) {
                //仅在应用处于后台且发送人不是本人时通知
                return;
            }
            ChatUser chatFromUser = null;
            // A sender missing from the local store means no notification is shown.
            if (message.getFromtType() == 1) {
                 chatFromUser = SugarDBHelper.getInstance().findChatUser(message.getFromtId()+"");
            }else if (message.getFromtType() == 2){
                 chatFromUser = SugarDBHelper.getInstance().findChatGroupUser(message.getDestId()+"",message.getFromtId()+"");
            }
            if (chatFromUser == null) return;

            //通知senderId为单聊时发送人的id群聊时为群的id
            String senderId = chatFromUser.getChatId();
            // For group messages, the id, name and icon all come from the group (destId), while
            // the text still carries the member's own name.
            if (message.getFromtType() == 2) {
                senderId = message.getDestId()+"";
            }
            String senderName = chatFromUser.getChatName();
            String senderIconUrl = chatFromUser.getChatHeadUrl();
            if (message.getFromtType() == 2) {
                ImGroupEntivity groupEntivity = SugarDBHelper.getInstance().findChatGroup(message.getDestId() + "");
                senderName = groupEntivity.getName();
                senderIconUrl = groupEntivity.getHeadUrl();
            }
            // The unread count for the session is read from the store at this moment, so it
            // includes messages already saved by earlier handling.
            int unReadCount = SugarDBHelper.getInstance().getSessionUnReadCount(message.getSessionId());

            NotifyUtil.getInstance().sendChatNotice(App.getInstance(), message.getSessionId(), senderId,
                    message.getFromtType(), senderIconUrl, senderName, chatFromUser.getChatName(),
                    MessageHandle.getSessionShowMsg(message),unReadCount,message.getSendTime());

        } catch (Exception e) {
            // Any exception from the lookups or the notification is saved via LogHelper and not
            // passed on to the IO thread.
            LogHelper.save(e);
        }
    }
}
