/*
 * Drives the chat screen shared by person, group and public-account chats. onCreate binds the
 * layout, wires the panel buttons and registers a local broadcast receiver for upload progress.
 * Sent messages are built locally and appended to msgAdapter at once. They then go over
 * App.mSocket or to ChatAsynIntentService for upload, and its progress broadcasts update the same
 * rows by msgId. currentPage, atBottom, pluginFragment and playingPosition hold the paging,
 * scroll, overlay and audio state that several handlers share.
 */
package com.pelvavik.im.teacha.sim.activitys;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.dongtu.sdk.constant.DTGender;
import com.dongtu.store.DongtuStore;
import com.dongtu.store.visible.messaging.DTStoreSendMessageListener;
import com.dongtu.store.widget.DTStoreEditView;
import com.dongtu.store.widget.DTStoreKeyboard;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.app.App;
import com.pelvavik.im.teacha.entities.ImFriendEntivity;
import com.pelvavik.im.teacha.entities.ImMessage;
import com.pelvavik.im.teacha.entities.TransferViewEntivity;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.service.message.MessageHandle;
import com.pelvavik.im.teacha.sim.SimMsgRecyclerAdapter;
import com.pelvavik.im.teacha.sim.SimMsgRecyclerListener;
import com.pelvavik.im.teacha.sim.ChatUser;
import com.pelvavik.im.teacha.sim.contentbeans.AudioBean;
import com.pelvavik.im.teacha.sim.contentbeans.MsgWithdrawBean;
import com.pelvavik.im.teacha.sim.contentbeans.PersonCardBean;
import com.pelvavik.im.teacha.sim.contentbeans.RedPacketBean;
import com.pelvavik.im.teacha.sim.contentbeans.TransferBean;
import com.pelvavik.im.teacha.sim.entitys.SimMsgAudio;
import com.pelvavik.im.teacha.sim.entitys.SimMsgBase;
import com.pelvavik.im.teacha.sim.entitys.SimMsgBurn;
import com.pelvavik.im.teacha.sim.entitys.SimMsgImg;
import com.pelvavik.im.teacha.sim.entitys.SimMsgPersonCard;
import com.pelvavik.im.teacha.sim.entitys.SimMsgRedPacket;
import com.pelvavik.im.teacha.sim.entitys.SimMsgText;
import com.pelvavik.im.teacha.sim.entitys.SimMsgTransAA;
import com.pelvavik.im.teacha.sim.entitys.SimMsgVideo;
import com.pelvavik.im.teacha.sim.plugins.AudioRecorderFragment;
import com.pelvavik.im.teacha.sim.service.ChatAsynIntentService;
import com.pelvavik.im.teacha.sim.uis.SimRecycleListView;
import com.pelvavik.im.teacha.tools.ApiService;
import com.pelvavik.im.teacha.tools.ChatMsgFactory;
import com.pelvavik.im.teacha.tools.CurrentUserUtils;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.tools.ToastTool;
import com.pelvavik.im.teacha.tools.Util;
import com.pelvavik.im.teacha.uis.activities.FriendDetailActivity;
import com.pelvavik.im.teacha.uis.activities.NewPasswordActivity;
import com.pelvavik.im.teacha.uis.activities.SelecteLocalFriendActivity;
import com.pelvavik.im.teacha.uis.activities.TimeoutSettingsActivity;
import com.pelvavik.im.teacha.uis.activities.TimingTransmissionListActivity;
import com.pelvavik.im.teacha.uis.activities.SendAAActivity;
import com.pelvavik.im.teacha.uis.fragments.SendRedGroupPSQFragment;
import com.pelvavik.im.teacha.sim.broadcast.eventbus.EnvelopeEvent;
import com.pelvavik.im.teacha.utils.PlayerManager;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.utils.GlideUtils;
import com.yuyh.library.utils.data.safe.MD5;
import com.yuyh.library.view.text.PasswordEditText;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * Common part of the person, group and public-account chat screens: the message list with its
 * paging, the input bar with the sticker keyboard, the plugin menu (pictures, burn-after-reading,
 * video, voice, red packets, AA collection, person card), multi-select (forward, collect, delete) and the
 * actions that the message rows hand back through SimMsgRecyclerListener. Subclasses set chatId,
 * chatType and sessionId, then call initViews, intiMenuPage, resetView, initChatBackground and
 * loadInitMessage.
 */
public abstract class SimChatBaseActivity extends AppCompatActivity implements SimMsgRecyclerListener,
        SimRecycleListView.onRecylcyRefreshListener {

    /**
     * Request codes used to route results in onActivityResult; they must stay distinct from each
     * other.
     */
    private static final int REQ_PICK_IMAGE = 301;
    private static final int REQ_PICK_BURN = 302;
    private static final int REQ_PICK_VIDEO = 303;
    private static final int REQ_AA = 304;
    private static final int REQ_PERSON_CARD = 305;
    /**
     * Result code that SelecteLocalFriendActivity gives to its "@" picker.
     */
    protected static final int RESULT_FRIEND_PICKED = 1212;

    // ---------------- views bound by SimChatBaseActivity_ViewBinding ----------------
    LinearLayout chatPanel;
    /**
     * Assigned by ButterKnife.bind in bindChatViews; no view may be used before onCreate reaches
     * that call.
     */
    SimRecycleListView mMessageListView;
    SwipeRefreshLayout refreshLayout;
    TextView chatTitleName;
    ImageView simChatHeadMore;
    ImageView simChatContentBg;
    RelativeLayout simChatMainTitle;
    LinearLayout simChatSubTitle;
    TextView simChatSubBtn;
    LinearLayout simChatMenuMultiPanel;
    LinearLayout simChatMultiTrans;
    LinearLayout simChatMultiCollect;
    LinearLayout simChatMultiDelete;
    LinearLayout simChatMultiMore;
    ImageView tab_voice;
    ImageView tab_photo;
    ImageView tab_pic;
    ImageView tab_red;
    ImageView tab_trans;
    ImageView tab_more;
    LinearLayout redPage_1;
    LinearLayout redPage_2;
    CheckBox mKeyboardSwitch;
    DTStoreEditView mEditText;
    DTStoreKeyboard mKeyboard;
    View mTextInput;
    View sendBtn;
    TextView simChatToastTv;
    RelativeLayout simChatToast;
    LinearLayout simChatMenuRedPacketNormalBtn;
    LinearLayout simChatMenuRedPacketOrderBtn;
    LinearLayout simChatMenuRedPacketNormalBtn2;
    LinearLayout simChatMenuRedPacketOrderBtn2;
    LinearLayout simChatMenuRedPacketRandomBtn2;
    ViewPager menuViewPager;
    LinearLayout menuPageContainer;
    LinearLayout menuPanel;
    RelativeLayout simChatMask;
    LinearLayout redPacketPanel;
    AudioRecorderFragment voicePanel;
    ImageView btn_back;
    RelativeLayout newMsgContainer;
    LinearLayout newMsgBtn;
    TextView simChatCommandInputText;
    RelativeLayout simChatCommandInput;
    LinearLayout simChatNavBar;
    ImageView simChatPublicMenuBtn;
    ImageView simChatPublicSwitchBtn;
    LinearLayout simChatPublicMenuPanel;
    ImageView simChatPublicMenuBackBtn;
    LinearLayout simChatMenuUnablePanel;
    TextView simChatMenuUnableText;

    /**
     * Call buttons of the plugin menu; only the person chat's menu has them.
     */
    protected View simChatMenuVoiceBtn;
    /**
     * Both call buttons stay null for group and public chats, because intiMenuPage assigns them
     * only for type 1.
     */
    protected View simChatMenuVideoBtn;

    // ---------------- chat state the subclasses fill ----------------
    protected String chatId;
    /**
     * intiMenuPage handles 1, 2 and 5; the same number is sent as the socket chat type and passed
     * to every local query.
     */
    protected int chatType;
    /**
     * Compared case-insensitively with the sessionId of command red packet broadcasts; two null
     * values count as a match.
     */
    protected String sessionId;
    /**
     * Setting this field alone does not change the screen; the title updates only when message 21
     * reaches uiHandler.
     */
    protected String chatTitle;
    protected boolean chatSilence = false;
    protected boolean chatProtect = false;
    protected Set<ChatUser> chatUsers;

    protected SimMsgRecyclerAdapter msgAdapter;
    protected FileCacheLoader fileCacheLoader;
    protected ApiService apiService;

    private Unbinder unbinder;
    private LinearLayoutManager layoutManager;
    /**
     * 1-based page of local history; loadInitMessage shows page 1, and onRefresh raises it by one
     * for each older page it inserts.
     */
    private int currentPage = 1;
    /**
     * True while the list shows its last row; it decides whether an incoming row scrolls the list
     * or shows the new-message button.
     */
    private boolean atBottom = true;
    /**
     * Set by initViews and 0 until then, so initViews must run before any red packet screen is
     * opened.
     */
    private int fragmentContainerId;
    /**
     * The red packet screen on top of the chat, or null when none is open; onBackPressed closes it
     * before anything else.
     */
    private Fragment pluginFragment;
    /**
     * Adapter position of the audio row started last, or -1 when none; audioPlay uses it to resume
     * that row or to stop it.
     */
    private int playingPosition = -1;

    /**
     * Bound to the main looper, so subclasses can call sendHandleMessage from any thread and the
     * work runs where views may be touched.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 7:
                    // the chat's peer or group is gone
                    finish();
                    break;
                // Puts the current chatTitle on screen; post 21 after changing chatTitle away from
                // the main thread.
                case 21:
                    chatTitleName.setText(chatTitle);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Upload states of pictures, burn pictures, videos and voice from ChatAsynIntentService.
     */
    private final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras fall back to defaults: progress counts as 100, and successful and
            // completed count as false.
            String msgId = intent.getStringExtra("msgId");
            int progress = intent.getIntExtra("progress", 100);
            boolean successful = intent.getBooleanExtra("successful", false);
            boolean completed = intent.getBooleanExtra("completed", false);
            String action = intent.getAction();
            // Video and audio states have their own adapter updates, and command red packets
            // matter only for this session. Every other registered action, the plain and burn
            // picture uploads, falls through to the image update.
            if ("action.type.update.upload.video.state".equals(action)) {
                msgAdapter.updateVideoProgress(msgId, progress, successful, completed);
            } else if ("action.type.update.upload.audio.state".equals(action)) {
                msgAdapter.updateAudioProgress(msgId, completed);
            } else if ("action.type.open.command.red.packet".equals(action)) {
                if (StringUtils.equalsIgnoreCase(sessionId, intent.getStringExtra("sessionId"))) {
                    simChatCommandInput.setVisibility(View.GONE);
                    // After the service has opened the packets, the command bar hides and the
                    // adapter rechecks each red packet's status.
                    msgAdapter.checkRedPacketStatus();
                }
            } else {
                msgAdapter.updateImageProgress(msgId, progress, successful, completed);
            }
        }
    };

    /**
     * Shows the chat layout and binds it; the subclass then sets up its chat.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: bindChatViews must run before setChatListeners, which sets listeners on
        // the bound views, and before initChatData registers a receiver that uses msgAdapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sim_activity_chat);
        bindChatViews();
        setChatListeners();
        initChatData();
    }

    private void bindChatViews() {
        // Binds every view field; the adapter starts empty and gets its rows from loadInitMessage.
        unbinder = ButterKnife.bind(this);
        msgAdapter = new SimMsgRecyclerAdapter(this, new ArrayList<Object>(), this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMessageListView.setLayoutManager(layoutManager);
        mMessageListView.setAdapter(msgAdapter);
        // This activity is the list's listener, so its onRefresh and hasScrollDown receive the
        // list's callbacks and keep atBottom current.
        mMessageListView.initView(this, msgAdapter);
        mMessageListView.setOnRefreshListener(this);
    }

    private void setChatListeners() {
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPanelClick(v);
            }
        };
        // All of these share one listener that branches on view id in onPanelClick; each must be
        // bound, or setting its listener throws.
        View[] views = {btn_back, tab_voice, tab_photo, tab_pic, tab_red, tab_trans, tab_more, simChatMask,
                newMsgBtn, simChatMultiTrans, simChatMultiCollect, simChatMultiDelete, simChatMultiMore,
                simChatMenuRedPacketNormalBtn, simChatMenuRedPacketOrderBtn, simChatMenuRedPacketNormalBtn2,
                simChatMenuRedPacketOrderBtn2, simChatMenuRedPacketRandomBtn2, simChatCommandInput,
                simChatPublicSwitchBtn, simChatPublicMenuBackBtn, simChatSubBtn};
        for (View view : views) {
            view.setOnClickListener(clicks);
        }
        // Both the swipe layout and the list's own refresh run the same onRefresh.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SimChatBaseActivity.this.onRefresh();
            }
        });
        mKeyboardSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switching to stickers hides the system keyboard and the panels. hideMenuPanel is
                // used here instead of resetView, because resetView unchecks this switch. That
                // would fire this listener again with false and hide the sticker keyboard at once.
                if (isChecked) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                    hideMenuPanel();
                    mKeyboard.setVisibility(View.VISIBLE);
                } else {
                    mKeyboard.setVisibility(View.GONE);
                }
            }
        });
        voicePanel.setOnRecordListener(new AudioRecorderFragment.OnRecordListener() {
            @Override
            public void onRecorded(String filePath, long seconds) {
                // A finished recording is sent right away as a voice message.
                sendAudio(filePath, seconds);
            }
        });
    }

    private void initChatData() {
        apiService = ApiService.getInstance();
        fileCacheLoader = new FileCacheLoader(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.type.update.upload.state");
        filter.addAction("action.type.update.upload.burn.state");
        filter.addAction("action.type.update.upload.video.state");
        filter.addAction("action.type.update.upload.audio.state");
        filter.addAction("action.type.open.command.red.packet");
        // Registered here and unregistered in onDestroy; local broadcasts stay inside the app
        // process.
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadReceiver, filter);
    }

    /**
     * Sets up the sticker keyboard and remembers the container that plugin screens (red packets)
     * are shown in.
     */
    protected void initViews(int containerId, DTStoreSendMessageListener sendMessageListener) {
        fragmentContainerId = containerId;
        // The sticker store gets its load, user info, keyboard, edit text and send listener once
        // per screen; onDestroy calls DongtuStore.destroy to match.
        DongtuStore.load();
        DongtuStore.setUserInfo(CurrentUserUtils.userId(), CurrentUserUtils.userName(),
                DTGender.FEMALE, "", "", "", new JSONObject());
        DongtuStore.setKeyboard(mKeyboard);
        DongtuStore.setEditText(mEditText);
        DongtuStore.setSendMessageListener(sendMessageListener);
    }

    /**
     * Fills the plugin menu for a chat type: 1 person, 2 group, 5 public account. Public accounts
     * get neither red packets, transfers nor calls.
     */
    protected void intiMenuPage(int type) {
        // A single inflated page holds every menu entry, and visibility then follows the type.
        // Example, type 2: timing shown, auto reply and both call buttons hidden, burn shown,
        // second red packet page shown.
        View page = LayoutInflater.from(this).inflate(R.layout.sim_chat_menu_page, menuViewPager, false);
        View burn = page.findViewById(R.id.sim_chat_menu_burn);
        View video = page.findViewById(R.id.sim_chat_menu_video);
        View card = page.findViewById(R.id.sim_chat_menu_card);
        View voiceCall = page.findViewById(R.id.sim_chat_menu_voice_call);
        View videoCall = page.findViewById(R.id.sim_chat_menu_video_call);
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPanelClick(v);
            }
        };
        burn.setOnClickListener(clicks);
        video.setOnClickListener(clicks);
        card.setOnClickListener(clicks);
        // Scheduled sends to this chat, and the auto reply to friends' messages.
        View timing = page.findViewById(R.id.sim_chat_menu_timing);
        View autoReply = page.findViewById(R.id.sim_chat_menu_auto_reply);
        timing.setOnClickListener(clicks);
        autoReply.setOnClickListener(clicks);
        timing.setVisibility(type == 5 ? View.GONE : View.VISIBLE);
        autoReply.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        // Type 1 keeps its call buttons and exposes them through the protected fields; for other
        // types burn shows only in groups.
        if (type == 1) {
            simChatMenuVoiceBtn = voiceCall;
            simChatMenuVideoBtn = videoCall;
        } else {
            voiceCall.setVisibility(View.GONE);
            videoCall.setVisibility(View.GONE);
            burn.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        }
        if (type == 5) {
            tab_red.setVisibility(View.GONE);
            tab_trans.setVisibility(View.GONE);
        }
        redPage_1.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        redPage_2.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        // Arrays.asList gives a fixed one-item list, so the pager always reports exactly one page.
        final List<View> pages = Arrays.asList(page);
        menuViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        menuPageContainer.removeAllViews();
    }

    private void onPanelClick(View v) {
        int id = v.getId();
        if (id == R.id.sim_chat_back) {
            finish();
        } else if (id == R.id.sim_chat_menu_tab_voice) {
            // Visibility is read before resetView, which hides every panel. If it were read
            // afterwards it would always say hidden, and the button could never close its panel.
            boolean show = voicePanel.getVisibility() != View.VISIBLE;
            resetView();
            voicePanel.setVisibility(show ? View.VISIBLE : View.GONE);
        } else if (id == R.id.sim_chat_menu_tab_photo) {
            // The camera button allows one picture and offers the camera; the gallery button below
            // allows up to nine, and each is sent as its own message.
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).maxSelectNum(1)
                    .isCamera(true).forResult(REQ_PICK_IMAGE);
        } else if (id == R.id.sim_chat_menu_tab_pic) {
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).maxSelectNum(9)
                    .forResult(REQ_PICK_IMAGE);
        } else if (id == R.id.sim_chat_menu_tab_trans) {
            SendAAActivity.start(this, REQ_AA);
        } else if (id == R.id.sim_chat_menu_tab_red) {
            // Same toggle as the voice panel; the mask shows together with the red packet panel so
            // that a tap outside closes it.
            boolean show = redPacketPanel.getVisibility() != View.VISIBLE;
            resetView();
            redPacketPanel.setVisibility(show ? View.VISIBLE : View.GONE);
            simChatMask.setVisibility(show ? View.VISIBLE : View.GONE);
        } else if (id == R.id.sim_chat_menu_tab_more) {
            // Same toggle pattern for the plugin menu.
            boolean show = menuPanel.getVisibility() != View.VISIBLE;
            resetView();
            menuPanel.setVisibility(show ? View.VISIBLE : View.GONE);
        } else if (id == R.id.sim_chat_mask) {
            resetView();
        } else if (id == R.id.sim_chat_new_msg_btn) {
            scrollToBottom();
        } else if (id == R.id.sim_chat_multi_trans) {
            Set<String> ids = msgAdapter.getMultiMsgIds();
            if (!ids.isEmpty()) {
                // Nothing is forwarded when no row is ticked, but multi-select ends either way.
                SelecteLocalFriendActivity.start(this, SugarDBHelper.getInstance().queryTransBeans(ids));
            }
            endMultiSelect();
        } else if (id == R.id.sim_chat_multi_collect) {
            // Sends one collect request per ticked message found in the local store and skips
            // missing ones. Each answer shows its own toast, so collecting three rows gives three
            // toasts.
            for (String msgId : msgAdapter.getMultiMsgIds()) {
                ImMessage message = SugarDBHelper.getInstance().findMineByMsgId(msgId);
                if (message != null) {
                    PGService.getInstance().addcolaction("" + message.getMessageType(), message.getImageIconUrl(),
                            message.getContent(), message.getFromname(), CurrentUserUtils.userId(), "" + message.getFromid())
                            .subscribe(new AbsAPICallback<ValidateEntivity>() {
                                @Override
                                protected void onResultError(ApiException ex) {
                                    showToast(ToolsUtils.errorInfo(ex, ex.getDisplayMessage()));
                                }

                                @Override
                                public void onNext(ValidateEntivity entivity) {
                                    showToast(getString(R.string.act2_collected));
                                }
                            });
                }
            }
            // Multi-select ends at once; the requests above answer later on their own.
            endMultiSelect();
        } else if (id == R.id.sim_chat_multi_delete || id == R.id.sim_chat_multi_more) {
            // Both buttons delete. Rows are gathered first and removed from the adapter in one
            // call, so positions don't shift while the loop still walks them. Each row is also
            // removed from the local store.
            List<Object> selected = new ArrayList<>();
            for (int i = 0; i < msgAdapter.getCount(); i++) {
                Object item = msgAdapter.getItemByPosition(i);
                if (item instanceof SimMsgBase && msgAdapter.getMultiMsgIds().contains(((SimMsgBase) item).getMsgId())) {
                    selected.add(item);
                    SugarDBHelper.getInstance().removeMessageByMsgId(((SimMsgBase) item).getMsgId());
                }
            }
            msgAdapter.multiDeleteItem(selected);
            endMultiSelect();
        } else if (id == R.id.sim_chat_menu_red_packet_normal_btn || id == R.id.sim_chat_menu_red_packet_normal_btn_2) {
            openRedPacketSender(EnvelopeEvent.PACKET_TYPE_NORMAL);
        } else if (id == R.id.sim_chat_menu_red_packet_random_btn_2) {
            openRedPacketSender(EnvelopeEvent.PACKET_TYPE_RANDOM);
        } else if (id == R.id.sim_chat_menu_red_packet_order_btn || id == R.id.sim_chat_menu_red_packet_order_btn_2) {
            openRedPacketSender(EnvelopeEvent.PACKET_TYPE_COMMAND);
        } else if (id == R.id.sim_chat_command_input) {
            // opens the command red packets of this chat by sending their command
            List<SimMsgRedPacket> packets = msgAdapter.getAllCommandPacket();
            if (!packets.isEmpty()) {
                // The newest command packet in the list supplies the command. It is sent as a
                // normal text, and the service opens every listed packet with it.
                String command = packets.get(packets.size() - 1).getContent().getCommand();
                sendMsg(command);
                ChatAsynIntentService.startActionOpenCommandRedPacket(this, sessionId, command, packets);
            }
            // The command bar closes even when no command packet is left.
            simChatCommandInput.setVisibility(View.GONE);
        } else if (id == R.id.sim_chat_public_switch_btn) {
            simChatPublicMenuPanel.setVisibility(View.VISIBLE);
            chatPanel.setVisibility(View.GONE);
        } else if (id == R.id.sim_chat_public_menu_back_btn) {
            simChatPublicMenuPanel.setVisibility(View.GONE);
            chatPanel.setVisibility(View.VISIBLE);
        } else if (id == R.id.sim_chat_sub_btn) {
            endMultiSelect();
        } else if (id == R.id.sim_chat_menu_burn) {
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).maxSelectNum(1)
                    .forResult(REQ_PICK_BURN);
        } else if (id == R.id.sim_chat_menu_video) {
            PictureSelector.create(this).openGallery(PictureMimeType.ofVideo()).maxSelectNum(1)
                    .forResult(REQ_PICK_VIDEO);
        } else if (id == R.id.sim_chat_menu_card) {
            // The friend picker answers with RESULT_FRIEND_PICKED rather than RESULT_OK, and
            // onActivityResult checks for it first.
            Intent intent = new Intent(this, SelecteLocalFriendActivity.class);
            intent.putExtra("tags", "@");
            startActivityForResult(intent, REQ_PERSON_CARD);
        } else if (id == R.id.sim_chat_menu_timing) {
            Intent intent = new Intent(this, TimingTransmissionListActivity.class);
            intent.putExtra("destId", chatId);
            // destType is passed as a String built from chatType.
            intent.putExtra("destType", "" + chatType);
            startActivity(intent);
        } else if (id == R.id.sim_chat_menu_auto_reply) {
            startActivity(new Intent(this, TimeoutSettingsActivity.class));
        }
    }

    /**
     * Shows the red packet screen over the chat, in the container given to initViews.
     */
    private void openRedPacketSender(int redPacketType) {
        resetView();
        pluginFragment = SendRedGroupPSQFragment.newInstance(chatId, chatType, redPacketType);
        // commitAllowingStateLoss lets the add go through even after the activity state was saved;
        // the change is then lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction().add(fragmentContainerId, pluginFragment).commitAllowingStateLoss();
    }

    /**
     * Closes the red packet screen again; the fragment calls this when it is done.
     */
    public void closePluginFragment() {
        // Repeated calls do nothing once pluginFragment is null.
        if (pluginFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(pluginFragment).commitAllowingStateLoss();
            pluginFragment = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the topmost layer first: the red packet screen, then multi-select, then any
        // open panel or sticker keyboard, and only then leaves the screen.
        if (pluginFragment != null) {
            closePluginFragment();
        } else if (msgAdapter.isShowCheckBox()) {
            endMultiSelect();
        } else if (menuPanel.getVisibility() == View.VISIBLE || redPacketPanel.getVisibility() == View.VISIBLE
                || voicePanel.getVisibility() == View.VISIBLE || mKeyboard.getVisibility() == View.VISIBLE) {
            resetView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled before the RESULT_OK check because the friend picker returns its own result
        // code; a missing friendid becomes 0.
        if (requestCode == REQ_PERSON_CARD && resultCode == RESULT_FRIEND_PICKED && data != null) {
            sendPersonCard("" + data.getLongExtra("friendid", 0), data.getStringExtra("friendname"));
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQ_PICK_IMAGE:
                // Each picked file becomes its own message, so nine pictures make nine rows and
                // nine uploads.
                for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                    sendImage(media.getPath(), false);
                }
                break;
            case REQ_PICK_BURN:
                for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                    sendImage(media.getPath(), true);
                }
                break;
            case REQ_PICK_VIDEO:
                for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                    sendVideo(media.getPath());
                }
                break;
            case REQ_AA:
                // The AA values arrive as strings and go to the server as they are, except that
                // createAA turns a null description into an empty one.
                createAA(data.getStringExtra("nums"), data.getStringExtra("money"), data.getStringExtra("discrible"));
                break;
            default:
                break;
        }
    }

    // ---------------- sending ----------------

    /**
     * Sends a text: it shows at once and goes over the socket as type 34.
     */
    protected void sendMsg(String text) {
        SimMsgText msg = ChatMsgFactory.buildMsgText(text);
        // A null from the factory means no message was built, so nothing is shown or sent.
        if (msg == null) {
            return;
        }
        // The row is shown first and then sent. The socket call gets the row's own msgId and its
        // send time parsed back from String, so the sent copy matches the shown row.
        appendItem(msg, true);
        App.mSocket.sendMsg(JSON.toJSONString(msg.getContent()), 34, chatType, chatId,
                Long.valueOf(Long.parseLong(msg.getSendTime())), msg.getMsgId());
    }

    private void fillMine(SimMsgBase msg, int msgType, long sendTime) {
        // Every own message gets a new msgId and the current user as sender, with sendState false
        // marking it as not yet sent.
        msg.setMsgId(MessageHandle.getMsgId());
        msg.setMsgType(msgType);
        msg.setSendTime("" + sendTime);
        msg.setUserId(CurrentUserUtils.userId());
        msg.setNick(CurrentUserUtils.userName());
        msg.setMsgHead(CurrentUserUtils.userHead());
        msg.setMine(true);
        msg.setSendState(false);
    }

    /**
     * A picture (type 3) or burn-after-reading picture (type 31) shows with its upload progress;
     * ChatAsynIntentService uploads it and sends the message.
     */
    private void sendImage(String path, boolean burn) {
        // One timestamp serves both the row and the upload request, so the two carry the same send
        // time.
        long sendTime = System.currentTimeMillis();
        if (burn) {
            SimMsgBurn msg = new SimMsgBurn();
            fillMine(msg, 31, sendTime);
            // The local path is set as originalUrl so the row can draw the file before it is
            // uploaded.
            msg.setOriginalUrl(path);
            appendItem(msg, true);
            ChatAsynIntentService.startBurnUploadAndSend(this, chatId, chatType, msg.getMsgId(), sendTime, path);
        } else {
            SimMsgImg msg = new SimMsgImg();
            fillMine(msg, 3, sendTime);
            msg.setOriginalUrl(path);
            appendItem(msg, true);
            ChatAsynIntentService.startImageUploadAndSend(this, chatId, chatType, msg.getMsgId(), sendTime, path);
        }
    }

    private void sendVideo(String path) {
        long sendTime = System.currentTimeMillis();
        SimMsgVideo msg = new SimMsgVideo();
        fillMine(msg, 30, sendTime);
        msg.setVideoUrl(path);
        // The thumbnail comes from FileCacheLoader and is an empty string when none could be made.
        String thumbPath = fileCacheLoader.videoThumb(path);
        msg.setPlaceholderPicUrl(thumbPath);
        long seconds = 0;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // Duration metadata is in milliseconds, and integer division drops the rest: 65432
                // ms gives 65 seconds, and a missing value gives 0.
                seconds = duration == null ? 0 : Long.parseLong(duration) / 1000;
            } finally {
                // release runs even when reading fails; any exception leaves the length at 0 and
                // the video is still sent.
                retriever.release();
            }
        } catch (Exception e) {
            seconds = 0;
        }
        msg.setVideoTime("" + seconds);
        appendItem(msg, true);
        // The file size in bytes goes along with the upload request.
        ChatAsynIntentService.startVideoUploadAndSend(this, chatId, chatType, msg.getMsgId(), sendTime, path,
                thumbPath, new File(path).length());
    }

    /**
     * A voice message (type 16) shows at once; ChatAsynIntentService uploads it and sends it.
     */
    private void sendAudio(String filePath, long seconds) {
        AudioBean bean = new AudioBean();
        bean.setMessageBubbleName(CurrentUserUtils.msgSkin());
        bean.setTime("" + seconds);
        bean.setUrl(filePath);
        // ChatMsgFactory builds the voice row from the AudioBean JSON, and the upload then uses
        // that row's msgId and send time.
        SimMsgAudio msg = ChatMsgFactory.transMsgAudio(JSON.toJSONString(bean));
        appendItem(msg, true);
        ChatAsynIntentService.startAudioUploadAndSend(this, chatId, chatType, msg.getMsgId(),
                Long.parseLong(msg.getSendTime()), filePath, seconds);
    }

    private void sendPersonCard(String friendId, String friendName) {
        PersonCardBean bean = new PersonCardBean();
        bean.setContactId(friendId);
        bean.setNickName(friendName);
        ImFriendEntivity friend = SugarDBHelper.getInstance().findFriend(friendId);
        // A friend missing from the local store gets an empty head URL, so the card is still
        // built.
        bean.setHeadUrl(friend == null ? "" : friend.getHeadUrl());
        SimMsgPersonCard card = ChatMsgFactory.buildPersonCard(bean);
        // The card is not appended here; it is handed to sendLocalMsg together with its JSON.
        App.mSocket.sendLocalMsg(card, JSON.toJSONString(bean), card.getMsgType(), chatType, chatId,
                Long.parseLong(card.getSendTime()), card.getMsgId());
    }

    /**
     * Creates the AA collection on the server; the server sends its message into the chat.
     */
    private void createAA(String nums, String money, String describe) {
        PGService.getInstance().aaTrans(nums, chatId, "" + chatType, describe == null ? "" : describe, money,
                CurrentUserUtils.userId()).subscribe(new AbsAPICallback<Object>() {
            @Override
            protected void onResultError(ApiException ex) {
                showToast(ToolsUtils.errorInfo(ex, ex.getDisplayMessage()));
            }

            @Override
            public void onNext(Object o) {
                showToast(getString(R.string.act2_aa_sent));
            }
        });
    }

    // ---------------- list ----------------

    protected void appendItem(Object item) {
        appendItem(item, false);
    }

    /**
     * Adds a row at the end. Own messages (toBottom) always scroll down; others scroll only when
     * the list is already at the bottom, else the new-message button shows.
     */
    protected void appendItem(Object item, boolean toBottom) {
        // Null items and items the adapter already holds are ignored, so the same message passed
        // twice shows only once.
        if (item == null || msgAdapter.hasItem(item)) {
            return;
        }
        msgAdapter.appendItem(item);
        // Example: atBottom false and an incoming message: the list stays where it is and the
        // new-message button appears.
        if (toBottom || atBottom) {
            scrollToBottom();
        } else {
            newMsgContainer.setVisibility(View.VISIBLE);
        }
        // A command red packet from someone else puts its command into the command bar, so one tap
        // sends it.
        if (item instanceof SimMsgRedPacket && !((SimMsgRedPacket) item).isMine()
                && StringUtils.isNotBlank(((SimMsgRedPacket) item).getContent().getCommand())) {
            simChatCommandInputText.setText(((SimMsgRedPacket) item).getContent().getCommand());
            simChatCommandInput.setVisibility(View.VISIBLE);
        }
    }

    protected void updateItem(Object item) {
        if (item != null) {
            msgAdapter.updateItem(item);
        }
    }

    protected void removeItem(Object item) {
        msgAdapter.removeItem(item);
    }

    protected void cleanAllMessage() {
        msgAdapter.cleanAllMessage();
        // The page goes back to 1 together with the rows, so the next pull loads page 2.
        currentPage = 1;
    }

    private void scrollToBottom() {
        newMsgContainer.setVisibility(View.GONE);
        // On an empty list there is nothing to scroll to, but atBottom still becomes true.
        if (msgAdapter.getItemCount() > 0) {
            mMessageListView.scrollToPosition(msgAdapter.getLastPosition());
        }
        atBottom = true;
    }

    /**
     * Shows the newest page of the local history.
     */
    protected void loadInitMessage() {
        currentPage = 1;
        // Replaces all rows with page 1 and redraws the whole list before jumping to its end.
        msgAdapter.setInitData(toShowObjects(SugarDBHelper.getInstance().getChatMessage(chatId, chatType, currentPage)));
        msgAdapter.notifyDataSetChanged();
        scrollToBottom();
    }

    private List<Object> toShowObjects(List<ImMessage> messages) {
        List<Object> data = new ArrayList<>();
        for (ImMessage message : messages) {
            Object show = Util.transShowObjectFromImMessage(message);
            // Messages the converter cannot show come back null and are dropped, so a page may
            // give fewer rows than it read.
            if (show != null) {
                data.add(show);
            }
        }
        return data;
    }

    /**
     * Pull down: the next older page goes before the shown rows.
     */
    @Override
    public void onRefresh() {
        // Loads only while older pages remain. Example: with 3 total pages, currentPage 2 loads
        // page 3; at currentPage 3 nothing loads and the spinner just stops.
        if (currentPage < SugarDBHelper.getInstance().getChatTotalPage(chatId, chatType)) {
            currentPage++;
            List<Object> older = toShowObjects(SugarDBHelper.getInstance().getChatMessage(chatId, chatType, currentPage));
            msgAdapter.insertBefore(older);
            msgAdapter.notifyItemRangeInserted(0, older.size());
            // Older rows push the shown ones down by older.size(), and scrolling to that index
            // keeps the old top row in view. With 20 older rows, the old first row is now at 20.
            layoutManager.scrollToPositionWithOffset(older.size(), 0);
        }
        // The spinner always stops, even when no page was loaded.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void hasScrollDown(boolean ishasScrollDown) {
        atBottom = ishasScrollDown;
        if (ishasScrollDown) {
            newMsgContainer.setVisibility(View.GONE);
        }
    }

    // ---------------- panels ----------------

    /**
     * Back to the plain input bar: every panel closed.
     */
    protected void resetView() {
        // Undoes every overlay: panels, mask, multi-select bar and subtitle, public-account menu
        // and sticker keyboard. The plain chat panel and main title show again.
        menuPanel.setVisibility(View.GONE);
        redPacketPanel.setVisibility(View.GONE);
        voicePanel.setVisibility(View.GONE);
        simChatMask.setVisibility(View.GONE);
        simChatMenuMultiPanel.setVisibility(View.GONE);
        simChatSubTitle.setVisibility(View.GONE);
        simChatMainTitle.setVisibility(View.VISIBLE);
        simChatPublicMenuPanel.setVisibility(View.GONE);
        chatPanel.setVisibility(View.VISIBLE);
        // Unchecking the switch fires its listener, which hides the sticker keyboard as well.
        mKeyboardSwitch.setChecked(false);
        mKeyboard.setVisibility(View.GONE);
    }

    protected void hideMenuPanel() {
        // Closes only the panels and the mask; titles, keyboard switch and multi-select stay as
        // they are.
        menuPanel.setVisibility(View.GONE);
        redPacketPanel.setVisibility(View.GONE);
        voicePanel.setVisibility(View.GONE);
        simChatMask.setVisibility(View.GONE);
    }

    protected void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
        mKeyboardSwitch.setChecked(false);
        mKeyboard.setVisibility(View.GONE);
    }

    /**
     * Shows the background chosen for this chat (or the general one), else none.
     */
    protected void initChatBackground() {
        // Only a blank result clears the image; any other value is loaded by Glide.
        String background = SugarDBHelper.getInstance().getChatBackground(chatId, chatType);
        if (StringUtils.isBlank(background)) {
            simChatContentBg.setImageDrawable(null);
        } else {
            GlideUtils.loadImage(this, background, simChatContentBg);
        }
    }

    protected void sendHandleMessage(int what) {
        uiHandler.sendEmptyMessage(what);
    }

    protected void showToast(String text) {
        ToastTool.showShortToast(text);
    }

    private void endMultiSelect() {
        // Ticks are cleared first, then the checkboxes are hidden and every row redrawn, then the
        // panels reset. switchItemSelect isn't called here, so the buttons keep their last enabled
        // state until the next tick.
        msgAdapter.getMultiMsgIds().clear();
        msgAdapter.setShowCheckBox(false);
        msgAdapter.notifyDataSetChanged();
        resetView();
    }

    // ---------------- actions of the message rows ----------------

    @Override
    public void multiSelect() {
        // Closes panels and keyboard, shows checkboxes on every row, and swaps the input bar and
        // title for the multi-select bar and subtitle.
        resetView();
        closeKeyboard();
        msgAdapter.setShowCheckBox(true);
        msgAdapter.notifyDataSetChanged();
        chatPanel.setVisibility(View.GONE);
        simChatMenuMultiPanel.setVisibility(View.VISIBLE);
        simChatMainTitle.setVisibility(View.GONE);
        simChatSubTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void switchItemSelect(int position, boolean isChecked) {
        // Uses the adapter's id set rather than the arguments; the buttons are enabled only while
        // at least one row is ticked, whatever position was switched.
        boolean any = !msgAdapter.getMultiMsgIds().isEmpty();
        simChatMultiTrans.setEnabled(any);
        simChatMultiCollect.setEnabled(any);
        simChatMultiDelete.setEnabled(any);
    }

    @Override
    public void doDelete(String msgId, int position) {
        // The message goes from the local store and from the list by position, which must still
        // match the row it was captured from.
        SugarDBHelper.getInstance().removeMessageByMsgId(msgId);
        msgAdapter.removeItemByPosition(position);
    }

    /**
     * Withdraws one of my messages: type 32 carries the withdrawn message's id, type and content.
     */
    @Override
    public void doWithdraw(String msgId, int msgType, String content, int position) {
        // The withdrawal carries the target msgId plus a JSON of its type and content; the list
        // itself is not changed here.
        MsgWithdrawBean.WithdrawMessageBean withdrawn = new MsgWithdrawBean.WithdrawMessageBean();
        withdrawn.setMessageType("" + msgType);
        withdrawn.setContent(content);
        MsgWithdrawBean bean = new MsgWithdrawBean();
        bean.setMsgid(msgId);
        bean.setWithdrawMessage(JSON.toJSONString(withdrawn));
        App.mSocket.sendMsg(JSON.toJSONString(bean), 32, chatType, chatId);
    }

    @Override
    public void reWrite(String text) {
        mEditText.setText(text);
        // Puts the cursor at the end of the restored text.
        mEditText.setSelection(mEditText.getText().length());
    }

    @Override
    public void openDetailView(String userId, int type, String fromGroupId) {
        Bundle bundle = new Bundle();
        // userId must be numeric, since Long.parseLong throws otherwise.
        bundle.putLong("id", Long.parseLong(userId));
        bundle.putInt("type", type);
        bundle.putString("groupid", fromGroupId);
        Intent intent = new Intent(this, FriendDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openPhotoView(String url) {
        // The viewer opens on the tapped picture among all pictures of the chat. A url not among
        // them is appended, so 5 known pictures give index 5.
        ArrayList<String> photos = SugarDBHelper.getInstance().getChatPhotos(chatId, chatType);
        int position = photos.indexOf(url);
        if (position < 0) {
            photos.add(url);
            position = photos.size() - 1;
        }
        PhotoViewActivity.start(this, photos, position);
    }

    /**
     * A burn-after-reading picture shows once; after that it is marked fired here and on the
     * server.
     */
    @Override
    public void showBurn(String url, String msgId, int position) {
        // The picture opens in a one-picture viewer. It is then marked fired in the store and in
        // the row before the server call, and the server's answer is ignored either way.
        PhotoViewActivity.start(this, new ArrayList<>(Arrays.asList(url)), 0);
        SugarDBHelper.getInstance().updateMessageFired(msgId);
        msgAdapter.updateFired(msgId, position);
        PGService.getInstance().updateMessageFired(CurrentUserUtils.userId(), msgId)
                .subscribe(new AbsAPICallback<ValidateEntivity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                    }

                    @Override
                    public void onNext(ValidateEntivity entivity) {
                    }
                });
    }

    @Override
    public void videoPlay(int position, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(android.net.Uri.parse(url), "video/*");
        // resolveActivity avoids an ActivityNotFoundException when no app can play video; a toast
        // shows instead.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            showToast(getString(R.string.act2_no_player));
        }
    }

    @Override
    public void audioPlay(final String url, final int position, int seek) {
        // The same row while paused jumps to the offset and resumes instead of starting over.
        if (position == playingPosition && PlayerManager.getManager().isPause()) {
            // the paused clip of this row goes on from the offset
            PlayerManager.getManager().seekTo(seek);
            PlayerManager.getManager().resume();
            msgAdapter.updateAudioItem(position, 0, seek, true);
            return;
        }
        // When another row was playing, it is stopped and reset before this one starts. Example:
        // row 4 playing, row 7 tapped: row 4 stops and playingPosition becomes 7.
        if (playingPosition >= 0 && playingPosition != position) {
            PlayerManager.getManager().stop();
            msgAdapter.updateAudioItem(playingPosition, 0, 0, false);
        }
        playingPosition = position;
        PlayerManager.getManager().play(url, new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() {
                msgAdapter.updateAudioItem(position, 0, 0, true);
            }

            @Override
            public void onComplete() {
                // Finishing clears playingPosition, so the next tap on this row starts from the
                // beginning; onStop leaves it set.
                playingPosition = -1;
                msgAdapter.updateAudioItem(position, 0, 0, false);
            }

            @Override
            public void onStop() {
                msgAdapter.updateAudioItem(position, 0, 0, false);
            }

            @Override
            public void onRefreshProgress(int currentPosition) {
                msgAdapter.updateAudioItem(position, 0, currentPosition, true);
            }
        });
        // A start offset is applied after play is requested; 0 starts from the beginning.
        if (seek > 0) {
            PlayerManager.getManager().seekTo(seek);
        }
    }

    @Override
    public void audioPause(String url, int position) {
        // playingPosition is kept, so a later audioPlay on this row resumes it.
        PlayerManager.getManager().pause();
        msgAdapter.updateAudioItem(position, 0, 0, false);
    }

    @Override
    public void audioSeek(String url, int position, int progress) {
        // Only the player moves; the row's progress follows through onRefreshProgress.
        PlayerManager.getManager().seekTo(progress);
    }

    /**
     * Takes a share of the red packet; the server moves the money and sends the receipt message.
     */
    @Override
    public void openRedPacket(final SimMsgRedPacket msg, RedPacketBean bean) {
        // A packet already opened only shows a toast and makes no request.
        if (msg.isUnPack()) {
            showToast(getString(R.string.already_receive));
            return;
        }
        PGService.getInstance().openRedPacket("" + bean.getRedPacketId(), CurrentUserUtils.userId())
                .subscribe(new AbsAPICallback<String>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ToolsUtils.errorInfo(ex, ex.getDisplayMessage()));
                    }

                    @Override
                    public void onNext(String result) {
                        // The packet is marked opened only after the server accepts, and then the
                        // row is redrawn.
                        msg.setUnPack(true);
                        updateItem(msg);
                        showToast(getString(R.string.already_receive));
                    }
                });
    }

    /**
     * A transfer to me that is not taken yet is confirmed; any other shows its state.
     */
    @Override
    public void viewTrans(long transId, TransferBean bean, boolean mine) {
        // mine selects viewTransfer and otherwise confimTransfer; both answers show the same
        // toast.
        PGService service = PGService.getInstance();
        (mine ? service.viewTransfer(CurrentUserUtils.userId(), "" + transId)
                : service.confimTransfer(CurrentUserUtils.userId(), "" + transId))
                .subscribe(new AbsAPICallback<TransferViewEntivity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ToolsUtils.errorInfo(ex, ex.getDisplayMessage()));
                    }

                    @Override
                    public void onNext(TransferViewEntivity entivity) {
                        showToast(getString(R.string.act2_trans_done));
                    }
                });
    }

    /**
     * Pays my share of an AA bill with the pay password, asked for as QR pay asks for it; without
     * one set, the user is sent to set it first.
     */
    @Override
    public void viewTransAA(final SimMsgTransAA msg) {
        // My own AA bill has nothing for me to pay, so nothing happens.
        if (msg.isMine()) {
            return;
        }
        // A blank pay info means no pay password is set, so the user goes to set one instead of
        // seeing the dialog.
        if (StringUtils.isBlank(ToolsUtils.getUser().getPayInfo())) {
            showToast(getString(R.string.please_set_pay_psd));
            startActivity(new Intent(this, NewPasswordActivity.class).putExtra("type", getString(R.string.set_pay_psd)));
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.transfer_account_dialog, null);
        final AlertDialog payDialog = new AlertDialog.Builder(this).setView(view).create();
        final PasswordEditText payPSD = view.findViewById(R.id.passwordInputView);
        view.findViewById(R.id.pay_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });
        view.findViewById(R.id.pay_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty password keeps the dialog open with a hint. Otherwise the dialog
                // closes, and the MD5 of the password is sent with the bill's amount, its creator
                // and transId.
                String password = payPSD.getText().toString().trim();
                if (password.isEmpty()) {
                    showToast(getString(R.string.please_import_pay_psd));
                    return;
                }
                payDialog.dismiss();
                PGService.getInstance().aaTransPay(msg.getContent().getAmount(), msg.getUserId(), MD5.MD532(password),
                        "" + msg.getTransId(), CurrentUserUtils.userId()).subscribe(new AbsAPICallback<ValidateEntivity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ToolsUtils.errorInfo(ex, ex.getDisplayMessage()));
                    }

                    @Override
                    public void onNext(ValidateEntivity entivity) {
                        showToast(getString(R.string.act2_trans_done));
                    }
                });
            }
        });
        payDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Teardown undoes onCreate and setup in turn: receiver, pending handler messages (so a
        // late 7 or 21 cannot touch a dead screen), audio, sticker store, then view bindings.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReceiver);
        uiHandler.removeCallbacksAndMessages(null);
        // Playback is stopped only if some row was started; -1 means none.
        if (playingPosition >= 0) {
            PlayerManager.getManager().stop();
        }
        DongtuStore.destroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * Per-chat folder for files the chat makes itself (video thumbnails).
     */
    protected static class FileCacheLoader {
        /**
         * root is the app cache directory; cacheDir starts there and moves only when makeCacheDir
         * succeeds.
         */
        private final File root;
        private File cacheDir;

        FileCacheLoader(Context context) {
            root = context.getCacheDir();
            cacheDir = root;
        }

        public File makeCacheDir(String relativePath) {
            File dir = new File(root, relativePath);
            // If the folder can't be created, cacheDir keeps its earlier value and that folder is
            // returned instead.
            if (dir.exists() || dir.mkdirs()) {
                cacheDir = dir;
            }
            return cacheDir;
        }

        /**
         * Writes a JPEG thumbnail of a video into the chat's folder; "" when none can be made.
         */
        String videoThumb(String videoPath) {
            // When no thumbnail can be made, an empty string comes back and no file is written.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
            if (bitmap == null) {
                return "";
            }
            // The thumbnail is written into the current cacheDir as a JPEG at quality 80, named by
            // the current time in ms; a failed write returns an empty string.
            File file = new File(cacheDir, "thumb_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                return file.getAbsolutePath();
            } catch (Exception e) {
                return "";
            }
        }
    }
}
