package com.pelvavik.im.teacha.tools;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.pelvavik.im.teacha.app.App;
import com.pelvavik.im.teacha.entities.CircleNums;
import com.pelvavik.im.teacha.entities.GroupFriendEntivity;
import com.pelvavik.im.teacha.entities.ImFriendEntivity;
import com.pelvavik.im.teacha.entities.ImGroupEntivity;
import com.pelvavik.im.teacha.entities.ImMessage;
import com.pelvavik.im.teacha.entities.MessageEntivity;
import com.pelvavik.im.teacha.group.entitys.GroupMemberBean;
import com.pelvavik.im.teacha.service.message.ChatConstant;
import com.pelvavik.im.teacha.service.message.MessageEvent;
import com.pelvavik.im.teacha.service.message.MessageHandle;
import com.pelvavik.im.teacha.service.message.MsgReadEventBean;
import com.pelvavik.im.teacha.service.message.MsgWithdrawEventBean;
import com.pelvavik.im.teacha.service.message.entity.ChatMessage;
import com.pelvavik.im.teacha.service.message.entity.ChatSession;
import com.pelvavik.im.teacha.service.message.entity.GroupNote;
import com.pelvavik.im.teacha.service.message.entity.LoginAccount;
import com.pelvavik.im.teacha.service.message.entity.NoticeGroup;
import com.pelvavik.im.teacha.sim.ChatUser;
import com.pelvavik.im.teacha.sim.contentbeans.AppShareBean;
import com.pelvavik.im.teacha.sim.contentbeans.MsgWithdrawBean;
import com.pelvavik.im.teacha.sim.contentbeans.NewFriendBean;
import com.pelvavik.im.teacha.tools.eventbeans.GroupMemberEventBean;
import com.pelvavik.im.teacha.tools.eventbeans.RefuseEventBean;
import com.pelvavik.im.teacha.tools.eventbeans.TransEventBean;
import com.pelvavik.im.teacha.tools.resultbean.beans.GroupInfoBean;
import com.pelvavik.im.teacha.tools.resultbean.beans.UserInfoResultBean;
import com.pelvavik.im.teacha.uis.beans.BGchat;
import com.pelvavik.im.teacha.uis.beans.BGsetAll;
import com.pelvavik.im.teacha.uis.beans.NoticeBean;
import com.pelvavik.im.teacha.uis.newuis.adapter.beans.SessionItem;
import com.yuyh.library.utils.ThreadManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SugarDBHelper {
    private static final String TAG = "SugarDBHelper";

    public SugarDBHelper() {
    }

    /**
     * Created once when the class loads; getInstance hands out this object, and the synchronized
     * method and synchronized block below lock on it, so every thread that goes through
     * getInstance shares those locks.
     */
    private static final SugarDBHelper INSTANCE = new SugarDBHelper();

    /**
     * Every call returns the same shared helper, so its lock is common to all callers.
     */
    public static SugarDBHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Rows per page when a caller passes 0 as the size; getChatTotalPage and the single-argument
     * getCurrentSessions and buildLimitPage always use it.
     */
    private final int defaultPageSize = 20;

    /**
     * Returns one page of the current user's sessions, grouped by sessionId, pinned ones first
     * (isTop desc) and then newest lastTime first. Pages start at 1 with 20 rows each; any failure
     * is logged and an empty list is returned.
     */
    public List<ChatSession> getCurrentSessions(int page){
        List<ChatSession> data = new ArrayList<>();
        try {
            data = ChatSession.find(ChatSession.class,"belongUserId=?", new String[]{CurrentUserUtils.userId()+""},
                    "sessionId","isTop desc,lastTime desc",buildLimitPage(page));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "getCurrentSessions: "+e.toString() );
        }
        return data;
    }

    /**
     * Same query as above but with a caller-chosen page size; passing 0 falls back to 20, so a
     * screen paging with size 10 must pass the same 10 to getCurrentSessionTotalPage to get a
     * matching page count.
     */
    public List<ChatSession> getCurrentSessions(int page,int defaultPageSize){
        List<ChatSession> data = new ArrayList<>();
        try {
            data = ChatSession.find(ChatSession.class,"belongUserId=?", new String[]{CurrentUserUtils.userId()+""},
                    "sessionId","isTop desc,lastTime desc",buildLimitPage(page,defaultPageSize));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "getCurrentSessions: "+e.toString() );
        }
        return data;
    }
    public long getCurrentSessionTotalPage(){
        return getCurrentSessionTotalPage(0);
    }
    /**
     * Divides the session count as a double so a partial last page still counts: 45 sessions at 20
     * per page gives 2.25, rounded up to 3, and 0 sessions gives 0 pages. A failed count also
     * returns 0.
     */
    public long getCurrentSessionTotalPage(int defaultPageSize){
        if (defaultPageSize==0)
            defaultPageSize = this.defaultPageSize;
        try {
            double total = ChatSession.count(ChatSession.class,"belongUserId=?", new String[]{CurrentUserUtils.userId()+""});
            double totalPages = total / defaultPageSize;
            totalPages = Math.ceil(totalPages);
            return new Double(totalPages).longValue();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "getCurrentSessionTotalPage: "+e.toString());
        }
        return 0;
    }

    private String buildLimitPage(int page){
        return buildLimitPage(page,0);
    }

    /**
     * Builds the "offset,count" text that the finds pass as their limit argument. Pages are
     * counted from 1: page 1 at size 20 gives "0,20", page 3 gives "40,20". A size of 0 means the
     * default of 20.
     */
    private String buildLimitPage(int page,int defaultPageSize){
        if (defaultPageSize==0)
            defaultPageSize = this.defaultPageSize;
        String limit = "";
        try {
            int pageIndex = (page-1)*defaultPageSize;
            limit = pageIndex + "," + defaultPageSize;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "buildLimitPage: "+e.toString() );
        }
        return limit;
    }

    /**
     * Deletes the current user's session rows that match sessionId and also carry the per-user
     * unique key, and returns true when at least one row matched and every delete ran; false when
     * nothing matched or anything threw.
     */
    public boolean removeSessionById(String sessionId){
        boolean result = false;
        try {
            String uid = CurrentUserUtils.userId()+"";
            // The unique key joins user id and session id with a hyphen, e.g. user 7 and session
            // "s9" give "7-s9", the same format insertOrUpdateSession writes.
            String unique = String.format("%s-%s",uid,sessionId);
            List<ChatSession> data =ChatSession.find(ChatSession.class,"belongUserId=? and uniqueSessionId=? and sessionId=?",uid,unique,sessionId);
            if (data.size()>0) {
                for (int i = 0; i < data.size(); i++) {
                    ChatSession chatSession = data.get(i);
                    chatSession.delete();
                }
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "removeSessionById: "+e.toString() );
        }
        return result;
    }

    /**
     * Collects the current user's sessions for every id in the array and deletes them in one
     * transaction; returns true only if the transaction reports at least one deleted row, so an
     * array with no known ids yields false.
     */
    public boolean removeSessionBatch(String[] idStrs){
        boolean result = false;
        try {
            // The one "?" of "in (?)" takes one id, so the query runs once per id.
            List<ChatSession> data = new ArrayList<>();
            for (String id : idStrs) {
                data.addAll(ChatSession.find(ChatSession.class,
                        "belongUserId=? and sessionId in (?)", ""+ CurrentUserUtils.userId(),id));
            }
            if (ChatSession.deleteInTx(data)>0) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "removeSessionBatch: "+e.toString());
        }
        return result;
    }

    /**
     * Reads the first MessageEntivity row sent from the current user to chatId and adds its
     * messageNumNotLine and messageNum counters; 0 when there is no row or a lookup fails.
     */
    public int getChatUnreadCount(String chatId,int chatType){
        final int[] result = {0};
        try {
            CurrentUserUtils.getUniqueness(chatId,chatType);
            List<MessageEntivity> data = MessageEntivity.find(MessageEntivity.class,"fromid=? and destid=?", ""+ CurrentUserUtils.userId(),chatId);
            if (data.size()>0) {
                MessageEntivity item = data.get(0);
                result[0]+=item.getMessageNumNotLine();
                result[0]+=item.getMessageNum();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "getChatUnreadCount: "+"获取未读数量失败");
        }
        return result[0];
    }

    /**
     * Loads one page of a conversation: the session id comes from Util.getChatSessionId for the
     * current user, chat id and chat type, and rows are grouped by msg_id and sorted newest first
     * so the limit takes the most recent messages. chatId must parse as a long, or the empty list
     * is returned.
     */
    public List<ImMessage> getChatMessage(String chatId,int chatType,int page){
        List<ImMessage> data = new ArrayList<>();
        try {
            long currentUserId = Long.parseLong(CurrentUserUtils.userId());
            String sessionId = Util.getChatSessionId(currentUserId,Long.parseLong(chatId),chatType);
            data = ImMessage.find(ImMessage.class,
                    "belongUserId=? and sessionId=?", new String[]{""+currentUserId,sessionId},"msg_id","send_time desc",buildLimitPage(page));
            if (data.size()>0) {
                List<ImMessage> messages = new ArrayList<>();
                // Reverses the newest-first page into display order. With 45 messages, page 1
                // returns messages 26 to 45 oldest first and page 3 returns messages 1 to 5.
                for (int i = data.size()-1; i >= 0 ; i--) {
                    ImMessage message = data.get(i);
                    messages.add(message);
                }
                data.clear();
                data.addAll(messages);
                messages.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "getChatMessage: "+"会话消息获取失败");
        }
        return data;
    }

    /**
     * Page count for getChatMessage, always at the fixed size of 20: 41 messages give ceil(2.05) =
     * 3 pages; 0 on failure.
     */
    public long getChatTotalPage(String chatId,int chatType){
        try {
            long currentUserId = Long.parseLong(CurrentUserUtils.userId());
            String sessionId = Util.getChatSessionId(currentUserId,Long.parseLong(chatId),chatType);
            double total = ImMessage.count(ImMessage.class,
                    "belongUserId=? and sessionId=?", new String[]{""+currentUserId,sessionId});
            double totalPages = total / defaultPageSize;
            totalPages = Math.ceil(totalPages);
            return new Double(totalPages).longValue();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "getChatTotalPage: "+"获取会话消息分页数据失败");
        }
        return 0;
    }

    /**
     * Raw message count for the same session key getChatMessage uses; stays 0 if the ids fail to
     * parse or the count throws.
     */
    public long getChatTotalCount(String chatId,int chatType){
        long total = 0;
        try {
            long currentUserId = Long.parseLong(CurrentUserUtils.userId());
            String sessionId = Util.getChatSessionId(currentUserId,Long.parseLong(chatId),chatType);
            total = ImMessage.count(ImMessage.class,
                    "belongUserId=? and sessionId=?", new String[]{""+currentUserId,sessionId});
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "getChatTotalCount: "+"获取会话消息总数失败");
        }
        return total;
    }

    /**
     * 此处还可以优化 多条消息应该在一个事务内进行处理
     * @param imMessage im消息
     */
    public synchronized void insertOrUpdateMessage(ImMessage imMessage) {
        try {
            // Runs under the shared instance's lock, together with the session block in
            // insertOrUpdateSession, so two threads saving the same message cannot both miss it in
            // the lookup and both insert it. The message is stamped with its owner and a unique id
            // of owner and msg id, e.g. "7-m100".
            String uid = CurrentUserUtils.userId();
            imMessage.setBelongUserId(Long.parseLong(uid));
            imMessage.setUniqueMsgId(uid+"-"+imMessage.getMsgId());
            // The session id is derived from sender, receiver, sender type and message type, and
            // is written back to the message before the lookup, so a later save of the same
            // message finds this row.
            String sessionId = Util.getMessageSessionId(imMessage.getFromid() ,
                    imMessage.getDestid() , imMessage.getFromType(), imMessage.getMessageType());
            imMessage.setSessionId(sessionId);
            List<ImMessage> data =ImMessage.find(ImMessage.class,
                    "belongUserId=? and sessionId=? and msg_id=?",
                    new String[]{CurrentUserUtils.userId(),sessionId,imMessage.getMsgId()},"msg_id","","");
            // When the message is already stored, only its read flag, send state, send time and
            // receive time are refreshed on the first match; content and other fields stay as
            // first saved. Extra matches are logged and left in place.
            if (data != null && data.size() > 0) {
                ImMessage message = data.get(0);
                message.setRead(imMessage.isRead());
                message.setSendState(imMessage.getSendState());
                message.setSendTime(imMessage.getSendTime());
                message.setReceiveTime(imMessage.getReceiveTime());
                message.save();
                if (data.size()>1) {
                    for (int i = 1; i < data.size(); i++) {
                            Log.d(TAG, "insertOrUpdateMessage: 有重消息"+JSON.toJSONString(data.get(i)));
                    }
                }
            } else {
                imMessage.save();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "insertOrUpdateMessage: "+"更新获取插入到本地数据库异常" );
        }
    }

    /**
     * Marks every stored copy of the current user's message with this msg id as fired; errors go
     * to LogHelper. A msg id with no copies changes nothing.
     */
    public void updateMessageFired(String msgId) {
        try {
            List<ImMessage> data = ImMessage.find(ImMessage.class, "belongUserId=? and msg_id=?",
                    CurrentUserUtils.userId(), msgId);
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    ImMessage message = data.get(i);
                    //已阅后焚
                    message.setFired(true);
                    message.save();
                }
            }
        }catch (Exception e)
        {
            LogHelper.save(e);
        }
    }

    /**
     * 清理聊天记录
     *
     * @param chatId 目标ID
     */
    public void cleanChatMessage(String chatId,int type) {
        try {
            long currentUserId = Long.parseLong(CurrentUserUtils.userId());
            String sessionId = Util.getChatSessionId(currentUserId, Long.parseLong(chatId),type);
            // Deletes every message of the conversation, then empties the session row's last
            // message and both counters instead of removing the row, so the session stays in the
            // list.
            ImMessage.deleteAll(ImMessage.class,"belongUserId=? and sessionId=?",
                    "" + currentUserId, sessionId);
            List<ChatSession> data = ChatSession.find(ChatSession.class,
                    "belongUserId=? and sessionId=?", CurrentUserUtils.userId(),sessionId);
            if (data.size()>0) {
                ChatSession session = data.get(0);
                session.setLastMsg("");
                session.setNewCount(0);
                session.setUnReadCount(0);
                session.save();
                // Listeners get the reset session through EVENT_SESSION_NEW; the clear event after
                // it is posted with the session id even when no session row existed.
                EventBus.getDefault().post(new MessageEvent<ChatSession>(session,ChatConstant.EVENT_SESSION_NEW));
            }
            EventBus.getDefault().post(new MessageEvent<String>(sessionId,ChatConstant.EVENT_CHAT_MESSAGE_CLEAR));
        }catch (Exception e)
        {
            LogHelper.save(e);
        }
    }

    /**
     * 获取会话的新消息数量
     * @param sessionId 会话ID
     * @return 新消息数量
     */
    public int getSessionUnReadCount(String sessionId){
        // Sums the first matching session's newCount and unReadCount; 0 when the session is absent
        // or the lookup fails.
        final int[] count = {0};
        try {
            long currentUserId = Long.parseLong(CurrentUserUtils.userId());
            List<ChatSession> data = ChatSession.find(ChatSession.class,
                    "belongUserId=? and sessionId=?", ""+currentUserId,sessionId);
            if (data.size()>0) {
                ChatSession session = data.get(0);
                count[0]+=session.getNewCount();
                count[0]+=session.getUnReadCount();
            }
        }catch (Exception e)
        {
            LogHelper.save(e);
        }
        return count[0];
    }

    /**
     * Adds newCount and unReadCount over the current user's sessions of types 1 and 2; sessions of
     * any other type are excluded by the query, so the badge ignores them. Example: sessions
     * holding 2+0 and 1+3 give 6.
     */
    public int getBadgeNumber(){
        int number = 0;
        try
        {
            //个人聊天数量
            long currentUserId = Long.parseLong(CurrentUserUtils.userId());
            List<ChatSession> data = ChatSession.find(ChatSession.class,
                    "belongUserId=? and (sessionType=? or sessionType=?)", ""+currentUserId,"1","2");
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    ChatSession session = data.get(i);
                    if (session.getSessionType() == 2) {
                        number+=session.getNewCount();
                        number+=session.getUnReadCount();
                    }else if (session.getSessionType() == 1) {
                        number+=session.getNewCount();
                        number+=session.getUnReadCount();
                    }
                }
            }
        }catch (Exception e)
        {
            LogHelper.save(e);
        }
        return number;
    }

    /**
     * Whole conversation in display order, oldest first: the same query and reversal as
     * getChatMessage but with no limit.
     */
    public List<ImMessage> loadLocalHistory(String chatId,int chatType){
        List<ImMessage> data = new ArrayList<>();
        try {
            long currentUserId = Long.parseLong(CurrentUserUtils.userId());
            String sessionId = Util.getChatSessionId(currentUserId,Long.parseLong(chatId),chatType);
            data = ImMessage.find(ImMessage.class,
                    "belongUserId=? and sessionId=?", new String[]{""+currentUserId,sessionId},"msg_id","send_time desc","");
            if (data.size()>0) {
                List<ImMessage> messages = new ArrayList<>();
                for (int i = data.size()-1; i >= 0 ; i--) {
                    ImMessage message = data.get(i);
                    messages.add(message);
                }
                data.clear();
                data.addAll(messages);
                messages.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "loadLocalHistory: "+"会话消息获取失败");
        }
        return data;
    }

    /**
     * Posts the local save success or failure event only for messages the client created itself
     * (isLocal); remote messages get their events from doSave. doSave returns true on every path
     * that does not throw, and a thrown error, including an unknown message type, is logged here
     * with no event posted.
     */
    public void saveMessage(ChatMessage chatMessage, boolean isLocal) {
        try {
            if (doSave(chatMessage,isLocal)) {
                if (isLocal) {
                    Log.d(TAG, "run: 消息保存成功"+ JSON.toJSONString(chatMessage));
                    EventBus.getDefault().post(new MessageEvent<ChatMessage>(chatMessage,ChatConstant.EVENT_MSG_LOCAL_SAVE_SUCCESS));
                }
            }else {
                if (isLocal) {
                    Log.d(TAG, "run: 消息保存失败"+ JSON.toJSONString(chatMessage));
                    EventBus.getDefault().post(new MessageEvent<ChatMessage>(chatMessage,ChatConstant.EVENT_MSG_LOCAL_SAVE_FAIL));
                }
            }
        }catch (Exception e)
        {
            LogHelper.save(e);
        }
    }

    //保存消息到数据库
    private boolean doSave(ChatMessage chatMessage, boolean isLocal) throws Exception {
        // Routes the message by the first ChatConstant type set that contains its type, tested in
        // this order: chat, friend notice, group notice, wallet, feed, system, chat notice. The
        // converted ImMessage is built up front but stored only for chat, wallet and the group
        // branch of chat notices.
        int messageType = chatMessage.getMessageType();
        ImMessage imMessage = Util.transToImMessage(chatMessage,isLocal);
        if (ChatConstant.ChatSaveMsgType.contains(messageType))
        {
            //聊天消息
            imMessage.save();
            // Incoming chat messages also announce EVENT_NEW_MSG here; locally created ones are
            // announced by saveMessage instead.
            if (!isLocal) {
                EventBus.getDefault().post(new MessageEvent<ChatMessage>(chatMessage,ChatConstant.EVENT_NEW_MSG));
            }
        }else if (ChatConstant.FriendNoticeMsgType.contains(messageType))
        {
            //好友行为消息
            boolean state = saveSession(chatMessage);
            // saveSession doubles as a filter here: when it rejects the message, the friend notice
            // is not stored.
            if (state) {
                saveFriendNotice(chatMessage);
            }
        }else if (ChatConstant.GroupNoticeMsgType.contains(messageType))
        {
            //群提醒消息
            boolean state = saveSession(chatMessage);
            if (state) {
                saveGroupNotice(chatMessage);
            }
        }else if (ChatConstant.WalletNoticeMsgType.contains(messageType))
        {
            //钱包消息
            imMessage.save();
            // Wallet notices are stored as ordinary messages; remote ones get their own transfer
            // event instead of EVENT_NEW_MSG.
            if (!isLocal) {
                EventBus.getDefault().post(new MessageEvent<ChatMessage>(chatMessage, ChatConstant.EVENT_MSG_TRANSFER_WALLET_NOTICE));
            }
        }else if (ChatConstant.FeedNoticeMsgType.contains(messageType))
        {
            //圈子消息
            saveFeedNotice(chatMessage);
            // Feed notices go to the CircleNums table through saveFeedNotice, not to the message
            // table.
            if (!isLocal) {
                EventBus.getDefault().post(new MessageEvent<ChatMessage>(chatMessage, ChatConstant.EVENT_NEW_FEED_NOTICE));
            }
        }else if (ChatConstant.SystemNoticeMsgType.contains(messageType))
        {
            //系统提醒消息
        }else if (ChatConstant.ChatNoticeMsgType.contains(messageType))
        {
            //特殊的会话消息处理特殊消息
            if (!isLocal) {
                // Only remote messages of the group subset are handled: they are moved into the
                // group conversation for destId by rebuilding the session id with type 2 and
                // setting fromType 2 on both the stored row and the event copy, then stored,
                // announced and used to update the session list. Local ones and other chat notice
                // types store nothing.
                if (ChatConstant.ChatNoticeMsgTypeGroup.contains(messageType)) {
                    //群账单消息回执处理 视为普通会话消息处理
                    String sessionId = Util.getChatSessionId(Long.parseLong(CurrentUserUtils.userId()),
                            chatMessage.getDestId(),2);
                    imMessage.setSessionId(sessionId);
                    imMessage.setFromType(2);
                    imMessage.save();
                    chatMessage.setSessionId(sessionId);
                    chatMessage.setFromtType(2);
                    EventBus.getDefault().post(new MessageEvent<ChatMessage>(chatMessage, ChatConstant.EVENT_NEW_MSG));
                    //- 会话更新
                    getInstance().insertOrUpdateSession(chatMessage,false);
                }
            }
        }else {
            // A type in none of the sets throws, which saveMessage logs; nothing is stored.
            throw new Exception("error msgType "+messageType);
        }
        return true;
    }

    //修改消息到数据库
    public void updateMsg(final ChatMessage changedMessage) {
        // Runs doUpdate on the IO executor and posts the local update success or failure event
        // from that IO thread rather than the caller's.
        ThreadManager.getIO().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (doUpdate(changedMessage)) {
                        EventBus.getDefault().post(new MessageEvent<ChatMessage>(changedMessage,ChatConstant.EVENT_MSG_LOCAL_UPDATE_SUCCESS));
                    }else {
                        EventBus.getDefault().post(new MessageEvent<ChatMessage>(changedMessage,ChatConstant.EVENT_MSG_LOCAL_UPDATE_FAIL));
                    }
                }catch (Exception e)
                {
                    try {
                        LogHelper.save(e);
                    }catch (Exception innerE)
                    {
                        LogHelper.save(innerE);
                    }
                }
            }
        });
    }

    //保存消息到数据库
    private boolean doUpdate(ChatMessage chatMessage) throws Exception {
        // Looks up the current user's message by msg id; when found, only its status is refreshed,
        // otherwise the converted message is inserted whole. Returns false only when something
        // throws, and the error is logged.
        try
        {
            ImMessage imMessage = Util.transToImMessage(chatMessage);

            List<ImMessage> data = ImMessage.find(ImMessage.class,"msg_id=? and belongUserId=?",
                    chatMessage.getMsgId(), CurrentUserUtils.userId());
            if (data.size()>0) {
                ImMessage item = data.get(0);
                // The incoming status is copied into both the status and the send-state fields.
                item.setStatus(chatMessage.getStatus());
                item.setSendState(chatMessage.getStatus());
                item.save();
            }else {
                imMessage.save();
            }
            return true;
        }catch (Exception e)
        {
            LogHelper.save(e);
        }
        return false;
    }

    /**
     * Applies a read receipt whose content lists the read messages. Each listed id marks the
     * current user's unread copies as read, stamping the receipt's send time as their receive
     * time, and posts EVENT_MSG_READ with the receipt's session id.
     */
    public void updateMsgRead(final ChatMessage changedMessage){
        List<HashMap> items = new ArrayList<>();
        try {
            // Expects a JSON array of objects with an "id" key, e.g. [{"id":"m1"},{"id":"m2"}]
            // yields two ids; if parsing fails the list stays empty and nothing below runs.
            items = JSON.parseArray(changedMessage.getContent(),HashMap.class);
        }catch (Exception e)
        {
            LogHelper.save(e);
        }
        try {
            //- 更新数据库数据
            if (items!=null&&items.size()>0) {
                for (int i = 0; i < items.size(); i++) {
                    HashMap item = items.get(i);
                    if (item.get("id")!=null)
                    {
                        String msgId = item.get("id")+"";
                        if (StringUtils.isNotBlank(msgId)) {
                            List<ImMessage> data = ImMessage.find(ImMessage.class,"belongUserId=? and msg_id=?",
                                    CurrentUserUtils.userId(),msgId);
                            for (int j = 0; j < data.size(); j++) {
                                ImMessage message = data.get(j);
                                boolean state = message.isRead();
                                // Copies already marked read keep their original receive time.
                                if (!state) {
                                    message.setRead(true);
                                    message.setReceiveTime(changedMessage.getSendTime());
                                    message.save();
                                }
                            }
                            // The read event is posted for each non-blank id even when no local
                            // copy was found.
                            MsgReadEventBean msgReadEventBean = new MsgReadEventBean();
                            msgReadEventBean.setMsgId(msgId);
                            msgReadEventBean.setSessionId(changedMessage.getSessionId());
                            EventBus.getDefault().post(new MessageEvent<MsgReadEventBean>(msgReadEventBean, ChatConstant.EVENT_MSG_READ));
                        }
                    }
                }
            }
        }catch (Exception e)
        {
            LogHelper.save(e);
        }
    }

    /**
     * First stored copy of the current user's message with this msg id, or null when none exists
     * or the lookup fails.
     */
    public ImMessage findMineByMsgId(String msgId){
        ImMessage message = null;
        try
        {
            List<ImMessage> data = ImMessage.find(ImMessage.class,"belongUserId=? and msg_id=?",
                    CurrentUserUtils.userId(),msgId);
            if (data!=null&&data.size()>0)
            {
                message = data.get(0);
            }
        }catch (Exception e)
        {
            LogHelper.save(e);
        }
        return message;
    }

    /**
     * Reads the target msg id from the "msgId" key of the incoming content; on a parse error it
     * falls back to an empty id.
     */
    public void updateRedPacketStatus(ChatMessage chatMessage){
        String msgId;
        try {
            String content = chatMessage.getContent();
            JSONObject json = new JSONObject(content);
            msgId = json.optString("msgId");
        } catch (JSONException e) {
            e.printStackTrace();
            msgId = "";
        }
        //更新本地数据库消息的信息
        ImMessage message = findMineByMsgId(msgId);
        if (message!=null)
        {
            try {
                String content = message.getContent();
                JSONObject json = new JSONObject(content);
                json.put("reward",true);
                message.setContent(json.toString());
                message.save();
                //- 会话界面显示更新
                MsgReadEventBean msgReadEventBean = new MsgReadEventBean();
                // Once a "reward" key set to true has been added to the stored content, keeping
                // its other keys, the read event type is posted with this msg id and the stored
                // session id; a JSON error is printed and no event is posted.
                msgReadEventBean.setMsgId(msgId);
                msgReadEventBean.setSessionId(message.getSessionId());
                EventBus.getDefault().post(new MessageEvent<MsgReadEventBean>(msgReadEventBean, ChatConstant.EVENT_MSG_READ));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a display user for a friend id: name and head URL start empty and are filled from the
     * current user's friend row when one exists. Errors are swallowed, so callers always get a
     * ChatUser, possibly with a blank name.
     */
    public ChatUser findChatUser(final String uid){
        ChatUser user = new ChatUser();
        user.setChatHeadUrl("");
        user.setChatId(uid);
        user.setChatIcon(null);
        user.setChatName("");
        try {
            List<ImFriendEntivity> data = ImFriendEntivity.find(ImFriendEntivity.class,"id=? and currentid=?",uid,""+ CurrentUserUtils.userId());
            if (data!=null&&data.size()>0)
            {
                ImFriendEntivity friend = data.get(0);
                // The remark name wins when it is not blank; otherwise the nickname is used, both
                // trimmed.
                user.setChatName(StringUtils.isNotBlank(friend.getMarkName())?friend.getMarkName().trim():friend.getNickName().trim());
                user.setChatHeadUrl(friend.getHeadUrl());
            }
        }catch (Exception e)
        {
        }
        return user;
    }

    /**
     * Same placeholder pattern for a group member; the name is the member's remark name in the
     * group or empty, never the nickname.
     */
    public ChatUser findChatGroupUser(final String gid,final String uid){
        ChatUser user = new ChatUser();
        user.setChatHeadUrl("");
        user.setChatId(uid);
        user.setChatIcon(null);
        user.setChatName("");
        try {
            GroupFriendEntivity friend =  findGroupMember(gid,uid);
            if (friend!=null)
            {
                // Trimming happens only on the non-blank branch, so a blank remark becomes exactly
                // the empty string.
                user.setChatName(StringUtils.isNotBlank(friend.getMarkName())?friend.getMarkName().trim():"");
                user.setChatHeadUrl(friend.getHeadUrl());
            }
        }catch (Exception e)
        {
        }
        return user;
    }

    /**
     * First friend row with this id for the current user, or null; errors are swallowed.
     */
    public ImFriendEntivity findFriend(String uid){
        try {
            List<ImFriendEntivity> data = ImFriendEntivity.find(ImFriendEntivity.class,"id=? and currentid=?", uid,""+ CurrentUserUtils.userId());
            if (data!=null&&data.size()>0)
            {
                return data.get(0);
            }
        }catch (Exception e)
        {
        }
        return null;
    }

    /**
     * Creates or refreshes the current user's friend row from server user info. Birthday, owner,
     * create time and id are set only when the row is new; every other profile field is
     * overwritten each time. Any exception, such as a non-numeric id, is swallowed silently and no
     * event is posted.
     */
    public void insertOrUpdateFriend(String uid, UserInfoResultBean.UserInfoBean userInfoBean){
        try {
            boolean createIfIsNull = false;
            ImFriendEntivity friend = findFriend(uid);
            if (friend==null)
            {
                createIfIsNull = true;
                friend = new ImFriendEntivity();
                friend.setBirthday("");
                friend.setCurrentid(Long.parseLong(CurrentUserUtils.userId()));
                friend.setCreateTime(userInfoBean.getCreateTime());
                friend.setId(Long.parseLong(userInfoBean.getId()));
            }
            friend.setCity(userInfoBean.getCity());
            friend.setChatBurn(""+userInfoBean.getChatBurn());
            friend.setDetail(userInfoBean.getDetail());
            friend.setDistrict(userInfoBean.getDistrict());
            friend.setFeedBackImage(userInfoBean.getFeedBackImage());
            friend.setFeedPrivFriend(""+userInfoBean.getFeedPrivFriend());
            friend.setFeedPrivUser(""+userInfoBean.getFeedPrivUser());
            friend.setHeadUrl(userInfoBean.getHeadUrl());
            friend.setIsAuth(userInfoBean.getIsAuth());
            friend.setIsBlack(""+userInfoBean.getIsBlack());
            friend.setIsOnline(""+userInfoBean.getIsOnline());
            friend.setIsStar(""+userInfoBean.getIsStar());
            friend.setMail(userInfoBean.getMail());
            friend.setNickName(userInfoBean.getNickName());
            friend.setName(userInfoBean.getName());
            friend.setMobile(userInfoBean.getMobile());
            friend.setProvince(userInfoBean.getProvince());
            friend.setRealName(userInfoBean.getRealName());
            friend.setSign(userInfoBean.getSign());
            friend.setSex(userInfoBean.getSex());
            friend.save();
            // A newly created friend triggers both EVENT_FRIEND_ADD and EVENT_FRIEND_UPDATE; an
            // existing one only the update.
            if (createIfIsNull)
            EventBus.getDefault().post(new MessageEvent<ImFriendEntivity>(friend, ChatConstant.EVENT_FRIEND_ADD));
            EventBus.getDefault().post(new MessageEvent<ImFriendEntivity>(friend, ChatConstant.EVENT_FRIEND_UPDATE));
        }catch (Exception e)
        {
        }
    }

    /**
     * Looks the group up by its numeric primary id; a missing row or an id that fails to parse
     * gives null.
     */
    public ImGroupEntivity findChatGroup(final String gid){
        try {
            return ImGroupEntivity.findById(ImGroupEntivity.class,Long.parseLong(gid));
        }catch (Exception e)
        {
        }
        return null;
    }

    /**
     * Returns the member row for user and group under the current user, with a side effect: when
     * several rows match, every row after the first is deleted, so each lookup leaves at most one
     * copy.
     */
    public GroupFriendEntivity findGroupMember(String gid, String uid){
        GroupFriendEntivity returnData = null;
        try {
            List<GroupFriendEntivity> data = GroupFriendEntivity.find(GroupFriendEntivity.class
                    , "uid=? and currentid=? and belong_group_id=?",
                    uid,""+ CurrentUserUtils.userId(),gid);
            if (data!=null&&data.size()>0)
            {
                returnData = data.get(0);
                if (data.size()>1)
                {
                    // Walks from the last row down to index 1, leaving index 0 as the returned
                    // row.
                    for (int i = data.size()-1; i > 0; i--) {
                        GroupFriendEntivity groupFriend = data.get(i);
                        if (groupFriend!=null)
                        {
                            groupFriend.delete();
                        }
                    }
                }
            }
        }catch (Exception e)
        {
            LogHelper.save(e);
        }
        return returnData;
    }

    /**
     * Maps each of the group's member rows to its linked friend through getImFriend, in query
     * order; a failure part way returns the members gathered so far.
     */
    public List<ImFriendEntivity> getGroupMembers(String groupId){
        List<ImFriendEntivity> members = new ArrayList<>();
        try
        {
            List<GroupFriendEntivity> groupFriends = GroupFriendEntivity.find(GroupFriendEntivity.class
                    ,"currentid=? and belong_group_id=?",
                    ""+ CurrentUserUtils.userId(),groupId);
            if (groupFriends!=null&&groupFriends.size()>0)
            {
                for (int i = 0; i < groupFriends.size(); i++) {
                    GroupFriendEntivity groupFriend = groupFriends.get(i);
                    members.add(groupFriend.getImFriend());
                }
            }
        }catch (Exception e)
        {
            LogHelper.save(e);
        }
        return members;
    }

    /**
     * Converts the group's member rows into GroupMemberBean objects for the current user.
     */
    public List<GroupMemberBean> queryGroupMembers(String groupId){
        List<GroupMemberBean> members = new ArrayList<>();
        try {
            List<GroupFriendEntivity> groupFriends = GroupFriendEntivity.find(GroupFriendEntivity.class
                    ,"currentid=? and belong_group_id=?",
                    ""+ CurrentUserUtils.userId(),groupId);
            if (groupFriends!=null&&groupFriends.size()>0)
            {
                for (int i = 0; i < groupFriends.size(); i++) {
                    GroupFriendEntivity item = groupFriends.get(i);
                    GroupMemberBean member = new GroupMemberBean();
                    member.setCity(item.getCity());
                    member.setExt("");
                    member.setHeadUrl(item.getHeadUrl());
                    // Display name is the remark name, or the plain name when the remark is blank.
                    member.setName(StringUtils.isBlank(item.getMarkName())?item.getName():item.getMarkName());
                    // Role and silence are stored as text and parsed here; a row whose value does
                    // not parse ends the loop and the list collected up to that row is returned.
                    member.setRole(Integer.parseInt(item.getRole()));
                    member.setUserId(item.getUid());
                    member.setSilence(Long.parseLong(item.getSilence()));
                    members.add(member);
                }
            }
        }catch (Exception e)
        {
            LogHelper.save(e);
        }
        return members;
    }

    /**
     * Returns the current user's friends with is_black=0 whose id text appears in uids, in
     * database order; ids in uids that match no such friend are skipped.
     */
    public List<ImFriendEntivity> getInviteFriend(String groupId, List<String> uids){
        List<ImFriendEntivity> data = new ArrayList<>();
        try
        {
            List<ImFriendEntivity> friends = ImFriendEntivity.find(ImFriendEntivity.class
                    ,"currentid=? and is_black=0",""+ CurrentUserUtils.userId());
            for (int i = 0; i < friends.size(); i++) {
                ImFriendEntivity item = friends.get(i);
                if (uids.contains(item.getId().toString()))
                {
                    data.add(item);
                }
            }
        }catch (Exception e)
        {
            LogHelper.save(e);
        }
        return data;
    }
    /**
     * Deletes local member rows of the group whose uid is not in members, then posts
     * EVENT_SYN_GROUP_MEMBER with the given list. It adds no rows, so the caller saves new members
     * first, as updateLocalGroupMember does.
     */
    public void synGroupMember(String groupId, List<GroupFriendEntivity> members){
        try
        {
            // Ids are compared as text, so member uids become strings before the contains check.
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < members.size(); i++) {
                GroupFriendEntivity item = members.get(i);
                ids.add(item.getUid()+"");
            }
            List<GroupFriendEntivity> data = GroupFriendEntivity.find(GroupFriendEntivity.class
                    ,"currentid=? and belong_group_id=?",
                    ""+ CurrentUserUtils.userId(),groupId);
            if (data!=null&&data.size()>0)
            {
                for (int i = 0; i < data.size(); i++) {
                    GroupFriendEntivity item = data.get(i);
                    String uid = "" + item.getUid();
                    if (!ids.contains(uid)) {
                        item.delete();
                    }
                }
            }
            GroupMemberEventBean groupMemberEventBean = new GroupMemberEventBean();
            groupMemberEventBean.setGroupId(groupId);
            groupMemberEventBean.setMembers(members);
            EventBus.getDefault().post(new MessageEvent<GroupMemberEventBean>(groupMemberEventBean,ChatConstant.EVENT_SYN_GROUP_MEMBER));
        }catch (Exception e)
        {
            LogHelper.save(e);
        }
    }
    /**
     * Creates or overwrites the local group row from server group info and announces it. It has no
     * try block, so a createrId that does not parse as a long throws to the caller before anything
     * is saved.
     */
    public void synGroupInfo(GroupInfoBean.GroupBean groupBean){
        boolean createWhenIsNull = false;
        ImGroupEntivity group = findChatGroup(groupBean.getGroupId() + "");
        if (group==null) {
            group = new ImGroupEntivity();
            createWhenIsNull = true;
        }
        group.setAnswer(groupBean.getAnswer());
        group.setCreaterId(Long.parseLong(groupBean.getCreaterId()));
        group.setCreateTime(groupBean.getCreateTime());
        group.setCurrentid(Long.parseLong(CurrentUserUtils.userId()));
        group.setDescriptions(groupBean.getDescriptions());
        group.setDetail(groupBean.getDetail());
        group.setExpire(groupBean.getExpire()+"");
        group.setFee(groupBean.getFee()+"");
        group.setHeadUrl(groupBean.getHeadUrl());
        group.setInviteAuth(groupBean.getInviteAuth()+"");
        group.setIsBurn(groupBean.getSnapchat()+"");
        // Show-name and receive-tip settings are written only for a new group; an existing row
        // keeps its stored values.
        if (createWhenIsNull) {
            group.setIsshowname(false);
            group.setReceiveTip(groupBean.getReceiveTip());
        }
        group.setIsSilence(groupBean.getIsSilence()+"");
        group.setIsProtect(groupBean.getIsProtect()+"");
        group.setJoinStatus(groupBean.getJoinStatus()+"");
        group.setLevel(groupBean.getLevel()+"");
        group.setMarkName(groupBean.getMarkName());
        group.setMsgTop(groupBean.getMsgTop()+"");
        group.setName(groupBean.getName());
        group.setQuestion(groupBean.getQuestion());
        group.setRobot(groupBean.getRobot()+"");
        group.setScreen(groupBean.getScreen()+"");
        group.setSilence(groupBean.getSilence()+"");
        group.setStatus(groupBean.getStatus());
        group.setWelcom(groupBean.getWelcome());
        group.setId(groupBean.getGroupId());
        group.setMemCount(groupBean.getMemCount());
        group.save();
        // The sync event follows every save; EVENT_GROUP_ADD is posted after it only for a group
        // created here.
        EventBus.getDefault().post(new MessageEvent<ImGroupEntivity>(group, ChatConstant.EVENT_SYN_GROUP_INFO));
        if (createWhenIsNull)
        EventBus.getDefault().post(new MessageEvent<ImGroupEntivity>(group, ChatConstant.EVENT_GROUP_ADD));
    }

    /**
     * Applies a withdraw message on the IO executor: doWithdrawMsg removes the original and stores
     * the withdraw message, and EVENT_MSG_WITHDRAW carrying the removed original, the session id
     * and the withdraw message is posted only when an original was found.
     */
    public void withdrawMsg(ChatMessage msg){
        ThreadManager.getIO().execute(new Runnable() {
            @Override
            public void run() {
                try
                {
                    ImMessage target = doWithdrawMsg(msg);
                    if (target!=null) {
                        MsgWithdrawEventBean eventBean = new MsgWithdrawEventBean();
                        eventBean.setMessage(target);
                        eventBean.setSessionId(msg.getSessionId());
                        eventBean.setChatMessage(msg);
                        EventBus.getDefault().post(new MessageEvent<MsgWithdrawEventBean>(eventBean,ChatConstant.EVENT_MSG_WITHDRAW));
                    }
                }catch (Exception e) {
                    try
                    {
                        LogHelper.save(e);
                    }catch (Exception inEx)
                    {
                        LogHelper.save(inEx);
                    }
                }
            }
        });
    }

    /**
     * Parses the withdraw content into MsgWithdrawBean to get the target msg id. The first stored
     * copy is kept as the return value and then every copy of that id for the current user is
     * deleted. Returns null when the id is blank, nothing matched, or an error occurred.
     */
    private ImMessage doWithdrawMsg(ChatMessage message) {
        ImMessage data = null;
        try
        {
            MsgWithdrawBean d = JSON.parseObject(message.getContent(),MsgWithdrawBean.class);
            if (d!=null&&StringUtils.isNotBlank(d.getMsgid())) {
                String msgid = d.getMsgid();
                List<ImMessage> messages = ImMessage.find(ImMessage.class,"msg_id=? and belongUserId=?",
                        msgid, CurrentUserUtils.userId());
                if (messages!=null&&messages.size()>0) {
                    data = messages.get(0);
                    int len = ImMessage.deleteAll(ImMessage.class,"msg_id=? and belongUserId=?",
                            msgid, CurrentUserUtils.userId());
                    Log.d(TAG, "doWithdrawMsg: 删除"+len+"条消息");
                }
            }
            // The withdraw message itself is stored through insertOrUpdateMessage whether or not a
            // target was found.
            ImMessage imMessage = Util.transToImMessage(message);
            insertOrUpdateMessage(imMessage);
        }catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "doWithdrawMsg: "+"消息撤回异常");
            LogHelper.save(e);
            data = null;
        }
        return data;
    }

    /**
     * Collects image entries of a conversation, oldest first, for message types 3 and 203 as
     * stored. Type 203 contributes its share image URL only when the share bean's type is "2",
     * with duplicates skipped; type 3 contributes its content as is, without a duplicate check.
     */
    public ArrayList<String> getChatPhotos(String chatId,int chatType){
        ArrayList<String> data = new ArrayList<>();
        List<ImMessage> messages = new ArrayList<>();
        try {
            long currentUserId = Long.parseLong(CurrentUserUtils.userId());
            String sessionId = Util.getChatSessionId(currentUserId,Long.parseLong(chatId),chatType);
            messages = ImMessage.find(ImMessage.class,
                    "belongUserId=? and sessionId=? and (message_type=? or message_type=?)",
                    new String[]{""+currentUserId,sessionId,"3","203"},"msg_id","send_time desc","");
            if (messages.size()>0) {
                for (int i = messages.size() - 1; i >= 0 ; i--) {
                    ImMessage message = messages.get(i);
                    if (message.getMessageType()==203) {
                        // A 203 message whose content fails to parse is logged and skipped; the
                        // rest of the list is still built.
                        try {
                            AppShareBean appShareBean = JSON.parseObject(message.getContent(), AppShareBean.class);
                            if (appShareBean.getType().equals("2")) {
                                if (!data.contains(appShareBean.getImgUrl()))
                                data.add(appShareBean.getImgUrl());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "getChatPhotos: "+"会话消息获取失败");
                        }
                    }else {
                        data.add(message.getContent());
                    }
                }
                messages.clear();
            }
        }catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "getChatPhotos: "+"会话消息获取失败");
        }
        return data;
    }

    /**
     * Shorthand for an update with no server unread count, which makes the counter logic below
     * increment newCount.
     */
    public void insertOrUpdateSession(ChatMessage message,boolean isMine) {
        insertOrUpdateSession(message,isMine,0);
    }

    /**
     * Updates or creates the current user's session row for a message. saveSession may veto the
     * update first, own messages with sender type 5 are skipped, and a blank session id becomes a
     * logged error. A newCount above 0 is an unread total to store rather than an increment.
     */
    public void insertOrUpdateSession(ChatMessage message, boolean isMine, int newCount) {
        try {
            boolean canContinue = saveSession(message);
            if (!canContinue) {
                return;
            }
            //会话的新消息 是屏蔽本地消息
            if (isMine&&message.getFromtType()==5) return;
            String sessionId = Util.getMessageSessionId(message.getFromtId(), message.getDestId() ,
                    message.getFromtType(), message.getMessageType());
            // Nothing is saved or posted when no session id can be derived; the thrown error only
            // reaches LogHelper.
            if (!StringUtils.isNotBlank(sessionId)) {
                throw new Exception("no session id match");
            }
            // Every caller shares the one helper, so this lock, like insertOrUpdateMessage's,
            // orders the find-then-save across threads.
            synchronized (this) {
                // The find-then-save below runs under the shared instance's lock so two messages
                // for the same new session cannot both create a row.
                List<ChatSession> data = ChatSession.find(ChatSession.class,"belongUserId=? and sessionId=?",
                        CurrentUserUtils.userId(),sessionId);
                ChatSession sessionItem = MessageHandle.getSessionName(message);
                ChatSession model;
                if (data.size() > 0) {
                    model = data.get(0);
                    // A positive newCount replaces unReadCount; 0 leaves the stored value.
                    if (newCount > 0)
                        model.setUnReadCount(newCount);
                    // Friend sessions recount rather than increment, using the type-11 rows
                    // saveFriendNotice writes: while the session still shows new items, the count
                    // covers rows since its previous lastTime (read before it is overwritten
                    // below); otherwise since this message's send time.
                    if (model.getSessionType() == ChatConstant.SESSION_TYPE_FRIEND) {
                        //新的朋友会话
                        int count = getNewFriendCount(model.getNewCount()>0?model.getLastTime():message.getSendTime());
                        model.setNewCount(count);
                    }else {
                            // Other sessions gain one new message per incoming message, except
                            // when the session is the one currently open (App.chatSessionId); the
                            // user's own messages never raise it.
                            if (!isMine) {
                                model.setNewCount(StringUtils.equals(sessionId, App.chatSessionId) ?
                                        model.getNewCount() : model.getNewCount() + 1);
                            }
                    }
                } else {
                    // A new row starts unpinned, without an @ mark, with newCount 0 for the user's
                    // own message and 1 otherwise, and unReadCount equal to the passed newCount;
                    // type and chat id come from MessageHandle.getSessionName.
                    model = new ChatSession();
                    model.setBelongUserId(Long.parseLong(CurrentUserUtils.userId()));
                    model.setHasAt(false);
                    model.setIsTop(0);
                    int tempCount = 0;
                    model.setNewCount(isMine ? tempCount : 1);
                    model.setSessionId(sessionId);
                    model.setUnReadCount(newCount);
                    model.setSessionType(sessionItem.getSessionType());
                    model.setChatId(sessionItem.getChatId());
                    // Unique key of owner and session id, e.g. "7-s9", matching what
                    // removeSessionById looks for.
                    model.setUniqueSessionId(model.getBelongUserId() + "-" + sessionId);
                }
                // Both new and existing rows take the message's preview text, send time, head URL
                // and name.
                model.setLastMsg(MessageHandle.getSessionShowMsg(message));
                model.setLastTime(message.getSendTime());
                model.setSessionHeadUrl(sessionItem.getSessionHeadUrl());
                model.setSessionName(sessionItem.getSessionName());
                model.save();
                Log.d(TAG, "insertOrUpdateSession: " + JSON.toJSONString(model));
                // With no server count, listeners get the saved row through EVENT_SESSION_NEW;
                // with a count, only EVENT_SESSION_UPDATE with an empty payload is posted.
                if (newCount==0)
                EventBus.getDefault().post(new MessageEvent<ChatSession>(model, ChatConstant.EVENT_SESSION_NEW));
                else {
                    EventBus.getDefault().post(new MessageEvent<>("", ChatConstant.EVENT_SESSION_UPDATE));
                }
            }
        }catch (Exception e)
        {
            LogHelper.save(e);
        }
    }

    /**
     * Decides from the message type and the current user whether a notice may update the session
     * list and its notice store; false means skip. Types not handled below, and any parsing error,
     * give true.
     */
    private boolean saveSession(ChatMessage message){
        try
        {
            boolean canContinue = true;
            String currentUserId = CurrentUserUtils.userId();
            // Type 10 is rejected when the content's adminId is the current user, and kept when
            // adminId is absent.
            if (message.getMessageType()==10)
            {
                HashMap content = JSON.parseObject(message.getContent(),HashMap.class);
                if (content.get("adminId")!=null)
                {
                    String adminId = content.get("adminId").toString();
                    if (StringUtils.equals(currentUserId,adminId))
                    {
                        canContinue = false;
                    }
                }
            }else if (message.getMessageType()==51)
            {
                // Type 51 is rejected when the sender is the current user.
                String friendId = ""+message.getFromtId();
                if (StringUtils.equals(currentUserId,friendId))
                {
                    canContinue = false;
                }
            }else if (message.getMessageType()==64)
            {
                // Type 64 is kept only when memberId is the current user or absent; any other
                // memberId rejects it.
                HashMap content = JSON.parseObject(message.getContent(),HashMap.class);
                if (content.get("memberId")!=null)
                {
                    String adminId = content.get("memberId").toString();
                    if (StringUtils.equals(currentUserId,adminId))
                    {
                    }else {
                        canContinue = false;
                    }
                }
            }else if (message.getMessageType()==55||message.getMessageType()==57) {
                // Types 55 and 57 are the reverse of type 51: kept only when the sender is the
                // current user.
                String adminId = ""+message.getFromtId();
                if (StringUtils.equals(currentUserId,adminId))
                {

                }else {
                    canContinue = false;
                }
            }
            return canContinue;
        }catch (Exception e)
        {

        }
        return true;
    }

    /**
     * First session of the current user with this id, or null when none matches or the lookup
     * fails.
     */
    public ChatSession findSession(String sessionId){
        try {
            List<ChatSession> data = ChatSession.find(ChatSession.class,"belongUserId=? and sessionId=?",
                    CurrentUserUtils.userId(),sessionId);
            if (data!=null&&data.size()>0)
            {
                return data.get(0);
            }
        }catch (Exception e)
        {
            LogHelper.save(e);
        }
        return null;
    }

    /**
     * Overwrites head URL and name only with non-blank values that differ ignoring case; the row
     * is saved whenever it exists, even if nothing changed. An unknown session id does nothing.
     */
    public void updateSessionById(final String sessionId, String sessionHeadUrl, String sessionName){
        ChatSession session = findSession(sessionId);
        if (session!=null)
        {
            if (StringUtils.isNotBlank(sessionHeadUrl)) {
                if (!StringUtils.equalsIgnoreCase(session.getSessionHeadUrl(), sessionHeadUrl)) {
                    session.setSessionHeadUrl(sessionHeadUrl);
                }
            }
            if (StringUtils.isNotBlank(sessionName)) {
                if (!StringUtils.equalsIgnoreCase(session.getSessionName(), sessionName)) {
                    session.setSessionName(sessionName);
                }
            }
            session.save();
        }
    }

    public void checkSessionUpdate(final SessionItem sessionItem){
        checkSessionUpdate(sessionItem,true);
    }

    /**
     * Compares a displayed session item with the stored row, ignoring case, and on any difference
     * posts EVENT_SESSION_ITEM_UPDATE with the stored row; for sessionType 1 with sync set it also
     * posts the friend's ChatUser as a user info update. The session must exist, since
     * findSession's result is used without a null check.
     */
    public void checkSessionUpdate(final SessionItem sessionItem,boolean sync){
        //检查是否需要更新下会话信息 主要是会话头像和会话名称 是不是一致
        ChatSession session = findSession(sessionItem.getSessionId());
        if (!StringUtils.equalsIgnoreCase(session.getSessionHeadUrl(),sessionItem.getSessionHeadUrl())||
                !StringUtils.equalsIgnoreCase(session.getSessionName(),sessionItem.getSessionName()))
        {
            EventBus.getDefault().post(new MessageEvent<ChatSession>(session, ChatConstant.EVENT_SESSION_ITEM_UPDATE));
            if (session.getSessionType()==1&&sync)
            {
                ChatUser chatUser = getInstance().findChatUser(session.getChatId());
                EventBus.getDefault().post(new MessageEvent<ChatUser>(chatUser, ChatConstant.EVENT_USER_INFO_UPDATE));
            }
        }
    }

    /**
     * Zeroes both counters on every session of the current user; the clear event is posted only
     * when at least one session existed.
     */
    public void clearAllSession(){
        try {
            List<ChatSession> data = ChatSession.find(ChatSession.class,"belongUserId=?",CurrentUserUtils.userId());
            if (data!=null&&data.size()>0)
            {
                for (int i = 0; i < data.size(); i++) {
                    ChatSession session = data.get(i);
                    session.setNewCount(0);
                    session.setUnReadCount(0);
                    session.save();
                }
                EventBus.getDefault().post(new MessageEvent<String>("", ChatConstant.EVENT_SESSION_CLEAR));
            }
        }catch (Exception e)
        {
            LogHelper.save(e);
        }
    }

    /**
     * All of the current user's sessions, grouped by sessionId, pinned first and then newest
     * lastTime; empty list on error.
     */
    public List<ChatSession> loadSession(){
        List<ChatSession> sessions = new ArrayList<>();
        try {
            sessions = ChatSession.find(ChatSession.class,"belongUserId=?", new String[]{CurrentUserUtils.userId()},"sessionId",
                    "isTop desc,lastTime desc","");
        }catch (Exception e)
        {
            LogHelper.save(e);
        }
        return sessions;
    }

    /**
     * Sets isTop to 1 or 0 on the first matching session; returns true only when a row was found
     * and saved.
     */
    public boolean modifySessionTop(String sessionId,boolean status){
        boolean state = false;
        try {
            List<ChatSession> data = ChatSession.find(ChatSession.class,"belongUserId=? and sessionId=?",
                    CurrentUserUtils.userId(),sessionId);
            if (data.size()>0) {
                ChatSession session = data.get(0);
                session.setIsTop(status ? 1 : 0);
                session.save();
                state = true;
            }
        }catch (Exception e)
        {
            LogHelper.save(e);
        }
        return state;
    }

    /**
     * Marks a session read or unread and keeps App.number, the global unread total, in step.
     * Reading subtracts the session's two counters: newCount 2 and unReadCount 3 with App.number
     * at 10 leave both counters at 0 and App.number at 5.
     */
    public boolean modifySessionRead(String sessionId,boolean isRead){
        boolean state = false;
        try {
            List<ChatSession> data = ChatSession.find(ChatSession.class,"belongUserId=? and sessionId=?",
                    CurrentUserUtils.userId(),sessionId);
            if (data.size()>0) {
                ChatSession session = data.get(0);
                if (isRead) {
                    int temp = 0;
                    temp+=session.getNewCount();
                    temp+=session.getUnReadCount();
                    session.setUnReadCount(0);
                    session.setNewCount(0);
                    App.number = App.number-temp;
                }else {
                    // Unread zeroes unReadCount, sets newCount to 1 and adds exactly 1 to
                    // App.number, whatever the counters held before.
                    session.setUnReadCount(0);
                    session.setNewCount(1);
                    App.number = App.number+1;
                }
                session.save();
                state = true;
            }
        }catch (Exception e)
        {
            LogHelper.save(e);
        }
        return state;
    }

    /**
     * Records a friend notice from a sender who is not yet a friend as a MessageEntivity row keyed
     * by current user, sender, from_type 3 and type 11, the rows getNewFriendCount counts. There
     * is no try block, so a parse failure reaches doSave and is logged by saveMessage.
     */
    public void saveFriendNotice(ChatMessage chatMessage) {
        String content = chatMessage.getContent();
        String currentUserId = CurrentUserUtils.userId();
        String friendId = ""+chatMessage.getFromtId();
        NewFriendBean newFriendBean = JSON.parseObject(content, NewFriendBean.class);
        ImFriendEntivity friend = findFriend(friendId);
        //不存在才查找 不然无意义
        if (friend==null) {
            List<MessageEntivity> model = MessageEntivity.find(MessageEntivity.class, "fromid=? and destid=? and from_type=? and type=?",
                    currentUserId, friendId, "3", "11");
            MessageEntivity friendMessage;
            if (model != null && model.size() > 0) {
                friendMessage = model.get(0);
                // A reused row has addState 1 reset to 0; new rows start at 0. Image, nick and
                // time always come from this notice, so the row shows the latest one.
                if (friendMessage.getAddState() == 1) {
                    friendMessage.setAddState(0);
                }
            } else {
                friendMessage = new MessageEntivity();
                friendMessage.setAddState(0);
                friendMessage.setCurrentuserid(Long.parseLong(currentUserId));
                friendMessage.setDestid(Long.parseLong(friendId));
                friendMessage.setFromid(Long.parseLong(currentUserId));
                friendMessage.setFromType(3);
                friendMessage.setType(11);
            }
            friendMessage.setImgUrl(newFriendBean.getHeadUrl());
            friendMessage.setNick(newFriendBean.getName());
            friendMessage.setTime(chatMessage.getSendTime());
            friendMessage.save();
        }
    }

    /**
     * Counts the current user's type-11 rows with time at or after the given time, grouped by
     * destid so each sender counts once: three rows from two senders since that time give 2.
     */
    private int getNewFriendCount(long time){
        String currentUserId = CurrentUserUtils.userId();
        return MessageEntivity.find(MessageEntivity.class,"currentuserid=? and type=? and time>=?",
                new String[]{currentUserId,"11",time+""},"destid","","").size();
    }

    //群相关通知
    private void saveGroupNotice(ChatMessage chatMessage) {
        // Stores each group notice as a NoticeGroup row owned by the message's belongUserId,
        // keeping the raw content.
        try
        {
            HashMap content = JSON.parseObject(chatMessage.getContent(),HashMap.class);
            NoticeGroup notice = new NoticeGroup();
            notice.setBelongUserId(chatMessage.getBelongUserId());
            notice.setContent(chatMessage.getContent());
            // For types in GroupHandleNoticeMsgType the group id is the message's destId and the
            // name comes from the local group row, falling back to the content's groupName; for
            // other types both come from the content.
            if (ChatConstant.GroupHandleNoticeMsgType.contains(chatMessage.getMessageType())) {
                //-处理处理群组消息
                ImGroupEntivity group = findChatGroup("" + chatMessage.getDestId());
                notice.setGroupId(chatMessage.getDestId()+"");
                notice.setGroupName(group != null ? group.getName() : getMapValueByKey(content,"groupName"));
            }else {
                notice.setGroupId(getMapValueByKey(content,"groupId"));
                notice.setGroupName(getMapValueByKey(content,"groupName"));
            }
            //是否可以处理
            notice.setShowHandle(false);
            notice.setHandleState(false);
            // Only types 59 and 52 get showHandle true; 59 takes the answer fields and the sender
            // as fromId, 52 takes fromId from the content's destId. Every notice starts unhandled.
            if (chatMessage.getMessageType()==59) {
                //入群申请
                notice.setAnswer(getMapValueByKey(content,"answer"));
                notice.setQuestion(getMapValueByKey(content,"question"));
                notice.setUserAnswer(getMapValueByKey(content,"userAnswer"));
                notice.setFromId(chatMessage.getFromtId()+"");
                notice.setShowHandle(true);
            }else if (chatMessage.getMessageType()==52)
            {
                //-加群邀请
                notice.setFromId(getMapValueByKey(content,"destId"));
                notice.setShowHandle(true);
            }
            notice.setFromName(chatMessage.getFromName());
            notice.setMsgType(chatMessage.getMessageType());
            notice.setNoticeTime(chatMessage.getSendTime());
            notice.setMsgId(chatMessage.getMsgId());
            notice.save();
        }catch (Exception e)
        {
            LogHelper.save(e);
        }
    }

    /**
     * Value of key as text, or an empty string when the key is missing or the map is null, since
     * the exception is swallowed.
     */
    private String getMapValueByKey(HashMap data , String key){
        String result = "";
        try {
            if (data.get(key)!=null) {
                result = data.get(key).toString();
            }
        }catch (Exception e)
        {

        }
        return result;
    }

    /**
     * All notices of the current user, newest noticeTime first; the result is logged as JSON
     * before returning.
     */
    public List<NoticeGroup> getAllNotice(){
        List<NoticeGroup> resultList = new ArrayList<>();
        try {
            resultList = NoticeGroup.find(NoticeGroup.class,"belongUserId=?",
                    new String[]{CurrentUserUtils.userId()},"","noticeTime desc","");
        }catch (Exception e)
        {
            LogHelper.save(e);
        }
        Log.d(TAG, "getAllNotice: "+JSON.toJSONString(resultList));
        return resultList;
    }

    /**
     * With a positive noticeTime, deletes every notice of the current user at or before that time
     * and ignores msgId; otherwise deletes the notices with that msgId. Returns false only when
     * something threw, so matching nothing still gives true.
     */
    public boolean removeGroupNotice(String msgId,long noticeTime){
        boolean state = true;
        try
        {
            List<NoticeGroup> data = new ArrayList<>();
            if (noticeTime>0)
            {
                data = NoticeGroup.find(NoticeGroup.class,"belongUserId=? and noticeTime<=?",
                        CurrentUserUtils.userId(),noticeTime+"");
                if (data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        NoticeGroup notice = data.get(i);
                        notice.delete();
                    }
                }
            }else {
                data = NoticeGroup.find(NoticeGroup.class,"belongUserId=? and msgId=?",
                        CurrentUserUtils.userId(),msgId);
                if (data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        NoticeGroup notice = data.get(i);
                        notice.delete();
                    }
                }
            }
        }catch (Exception e)
        {
            state = false;
        }
        return state;
    }

    /**
     * Marks every notice from fromId with this type at or before noticeTime as handled, recording
     * whether it was accepted, so earlier copies of the same request are settled together.
     */
    public void updateGroupNotice(String fromId,int type,long noticeTime,boolean accept){
        try {
            List<NoticeGroup> data = NoticeGroup.find(NoticeGroup.class,
                    "belongUserId=? and msgType=? and fromId=? and noticeTime<=?",
                    CurrentUserUtils.userId(),type+"",fromId,noticeTime+"");
            if (data.size()>0) {
                for (int i = 0; i < data.size(); i++) {
                    NoticeGroup notice = data.get(i);
                    notice.setHandleState(true);
                    notice.setHandle(accept);
                    notice.save();
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Stores a feed notice as an unread CircleNums row ("0" for isread). Content fields are
     * optional: a parse failure is logged and the row is still saved with only type, time, owner
     * and sender details.
     */
    public void saveFeedNotice(ChatMessage chatMessage) {
        CircleNums model = new CircleNums();
        model.setType(chatMessage.getMessageType());
        model.setCreattime(chatMessage.getSendTime());
        model.setIsread("0");
        model.setUnicid(CurrentUserUtils.userId());
        model.setFromusername(chatMessage.getFromName());
        model.setFromuserimgurl(chatMessage.getImageIconUrl());
        try {
            HashMap item = JSON.parseObject(chatMessage.getContent(),HashMap.class);
            if(item!=null) {
                String feedIdStr = "";
                if (item.get("feedId")!=null) {
                    feedIdStr = item.get("feedId").toString();
                }
                // Types 38 and 36 leave msg and feedmsg unset; other types copy the content's msg
                // into both.
                if (chatMessage.getMessageType() != 38 && chatMessage.getMessageType() != 36) {
                    String msgStr = "";
                    if (item.get("msg")!=null) {
                        msgStr = item.get("msg").toString();
                    }
                    model.setMsg(msgStr);
                    model.setFeedmsg(msgStr);
                }
                String imgStr = "";
                if (item.get("imgs")!=null) {
                    imgStr = item.get("imgs").toString();
                }
                model.setImgurl(imgStr);
                model.setFeedid(feedIdStr);
            }
        } catch (Exception e) {
            LogHelper.save(e);
        }
        Log.d(TAG, "saveFeedNotice: "+ JSON.toJSONString(model));
        model.save();
    }

    /**
     * Records a login on the IO executor, keyed by country code and account, e.g. "44" and "user1"
     * give "44-user1". Existing rows get only lastLoginTime and pwd refreshed. The catch covers
     * handing the task to the executor; errors inside run are not caught here.
     */
    public void insertOrUpdateLoginAccount(final String account,final String countryCode,final String pwd){
        try
        {
            ThreadManager.getIO().execute(new Runnable() {
                @Override
                public void run() {
                    String uniqueCode = countryCode+"-"+account;
                    List<LoginAccount> accounts = LoginAccount.find(LoginAccount.class,"uniqueCode=?",uniqueCode);
                    LoginAccount item;
                    if (accounts.size()>0)
                    {
                        item = accounts.get(0);
                    }else {
                        item = new LoginAccount();
                        item.setAccount(account);
                        item.setUniqueCode(uniqueCode);
                        item.setCountryCode(countryCode);
                    }
                    item.setLastLoginTime(System.currentTimeMillis());
                    item.setPwd(pwd);
                    item.save();
                }
            });
        }catch (Exception e)
        {
            LogHelper.save(e);
        }
    }

    /**
     * First account whose name starts with the given text, using SQL LIKE with a trailing %, so
     * "user" matches "user1"; a % or _ in the input also acts as a wildcard. Null when nothing
     * matches.
     */
    public LoginAccount searchByAccount(String account){
        LoginAccount data = null;
        try {
            List<LoginAccount> items = LoginAccount.find(LoginAccount.class,"account like ?",account+"%");
            if (items.size()>0)
            {
                data = items.get(0);
            }
        }catch (Exception e)
        {
            LogHelper.save(e);
        }
        return data;
    }

    /**
     * Account with the latest lastLoginTime across all stored accounts, not filtered by user; null
     * when there are none.
     */
    public LoginAccount getRecentAccount(){
        LoginAccount data = null;
        try {
            List<LoginAccount> items = LoginAccount.listAll(LoginAccount.class,"lastLoginTime desc");
            if (items.size()>0)
            {
                data = items.get(0);
            }
        }catch (Exception e)
        {
            LogHelper.save(e);
        }
        return data;
    }

    /**
     * Chat-specific background first, keyed by "type_chatId" (type 1 and chat 42 give "1_42");
     * when none exists, the current user's general background path; otherwise an empty string.
     */
    public String getChatBackground(String chatId,int type){
        String result = "";
        try {
            List<BGchat> data = BGchat.find(BGchat.class,"creatid=? and sessionid=?", CurrentUserUtils.userId(),type+"_"+chatId);
            if (data.size()>0) {
                result = data.get(0).getBgchat();
            }else {
                //- 返回设置的常规壁纸
                List<BGsetAll> data1 = BGsetAll.find(BGsetAll.class,"creatid=?",""+CurrentUserUtils.userId());
                if (data1.size()>0)
                    result = data1.get(0).getBgpath();
            }
        }catch (Exception e)
        {
            LogHelper.save(e);
        }
        return result;
    }

    /**
     * Single-id form of the method below.
     */
    public boolean removeMessageByMsgId(String msgId){
        return removeMessageByMsgId(msgId,true);
    }

    /**
     * Deletes the current user's stored copies of one msg id or, with single false, of a
     * comma-separated list parsed by splitIds. Each row is saved and then deleted. Returns false
     * only when an error was caught.
     */
    public boolean removeMessageByMsgId(String msgId,boolean single){
        boolean state = true;
        try
        {
            List<ImMessage> messages;
            if (single) {
                 messages = ImMessage.find(ImMessage.class,"belongUserId=? and msg_id = ?"
                        ,CurrentUserUtils.userId(), msgId);
            }else {
                 List<String> ids = splitIds(msgId);
                 List<String> args = new ArrayList<>();
                 args.add(CurrentUserUtils.userId());
                 args.addAll(ids);
                 // One placeholder per id after the owner's: ids "a", "b", "c" produce "msg_id in
                 // (?,?,?)" with arguments [user, a, b, c], so ids are bound as arguments rather
                 // than pasted into the SQL.
                 messages = ImMessage.find(ImMessage.class,"belongUserId=? and msg_id in ("+StringUtils.repeat("?",",",ids.size())+")"
                        ,args.toArray(new String[0]));
            }
            if (messages.size()>0)
            {
                for (int i = 0; i < messages.size(); i++) {
                    ImMessage item = messages.get(i);
                    item.save();
                    item.delete();
                }
            }
        }catch (Exception e)
        {
            LogHelper.save(e);
            state = false;
        }
        return state;
    }

    /**
     * Sets sendState 2 on every stored copy of msgId and, for each copy, posts EVENT_MSG_REFUSED
     * with the copy's display object from Util.transShowObjectFromImMessage and the refusal
     * message's session id, followed by EVENT_NEW_MSG with the refusal message itself.
     */
    public void refuseMessage(String msgId, ChatMessage message){
        try {
            List<ImMessage> messages = ImMessage.find(ImMessage.class,"belongUserId=? and msg_id=?"
                    ,CurrentUserUtils.userId(), msgId);
            if (messages.size()>0)
            {
                for (int i = 0; i < messages.size(); i++) {
                    ImMessage item = messages.get(i);
                    if (item!=null)
                    {
                        item.setSendState(2);
                        item.save();
                        Object obj = Util.transShowObjectFromImMessage(item,true,false);
                        RefuseEventBean refuseEventBean = new RefuseEventBean();
                        refuseEventBean.setObject(obj);
                        refuseEventBean.setSessionId(message.getSessionId());
                        EventBus.getDefault().post(new MessageEvent<>(refuseEventBean,ChatConstant.EVENT_MSG_REFUSED));
                        EventBus.getDefault().post(new MessageEvent<ChatMessage>(message,ChatConstant.EVENT_NEW_MSG));
                    }
                }
            }
        }catch (Exception e)
        {
            LogHelper.save(e);
        }
    }

    /**
     * Looks up the current user's messages for a set of ids and returns their type and content as
     * TransEventBean objects in query order; ids with no stored message are absent from the
     * result.
     */
    public List<TransEventBean> queryTransBeans(Set<String> ids){
        List<TransEventBean> data = new ArrayList<>();
        try {
            String msgIds = "";
            List<String> args = new ArrayList<>();
            args.add(CurrentUserUtils.userId());
            for (String id :ids){
                // The first id gets "?" and each later one ",?", so three ids give "?,?,?", with
                // the owner as the first argument.
                if (StringUtils.isBlank(msgIds)) {
                    msgIds+="?";
                }else {
                    msgIds+=",?";
                }
                args.add(String.valueOf(id));
            }
            List<ImMessage> messages = ImMessage.find(ImMessage.class,
                    "belongUserId=? and msg_id in ("+msgIds+")", args.toArray(new String[0]));
            if (messages.size()>0) {
                for (int i = 0; i < messages.size(); i++) {
                    ImMessage message = messages.get(i);
                    TransEventBean transEventBean = new TransEventBean();
                    transEventBean.setMsgType(message.getMessageType());
                    transEventBean.setContent(message.getContent());
                    data.add(transEventBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.save(e);
        }
        return data;
    }

    /**
     * Splits a comma-separated id list: each part is trimmed, loses one pair of surrounding
     * matching single or double quotes, and is dropped if empty. Example: " 'm1' ,"m2",,m3" gives
     * [m1, m2, m3]; null gives an empty list.
     */
    private List<String> splitIds(String ids) {
        List<String> result = new ArrayList<>();
        if (ids == null) {
            return result;
        }
        for (String part : ids.split(",")) {
            String id = part.trim();
            // The length check keeps a lone quote character from being treated as a quoted pair.
            if (id.length() >= 2 && ((id.startsWith("'") && id.endsWith("'"))
                    || (id.startsWith("\"") && id.endsWith("\"")))) {
                id = id.substring(1, id.length() - 1);
            }
            if (!id.isEmpty()) {
                result.add(id);
            }
        }
        return result;
    }

    /**
     * Same parsing and bound placeholders as removeMessageByMsgId; returns the current user's
     * matching non-null messages in query order, or an empty list when an error is caught.
     */
    public List<ImMessage> queryMessages(String msgIds){
        List<ImMessage> data = new ArrayList<>();
        try {
            List<String> ids = splitIds(msgIds);
            List<String> args = new ArrayList<>();
            args.add(CurrentUserUtils.userId());
            args.addAll(ids);
            List<ImMessage> messages = ImMessage.find(ImMessage.class,
                    "belongUserId=? and msg_id in ("+StringUtils.repeat("?",",",ids.size())+")", args.toArray(new String[0]));
            if (messages.size()>0) {
                for (int i = 0; i < messages.size(); i++) {
                    ImMessage message = messages.get(i);
                    if (message!=null) {
                        data.add(message);
                    }
                }
            }
        } catch (Exception e) {
            LogHelper.save(e);
        }
        return data;
    }

    /**
     * Creates a message as if the current user sent it, converted with the local flag set, and for
     * types in ChatConstant.SAVE_MSG_TYPE stores it and updates its session.
     */
    public void saveLocalMsg(String userId,int type,int msgType,String content) {
        try {
            ChatMessage chatMessage = MessageHandle.toChatMessage(MessageHandle.toSendMessage(userId, type, msgType,
                    content, 0L, "").toString(), true);
            if (ChatConstant.SAVE_MSG_TYPE.contains(chatMessage.getMessageType())) {
                getInstance().saveMessage(chatMessage, true);
                // isMine is passed as false, so the session's newCount rises unless the session is
                // open, and a sender of type 5 is not skipped.
                getInstance().insertOrUpdateSession(chatMessage, false);
            }
        }catch (Exception e)
        {
            LogHelper.save(e);
        }
    }

    /**
     * All messages of one session in send order, oldest first, grouped by msg_id; empty list on
     * error.
     */
    public List<ImMessage> queryWalletNotice(String sessionId){
        List<ImMessage> messages = new ArrayList<>();
        try
        {
            messages = ImMessage.find(ImMessage.class,"belongUserId=? and sessionId=?"
                    ,new String[]{CurrentUserUtils.userId(),sessionId},"msg_id","send_time asc","");
        }catch (Exception e)
        {
            LogHelper.save(e);
        }
        return messages;
    }

    /**
     * Keeps exactly one GroupNote per user and group: the first matching row is reused, any others
     * are deleted, and a new row is made when none exists. The note is marked unread and filled
     * from the content parsed by Gson.
     */
    public void insertOrUpdateGroupNote(ChatMessage message){
        try
        {
            String uniqueKey = CurrentUserUtils.userId()+"-"+message.getDestId();
            //- 确保数据库中有且只有一条数据
            List<GroupNote> data = GroupNote.find(GroupNote.class,"belongUserId=? and groupId=?"
                    ,CurrentUserUtils.userId(),message.getDestId()+"");
            GroupNote item = null;
            for (int i = 0; i < data.size(); i++) {
                GroupNote item_deleted = data.get(i);
                if (i==0)
                {
                    item = item_deleted;
                }else {
                    item_deleted.delete();
                }
            }
            // uniqueKey is set only on creation; updateGroupNote and queryGroupNote search by it,
            // so a reused row keeps its original key.
            if (item==null) {
                item = new GroupNote();
                item.setBelongUserId(Long.parseLong(CurrentUserUtils.userId()));
                item.setGroupId(message.getDestId() + "");
                item.setUniqueKey(uniqueKey);
            }
            item.setReadState(false);
            NoticeBean bean = new Gson().fromJson(message.getContent(), NoticeBean.class);
            // If the content parses to null, every text field is reset to empty rather than left
            // at old values.
            if (bean!=null)
            {
                item.setContent(bean.getContent());
                item.setCreateTime(bean.getCreateTime());
                item.setUpdateTime(bean.getUpdateTime());
                item.setTitle(bean.getTitle());
                item.setUserId(bean.getUserId());
            }else {
                item.setContent("");
                item.setCreateTime("");
                item.setUpdateTime("");
                item.setTitle("");
                item.setUserId("");
            }
            item.save();
            EventBus.getDefault().post(new MessageEvent<ChatMessage>(message, ChatConstant.EVENT_GROUP_NOTE_UPDATE));
        }catch (Exception e)
        {
            LogHelper.save(e);
        }
    }

    /**
     * Marks the note read; returns true also when no note exists, false only when an exception was
     * caught.
     */
    public boolean updateGroupNote(String groupId){
        boolean state = true;
        try
        {
            String uniqueKey = CurrentUserUtils.userId()+"-"+groupId;
            GroupNote groupNote = null;
            List<GroupNote> data = GroupNote.find(GroupNote.class,"belongUserId=? and groupId=? and uniqueKey=?"
                    ,CurrentUserUtils.userId(),groupId,uniqueKey);
            if (data.size()>0)
            {
                groupNote = data.get(0);
            }
            if (groupNote!=null)
            {
                groupNote.setReadState(true);
                groupNote.save();
            }
        }catch (Exception e)
        {
            e.printStackTrace();
            state = false;
        }
        return state;
    }

    /**
     * Returns the group's unread note as a NoticeBean. A note already marked read is deleted on
     * this call and null is returned, so after updateGroupNote the next query removes it.
     */
    public NoticeBean queryGroupNote(String groupId){
        NoticeBean data = null;
        try
        {
            String uniqueKey = CurrentUserUtils.userId()+"-"+groupId;
            List<GroupNote> groups = GroupNote.find(GroupNote.class,"belongUserId=? and groupId=? and uniqueKey=?"
                    ,CurrentUserUtils.userId(),groupId,uniqueKey);
            GroupNote group = null;
            if (groups.size()>0)
            {
                group = groups.get(0);
            }
            // Nothing is returned and nothing is deleted when no note with the matching key
            // exists.
            if (group!=null)
            {
                //- 如果已读 则删除本地数据
                if (group.isReadState())
                {
                    group.delete();
                }else {
                    data = new NoticeBean();
                    data.setContent(group.getContent());
                    data.setCreateTime(group.getCreateTime());
                    data.setUserId(group.getUserId());
                    data.setGroupId(groupId);
                    data.setTitle(group.getTitle());
                    data.setUpdateTime(group.getUpdateTime());
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Fetches the group's members from the server through ApiService and mirrors them locally
     * inside the OkHttp callback; onFailure only logs.
     */
    public void updateLocalGroupMember(final String groupId){
        ApiService.getInstance().getGroupMember(groupId, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: "+ e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful())
                    {
                        com.alibaba.fastjson.JSONObject data = JSON.parseObject(response.body().string());
                        // Proceeds only for a successful HTTP status, a code field equal to 1, a
                        // data object and a non-empty info array; any other case falls through to
                        // the failure log below and leaves local rows untouched.
                        if (data.getIntValue("code")==1)
                        {
                            com.alibaba.fastjson.JSONObject dataItem = data.getJSONObject("data");
                            if (dataItem!=null)
                            {
                                List<GroupMemberBean> members = com.alibaba.fastjson.JSONObject.parseArray(dataItem.getString("info"),GroupMemberBean.class);
                                if (members!=null&&members.size()>0)
                                {
                                    List<GroupFriendEntivity> items = new ArrayList<>();
                                    for (int i = 0; i < members.size(); i++) {
                                        GroupMemberBean member = members.get(i);
                                        // findGroupMember also removes duplicate rows, so each
                                        // member ends with one row; new rows get owner, user and
                                        // group ids, and role, location, name, head and sign are
                                        // refreshed every time.
                                        GroupFriendEntivity imFriendEntivity = SugarDBHelper.getInstance().findGroupMember(groupId,member.getUserId()+"");
                                        if (imFriendEntivity==null) {
                                            imFriendEntivity = new GroupFriendEntivity();
                                            imFriendEntivity.setCurrentid(Long.parseLong(CurrentUserUtils.userId()));
                                            imFriendEntivity.setUid(member.getUserId());
                                            imFriendEntivity.setBelongGroupId(Long.parseLong(groupId));
                                        }
                                        imFriendEntivity.setRole(member.getRole()+"");
                                        imFriendEntivity.setProvince(member.getProvince());
                                        imFriendEntivity.setCity(member.getCity());
                                        imFriendEntivity.setMarkName(member.getName());
                                        imFriendEntivity.setHeadUrl(member.getHeadUrl());
                                        imFriendEntivity.setSign(member.getSign());
                                        imFriendEntivity.save();
                                        items.add(imFriendEntivity);
                                    }
                                    // After every member is saved, synGroupMember removes local
                                    // members missing from the server list and posts the sync
                                    // event; the return skips the failure log.
                                    SugarDBHelper.getInstance().synGroupMember(groupId,items);
                                    return;
                                }
                            }
                        }
                    }
                }catch (Exception e)
                {
                    // Logs the group id as its own entry before the caught error, so the two can
                    // be matched.
                    LogHelper.save(new Exception("Error Group ID "+groupId));
                    LogHelper.save(e);
                } finally {
                    // The response is closed on every path, including the early return and caught
                    // errors.
                    response.close();
                }
                Log.d(TAG, "onResponse: "+ "群成员异步获取失败");
            }
        });
    }
}
