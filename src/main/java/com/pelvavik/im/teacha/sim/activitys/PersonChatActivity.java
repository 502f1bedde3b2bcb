/*
 * Shows a one-to-one chat with the user whose id comes in the "chatId" extra, on top of
 * SimChatBaseActivity's views, adapter and send helpers. onCreate runs initView, which derives the
 * session id and stores it in App.chatSessionId. initView also trims chatUsers to the current user
 * and the peer, then loads messages at once or first asks for the chat's open password. Once a
 * session id exists, the activity registers on EventBus. From then on, receiveMsg keeps the list
 * in step with send results, incoming texts, read receipts, withdrawals and clears for this
 * session. Touch listeners start voice or video calls, open chat management and send typed text.
 */
package com.pelvavik.im.teacha.sim.activitys;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dongtu.sdk.model.DTImage;
import com.dongtu.store.visible.messaging.DTStoreSendMessageListener;
import com.dongtu.store.visible.messaging.DTStoreSticker;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.agora.ViewClickListener;
import com.pelvavik.im.teacha.agora.activity.VideoCallActivity;
import com.pelvavik.im.teacha.app.App;
import com.pelvavik.im.teacha.entities.ImMessage;
import com.pelvavik.im.teacha.service.message.ChatConstant;
import com.pelvavik.im.teacha.service.message.MessageEvent;
import com.pelvavik.im.teacha.service.message.MessageHandle;
import com.pelvavik.im.teacha.service.message.MsgNewEventBean;
import com.pelvavik.im.teacha.service.message.MsgReadEventBean;
import com.pelvavik.im.teacha.service.message.MsgWithdrawEventBean;
import com.pelvavik.im.teacha.service.message.entity.ChatMessage;
import com.pelvavik.im.teacha.sim.ChatUser;
import com.pelvavik.im.teacha.sim.entitys.SimMsgText;
import com.pelvavik.im.teacha.sim.entitys.SimMsgWithdraw;
import com.pelvavik.im.teacha.sim.service.ChatAsynIntentService;
import com.pelvavik.im.teacha.tools.ChatMsgFactory;
import com.pelvavik.im.teacha.tools.CurrentUserUtils;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.tools.ToastTool;
import com.pelvavik.im.teacha.tools.Util;
import com.pelvavik.im.teacha.tools.eventbeans.RefuseEventBean;
import com.pelvavik.im.teacha.uis.activities.ChatMgrActivity;
import com.pelvavik.im.teacha.uis.beans.ChatPasswordBean;
import com.pelvavik.im.teacha.utils.ToolsUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonChatActivity extends SimChatBaseActivity {

    private static final String TAG = "PersonChatACT";
    ImageView chatTopSecret;
    ImageView chatTopLock;
    /** True while the chat's open password is asked: texts that arrive stay unshown and unread. */
    private boolean askingPassword;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stickers and images sent from the sticker store go to sendMessageListener; it is passed
        // here, before the intent is read.
        initViews(R.id.sim_chat_private_contaienr, sendMessageListener);
        intiMenuPage(1);
        initView(getIntent());
        // initView can finish early without a session id. Registration is skipped then, so
        // receiveMsg never runs for a chat that failed to open.
        if (sessionId != null) {
            EventBus.getDefault().register(this);
        }

        sendBtn.setOnTouchListener(sendBtnListener);
        simChatHeadMore.setOnTouchListener(moreInfoListener);
        if (simChatMenuVoiceBtn != null) {
            simChatMenuVoiceBtn.setOnTouchListener(voiceCallListener);
        }
        if (simChatMenuVideoBtn != null) {
            simChatMenuVideoBtn.setOnTouchListener(videoCallListener);
        }
    }

    private void initView(Intent intent) {
        chatId = intent.getStringExtra("chatId");
        // Without a peer id nothing else can be derived, so the activity closes. sessionId stays
        // null and onCreate skips EventBus registration.
        if (TextUtils.isEmpty(chatId)) {
            Log.d(TAG, "onCreate: 好友信息获取失败");
            finish();
            return;
        }
        // This type 1 goes to the adapter and the session id. The same literal 1 is used again in
        // EVENT_FRIEND_REMOVE and avCall.
        chatType = 1;
        msgAdapter.setChatType(chatType);
        // Both the current user id and chatId must parse as longs, or parseLong throws before
        // anything is shown.
        sessionId = com.pelvavik.im.teacha.tools.Util.getChatSessionId(Long.parseLong(CurrentUserUtils.userId()), Long.parseLong(chatId), chatType);
        App.chatSessionId = sessionId;
        String chatTime = intent.getStringExtra("chatFrom");
        // A non-blank "chatFrom" extra marks the stored session read and posts a clear event for
        // this session id.
        if (StringUtils.isNotBlank(chatTime)) {
            SugarDBHelper.getInstance().modifySessionRead(sessionId, true);
            EventBus.getDefault().post(new MessageEvent<String>(sessionId, ChatConstant.EVENT_SESSION_ITEM_CLEAR));
        }
        // The cache folder is per user and per session: user 42 gives "42" followed by a separator
        // and the session id.
        fileCacheLoader.makeCacheDir(CurrentUserUtils.userId() + File.separator + sessionId);
        ChatUser user = SugarDBHelper.getInstance().findChatUser(chatId);
        if (null == chatUsers) {
            chatUsers = new HashSet<>();
        }
        // Drops each entry that is neither the current user nor this peer, then adds the peer, so
        // the set ends with at most these two ids.
        for (ChatUser chatUser : chatUsers) {
            if (!StringUtils.equalsIgnoreCase(CurrentUserUtils.userId(), chatUser.getChatId()) && !StringUtils.equalsIgnoreCase(chatId, chatUser.getChatId())) {
                chatUsers.remove(chatUser);
            }
        }
        chatUsers.add(user);
        chatTitleName.setText(user.getChatName());
        resetView();
        initChatBackground();
        // A chat whose open password is on shows its messages once the password is entered.
        List<ChatPasswordBean> passwords = ChatPasswordBean.find(ChatPasswordBean.class, "destid=? and saveid=?", chatId, ToolsUtils.getMyUserId());
        if (!passwords.isEmpty() && TextUtils.equals("1", passwords.get(0).getOpen())) {
            verifyPassword(passwords.get(0).getPassword());
        } else {
            loadInitMessage();
        }
    }

    /**
     * Asks for the chat's open password: the right one loads the messages, a wrong one is refused,
     * cancel leaves the chat.
     */
    private void verifyPassword(final String password) {
        final Dialog dlg = new Dialog(this, R.style.MMThem_DataSheet);
        View layout = getLayoutInflater().inflate(R.layout.dialog_pass, null);
        final EditText etPass = (EditText) layout.findViewById(R.id.et_please_pass);
        ((TextView) layout.findViewById(R.id.tv_room_title)).setText(R.string.please_import_psd);
        // Back and outside touches cannot close the dialog, so the user must enter the password or
        // press cancel, which closes the chat.
        dlg.setCancelable(false);
        layout.findViewById(R.id.ok_btn_draw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares as plain text with the stored value. askingPassword is cleared before
                // loading, so texts arriving afterwards are appended again.
                if (TextUtils.equals(password, etPass.getText().toString())) {
                    askingPassword = false;
                    dlg.dismiss();
                    loadInitMessage();
                } else {
                    showToast(getString(R.string.pass_no));
                }
            }
        });
        layout.findViewById(R.id.clean_btn_draw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                finish();
            }
        });
        dlg.setContentView(layout);
        // Set before show, so receiveMsg skips incoming texts from the moment the dialog appears.
        askingPassword = true;
        dlg.show();
    }

    /**
     * When the one checked permission is missing, it asks for the whole REQUESTED_PERMISSIONS
     * array under the given code and returns false.
     */
    private boolean checkSelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, REQUESTED_PERMISSIONS, requestCode);
            return false;
        }
        return true;
    }

    private static final int PERMISSION_REQ_ID = 121;

    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result for PERMISSION_REQ_ID is looked at; a denial is logged and nothing
        // else happens.
        if (requestCode == PERMISSION_REQ_ID) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "onRequestPermissionsResult: ");
                return;
            }
        }
    }

    /**
     * Each picked sticker or image is built into a text message and shown at once with
     * appendItem(..., true). It is then sent over App.mSocket with code 34, the chat type, the
     * peer id, its send time and its message id, so getSendTime must hold a numeric string.
     */
    private DTStoreSendMessageListener sendMessageListener = new DTStoreSendMessageListener() {

        @Override
        public void onSendSticker(DTStoreSticker dtStoreSticker) {
            SimMsgText msgText = ChatMsgFactory.buildMsgFace(dtStoreSticker);
            appendItem(msgText, true);
            App.mSocket.sendMsg("" + JSON.toJSONString(msgText.getContent()), 34, chatType, chatId, Long.valueOf(Long.parseLong(msgText.getSendTime())), msgText.getMsgId());
        }

        @Override
        public void onSendDTImage(DTImage dtImage) {

            SimMsgText msgText = ChatMsgFactory.buildMsgImage(dtImage);
            appendItem(msgText, true);
            App.mSocket.sendMsg("" + JSON.toJSONString(msgText.getContent()), 34, chatType, chatId, Long.valueOf(Long.parseLong(msgText.getSendTime())), msgText.getMsgId());
        }
    };


    /*
     * ChatMessage receiver
     */

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveMsg(MessageEvent bean) {

        // Dispatches on the event type, and most branches act only when the event's session id
        // matches this one, compared case-insensitively. As a sticky subscriber on MAIN it runs on
        // the UI thread, and it also gets the last sticky MessageEvent when it registers.
        if (bean.getEventType() == ChatConstant.EVENT_MSG_SEND_SUCCESS || bean.getEventType() == ChatConstant.EVENT_MSG_SEND_FAIL) {

            ChatMessage message = (ChatMessage) bean.getMessage();
            if (message != null && sessionId.compareToIgnoreCase(message.getSessionId()) == 0) {
                if (bean.getEventType() == ChatConstant.EVENT_MSG_SEND_FAIL) {
                    // 消息被对方阅读
                    message.setStatus(2);
                }
                // The display object is rebuilt for the own side (true) and replaces the matching
                // item in place.
                Object object = Util.buildShowMsg(message, true);
                Log.d(TAG, "receiveMsg: 收到发送消息通知" + JSON.toJSONString(object));
                updateItem(object);
            }
        } else if (bean.getEventType() == ChatConstant.EVENT_NEW_MSG) {
            // 收到对方发来的消息
            ChatMessage message = (ChatMessage) bean.getMessage();
            if (message != null && !askingPassword) {
                if (sessionId.compareToIgnoreCase(message.getSessionId()) == 0) {
                    Object object = Util.buildShowMsg(message, false);
                    appendItem(object);
                    Log.d(TAG, "receiveMsg: 接收到消息通知" + JSON.toJSONString(object));
                    // A receipt for just this message goes out through the intent service as a
                    // one-element JSON array: id "m1" gives ["m1"].
                    ChatAsynIntentService.startActionSendRecMsg(App.getInstance(), chatId, chatType,
                            JSON.toJSONString(Arrays.asList(message.getMsgId())));
                }
            }
        } else if (bean.getEventType() == ChatConstant.EVENT_MSG_READ) {
            // 收到对方已读的回执
            MsgReadEventBean msges = (MsgReadEventBean) bean.getMessage();
            if (msges != null && sessionId.compareToIgnoreCase(msges.getSessionId()) == 0) {
                // The read event carries only an id, so the own stored message is reloaded and the
                // item shows its current status.
                ImMessage message = SugarDBHelper.getInstance().findMineByMsgId(msges.getMsgId());
                if (message != null) {
                    Object object = Util.transShowObjectFromImMessage(message, true);
                    updateItem(object);
                }
            }
        } else if (bean.getEventType() == ChatConstant.EVENT_MSG_WITHDRAW) {
            // 消息被撤回
            MsgWithdrawEventBean msges = (MsgWithdrawEventBean) bean.getMessage();
            if (msges != null && sessionId.compareToIgnoreCase(msges.getSessionId()) == 0) {
                // The withdrawn item is removed first. A withdraw notice is appended only when the
                // rebuilt object is a SimMsgWithdraw.
                Object removeObj = Util.transShowObjectFromImMessage(msges.getMessage());
                if (null != removeObj)
                    removeItem(removeObj);
                Object object = Util.buildShowMsg(msges.getChatMessage(), false);
                if (object instanceof SimMsgWithdraw)
                    appendItem(object);
            }
        } else if (bean.getEventType() == ChatConstant.EVENT_MSG_LOCAL_SEND) {
            // new message object ready to show
            MsgNewEventBean msgEventBean = (MsgNewEventBean) bean.getMessage();
            if (null != msgEventBean && sessionId.compareToIgnoreCase(msgEventBean.getSessionId()) == 0) {
                appendItem(msgEventBean.getNewMsgObj(), true);
            }
        } else if (bean.getEventType() == ChatConstant.EVENT_CHAT_MESSAGE_CLEAR) {
            // 消息清空
            if (bean.getMessage() instanceof String) {
                String sessionIdStr = (String) bean.getMessage();
                if (sessionId.compareToIgnoreCase(sessionIdStr) == 0)
                    cleanAllMessage();
            }
        } else if (bean.getEventType() == ChatConstant.EVENT_FRIEND_REMOVE) {
            // friend no longer exists
            String buddyId = (String) bean.getMessage();
            // This local sessionId shadows the field. It is recomputed with type 1 from the
            // removed buddy's id, which must parse as a long, and compared with the open chat.
            String sessionId = com.pelvavik.im.teacha.tools.Util.getChatSessionId(Long.parseLong(CurrentUserUtils.userId()), Long.parseLong(buddyId), 1);
            if (StringUtils.equalsIgnoreCase(this.sessionId, sessionId)) {
                ToastTool.showShortToast(getString(R.string.tips_friend_not_exits));
                sendHandleMessage(7);
            }
        } else if (bean.getEventType() == ChatConstant.EVENT_CHAT_BACKGROUND_UPDATE) {
            // chat background changed
            initChatBackground();
        } else if (bean.getEventType() == ChatConstant.EVENT_MSG_REFUSED) {
            if (bean.getMessage() instanceof RefuseEventBean) {
                RefuseEventBean refuseEventBean = (RefuseEventBean) bean.getMessage();
                if (StringUtils.equalsIgnoreCase(refuseEventBean.getSessionId(), sessionId))
                    updateItem(refuseEventBean.getObject());
            }
        } else if(bean.getEventType()== ChatConstant.EVENT_MSG_SKIN_UPDATE){
            // history messages loaded
            mMessageListView.post(new Runnable() {
                @Override
                public void run() {
                    msgAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Posted before unregistering, so this activity receives its own event too; receiveMsg has
        // no branch for this type and ignores it.
        EventBus.getDefault().post(new MessageEvent<String>(sessionId, ChatConstant.EVENT_CHAT_DISMISS));
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // 聊天布局布局功能
    // 语音聊天
    private ViewClickListener voiceCallListener = new ViewClickListener(new ViewClickListener.CallClickCallBack() {
        @Override
        public void oneClick() {
            // Only a single click acts: mode "1" here and "2" in the video listener go to avCall,
            // and double clicks do nothing.
            avCall("1");
        }

        @Override
        public void doubleClick() {

        }
    });
    // 视频聊天
    private ViewClickListener videoCallListener = new ViewClickListener(new ViewClickListener.CallClickCallBack() {
        @Override
        public void oneClick() {
            avCall("2");
        }

        @Override
        public void doubleClick() {

        }
    });
    // 信息管理
    private ViewClickListener moreInfoListener = new ViewClickListener(new ViewClickListener.CallClickCallBack() {
        @Override
        public void oneClick() {
            Intent intent = new Intent(PersonChatActivity.this, ChatMgrActivity.class);
            // ChatMgrActivity gets the peer id as a long extra named "destid", so chatId must
            // parse as a long here too.
            intent.putExtra("destid",Long.parseLong(chatId));
            startActivity(intent);
        }

        @Override
        public void doubleClick() {

        }
    });

    // 发送消息
    private ViewClickListener sendBtnListener = new ViewClickListener(new ViewClickListener.CallClickCallBack() {
        @Override
        public void oneClick() {
            String msg = mEditText.getText().toString();
            if (!TextUtils.isEmpty(msg)) {
                // The field is cleared before sending. Empty input is ignored, but whitespace-only
                // text is still sent.
                mEditText.setText(null);
                sendMsg(msg);
            }
        }

        @Override
        public void doubleClick() {

        }
    });

    /**
     * Both branches set App.isAVCall and App.avCallObj for the peer with type "1" and open
     * VideoCallActivity in the given mode. With a stored peer and a positive user id, the room id
     * joins the current time in ms and the user id: 1000 and 42 give "1000,42". Otherwise chatId
     * "0" and an empty room id are sent, with the peer's name or an empty title.
     */
    private void avCall(String chatMode) {
        Long userId = Long.parseLong(CurrentUserUtils.userId());
        ChatUser chatUser = SugarDBHelper.getInstance().findChatUser(chatId);
        if (chatUser != null && userId > 0) {
            App.isAVCall = true;
            App.avCallObj = MessageHandle.getAvCallObj(chatId, String.valueOf(1));
            Intent intent = new Intent(PersonChatActivity.this, VideoCallActivity.class);
            intent.putExtra("chatId", chatId);
            intent.putExtra("chatMode", chatMode);
            intent.putExtra("chatRoomId", System.currentTimeMillis() + "," + userId);
            intent.putExtra("chatRoomTitle", chatUser.getChatName());
            startActivity(intent);
        }else{
            App.isAVCall = true;
            App.avCallObj = MessageHandle.getAvCallObj(chatId, String.valueOf(1));
            Intent intent = new Intent(PersonChatActivity.this, VideoCallActivity.class);
            intent.putExtra("chatId",  "0");
            intent.putExtra("chatMode", chatMode);
            intent.putExtra("chatRoomId", "");
            intent.putExtra("chatRoomTitle", chatUser != null ? chatUser.getChatName() : "");
            startActivity(intent);
        }
    }

}
