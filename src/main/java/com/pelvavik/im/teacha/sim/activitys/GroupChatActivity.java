/*
 * Runs the screen for one group chat. It reads the group id from the intent, derives the session
 * id and registers on EventBus. It then loads the stored group to set mute, title, nickname
 * display and screenshot watching, before loading messages and starting the group syncs. Outgoing
 * text, stickers and images are appended to the list at once and sent through App.mSocket, while
 * later EventBus events for the same session update, append or remove list items. Mute, protect,
 * member and notice changes arrive as events and re-read the stored group or show a notice dialog,
 * and typing "@" opens a friend picker whose result is inserted at mentionAt.
 */
package com.pelvavik.im.teacha.sim.activitys;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dongtu.sdk.model.DTImage;
import com.dongtu.store.visible.messaging.DTStoreSendMessageListener;
import com.dongtu.store.visible.messaging.DTStoreSticker;
import com.google.gson.Gson;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.agora.ViewClickListener;
import com.pelvavik.im.teacha.app.App;
import com.pelvavik.im.teacha.entities.GroupFriendEntivity;
import com.pelvavik.im.teacha.entities.ImGroupEntivity;
import com.pelvavik.im.teacha.entities.ImMessage;
import com.pelvavik.im.teacha.service.message.ChatConstant;
import com.pelvavik.im.teacha.service.message.MessageEvent;
import com.pelvavik.im.teacha.service.message.MsgNewEventBean;
import com.pelvavik.im.teacha.service.message.MsgReadEventBean;
import com.pelvavik.im.teacha.service.message.MsgWithdrawEventBean;
import com.pelvavik.im.teacha.service.message.entity.ChatMessage;
import com.pelvavik.im.teacha.sim.broadcast.eventbus.GroupBroadcastEvent;
import com.pelvavik.im.teacha.sim.entitys.SimMsgText;
import com.pelvavik.im.teacha.sim.entitys.SimMsgWithdraw;
import com.pelvavik.im.teacha.sim.listeners.GroupNoticeListener;
import com.pelvavik.im.teacha.sim.service.ChatAsynIntentService;
import com.pelvavik.im.teacha.sim.service.GroupSynService;
import com.pelvavik.im.teacha.tools.ChatMsgFactory;
import com.pelvavik.im.teacha.tools.CurrentUserUtils;
import com.pelvavik.im.teacha.tools.DialogUtil;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.tools.ToastTool;
import com.pelvavik.im.teacha.tools.Util;
import com.pelvavik.im.teacha.tools.eventbeans.GroupMemberEventBean;
import com.pelvavik.im.teacha.uis.activities.ChatGroupMgrActivity;
import com.pelvavik.im.teacha.uis.activities.FriendDetailActivity;
import com.pelvavik.im.teacha.uis.activities.GroupNoticeListActivity;
import com.pelvavik.im.teacha.uis.activities.SelecteLocalFriendActivity;
import com.pelvavik.im.teacha.uis.beans.NoticeBean;
import com.pelvavik.im.teacha.utils.ScreenShotListenManager;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.utils.ThreadManager;

import java.io.File;
import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the GroupNoticeListener handed to DialogUtil.showGroupNotice, so the notice dialog calls
 * back into viewMore. Fields used here but not declared here, such as chatId, chatType, sessionId,
 * msgAdapter and the views, are inherited from SimChatBaseActivity.
 */
public class GroupChatActivity extends SimChatBaseActivity implements GroupNoticeListener {
    private static final String TAG = "GroupChatActivity";
    /**
     * Request code for the mention picker; onActivityResult acts only when this code comes back
     * with RESULT_FRIEND_PICKED and non-null data.
     */
    private static final int REQ_MENTION = 306;

    private Context mContext;
    /**
     * Created in onCreate only after the group row is found, so it stays null when onCreate
     * finishes early; that is why onResume, onPause and onDestroy check it first.
     */
    private ScreenShotListenManager screenManager;
    /**
     * Holds the latest notice dialog, whether from showGroupNotice or from a notice-update event,
     * so viewMore and onDestroy can close it.
     */
    private Dialog noticeDialog;
    // where the picked name goes: just after the "@" that was typed
    private int mentionAt;


    /**
     * Both sticker and image picks become a message built by ChatMsgFactory. Each is shown in the
     * list first, then sent as the JSON of its content with type 34, this chat's type and id, and
     * the send time. getSendTime must hold a decimal long, or parseLong throws before the send.
     */
    private DTStoreSendMessageListener sendMessageListener = new DTStoreSendMessageListener() {
        @Override
        public void onSendSticker(DTStoreSticker dtStoreSticker) {
            SimMsgText msg = ChatMsgFactory.buildMsgFace(dtStoreSticker);
            appendItem(msg, true);
            App.mSocket.sendMsg("" + JSON.toJSONString(msg.getContent()),
                    34,
                    chatType, chatId,
                    Long.valueOf(Long.parseLong(msg.getSendTime())),
                    msg.getMsgId());
        }

        @Override
        public void onSendDTImage(DTImage dtImage) {
            SimMsgText msg = ChatMsgFactory.buildMsgImage(dtImage);
            appendItem(msg, true);
            App.mSocket.sendMsg("" + JSON.toJSONString(msg.getContent()),
                    34,
                    chatType, chatId,
                    Long.valueOf(Long.parseLong(msg.getSendTime())),
                    msg.getMsgId());
        }
    };

    /**
     * Only a single click sends; a double click does nothing, and an empty field sends nothing.
     */
    private ViewClickListener sendBtnListener = new ViewClickListener(new ViewClickListener.CallClickCallBack() {
        @Override
        public void oneClick() {
            String msg = mEditText.getText().toString();
            if (!TextUtils.isEmpty(msg)) {
                // msg already holds the text, so clearing the field first does not change what
                // sendMsg receives.
                mEditText.setText(null);
                sendMsg(msg);
            }
        }

        @Override
        public void doubleClick() {

        }
    });

    /**
     * Single and double clicks both open the group management screen, passing chatId parsed as a
     * long under "groupid".
     */
    private ViewClickListener moreInfoListener = new ViewClickListener(new ViewClickListener.CallClickCallBack() {
        @Override
        public void oneClick() {
            Intent intent = new Intent(GroupChatActivity.this, ChatGroupMgrActivity.class);
            intent.putExtra("groupid", Long.parseLong(chatId));
            startActivity(intent);
        }

        @Override
        public void doubleClick() {
            Intent intent = new Intent(GroupChatActivity.this, ChatGroupMgrActivity.class);
            intent.putExtra("groupid", Long.parseLong(chatId));
            startActivity(intent);
        }
    });

    // Typing "@" opens the friend picker to mention one.
    private TextWatcher mentionWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // count == 1 means exactly one character was inserted at start, so deletions and
            // multi-character pastes never open the picker. Example: typing "hi @" gives start 3,
            // so mentionAt becomes 4, just after the "@".
            if (count == 1 && s.charAt(start) == '@') {
                mentionAt = start + 1;
                Intent intent = new Intent(GroupChatActivity.this, SelecteLocalFriendActivity.class);
                intent.putExtra("tags", "@");
                startActivityForResult(intent, REQ_MENTION);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Inserts the picked name followed by a space at mentionAt and moves the cursor past it.
     * Example: mentionAt 4 and the name "Ann " leave the cursor at 8.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_MENTION && resultCode == RESULT_FRIEND_PICKED && data != null) {
            String name = data.getStringExtra("friendname") + " ";
            mEditText.getText().insert(mentionAt, name);
            mEditText.setSelection(mentionAt + name.length());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;

        // initViews must run before any view field below is used; it also receives the sticker
        // listener, so picks reach sendMessageListener.
        initViews(R.id.sim_chat_private_contaienr, sendMessageListener);

        intiMenuPage(2);

        // ViewClickListener is attached as a touch listener and reports single and double clicks
        // through its callback.
        sendBtn.setOnTouchListener(sendBtnListener);
        mEditText.addTextChangedListener(mentionWatcher);

        Intent intent = getIntent();
        // The group id arrives as a string but must be numeric, since getChatSessionId, the manage
        // screen and other code parse it with Long.parseLong.
        chatId = intent.getStringExtra("chatId");
        if (TextUtils.isEmpty(chatId)) {
            Log.d(TAG, "onCreate: 群信息获取失败");
            finish();
            return;
        }

        // Group chats use type 2; the mute, protect and notice branches of receiveMsg rebuild
        // session ids with the same 2, so both values must agree.
        chatType = 2;

        msgAdapter.setChatType(chatType);


        // The session id is built from my user id, the group id and the type; receiveMsg filters
        // message events against it, so it has to be set before register.
        sessionId = Util.getChatSessionId(
                Long.parseLong(CurrentUserUtils.userId()),
                Long.parseLong(chatId),
                chatType);

        // The same id is posted with EVENT_CHAT_DISMISS in onDestroy.
        App.chatSessionId = sessionId;

        // The subscriber is sticky, so the latest sticky MessageEvent is delivered during this
        // register call, which comes once sessionId is set. onDestroy unregisters even when the
        // checks below finish the activity early.
        EventBus.getDefault().register(this);

        // The session is marked read, and its list item is told to clear, only when the screen was
        // opened with a non-blank chatFrom extra.
        if (StringUtils.isNotBlank(intent.getStringExtra("chatFrom"))) {
            SugarDBHelper.getInstance().modifySessionRead(sessionId, true);
            EventBus.getDefault().post(new MessageEvent<>(sessionId, ChatConstant.EVENT_SESSION_ITEM_CLEAR));
        }

        // Cache files for this chat go under userId/sessionId.
        fileCacheLoader.makeCacheDir(CurrentUserUtils.userId() + File.separator + sessionId);

        ImGroupEntivity imGroupEntivity = SugarDBHelper.getInstance().findChatGroup(chatId);
        if (imGroupEntivity == null) {
            Log.d(TAG, "onCreate: 群信息获取失败");
            finish();
            return;
        }

        // muted when the group mute flag is set or the mute period has not ended yet
        chatSilence = StringUtils.equals(imGroupEntivity.getIsSilence(), "1");
        if (!chatSilence) {
            // getSilence is compared as epoch milliseconds with the clock: a time still in the
            // future mutes the chat, and a non-numeric string throws NumberFormatException.
            chatSilence = Long.parseLong(imGroupEntivity.getSilence()) > System.currentTimeMillis();
        }

        // The visibility change is posted to the panel, so it runs on the next pass of the main
        // thread's queue.
        switchSilence();

        chatProtect = StringUtils.equals(imGroupEntivity.getIsProtect(), "1") ? true : false;

        switchProtect();


        // A non-blank mark name takes precedence over the group name.
        chatTitleName.setText(StringUtils.isBlank(imGroupEntivity.getMarkName()) ?
                imGroupEntivity.getName() : imGroupEntivity.getMarkName());

        simChatHeadMore.setOnTouchListener(moreInfoListener);

        msgAdapter.setShowNickName(imGroupEntivity.isshowname());
        // The role is set from stored members now, and again whenever EVENT_SYN_GROUP_MEMBER names
        // this group.
        setMyRole();

        screenManager = ScreenShotListenManager.newInstance(this);
        // Screenshot watching is set up only for groups whose screen flag is "1" (case ignored),
        // and only once storage permission is granted, possibly later through
        // onRequestPermissionsResult.
        if (StringUtils.equalsIgnoreCase(imGroupEntivity.getScreen(), "1")) {
            checkPermissionScreen();
        }

        resetView();

        initChatBackground();

        loadInitMessage();

        // Group info and member syncs start only after the first messages are loaded.
        initGroupChat();
    }

    /**
     * The messages' menus follow my role in the group, once the group's members are stored.
     */
    private void setMyRole() {
        GroupFriendEntivity me = SugarDBHelper.getInstance().findGroupMember(chatId, CurrentUserUtils.userId());
        // A missing member row or a blank role leaves the adapter's role unchanged; a role that is
        // not an integer throws.
        if (me != null && StringUtils.isNotBlank(me.getRole())) {
            msgAdapter.setRole(Integer.parseInt(me.getRole()));
        }
    }

    private void initGroupChat() {
        GroupSynService.startActionSynGroupInfo(this, chatId);

        GroupSynService.startActionGroupMember(this, chatId);

        // The notice query runs on the IO pool so the database read stays off the main thread;
        // showGroupNotice then switches back with runOnUiThread to show the dialog.
        ThreadManager.getIO().execute(new Runnable() {
            @Override
            public void run() {
                showGroupNotice();
            }
        });
    }

    private void showGroupNotice() {
        NoticeBean bean = SugarDBHelper.getInstance().queryGroupNote(chatId);
        // No stored note means no dialog; bean is captured by the Runnable, which Java allows
        // because it is effectively final.
        if (bean != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    noticeDialog = DialogUtil.showGroupNotice(mContext, chatId, bean, GroupChatActivity.this);
                }
            });
        }
    }

    private static final int PERMISSION_REQ_ID = 121;


    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS
    };

    /**
     * Checks one permission, but when it is missing it requests every entry in
     * REQUESTED_PERMISSIONS under the given code and returns false; true means it was already
     * granted.
     */
    private boolean checkSelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this,
                permission)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, REQUESTED_PERMISSIONS, requestCode);
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        boolean granted = true;

        // Stops at the first result that is not granted, shows the failure toast and returns.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }

        if (!granted) {
            ToastTool.showShortToast("授权失败");

            return;
        }

        // Code 16 is the one checkPermissionScreen uses, so a grant there goes on to initScreen.
        switch (requestCode) {
            case 16:
                initScreen();
                break;

            default:
                break;
        }
    }

    /**
     * Sticky and on the main thread: register in onCreate delivers the latest sticky event at
     * once, and every branch may touch views. Each branch checks its payload against this chat
     * before acting, by session id for message events and by group id for group events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveMsg(MessageEvent event) {

        if (event.getEventType() == ChatConstant.EVENT_MSG_SEND_SUCCESS ||
            event.getEventType() == ChatConstant.EVENT_MSG_SEND_FAIL) {

            ChatMessage msg = (ChatMessage)event.getMessage();
            if (msg == null) return;
            // compareToIgnoreCase returning 0 is a case-insensitive equality test of the two
            // session ids.
            if (sessionId.compareToIgnoreCase(msg.getSessionId()) == 0) {
                if (event.getEventType() == ChatConstant.EVENT_MSG_SEND_FAIL) {
                    // Status 2 is set before the bean is rebuilt, so the failed state reaches the
                    // list through updateItem.
                    msg.setStatus(2);
                }
                Object msgBean = Util.buildShowMsg(msg, true);
                Log.d(TAG, "receiveMsg: 收到发送消息通知" + JSON.toJSONString(msgBean));
                updateItem(msgBean);
            }
        }
        else if (event.getEventType() == ChatConstant.EVENT_NEW_MSG) {

            ChatMessage msg = (ChatMessage)event.getMessage();
            if (msg == null) return;
            if (sessionId.compareToIgnoreCase(msg.getSessionId()) == 0) {
                Object msgBean = Util.buildShowMsg(msg, false);
                appendItem(msgBean);
                Log.d(TAG, "receiveMsg: 接收到消息通知" + JSON.toJSONString(msgBean));
                // Each incoming message shown here has its id passed to ChatAsynIntentService as a
                // one-element JSON array, with this chat's id and type.
                ChatAsynIntentService.startActionSendRecMsg(
                        App.getInstance(), chatId, chatType,
                        JSON.toJSONString(Arrays.asList(msg.getMsgId())));
            }

        }
        else if (event.getEventType() == ChatConstant.EVENT_MSG_READ) {

            MsgReadEventBean bean = (MsgReadEventBean)event.getMessage();
            if (bean == null) return;
            if (sessionId.compareToIgnoreCase(bean.getSessionId()) == 0) {
                // Only messages found through findMineByMsgId are refreshed; if none is found, the
                // read event changes nothing.
                ImMessage msgDB = SugarDBHelper.getInstance().findMineByMsgId(bean.getMsgId());
                if (msgDB != null) {
                    Object msgBean = Util.transShowObjectFromImMessage(msgDB, true);
                    updateItem(msgBean);
                }
            }
        }
        else if (event.getEventType() == ChatConstant.EVENT_MSG_WITHDRAW) {
            MsgWithdrawEventBean bean = (MsgWithdrawEventBean)event.getMessage();
            if (bean == null) return;
            if (sessionId.compareToIgnoreCase(bean.getSessionId()) == 0) {
                // The withdrawn message is removed first; a notice item is appended only when the
                // built bean is a SimMsgWithdraw.
                Object msgBean = Util.transShowObjectFromImMessage(bean.getMessage());
                if (msgBean != null) {
                    removeItem(msgBean);
                }
                Object withdrawBean = Util.buildShowMsg(bean.getChatMessage(), false);
                if (withdrawBean instanceof SimMsgWithdraw) {
                    appendItem(withdrawBean);
                }
            }
        }
        else if (event.getEventType() == ChatConstant.EVENT_MSG_LOCAL_SEND) {
            MsgNewEventBean bean = (MsgNewEventBean)event.getMessage();
            if (bean == null) return;
            if (sessionId.compareToIgnoreCase(bean.getSessionId()) == 0) {
                // Messages built elsewhere for this session are appended with the same true flag
                // used for sticker and image sends.
                appendItem(bean.getNewMsgObj(), true);
            }
        }
        else if (event.getEventType() == ChatConstant.EVENT_SYN_GROUP_INFO) {
            ImGroupEntivity entivity = (ImGroupEntivity)event.getMessage();
            if (entivity == null) return;
            // The group id is compared as a string. Example: name "Team" with 12 members gives the
            // title "Team(12)"; the title is not set on the view here but handed on through
            // handler message 21.
            if (StringUtils.equals("" + entivity.getId(), chatId)) {
                chatTitle = entivity.getName();
                chatTitle = chatTitle +"("+ entivity.getMemCount() + ")";
                sendHandleMessage(21);

            }
        }
        else if (event.getEventType() == ChatConstant.EVENT_GROUP_INFO_UPDATE) {
            GroupBroadcastEvent groupEvent = (GroupBroadcastEvent)event.getMessage();
            if (groupEvent == null) return;
            if (StringUtils.equals(groupEvent.getGroupId(), chatId)) {
                if (groupEvent.getEv() == GroupBroadcastEvent.GroupEventType.ShowNickName) {
                    // Only the nickname-display change is handled, and the whole list is redrawn
                    // to apply it.
                    msgAdapter.setShowNickName(groupEvent.getGroupInfo().isshowname());

                    msgAdapter.notifyDataSetChanged();
                }
            }
        }
        else if (event.getEventType() == ChatConstant.EVENT_CHAT_MESSAGE_CLEAR) {
            // The instanceof test also rejects a null payload.
            if (event.getMessage() instanceof  String) {
                String sid = (String)event.getMessage();
                if (sessionId.compareToIgnoreCase(sid) == 0) {
                    cleanAllMessage();
                }
            }
        }
        else if (event.getEventType() == ChatConstant.EVENT_CHAT_BACKGROUND_UPDATE) {
            initChatBackground();
        }
        else if (event.getEventType() == ChatConstant.EVENT_SYN_GROUP_MEMBER) {
            if (StringUtils.equals(((GroupMemberEventBean) event.getMessage()).getGroupId(), chatId)) {
                setMyRole();
            }
        }
        else if (event.getEventType() == ChatConstant.EVENT_GROUP_SILENCE_UPDATE) {
            if (event.getMessage() instanceof ChatMessage) {
                ChatMessage msg = (ChatMessage)event.getMessage();

                // Mute events carry the group as destId; rebuilding a session id from it with type
                // 2 matches the event to this chat. The group row is then re-read and the mute is
                // worked out by the same rule as in onCreate.
                String msgSessionId = Util.getChatSessionId(
                        Long.parseLong(CurrentUserUtils.userId()),
                        msg.getDestId(),
                        2);
                if (StringUtils.equalsIgnoreCase(msgSessionId, sessionId)) {
                    ImGroupEntivity imGroupEntivity = SugarDBHelper.getInstance().findChatGroup(chatId);
                    if (imGroupEntivity != null) {
                        chatSilence = StringUtils.equals(imGroupEntivity.getIsSilence(), "1");
                        if (!chatSilence) {
                            chatSilence = Long.parseLong(imGroupEntivity.getSilence()) > System.currentTimeMillis();
                        }
                        switchSilence();
                    }
                }
            }
        }
        else if (event.getEventType() == ChatConstant.EVENT_GROUP_PROTECT_UPDATE) {
            if (event.getMessage() instanceof ChatMessage) {
                ChatMessage msg = (ChatMessage)event.getMessage();

                // The protect flag is matched the same way as mute, then re-read from the stored
                // group.
                String msgSessionId = Util.getChatSessionId(
                        Long.parseLong(CurrentUserUtils.userId()),
                        msg.getDestId(),
                        2);
                if (StringUtils.equalsIgnoreCase(msgSessionId, sessionId)) {
                    ImGroupEntivity imGroupEntivity = SugarDBHelper.getInstance().findChatGroup(chatId);
                    if (imGroupEntivity != null) {
                        chatProtect = StringUtils.equals(imGroupEntivity.getIsProtect(), "1") ? true : false;
                        switchProtect();
                    }
                }
            }
        }
        else if (event.getEventType() == ChatConstant.EVENT_GROUP_NOTE_UPDATE) {
            if (event.getMessage() instanceof ChatMessage) {
                ChatMessage msg = (ChatMessage)event.getMessage();
                if (msg == null) return;

                String msgSessionId = Util.getChatSessionId(
                        Long.parseLong(CurrentUserUtils.userId()),
                        msg.getDestId(),
                        2);
                if (StringUtils.equalsIgnoreCase(msgSessionId, sessionId)) {
                    // The notice JSON in the message content is parsed with Gson and shown at once
                    // in a new dialog, which replaces the stored dialog reference.
                    Gson gson = new Gson();
                    NoticeBean bean = gson.fromJson(msg.getContent(), NoticeBean.class);
                    if (bean != null) {
                        noticeDialog = DialogUtil.showGroupNotice(mContext, chatId, bean, this);
                    }
                }
            }
        }

    }


    @Override
    protected void onDestroy() {

        // Teardown order: post the session-closing event, unregister, stop the screenshot watcher,
        // close any open notice dialog, then let the framework finish.
        EventBus.getDefault().post(new MessageEvent<>(sessionId, ChatConstant.EVENT_CHAT_DISMISS));

        EventBus.getDefault().unregister(this);


        if (screenManager != null) {
            screenManager.stopListen();
        }

        if (noticeDialog != null && noticeDialog.isShowing()) {
            // Closed with the screen, not by the user: the notice stays unread and shows again.
            noticeDialog.setOnDismissListener(null);
            noticeDialog.dismiss();
        }

        super.onDestroy();
    }


    private void switchProtect() {

    }

    /**
     * When muted, shows the blocking panel and closes the keyboard and menu panel; otherwise it
     * hides the panel.
     */
    private void switchSilence() {
        simChatMenuUnablePanel.post(new Runnable() {
            @Override
            public void run() {
                simChatMenuUnablePanel.setVisibility(chatSilence ? View.VISIBLE : View.GONE);
                if (chatSilence) {
                    closeKeyboard();
                    hideMenuPanel();
                }
            }
        });
    }


    /**
     * Three outcomes: already granted goes straight to initScreen. After an earlier denial, a
     * dialog offers this app's system settings page. Otherwise storage permission is requested
     * with code 16, which onRequestPermissionsResult handles.
     */
    private void checkPermissionScreen() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                new AlertDialog.Builder(this)
                        .setMessage("需要开启权限读写手机存储才能使用")
                        .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(GroupChatActivity.this,
                                        "授权失败", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        })
                        .create()
                        .show();

            }
            else {

                // No explanation needed, we can request the permission.

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        16);
            }
        }
        else {
            initScreen();
        }
    }


    protected void initScreen() {
        screenManager.setListener(
                new ScreenShotListenManager.OnScreenShotListener() {
                    public void onShot(String imagePath) {
                        // Every screenshot seen sends a type-88 socket message with empty content
                        // to this group; the image path is ignored.
                        App.mSocket.sendMsg("" , 88,
                                chatType, chatId);
                    }
                }
        );
    }

    @Override
    protected void onResume() {
        // Watching runs only while the screen is in the foreground: it starts here and stops in
        // onPause.
        if (screenManager != null) {
            screenManager.startListen();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (screenManager != null) {
            screenManager.stopListen();
        }

        super.onPause();
    }


    @Override
    public void viewMore(String id) {
        Log.d(TAG, "viewMore: 跳转到公告列表");
        // Acts only when the notice belongs to this chat: it opens the notice list and closes the
        // dialog.
        if (StringUtils.equals(id, chatId)) {
            GroupNoticeListActivity.startActivity((Activity)mContext, id);
            if (noticeDialog != null) {
                noticeDialog. dismiss();
            }
        }
    }

    @Override
    public void openDetailView(String userId, int chatType, String fromGroupId) {
        // The group row is re-read on every call, and a missing row closes the screen.
        ImGroupEntivity imGroupEntivity = SugarDBHelper.getInstance().findChatGroup(chatId);
        if (imGroupEntivity == null) {
            Log.d(TAG, "onCreate: 群信息获取失败");
            finish();
            return;
        }
        // With protection on, only the creator may open a member profile; a null creator id skips
        // the check. Example: protect "1", creator 5 and my id 7 shows a toast, while my id 5 goes
        // on to FriendDetailActivity.
        if (StringUtils.equals(imGroupEntivity.getIsProtect(), "1") &&
                imGroupEntivity.getCreaterId()!=null &&
                !ToolsUtils.getMyUserId().equals(""+imGroupEntivity.getCreaterId())){
            showToast("群保护已开启");
            return;
        }
        Bundle bundle = new Bundle();
        // userId must be numeric or parseLong throws before the screen opens.
        bundle.putLong("id", Long.parseLong(userId));
        bundle.putInt("type", chatType);
        bundle.putString("groupid", fromGroupId);
        Intent intent = new Intent(this, FriendDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
