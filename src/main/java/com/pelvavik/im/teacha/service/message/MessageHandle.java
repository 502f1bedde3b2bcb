/*
 * Static helpers that parse incoming JSON strings into ChatMessage records, build outgoing JSON
 * payloads, derive session ids and session titles, and pick the preview text shown for a message.
 * The current user's id, read from SharedPreferences under ChatConstant.CURRENT_USER_ID_KEY, is
 * shared by toChatMessage, getMessageSessionId, toSendMessage and getAVCallObj. It decides which
 * side of a one-to-one chat is the peer. getSessionName reads the id from
 * CurrentUserUtils.userId() instead. toChatMessage calls getMessageSessionId, so each parsed
 * message carries a session id keyed on its fromType. saveOfflineSession runs each offline
 * session's newest message through toChatMessage before storing it.
 */
package com.pelvavik.im.teacha.service.message;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.app.App;
import com.pelvavik.im.teacha.entities.ImGroupEntivity;
import com.pelvavik.im.teacha.service.message.entity.ChatMessage;
import com.pelvavik.im.teacha.service.message.entity.ChatSession;
import com.pelvavik.im.teacha.sim.ChatUser;
import com.pelvavik.im.teacha.sim.contentbeans.AVCallBean;
import com.pelvavik.im.teacha.sim.contentbeans.TextBean;
import com.pelvavik.im.teacha.tools.CurrentUserUtils;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.uis.beans.SessionBean;
import com.pelvavik.im.teacha.uis.beans.SessionEntity;
import com.pelvavik.im.teacha.utils.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class Note: Handle Chat Message
 */
public class MessageHandle {


    private static String TAG = MessageHandle.class.getSimpleName();
    /**
     * Joins the owner id and the msgId in uniqueMsgId; owner 42 with msgId "abc" gives "42-abc".
     */
    private static final String catMessageKey = "-";
    /**
     * Separates fromType and the key id in a session id; fromType 1 with peer 77 gives "1" +
     * "00000" + "77" = "1000077".
     */
    private static final String catSessionKey = "00000";
    /**
     * Captured once when the class loads and used for SharedPreferences and resource lookups.
     */
    private static App mApp = App.getInstance();

    /**
     * 获取创建单个消息的id
     *
     * @return
     */
    public static String getMsgId(Object... args) {
        // Reads args[0].toString() as JSON and returns its "msgId". It returns "" when the field
        // is missing or the text is not JSON. An empty args array or a null first element throws
        // instead.
        String msgId = "";
        String msgStr = args[0].toString();
        try {
            JSONObject jsonObject = new JSONObject(msgStr);
            msgId = jsonObject.optString("msgId", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msgId;
    }

    /**
     * A random UUID for a message that has no id yet.
     */
    public static String getMsgId() {
        return UUID.randomUUID().toString();
    }

    /**
     * 从ChatMessageObject 对象获取 ChatMessage 对象
     *
     * @param chatMsgObj
     * @return
     */
    public static ChatMessage toChatMessage(String chatMsgObj) {
        // Passes isMsg false, so the parsed message gets status 1.
        return toChatMessage(chatMsgObj, false);
    }

    /**
     * Numeric fields arrive as strings and are parsed with "0" as the default. Local and media
     * fields are blanked, and sessionId and uniqueMsgId are derived from the owner id. It returns
     * null only when the text is not valid JSON. A non-numeric id or type throws
     * NumberFormatException, which is not caught here.
     */
    public static ChatMessage toChatMessage(String chatMsgObj, boolean isMsg) {
        ChatMessage msg = null;
        try {
            JSONObject input = new JSONObject(chatMsgObj);
            // "0" when no user id is stored, so every owner comparison below then matches only ids
            // equal to 0.
            Long OwnerUserId = Long.parseLong((String) SharedPreferencesUtils.getParam(mApp, ChatConstant.CURRENT_USER_ID_KEY, "0"));
            Long mFromId = Long.parseLong(input.optString("fromId", "0"));
            Long mDestId = Long.parseLong(input.optString("destId", "0"));
            int mFromType = Integer.parseInt(input.optString("fromType", "0"));
            int mMessageType = Integer.parseInt(input.optString("messageType", "0"));
            msg = new ChatMessage();
            msg.setAudioLocationPath("");
            msg.setBelongUserId(OwnerUserId);
            msg.setContent(input.optString("content"));
            msg.setDestId(mDestId);
            msg.setDevType(input.optString("devType"));
            msg.setDurantion("");
            msg.setExtra(input.optString("extra"));
            msg.setFromName(input.optString("fromName"));
            msg.setFromtId(mFromId);
            msg.setFromtType(mFromType);
            msg.setImage("");
            msg.setImageIconUrl(input.optString("imageIconUrl"));
            msg.setIsFired(0);
            msg.setIsRead(0);
            msg.setIsSecondSpaceMsg(0);
            msg.setIsUnpack(0);
            msg.setMsgGifts("");
            // A payload with no msgId gets a new random UUID on every parse, so two parses of the
            // same payload produce different msgIds and uniqueMsgIds.
            String mMsgId = input.optString("msgId", UUID.randomUUID().toString());
            msg.setMsgId(mMsgId);
            msg.setMessageType(mMessageType);
            msg.setMsgPraises("");
            // A missing sendTime defaults to the current time in milliseconds.
            msg.setSendTime(Long.parseLong(input.optString("sendTime", "" + System.currentTimeMillis())));
            msg.setSessionId(
                    getMessageSessionId(mFromId, mDestId, mFromType, mMessageType)
            );
            // isMsg true gives status 0, false gives status 1.
            msg.setStatus(isMsg ? 0 : 1);
            msg.setTranslateContent("");
            // Prefixing the owner id keys the message per logged-in account, for example "42-abc".
            msg.setUniqueMsgId(OwnerUserId + catMessageKey + mMsgId);
            msg.setVersion(input.optString("version", ""));
        } catch (JSONException e) {
            e.printStackTrace();
            return msg;
        }
        return msg;
    }

    /**
     * 获取消息对应的会话id
     *
     * @param cFromId
     * @param cDestId
     * @return
     */
    public static String getMessageSessionId(long cFromId, long cDestId, int cFromType, int cMessageType) {
        // The result is fromType + "00000" + key. For one-to-one chats (fromType 1) the key is the
        // other party, so a message from 42 to 77 and one from 77 to 42 both give "1000077" when
        // the owner is 42. Groups (type 2) key on destId. Type 5 keys on fromId. Type 3 keys on a
        // fixed bucket.
        long OwnerUserId = Long.parseLong((String) SharedPreferencesUtils.getParam(mApp, ChatConstant.CURRENT_USER_ID_KEY, "0"));
        if (cFromType == 1) {
            if (cFromId == OwnerUserId) {
                return cFromType + catSessionKey + cDestId;
            } else if (cDestId == OwnerUserId) {
                return cFromType + catSessionKey + cFromId;
            }
        } else if (cFromType == 2) {
            return cFromType + catSessionKey + cDestId;
        } else if (cFromType == 5) {
            return cFromType + catSessionKey + cFromId;
        } else if (cFromType == 3) {
            // Notices are bucketed by the first ChatConstant set containing the message type,
            // checked in the order friend, group, wallet. A friend notice gives "300000101", and a
            // type in none of the sets gives "300000400".
            if (ChatConstant.FriendNoticeMsgType.contains(cMessageType)) return cFromType + catSessionKey + "101";
            if (ChatConstant.GroupNoticeMsgType.contains(cMessageType)) return cFromType + catSessionKey + "201";
            if (ChatConstant.WalletNoticeMsgType.contains(cMessageType)) return cFromType + catSessionKey + "301";
            else return cFromType + catSessionKey + "400";
        }
        // Reached for fromType 1 when neither id equals the owner, and for any fromType other than
        // 1, 2, 3 or 5.
        return "";
    }

    public static JSONObject toSendMessage(String aimsg, int cMessageType, int cFromType, String devType,
                                           Long cSendTime, String uniqueMsgId) {
        // The devType argument is the target id: it is parsed as a long and written as "destId",
        // while the payload's own "devType" is always "1". The result is null when the guard below
        // fails or when an exception is thrown before the object is created, for example on a
        // non-numeric devType.
        JSONObject mJsonObj = null;
        try {
            Long OwnerUserId = Long.parseLong((String) SharedPreferencesUtils.getParam(mApp, ChatConstant.CURRENT_USER_ID_KEY, "0"));
            String OwnerUserName = (String) SharedPreferencesUtils.getParam(mApp, ChatConstant.CURRENT_USER_NAME_KEY, "");
            String OwnerUserHead = (String) SharedPreferencesUtils.getParam(mApp, ChatConstant.CURRENT_USER_ICON_KEY, "");

            // Rejects sending when no user is stored, the target id is not positive, or fromType
            // is not positive.
            if (OwnerUserId <= 0 || Long.parseLong(devType) <= 0 || cFromType <= 0) {
                Log.d(TAG, "toTransMessage: 干啥呢！都没有发送对象");
                return mJsonObj;
            }
            mJsonObj = new JSONObject();
            mJsonObj.put("fromId", OwnerUserId.toString());
            mJsonObj.put("destId", devType);
            mJsonObj.put("fromType", String.valueOf(cFromType));
            // In groups the sender's name is replaced by their chat name for that group, looked up
            // by group id and owner id, when it is not blank.
            if (cFromType == 2) {
                ChatUser mChatUser = SugarDBHelper.getInstance().findChatGroupUser(devType, "" + OwnerUserId);
                if (StringUtils.isNotBlank(mChatUser.getChatName())) {
                    OwnerUserName = mChatUser.getChatName();
                }
            }
            mJsonObj.put("fromName", OwnerUserName);
            mJsonObj.put("imageIconUrl", OwnerUserHead);
            mJsonObj.put("content", aimsg);
            mJsonObj.put("messageType", String.valueOf(cMessageType));
            mJsonObj.put("extra", "");
            mJsonObj.put("devType", "1");
            // A nonzero cSendTime is stored as a number. Zero stores the current time in
            // milliseconds as a string.
            mJsonObj.put("sendTime", cSendTime != 0l ? cSendTime : "" + System.currentTimeMillis());
            mJsonObj.put("version", "0");
            // Reuses the caller's id when one is given; otherwise a new UUID.
            mJsonObj.put("msgId", TextUtils.isEmpty(uniqueMsgId) ? UUID.randomUUID().toString() : uniqueMsgId);

        } catch (Exception e) {
            e.printStackTrace();
            return mJsonObj;
        }
        return mJsonObj;
    }

    public static String buildMessageContent(String messageObject, int messageType, int cFromType, String
            extRange) {
        // AV-call types inside the ChatConstant range pass through unchanged. Type 34 is wrapped
        // as a map, so "hi" becomes {"msgString":"hi"}, which getSessionShowMsg later reads into a
        // TextBean. Any other type returns "".
        String content = "";
        if (messageType >= ChatConstant.MSG_TYPE_AV_MIN && messageType <= ChatConstant.MSG_TYPE_AV_MAX) {
            content = messageObject;
        } else if (messageType == 34) {
            Map<String, String> mMapValue = new HashMap<String, String>();
            mMapValue.put("msgString", messageObject);
            content = com.alibaba.fastjson.JSONObject.toJSONString(mMapValue);
        }
        return content;
    }

    public static String getAVCallObj(ChatMessage mChatMessage) {
        // Stays 0 if the stored id cannot be read or parsed, in which case every one-to-one
        // message is treated as coming from a peer.
        Long mOwnerUserId = 0l;
        try {
            mOwnerUserId = Long.parseLong((String) SharedPreferencesUtils.getParam(mApp, ChatConstant.CURRENT_USER_ID_KEY, "0"));
        } catch (Exception e) {

        }
        // The result is "<peerId>_<fromType>". With owner 42 and a type-1 message from 77 to 42,
        // it gives "77_1"; when the owner sent it, destId is used instead. Groups use destId, and
        // any other fromType returns "".
        String temp = "";
        if (mChatMessage.getFromtType() == 1) {
            if (!mOwnerUserId.equals(mChatMessage.getFromtId())) {
                temp = mChatMessage.getFromtId() + "_" + mChatMessage.getFromtType();
            } else {
                temp = mChatMessage.getDestId() + "_" + mChatMessage.getFromtType();
            }
        } else if (mChatMessage.getFromtType() == 2) {
            temp = mChatMessage.getDestId() + "_" + mChatMessage.getFromtType();
        }
        return temp;
    }

    public static String getAvCallObj(String targetId, String groupOrUser) {
        // Same "<id>_<type>" format as getAVCallObj, built from values the caller already has.
        return targetId + "_" + groupOrUser;
    }

    public static void saveOfflineSession(ChatMessage m) {
        try {
            // The message content is JSON for a SessionEntity. Each SessionBean's newMsg is parsed
            // with toChatMessage and stored through insertOrUpdateSession with its msgCount as the
            // unread count. Any exception, such as a non-numeric count or unparsable newMsg,
            // silently ends the whole loop, and the remaining sessions are not stored.
            Log.d(TAG, "saveOfflineSession: " + JSON.toJSONString(m));
            SessionEntity entity = JSON.parseObject(m.getContent(), SessionEntity.class);
            if (entity != null) {
                List<SessionBean> sessionBeanList = entity.getSessions();
                if (sessionBeanList != null && sessionBeanList.size() > 0) {
                    for (int i = 0; i < sessionBeanList.size(); i++) {
                        SessionBean s = sessionBeanList.get(i);
                        s.getFromId();
                        s.getFromType();
                        // msgCount must be an integer string; otherwise the catch below ends
                        // processing.
                        int msgs = Integer.parseInt(s.getMsgCount());
                        ChatMessage message = toChatMessage(s.getNewMsg());
                        Log.d(TAG, "saveOfflineSession: 最新消息" + s.getNewMsg());
                        Log.d(TAG, "saveOfflineSession: 未读数量" + msgs);
                        // Only message types in SessionSaveMsgType create or update a session row.
                        if (ChatConstant.SessionSaveMsgType.contains(message.getMessageType())) {
                            SugarDBHelper.getInstance().insertOrUpdateSession(message, true, msgs);
                        }

                    }
                }
            }

        } catch (Exception e) {
        }
    }


    /**
     * 获取会话显示消息
     *
     * @param mChatMessage
     * @return
     */
    public static String getSessionShowMsg(ChatMessage mChatMessage) {
        // Maps the message type to a localized preview string from the app resources. Types
        // without a case fall to msg_tip_type_un_know. Several types can share one string, such as
        // 13 and 59, or 18 and 20.
        String tempMsg = "";
        switch (mChatMessage.getMessageType()) {
            case 34:
                // Content is expected in the {"msgString": ...} shape built by
                // buildMessageContent. Face and web subtypes show the emoji tip, with the prefix
                // and the text when msgString is not blank. Other subtypes show msgString itself.
                TextBean m2 = JSON.parseObject(mChatMessage.getContent(), TextBean.class);
                if (StringUtils.equals(m2.getMsgType(), TextBean.MsgTypeBean.FaceType.getValue()) ||
                        StringUtils.equals(m2.getMsgType(), TextBean.MsgTypeBean.WebType.getValue())) {
                    if (StringUtils.isBlank(m2.getMsgString())) {
                        tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_emoj);
                    } else {
                        tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_emoj_prefix) + m2.getMsgString();
                    }
                } else {
                    tempMsg = m2.getMsgString();
                }
                break;
            case 3:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_image);
                break;
            case 4:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_file);
                break;
            case 8:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_type_8);
                break;
            case 9:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_type_9);
                break;
            case 10:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_type_10);
                break;
            case 11:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_new_friend);
                break;
            case 13:
            case 59:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_type_59);
                break;
            case 16:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_audio);
                break;
            case 17:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_red);
                break;
            case 19:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_red_lqn);
                break;
            case 18:
            case 20:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_trans);
                break;
            case 21:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_type_21);
                break;
            case 22:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_redback);
                break;
            case 24:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_red_finish);
                break;
            case 28:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_friendhead);
                break;
            case 29:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_location);
                break;
            case 30://视频
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_smallvedio);
                break;
            case 31://用户加分
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_yhjf);
                break;
            case 32:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_getback);
                break;
            case 39:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_type_39);
                // Both ids are compared as strings ignoring case. When the current user is not the
                // sender, the second variant of the type-39 text is used.
                if (!StringUtils.equalsIgnoreCase(CurrentUserUtils.userId(), "" + mChatMessage.getFromtId())) {
                    tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_type_39_2);
                }
                break;
            case 40:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_sendaa);
                break;
            case 51:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_type_51);
                break;
            case 52:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_type_52);
                break;
            case 53:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_type_53);
                break;
            case 54:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_type_54);
                break;
            case 55:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_type_55);
                break;
            case 57:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_type_57);
                break;
            case 58:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_type_58);
                break;
            case 60:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_type_60);
                break;
            case 61:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_type_61);
                break;
            case 62:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_type_62);
                break;
            case 63:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_type_63);
                break;
            case 64:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_type_64);
                break;
            case 68:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_type_68);
                break;
            case 74:
            case 75:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_type_75);
                break;
            case 88:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_type_88);
                break;
            case 89:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_type_89);
                break;
            case 113:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_type_113);
                break;

            case 172: {
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_av_call);
                // The generic call text stays when the content cannot be parsed or chatMode is
                // neither 0 (audio) nor 1 (video).
                try {
                    AVCallBean av = JSON.parseObject(mChatMessage.getContent(), AVCallBean.class);
                    if (av.getChatMode() == 0) {
                        tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_av_call_audio);
                    } else if (av.getChatMode() == 1) {
                        tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_av_call_video);
                    }
                } catch (Exception e) {

                }
                break;
            }
            case 190: {
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_janken_pon);
                break;
            }
            case 203:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_type_203);
                break;
            case 204:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_type_204);
                break;
            case 401:
            case 402:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_type_401);
                break;
            default:
                tempMsg = App.getInstance().getResources().getString(R.string.msg_tip_type_un_know);
                break;

        }
        return tempMsg;
    }

    public static ChatSession getSessionName(ChatMessage msg) {
        // Fills a ChatSession with name, head, chatId and session type. The account id comes from
        // CurrentUserUtils.userId() and must parse as a long. For types 1, 2 and 5 the session
        // type is the message's fromType. Type 3 is mapped onto a ChatConstant session type.
        ChatSession session = new ChatSession();
        long accountId = Long.parseLong(CurrentUserUtils.userId());
        int fromType = msg.getFromtType();
        long fromId = msg.getFromtId();
        long destId = msg.getDestId();
        int messageType = msg.getMessageType();
        String sessionName = "";
        String sessionHeadUrl = "";
        String chatId = "";
        ImGroupEntivity chatGroup = null;
        if (fromType == 1) {
            // If neither id equals the account, chatId stays "" and the user lookup below is made
            // with "".
            if (fromId == accountId) {
                chatId = "" + destId;
            } else if (destId == accountId) {
                chatId = "" + fromId;
            }
            ChatUser mChatUser = SugarDBHelper.getInstance().findChatUser(chatId);
            sessionName = mChatUser.getChatName();
            sessionHeadUrl = mChatUser.getChatHeadUrl();
        } else if (fromType == 2) {
            chatId = "" + destId;
            // A group missing from the local table falls back to its id as the name and an empty
            // head.
            chatGroup = ImGroupEntivity.findById(ImGroupEntivity.class, destId);
            if (chatGroup != null) {
                sessionName = chatGroup.getName();
                sessionHeadUrl = chatGroup.getHeadUrl();
            } else {
                sessionName = "" + destId;
                sessionHeadUrl = "";
            }
        } else if (fromType == 5) {
            // Type 5 takes name and head straight from the message's sender fields, not from a
            // stored record.
            chatId = "" + fromId;
            sessionName = msg.getFromName();
            sessionHeadUrl = msg.getImageIconUrl();
        } else if (fromType == 3) {
            if (ChatConstant.FriendNoticeMsgType.contains(messageType)) {
                chatId = "" + accountId;
                fromType = ChatConstant.SESSION_TYPE_FRIEND;
                sessionName = mApp.getResources().getString(R.string.label_session_name_friend);
                // For notices the head "url" holds a drawable resource id written as a decimal
                // string.
                sessionHeadUrl = "" + R.drawable.ic_friend_notice;
            } else if (ChatConstant.GroupNoticeMsgType.contains(messageType)) {
                chatId = "" + accountId;
                fromType = ChatConstant.SESSION_TYPE_GROUP;
                sessionName = mApp.getResources().getString(R.string.label_session_name_group);
                sessionHeadUrl = "" + R.drawable.ic_group_notice;
            } else if (ChatConstant.WalletNoticeMsgType.contains(messageType)) {
                chatId = "" + accountId;
                fromType = ChatConstant.SESSION_TYPE_WALLET;
                // The payment label is a format string filled with the app name.
                sessionName = String.format(mApp.getResources().getString(R.string.label_session_name_payment),
                        mApp.getResources().getString(R.string.app_name));
                sessionHeadUrl = "" + R.drawable.ic_wallet_notice;
            } else {
                chatId = "" + accountId;
                fromType = ChatConstant.SESSION_TYPE_DEFAULT;
                sessionName = mApp.getResources().getString(R.string.label_session_name_default);
                sessionHeadUrl = "" + R.drawable.ic_session_system;
            }
        } else {
            // Any other fromType yields session type 0 with an empty name, head and chatId.
            fromType = 0;
        }
        session.setSessionName(sessionName);
        session.setSessionHeadUrl(sessionHeadUrl);
        session.setChatId(chatId);
        session.setSessionType(fromType);
        return session;
    }

}
