/*
 * Runs a chat screen with one public account, opened through start with the account bean and its
 * id. onCreate checks those extras and derives a session id from the current user id, the account
 * id and chat type 5. It then prepares a per-session cache directory and loads earlier messages.
 * Outgoing text, stickers and images are added to the list at once and sent over App.mSocket. Send
 * results, new messages, read receipts, withdrawals, local sends and clears come back as EventBus
 * MessageEvents, and receiveMsg applies only those whose session id matches; onDestroy announces
 * the dismissal and unregisters.
 */
package com.pelvavik.im.teacha.sim.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dongtu.sdk.model.DTImage;
import com.dongtu.store.visible.messaging.DTStoreSendMessageListener;
import com.dongtu.store.visible.messaging.DTStoreSticker;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.agora.ViewClickListener;
import com.pelvavik.im.teacha.app.App;
import com.pelvavik.im.teacha.entities.ImMessage;
import com.pelvavik.im.teacha.publicCode.PublicDetailsActivity;
import com.pelvavik.im.teacha.service.message.ChatConstant;
import com.pelvavik.im.teacha.service.message.MessageEvent;
import com.pelvavik.im.teacha.service.message.MsgNewEventBean;
import com.pelvavik.im.teacha.service.message.MsgReadEventBean;
import com.pelvavik.im.teacha.service.message.MsgWithdrawEventBean;
import com.pelvavik.im.teacha.service.message.entity.ChatMessage;
import com.pelvavik.im.teacha.sim.entitys.SimMsgText;
import com.pelvavik.im.teacha.sim.entitys.SimMsgWithdraw;
import com.pelvavik.im.teacha.sim.service.ChatAsynIntentService;
import com.pelvavik.im.teacha.tools.ChatMsgFactory;
import com.pelvavik.im.teacha.tools.CurrentUserUtils;
import com.pelvavik.im.teacha.tools.LogHelper;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.tools.Util;
import com.pelvavik.im.teacha.uis.beans.PublicCodeBean;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublicChatActivity extends SimChatBaseActivity {
    private static final String TAG = "PublicChatActivity";

    /**
     * Extra key for the serialized PublicCodeBean; the account id travels separately under
     * "chatId".
     */
    public static final String PublicChat_PARAM_INFO = "sim.public.chat.param.info";

    private PublicCodeBean publicInfo;


    /**
     * 启动聊天
     *
     * @param ctx        activity
     * @param publicInfo 公众信息
     */
    public static void start(Activity ctx, PublicCodeBean publicInfo) {
        Intent intent = new Intent(ctx, PublicChatActivity.class);
        // onCreate finishes the activity if this id arrives empty or the bean is missing, so both
        // extras are required.
        intent.putExtra("chatId", publicInfo.getId());
        intent.putExtra(PublicChat_PARAM_INFO, publicInfo);
        ctx.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews(R.id.sim_chat_private_contaienr, sendMessageListener);
        intiMenuPage(5);
        // Paired with the unregister in onDestroy, which also runs after the early finish below.
        EventBus.getDefault().register(this);
        sendBtn.setOnTouchListener(sendBtnListener);

        Intent intent = getIntent();
        chatId = intent.getStringExtra("chatId");
        publicInfo = (PublicCodeBean) intent.getSerializableExtra(PublicChat_PARAM_INFO);

        //判断数据是否获取成功
        if (TextUtils.isEmpty(chatId) || publicInfo == null) {
            Log.d(TAG, "onCreate: 公众号信息获取失败");
            finish();
            return;
        }
        chatType = 5;
        // Both ids are parsed as longs, so a non-numeric user or account id throws
        // NumberFormatException here. The result is also stored in App.chatSessionId and used to
        // name the cache directory.
        sessionId = Util.getChatSessionId(Long.parseLong(CurrentUserUtils.userId()), Long.parseLong(chatId), chatType);
        App.getInstance();
        App.chatSessionId = sessionId;
        //设置缓存
        fileCacheLoader.makeCacheDir(CurrentUserUtils.userId() + File.separator + sessionId);

        // Falls back to the detal string when the account name is null, empty or whitespace only.
        chatTitleName.setText(StringUtils.isBlank(publicInfo.getName()) ? getString(R.string.detal) : publicInfo.getName());
        simChatHeadMore.setOnTouchListener(moreInfoListener);
        msgAdapter.setShowNickName(false);

        initView();

        loadInitMessage();
    }

    private void initView() {
        simChatHeadMore.setImageDrawable(getResources().getDrawable(R.mipmap.sim_icon_public_info));
        //请求公众号信息
        apiService.publicGetInfo(chatId,new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogHelper.save(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    response.isSuccessful();
                } finally {
                    response.close();
                }
            }
        });

    }

    //获取权限
    private static final int PERMISSION_REQ_ID = 121;
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
    };

    /**
     * Returns true only if the permission is already granted. Otherwise it asks for every entry of
     * REQUESTED_PERMISSIONS, not just the one passed, and returns false; the answer arrives later
     * in onRequestPermissionsResult.
     */
    private boolean checkSelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, REQUESTED_PERMISSIONS, requestCode);
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQ_ID) {
            // Reads only the first result, which matches WRITE_EXTERNAL_STORAGE in the request
            // order, and just logs when it is denied.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "onRequestPermissionsResult: ");
            }
        }
    }


    /**
     * 界面内监听事件
     */
    private ViewClickListener sendBtnListener = new ViewClickListener(new ViewClickListener.CallClickCallBack() {
        @Override
        public void oneClick() {
            // Only an empty field is ignored, so text made only of whitespace is still sent. The
            // field is cleared before sendMsg receives the captured text.
            String content = mEditText.getText().toString();
            if (!TextUtils.isEmpty(content)) {
                mEditText.setText(null);
                sendMsg(content);
            }

        }

        @Override
        public void doubleClick() {

        }
    });

    private ViewClickListener moreInfoListener = new ViewClickListener(new ViewClickListener.CallClickCallBack() {
        @Override
        public void oneClick() {
            // Opens the account details page with the bean passed to start and the literal
            // argument 1.
            PublicDetailsActivity.start(PublicChatActivity.this, publicInfo, 1);
        }

        @Override
        public void doubleClick() {

        }
    });

    private DTStoreSendMessageListener sendMessageListener = new DTStoreSendMessageListener() {
        @Override
        public void onSendSticker(DTStoreSticker dtStoreSticker) {
            // Each sticker becomes a SimMsgText that is added to the list first. It is then sent
            // over the socket with its content as JSON, its send time parsed as a long, and its
            // message id.
            SimMsgText msgFace = ChatMsgFactory.buildMsgFace(dtStoreSticker);
            appendItem(msgFace, true);
            App.mSocket.sendMsg("" + JSON.toJSONString(msgFace.getContent()), 34, chatType, chatId, Long.parseLong(msgFace.getSendTime()), msgFace.getMsgId());
        }

        @Override
        public void onSendDTImage(DTImage dtImage) {

            // Images take the same path as stickers, with the same 34 type code and the same chat
            // type.
            SimMsgText msgImage = ChatMsgFactory.buildMsgImage(dtImage);
            appendItem(msgImage, true);
            App.mSocket.sendMsg("" + JSON.toJSONString(msgImage.getContent()), 34, chatType, chatId, Long.parseLong(msgImage.getSendTime()), msgImage.getMsgId());
        }
    };

    /*********************** service回调处理  -start *******************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMsg(MessageEvent messageEvent) {
        // A send success or failure for this session refreshes the shown item through updateItem.
        // A failure first sets the message status to 2, before the display object is built.
        if (messageEvent.getEventType() == ChatConstant.EVENT_MSG_SEND_SUCCESS
                || messageEvent.getEventType() == ChatConstant.EVENT_MSG_SEND_FAIL) {
            //接收通知
            ChatMessage msgObj = (ChatMessage) messageEvent.getMessage();
            // Session ids are compared ignoring case, and events from other sessions are dropped;
            // each branch below applies the same filter.
            if (msgObj != null && sessionId.compareToIgnoreCase(msgObj.getSessionId()) == 0) {
                //当前界面是打开的会话，更新界面
                if (messageEvent.getEventType() == ChatConstant.EVENT_MSG_SEND_FAIL) {
                    msgObj.setStatus(2);
                }
                Object showMsg = Util.buildShowMsg(msgObj, true);
                Log.d(TAG, "receiveMsg: 收到发送消息通知" + JSON.toJSONString(showMsg));
                updateItem(showMsg);
            }
        } else if (messageEvent.getEventType() == ChatConstant.EVENT_NEW_MSG) {
            //接收消息通知
            ChatMessage msgObj = (ChatMessage) messageEvent.getMessage();
            if (msgObj != null && sessionId.compareToIgnoreCase(msgObj.getSessionId()) == 0) {
                //当前界面是打开的会话，更新界面
                Object showMsg = Util.buildShowMsg(msgObj, false);
                appendItem(showMsg);
                Log.d(TAG, "receiveMsg: 接收到消息通知" + JSON.toJSONString(showMsg));
                // After a received message is shown, its id alone is reported through
                // ChatAsynIntentService as a one-element JSON array.
                ChatAsynIntentService.startActionSendRecMsg(App.getInstance(), chatId, chatType, JSON.toJSONString(Arrays.asList(msgObj.getMsgId())));
            }
        } else if (messageEvent.getEventType() == ChatConstant.EVENT_MSG_READ) {
            MsgReadEventBean msgObj = (MsgReadEventBean) messageEvent.getMessage();

            if (msgObj != null && sessionId.compareToIgnoreCase(msgObj.getSessionId()) == 0) {
                // A read receipt only names a message id, so the full own message is reloaded from
                // the database, and the receipt is skipped if none is found.
                ImMessage imMessage = SugarDBHelper.getInstance().findMineByMsgId(msgObj.getMsgId());
                if (imMessage != null) {
                    updateItem(Util.transShowObjectFromImMessage(imMessage, true));
                }
            }
        } else if (messageEvent.getEventType() == ChatConstant.EVENT_MSG_WITHDRAW) {
            MsgWithdrawEventBean msgObj = (MsgWithdrawEventBean) messageEvent.getMessage();
            if (msgObj != null && sessionId.compareToIgnoreCase(msgObj.getSessionId()) == 0) {
                // The withdrawn message is removed from the list. A notice is added only when the
                // event's chat message builds into a SimMsgWithdraw.
                Object msgText = Util.transShowObjectFromImMessage(msgObj.getMessage());
                if (msgText != null) removeItem(msgText);

                ChatMessage chatMessage = msgObj.getChatMessage();
                Object withdraw = Util.buildShowMsg(chatMessage, false);
                if (withdraw instanceof SimMsgWithdraw) appendItem(withdraw);
            }
        } else if (messageEvent.getEventType() == ChatConstant.EVENT_MSG_LOCAL_SEND) {
            MsgNewEventBean msgObj = (MsgNewEventBean) messageEvent.getMessage();
            if (msgObj != null && sessionId.compareToIgnoreCase(msgObj.getSessionId()) == 0) {
                appendItem(msgObj.getNewMsgObj(), true);
            }
        } else if (messageEvent.getEventType() == ChatConstant.EVENT_CHAT_MESSAGE_CLEAR) {
            Object obj = messageEvent.getMessage();
            if (obj instanceof String) {
                // This local shadows the field, which is why the comparison uses this.sessionId; a
                // payload that is not a String is ignored.
                String sessionId = (String) obj;
                if (this.sessionId.compareToIgnoreCase(sessionId) == 0) {
                    cleanAllMessage();
                }
            }
        }
    }

    /*************************** service回调处理  -end  *******************************************/

    @Override
    protected void onDestroy() {
        // Posts the dismiss event with this session id before unregistering, so other subscribers
        // learn that the chat screen closed.
        MessageEvent<String> messageEvent = new MessageEvent<>(sessionId, ChatConstant.EVENT_CHAT_DISMISS);
        EventBus.getDefault().post(messageEvent);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
