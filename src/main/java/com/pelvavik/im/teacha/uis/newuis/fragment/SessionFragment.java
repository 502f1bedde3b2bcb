/*
 * Shows the user's chat sessions. Rows are read from SugarDBHelper, converted to SessionItem and
 * handed to SessionAdapter, and the adapter calls back into this fragment for selection, delete,
 * pin, read and open actions. The delete, pin and read callbacks write to the database first and
 * change the adapter only when that write reports success. An EventBus subscriber is registered at
 * the end of init and unregistered in onDestroyView; it applies socket state and session, friend,
 * group and user changes. Most adapter changes run directly, or are posted to the RecyclerView
 * when it is computing a layout, because RecyclerView rejects adapter updates during layout.
 */
package com.pelvavik.im.teacha.uis.newuis.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.app.App;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.service.message.ChatConstant;
import com.pelvavik.im.teacha.service.message.MessageEvent;
import com.pelvavik.im.teacha.service.message.entity.ChatSession;
import com.pelvavik.im.teacha.sim.ChatUser;
import com.pelvavik.im.teacha.sim.activitys.GroupChatActivity;
import com.pelvavik.im.teacha.sim.activitys.PersonChatActivity;
import com.pelvavik.im.teacha.sim.activitys.SimGroupNoticeActivity;
import com.pelvavik.im.teacha.sim.activitys.SimWalletNoticeActivity;
import com.pelvavik.im.teacha.tools.CurrentUserUtils;
import com.pelvavik.im.teacha.tools.LogHelper;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.tools.ToastTool;
import com.pelvavik.im.teacha.tools.Util;
import com.pelvavik.im.teacha.uis.activities.MainActivity;
import com.pelvavik.im.teacha.uis.activities.NewFriendsActivity;
import com.pelvavik.im.teacha.uis.newuis.adapter.SessionAdapter;
import com.pelvavik.im.teacha.uis.newuis.adapter.beans.SessionItem;
import com.yuyh.library.uis.fragments.BaseFragment;
import com.yuyh.library.utils.ThreadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import butterknife.OnClick;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会话列表界面
 */

public class SessionFragment extends BaseFragment implements SessionAdapter.SessionItemListener {
    private static final String TAG = "SessionFragment";

    /**
     * Created in init. Every method below that touches rows assumes init has already run.
     */
    private SessionAdapter sessionAdapter;
    private Context mContext;
    private SugarDBHelper dbHelper;
    /**
     * Rows rebuilt from the database by initViews. initData() hands this same list to the adapter
     * again without querying the database.
     */
    private List<SessionItem> initData = new ArrayList<>();
    private PopupMenu popupMenu;
    private LinearLayoutManager linearLayoutManager;
    private PGService mPGservice;
    @BindView(R.id.rich_scan)
    ImageView richScan;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.mes_jiazai)
    ImageView mesJiazai;
    @BindView(R.id.plus_3)
    ImageView plus3;
    @BindView(R.id.plus_2)
    ImageView plus2;
    @BindView(R.id.plus_1)
    ImageView plus1;
    @BindView(R.id.tv_title_z)
    TextView tvTitleZ;
    @BindView(R.id.chat_session_list)
    RecyclerView chatSessionList;
    private Menu menu;
    /**
     * Batch-delete mode as this fragment last set it or was told it. switchDeleteBatch flips it
     * and updateSwitch overwrites it.
     */
    private boolean isShowBatchDelete = false;
    /**
     * Endless spinner for the disconnected indicator. It is built in init and rebuilt by
     * disconnect if it is null.
     */
    private Animation an;
    /**
     * Message code that makes mHandler run initData(); it is sent through sendUI.
     */
    private static final int HANDLE_LOAD_INIT = 0;

    /**
     * No Looper is passed, so messages are handled on the looper of the thread that constructs the
     * fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //加载初始化数据
                case HANDLE_LOAD_INIT:
                    initData();
                    break;
            }
        }
    };

    /**
     * Queues a message that carries only the code, so the matching branch in mHandler runs later
     * instead of inside the caller.
     */
    private void sendUI(int what) {
        Message msg = new Message();
        msg.what = what;
        mHandler.sendMessage(msg);
    }

    @Override
    public int getContentViewId() {
        return R.layout.chat_session_list_view;
    }

    @Override
    public void init(Bundle bundle) {
        mPGservice = PGService.getInstance();
        dbHelper = SugarDBHelper.getInstance();
        plus1.setVisibility(View.VISIBLE);
        tvTitleZ.setText("消息");
        tvTitleZ.setVisibility(View.VISIBLE);
        an = AnimationUtils.loadAnimation(getContext(), R.anim.update_loading_progressbar_anim);
        LinearInterpolator lin = new LinearInterpolator();
        an.setInterpolator(lin);
        //设置动画重复次数
        an.setRepeatCount(-1);
        mesJiazai.setBackgroundResource(R.mipmap.loading);
        mesJiazai.startAnimation(an);
        // The indicator shows only while App.mSocket is not connected. Afterwards, connected() and
        // disconnect() change it in response to socket events.
        mesJiazai.setVisibility(App.mSocket.isConnected() ? View.GONE : View.VISIBLE);
        // 开始播放动画
        if (!App.mSocket.isConnected()){
            an.startNow();
        }
        // The fragment passes itself as the SessionItemListener, so row actions come back to the
        // overrides below.
        sessionAdapter = new SessionAdapter(getActivity(), this);
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        chatSessionList.setLayoutManager(linearLayoutManager);
        chatSessionList.setAdapter(sessionAdapter);
        // 关闭item变化时的动画
        ((SimpleItemAnimator) chatSessionList.getItemAnimator()).setSupportsChangeAnimations(false);
        initViews();
        EventBus.getDefault().register(this);
    }
    /**
     * 从数据库中查询会话并显示
     */
    private void initViews() {
        // Cleared first so that a reload replaces the previous rows instead of appending to them.
        initData.clear();
        List<ChatSession> chatSessions = SugarDBHelper.getInstance().loadSession();
        // Both branches give the adapter the list, so an empty database clears the screen. Only a
        // non-empty list is scrolled to the top. This runs for the first load, after a pin change,
        // on EVENT_SESSION_UPDATE and on EVENT_FRIEND_UPDATE.
        if (chatSessions.size() > 0) {
            for (ChatSession session : chatSessions) {
                initData.add(Util.toSessionItem(session));
            }
            sessionAdapter.initData(initData);
            chatSessionList.scrollToPosition(0);
        } else {
            sessionAdapter.initData(initData);
        }
    }

    /**
     * 加载初始化数据
     */
    private void initData() {
        // Replays the list built by the last initViews, with a smooth scroll to the top. It does
        // not read the database, so rows written there since that reload are not picked up.
        Log.d(TAG, "iniitData: " + JSON.toJSONString(initData));
        sessionAdapter.initData(initData);
        chatSessionList.smoothScrollToPosition(0);
    }

    @Override
    @OnClick({R.id.plus_3, R.id.plus_2, R.id.plus_1})
    public void onClick(View view) {
        // plus_3 and plus_1 both leave batch-delete mode through MainActivity before opening,
        // respectively, the one-key dialog or the menu anchored on plus1. plus_2 toggles the mode.
        switch (view.getId()) {
            case R.id.plus_3://一键已读

                if (isShowBatchDelete) {
                    MainActivity activity = (MainActivity) getActivity();
                    activity.switchBatchDelete(false);
                }
                MainActivity activity = (MainActivity) getActivity();
                activity.showOneKeyDialog();
                break;
            case R.id.plus_2://切换批量删除
                switchDeleteBatch();

                break;
            case R.id.plus_1://点击加号
                if (isShowBatchDelete) {
                    MainActivity activity2 = (MainActivity) getActivity();
                    activity2.switchBatchDelete(false);
                }
                ((MainActivity) getActivity()).initMenu(plus1);
                break;
        }
    }

    private void switchDeleteBatch() {
        // The flag flips even when the fragment has no activity; in that case MainActivity is not
        // told.
        isShowBatchDelete = !isShowBatchDelete;
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.switchBatchDelete(isShowBatchDelete);
        }
    }

    /**
     * Sets the mode and pushes it to the adapter. The posted runnable reads the field when it
     * runs, so the newest value set before then is the one applied.
     */
    public void updateSwitch(boolean isShow) {
        isShowBatchDelete = isShow;
        if (chatSessionList.isComputingLayout()) {
            chatSessionList.post(new Runnable() {
                @Override
                public void run() {
                    sessionAdapter.switchBatchDelete(isShowBatchDelete);
                }
            });
        } else {
            sessionAdapter.switchBatchDelete(isShowBatchDelete);
        }
    }

    /**
     * Same layout guard as updateSwitch: the change runs now if the list is idle, otherwise after
     * the current layout pass.
     */
    public void selectAll(final boolean isSelect) {
        if (chatSessionList.isComputingLayout()) {
            chatSessionList.post(new Runnable() {
                @Override
                public void run() {
                    sessionAdapter.selectAll(isSelect);
                }
            });
        } else {
            sessionAdapter.selectAll(isSelect);
        }
    }

    @Override
    public void selectItem(final int position, final boolean isSelect) {
        if (chatSessionList.isComputingLayout()) {
            chatSessionList.post(new Runnable() {
                @Override
                public void run() {
                    sessionAdapter.selectItem(position, isSelect);
                }
            });
        } else {
            sessionAdapter.selectItem(position, isSelect);
        }
    }

    @Override
    public void deleteSessionItem(final int position, String sessionId) {
        boolean isSuccess = SugarDBHelper.getInstance().removeSessionById(sessionId);
        if (isSuccess) {
            if (chatSessionList.isComputingLayout()) {
                chatSessionList.post(new Runnable() {
                    @Override
                    public void run() {
                        sessionAdapter.deleteSessionItem(position);
                    }
                });
            } else {
                sessionAdapter.deleteSessionItem(position);
            }
        }
    }

    @Override
    public void modifyItemTop(int position, String sessionId, boolean isTop) {
        // Reloads every row instead of moving one, so the list follows whatever order loadSession
        // returns after the pin change. The position argument is not used.
        boolean isSuccess = SugarDBHelper.getInstance().modifySessionTop(sessionId, isTop);
        if (isSuccess) {
            initViews();
        }
    }

    @Override
    public void modifyItemRead(final int position, String sessionId, final boolean isRead) {
        // Read state is written to the database first, and the row is updated only when that write
        // succeeds.
        boolean isSuccess = SugarDBHelper.getInstance().modifySessionRead(sessionId, isRead);
        if (isSuccess) {
            if (chatSessionList.isComputingLayout()) {
                chatSessionList.post(new Runnable() {
                    @Override
                    public void run() {
                        sessionAdapter.modifyItemRead(position, isRead);
                    }
                });
            } else {
                sessionAdapter.modifyItemRead(position, isRead);
            }
        }
    }

    @Override
    public void startChat(final int position, final String sessionId, final String chatId, int type) {
        try {
            // Marking the row read waits one second on the list's queue. It reuses modifyItemRead,
            // so the database is written before the row changes.
            chatSessionList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    modifyItemRead(position, sessionId, true);
                }
            }, 1000);
            if (type == 1) {
                // With no local friend there is no chat to open. The removal is posted so it runs
                // after this click, and the inner guard checks the layout state again at that
                // later time.
                if (SugarDBHelper.getInstance().findFriend(chatId) == null) {
                    chatSessionList.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                boolean isSuccess = SugarDBHelper.getInstance().removeSessionById(sessionId);
                                if (isSuccess) {
                                    if (chatSessionList.isComputingLayout()) {
                                        chatSessionList.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                sessionAdapter.deleteSessionBySessionId(sessionId);
                                            }
                                        });
                                    } else {
                                        sessionAdapter.deleteSessionBySessionId(sessionId);
                                    }
                                }
                            } catch (Exception e) {
                                LogHelper.save(e);
                            }
                        }
                    });
                    ToastTool.showShortToast(getString(R.string.tips_friend_not_exits));
                } else {
                    // Runs on the IO pool after one second. The item is looked up by position on
                    // the main thread before the task is scheduled.
                    final SessionItem item = sessionAdapter.getSessionItem(position);
                    ThreadManager.getIO().setDelay(1, TimeUnit.SECONDS).execute(new Runnable() {
                        @Override
                        public void run() {
                            // A null item makes the delayed task do nothing.
                            if (item != null) {
                                SugarDBHelper.getInstance().checkSessionUpdate(item);
                            }
                        }
                    });
                    // The chat screen receives only chatId. It starts right after the IO task is
                    // scheduled, not after that task runs.
                    Intent intent = new Intent(getActivity(), PersonChatActivity.class);
                    intent.putExtra("chatId", chatId);
                    getActivity().startActivity(intent);
                }
            } else if (type == 2) {
                // Same flow as the person branch, but checked against the group table and using
                // the tips_group_not_exits toast.
                if (SugarDBHelper.getInstance().findChatGroup(chatId) == null) {
                    chatSessionList.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                boolean isSuccess = SugarDBHelper.getInstance().removeSessionById(sessionId);
                                if (isSuccess) {
                                    if (chatSessionList.isComputingLayout()) {
                                        chatSessionList.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                sessionAdapter.deleteSessionBySessionId(sessionId);
                                            }
                                        });
                                    } else {
                                        sessionAdapter.deleteSessionBySessionId(sessionId);
                                    }
                                }
                            } catch (Exception e) {
                                LogHelper.save(e);
                            }
                        }
                    });
                    ToastTool.showShortToast(getString(R.string.tips_group_not_exits));
                } else {
                    final SessionItem item = sessionAdapter.getSessionItem(position);
                    ThreadManager.getIO().setDelay(1, TimeUnit.SECONDS).execute(new Runnable() {
                        @Override
                        public void run() {
                            if (item != null) {
                                SugarDBHelper.getInstance().checkSessionUpdate(item);
                            }
                        }
                    });
                    Intent intent = new Intent(getActivity(), GroupChatActivity.class);
                    intent.putExtra("chatId", chatId);
                    getActivity().startActivity(intent);
                }
            }
            // This runs for every type, including unknown ones and sessions just queued for
            // removal. When the list is idle, it happens before that posted removal.
            if (chatSessionList.isComputingLayout()) {
                chatSessionList.post(new Runnable() {
                    @Override
                    public void run() {
                        sessionAdapter.updateSessionChat(position);
                    }
                });
            } else {
                sessionAdapter.updateSessionChat(position);
            }
        } catch (Exception e) {
            LogHelper.save(e);
        }
    }

    @Override
    public void friendNotice(final int position, final String sessionId) {
        // Like startChat, this marks the row read one second later and then opens its screen.
        // groupNotice and walletNotice follow the same pattern.
        chatSessionList.postDelayed(new Runnable() {
            @Override
            public void run() {
                modifyItemRead(position, sessionId, true);
            }
        }, 1000);
        Intent intent = new Intent(getActivity(), NewFriendsActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void groupNotice(final int position, final String sessionId) {
        chatSessionList.postDelayed(new Runnable() {
            @Override
            public void run() {
                modifyItemRead(position, sessionId, true);
            }
        }, 1000);
        Intent intent = new Intent(getActivity(), SimGroupNoticeActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void walletNotice(final int position, final String sessionId) {
        chatSessionList.postDelayed(new Runnable() {
            @Override
            public void run() {
                modifyItemRead(position, sessionId, true);
            }
        }, 1000);
        Intent intent = new Intent(getActivity(), SimWalletNoticeActivity.class);
        // The wallet screen receives the session id under Wallet_Notice_Param_ID.
        intent.putExtra("Wallet_Notice_Param_ID", sessionId);
        getActivity().startActivity(intent);
    }

    public void doDelete() {
        // Runs the adapter's batch delete. This method itself makes no database call.
        if (chatSessionList.isComputingLayout()) {
            chatSessionList.post(new Runnable() {
                @Override
                public void run() {
                    sessionAdapter.doDelete();
                }
            });
        } else {
            sessionAdapter.doDelete();
        }
    }

    public void clearAll() {
        // Calls the adapter directly, without the layout guard the other mutators use.
        sessionAdapter.clearAll();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with register in init, so events stop arriving before the views
        // are released.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Adds or refreshes the row through the adapter, then jumps to the first row. Both steps are
     * deferred together while the list is laying out.
     */
    public void insertOrUpdate(final SessionItem item) {
        if (chatSessionList.isComputingLayout()) {
            chatSessionList.post(new Runnable() {
                @Override
                public void run() {
                    sessionAdapter.insertOrUpdate(item);
                    chatSessionList.scrollToPosition(0);
                }
            });
        } else {
            sessionAdapter.insertOrUpdate(item);
            chatSessionList.scrollToPosition(0);
        }
    }

    public void oneKeyToRead() {
        sessionAdapter.oneKeyTorRead();
    }

    public void doReInit() {
        // Public entry point for a full reload from the database; EVENT_SESSION_UPDATE uses it.
        initViews();
    }

    private void disconnect() {
       // Posted to mesJiazai so the view work runs on the UI thread after any pass in progress. If
       // the animation is missing, it is rebuilt with the same settings as in init.
       mesJiazai.post(new Runnable() {
          @Override
          public void run() {
              mesJiazai.setVisibility(View.VISIBLE);
              if (an ==null){
                  an = AnimationUtils.loadAnimation(getContext(), R.anim.update_loading_progressbar_anim);
                  LinearInterpolator lin = new LinearInterpolator();
                  an.setInterpolator(lin);
                  //设置动画重复次数
                  an.setRepeatCount(-1);
              }
              mesJiazai.startAnimation(an);
              // 开始播放动画
              an.startNow();
          }
      });
    }

    private void connected() {
        // The spinner is cleared before the indicator is hidden; disconnect starts it again.
        mesJiazai.post(new Runnable() {
            @Override
            public void run() {
                mesJiazai.clearAnimation();
                mesJiazai.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Delivered on the main thread, and sticky, so the last sticky MessageEvent arrives as soon as
     * init registers. Dispatch is by event type, and the payload type depends on the event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void recEventMsg(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == ChatConstant.EVENT_MSOCKET_CONNECTED) {
            Log.d(TAG, "recEventMsg: 消息服务连接成功");
            connected();
        } else if (messageEvent.getEventType() == ChatConstant.EVENT_MSOCKET_DISCONNECT) {
            Log.d(TAG, "recEventMsg: 消息服务断开");
            disconnect();
        } else if (messageEvent.getEventType() == ChatConstant.EVENT_SESSION_NEW) {
            if (messageEvent.getMessage() instanceof ChatSession) {
                ChatSession session = (ChatSession) messageEvent.getMessage();
                // A new or changed session arrives as a ChatSession. Any other payload is only
                // logged.
                insertOrUpdate(Util.toSessionItem(session));
            } else {
                Log.d(TAG, "eventBusEvent: 对象不符合");
            }
        } else if (messageEvent.getEventType() == ChatConstant.EVENT_SESSION_CLEAR) {
            oneKeyToRead();
        } else if (messageEvent.getEventType() == ChatConstant.EVENT_SESSION_UPDATE) {
            doReInit();
        } else if (messageEvent.getEventType() == ChatConstant.EVENT_SESSION_ITEM_CLEAR) {
            if (messageEvent.getMessage() instanceof String) {
                final String sessionId = (String) messageEvent.getMessage();
                Log.d(TAG, "recEventMsg: 重置已读");
                // Marks the session read in the database first, then updates the row found by id.
                // Nothing changes on screen if the write fails.
                boolean isSuccess = SugarDBHelper.getInstance().modifySessionRead(sessionId, true);
                if (isSuccess) {
                    if (chatSessionList.isComputingLayout()) {
                        chatSessionList.post(new Runnable() {
                            @Override
                            public void run() {
                                sessionAdapter.modifyItemReadBySessionId(sessionId);
                            }
                        });
                    } else {
                        sessionAdapter.modifyItemReadBySessionId(sessionId);
                    }
                }
            }
        } else if (messageEvent.getEventType() == ChatConstant.EVENT_SESSION_ITEM_UPDATE) {
            if (messageEvent.getMessage() instanceof ChatSession) {
                final ChatSession session = (ChatSession) messageEvent.getMessage();
                // Only the adapter is updated here; this branch writes nothing to the database.
                if (chatSessionList.isComputingLayout()) {
                    chatSessionList.post(new Runnable() {
                        @Override
                        public void run() {
                            sessionAdapter.updateSessionItem(session);
                        }
                    });
                } else {
                    sessionAdapter.updateSessionItem(session);
                }
            }
        } else if (messageEvent.getEventType() == ChatConstant.EVENT_GROUP_DISMISS
                || messageEvent.getEventType() == ChatConstant.EVENT_GROUP_KICK_OUT) {
            // 删除对应的群会话
            long groupId = Long.parseLong((String) messageEvent.getMessage());
            // The payload must be a numeric group id string, or parseLong throws. Type 2 builds a
            // group session id from the current user's id and the group id, matching type 2 in
            // startChat. Only the adapter row is removed.
            final String sessionId = Util.getChatSessionId(Long.parseLong(CurrentUserUtils.userId()), groupId, 2);
            if (chatSessionList.isComputingLayout()) {
                chatSessionList.post(new Runnable() {
                    @Override
                    public void run() {
                        sessionAdapter.deleteSessionBySessionId(sessionId);
                    }
                });
            } else {
                sessionAdapter.deleteSessionBySessionId(sessionId);
            }
        } else if (messageEvent.getEventType() == ChatConstant.EVENT_FRIEND_REMOVE) {
            String userId = (String) messageEvent.getMessage();
            // Same as the group case, but with type 1 and the removed friend's id.
            final String sessionId = Util.getChatSessionId(Long.parseLong(CurrentUserUtils.userId()), Long.parseLong(userId), 1);
            if (chatSessionList.isComputingLayout()) {
                chatSessionList.post(new Runnable() {
                    @Override
                    public void run() {
                        sessionAdapter.deleteSessionBySessionId(sessionId);
                    }
                });
            } else {
                sessionAdapter.deleteSessionBySessionId(sessionId);
            }
        } else if (messageEvent.getEventType() == ChatConstant.EVENT_CHAT_DISMISS) {
            if (messageEvent.getMessage() instanceof String) {
                final String sessionId = (String) messageEvent.getMessage();
                if (chatSessionList.isComputingLayout()) {
                    chatSessionList.post(new Runnable() {
                        @Override
                        public void run() {
                            // EVENT_CHAT_DISMISS refreshes the row by id instead of removing it.
                            sessionAdapter.updateSessionBySessionId(sessionId);
                        }
                    });
                } else {
                    sessionAdapter.updateSessionBySessionId(sessionId);
                }
            }
        } else if (messageEvent.getEventType() == ChatConstant.EVENT_FRIEND_UPDATE) {
            // A friend change reloads every row from the database rather than a single row, and
            // the reload is deferred while the list is laying out.
            if (chatSessionList.isComputingLayout()) {
                chatSessionList.post(new Runnable() {
                    @Override
                    public void run() {
                        initViews();
                    }
                });
            } else {
                initViews();
            }
        } else if (messageEvent.getEventType() == ChatConstant.EVENT_USER_INFO_UPDATE) {
            if (messageEvent.getMessage() instanceof ChatUser) {
                ChatUser user = (ChatUser) messageEvent.getMessage();
                // Updates about the current user are skipped. For anyone else, the person session
                // (type 1) is looked up in the adapter. If it is present, checkSessionUpdate(item,
                // false) runs synchronously on the main thread, unlike the IO-pool call in
                // startChat.
                if (!StringUtils.equalsIgnoreCase(CurrentUserUtils.userId(), user.getChatId())) {
                    String personSessionId = Util.getChatSessionId(Long.parseLong(CurrentUserUtils.userId()), Long.parseLong(user.getChatId()), 1);
                    SessionItem item = sessionAdapter.getSessionItemById(personSessionId);
                    if (item != null) {
                        SugarDBHelper.getInstance().checkSessionUpdate(item, false);
                    }
                }
            }
        }
    }
}
