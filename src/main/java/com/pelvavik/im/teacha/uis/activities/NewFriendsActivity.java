/*
 * Shows the logged-in user's friend requests, stored locally as MessageEntivity rows, and lets the
 * user accept, reject, open or delete them. Loading is started from an IO thread but passes
 * through mHandler, so loadData, newRequest and agreeReques all change the adapter on the main
 * thread. Incoming EventBus ImMessage events with from-type 3 and message-type 11 are saved or
 * updated in the local table and then appended to the list. An accept goes to PGService, and
 * doAgreeRequest then marks the local row, stores the returned friend and posts "1001" on
 * EventBus. The static userEntivity and the messageEntivities list are read by every handler, so
 * initViews and loadData must have run before they are used.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.NotificationManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ImFriendEntivity;
import com.pelvavik.im.teacha.entities.ImMessage;
import com.pelvavik.im.teacha.entities.MessageEntivity;
import com.pelvavik.im.teacha.entities.UserEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.sim.contentbeans.NewFriendBean;
import com.pelvavik.im.teacha.uis.adapters.NewFriendAdpter;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;
import com.yuyh.library.utils.DividerItemDecorationUtils;
import com.yuyh.library.utils.ThreadManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter's click listener so that button taps on a row reach onAgreeNewFriendClick
 * with the row position.
 */
public class NewFriendsActivity extends BaseSwipeBackActivity implements NewFriendAdpter.NewFriendListClickListener {


    private static final String TAG = "NewFriendsActivity";
    /**
     * These view fields are package-private because NewFriendsActivity_ViewBinding assigns them
     * directly.
     */
    ImageView preVBack;
    TextView preTvTitle;
    ImageView right;
    ImageView right2;
    RecyclerView newFriendsList;
    LinearLayout activityNewFriends;

    private PGService mPGservice;
    /**
     * Static, so it is shared across instances; it is set in initViews and read by the EventBus
     * and network callbacks.
     */
    private static UserEntivity userEntivity;
    /**
     * Null until loadData runs; adapter positions passed to onAgreeNewFriendClick index into this
     * list.
     */
    private List<MessageEntivity> messageEntivities;
    private NewFriendAdpter mNewFriendAdpter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_new_friends;
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.new_friend);
    }

    /**
     * These three values are sent unchanged with every acceptRequest call.
     */
    private String destType = "1";
    private String groupId = "";
    private String friendGroupId = "";

    @Override
    protected void initViews(Bundle savedInstanceState) {
        userEntivity = ToolsUtils.getUser();
        right2.setBackgroundResource(R.drawable.delete);
        right2.setVisibility(View.VISIBLE);
        mPGservice = PGService.getInstance();
        mNewFriendAdpter = new NewFriendAdpter(this);
        mNewFriendAdpter.setItemClickListener(this);
        newFriendsList.setLayoutManager(new LinearLayoutManager(this));
        //置入分隔线
        newFriendsList.addItemDecoration(new DividerItemDecorationUtils(this, 0, 1, getResources().getColor(R.color.black_divider)));
        newFriendsList.setAdapter(mNewFriendAdpter);
        ((SimpleItemAnimator) newFriendsList.getItemAnimator()).setSupportsChangeAnimations(false);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // 清除通知
        manager.cancel(0);
        // The IO thread only posts HANDLE_DO_INIT; the database query itself runs later in
        // loadData on the main thread, where mHandler delivers it.
        ThreadManager.getIO().execute(new Runnable() {
            @Override
            public void run() {
                sendHandleMessage(HANDLE_DO_INIT, null);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Handles clicks on the three views that the binding wires to this method.
        switch (view.getId()) {
            case R.id.pre_v_back:
                scrollToFinishActivity();
                break;
            case R.id.right:
                startActivity(SeachFriendsActivity.class);
                break;
            case R.id.right2:
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(NewFriendsActivity.this);
                alertDialog.setTitle(getResources().getString(R.string.tip));
                alertDialog.setMessage(getResources().getString(R.string.delete_ok));
                // The button labelled "ok" is set as the negative button and does the deletion,
                // while the "cancel" label on the positive button only dismisses.
                alertDialog.setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each row is deleted from the database one at a time, and then the
                        // in-memory list is cleared so the adapter shows nothing.
                        if (null != messageEntivities && messageEntivities.size() > 0) {
                            for (int i = 0; i < messageEntivities.size(); i++) {
                                messageEntivities.get(i).delete();
                            }
                        }
                        messageEntivities.clear();
                        mNewFriendAdpter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
                alertDialog.setPositiveButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog ad = alertDialog.create();
                ad.show();
                break;
        }
    }

    @Override
    public void onAgreeNewFriendClick(View view, int position, int action) {
        // Action 2 rejects, 1 accepts, and any other value opens the detail page. A rejection
        // deletes the records of that requester (same type and destid) and closes the screen
        // without a server call.
        if (2 == action) {
            //拒绝申请：只在本地删除申请记录
            MessageEntivity.deleteAll(MessageEntivity.class, "type=? and destid=?", messageEntivities.get(position).getType() + "", messageEntivities.get(position).getDestid() + "");
            showToast(getResources().getString(R.string.refuse_frdapply_success));
            scrollToFinishActivity();
            hideProgress();
        } else if (action == 1) {
            // The progress dialog stays up until one of the two callbacks hides it.
            showProgress(getResources().getString(R.string.commiting));
            // The requester is the row's destid, and the current user's id goes last as the
            // accepting side.
            mPGservice.acceptRequest(messageEntivities.get(position).getDestid() + "", destType,
                    friendGroupId, groupId, userEntivity.getId().toString()).subscribe(new AbsAPICallback<ImFriendEntivity>() {
                @Override
                protected void onResultError(ApiException ex) {
                    showToast(getResources().getString(R.string.add_defeat));
                    hideProgress();
                }

                @Override
                public void onNext(ImFriendEntivity friendEntivity) {
                    hideProgress();
                    doAgreeRequest(friendEntivity);
                }
            });
        } else {
            // For any other action, the detail page receives the whole record, its destid as "id"
            // and a fixed type of 2.
            Bundle bundle = new Bundle();
            bundle.putSerializable("MessageEntivity", messageEntivities.get(position));
            bundle.putLong("id", messageEntivities.get(position).getDestid());
            bundle.putInt("type", 2);
            startActivity(FriendDetailActivity.class, bundle);
        }
    }

    /**
     * 处理加好友相关的消息
     * message 消息体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFriend(ImMessage message) {
        // Runs on the main thread; with from-type 3, message-type 12 is only logged, 11 is stored,
        // and every other combination is ignored.
        if (message.getFromType() == 3 && message.getMessageType() == 12) {
            Log.d(TAG, "addFriend: " + message.getMessageType() + " fromId" + message.getFromid());
        } else if (message.getFromType() == 3 && message.getMessageType() == 11) {
            //好友申请存入本地
            String fromId;
            String destId;
            // Either branch ends with the current user in destId. For example, with me=5 and a
            // message from 9 to 5, fromId="9" and destId="5", and the call below passes ("5","9"),
            // so the stored row has fromid=5 and destid=9, which matches the loadData query.
            if (TextUtils.equals(message.getDestid() + "", userEntivity.getId().toString())) {
                fromId = message.getFromid() + "";
                destId = message.getDestid().toString();
            } else {
                fromId = message.getDestid() + "";
                destId = message.getFromid().toString();
            }
            newFriendNotice(destId, fromId, message.getContent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newFriendNotice(MessageEntivity entivity) {
        // The reset to 0 only changes the object in memory; this subscriber does not save it.
        if (entivity.getAddState() == 1) {
            entivity.setAddState(0);
        }
        sendHandleMessage(HANDLE_NEW_FRIEND, entivity);
    }

    private void getUserById(String destId) {
        String fromId = userEntivity.getId().toString();
        mPGservice.getUserById(fromId, destId).subscribe(new AbsAPICallback<ImFriendEntivity>() {
            @Override
            protected void onResultError(ApiException ex) {
                hideProgress();
            }

            @Override
            public void onNext(ImFriendEntivity data) {
                //也需要存入好友表中
                data.setCurrentid(userEntivity.getId());
                data.setIsBlack("0");
                data.save();
                //通知联系人页面刷新
                EventBus.getDefault().post("1001");
                showToast(getResources().getString(R.string.add_success));
                scrollToFinishActivity();
                hideProgress();
            }
        });
    }

    /**
     * @param fromId  用户id
     * @param destId  接收方id
     * @param content 消息内容
     */
    private void newFriendNotice(String fromId, String destId, String content) {
        // The message content is JSON whose head URL and name become the row's avatar and
        // nickname.
        NewFriendBean newFriendBean = JSON.parseObject(content, NewFriendBean.class);
        //只处理还不是好友的对象
        if (ImFriendEntivity.count(ImFriendEntivity.class, "currentid =? and id=?", new String[]{fromId, destId}) == 0) {
            // If a request row already exists, the first match is updated and saved instead of
            // inserting another.
            List<MessageEntivity> messageEntivityList = MessageEntivity.find(MessageEntivity.class, "fromid=? and destid=? and from_type=? and type=?", fromId, destId, "3", "11");
            if (null != messageEntivityList && messageEntivityList.size() > 0) {
                MessageEntivity messageEntivity = messageEntivityList.get(0);
                if (messageEntivity.getAddState() == 1) {
                    messageEntivity.setAddState(0);
                }
                //需要修改对方头像和姓名
                messageEntivity.setImgUrl(newFriendBean.getHeadUrl());
                messageEntivity.setNick(newFriendBean.getName());
                messageEntivity.save();
                sendHandleMessage(HANDLE_NEW_FRIEND, messageEntivity);
            } else {
                // The new row uses from-type 3 and type 11, the same values the lookup above and
                // loadData query on.
                MessageEntivity entivity = new MessageEntivity();
                entivity.setAddState(0);
                entivity.setCurrentuserid(userEntivity.getUserId());
                entivity.setDestid(Long.parseLong(destId));
                entivity.setFromid(Long.parseLong(fromId));
                entivity.setFromType(3);
                entivity.setType(11);
                //需要修改对方头像和姓名
                entivity.setImgUrl(newFriendBean.getHeadUrl());
                entivity.setNick(newFriendBean.getName());
                entivity.save();
                sendHandleMessage(HANDLE_NEW_FRIEND, entivity);
            }
        }
    }

    /**
     * These are the message codes that mHandler switches on.
     */
    private static final int HANDLE_DO_INIT = 0;
    private static final int HANDLE_NEW_FRIEND = 1;
    private static final int HANDLE_AGREE_REQUEST = 2;

    /**
     * content may be null, as it is for HANDLE_DO_INIT.
     */
    private void sendHandleMessage(int msgType, Object content) {
        Message message = new Message();
        message.what = msgType;
        message.obj = content;
        mHandler.sendMessage(message);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, which is
     * the main thread, so messages sent from the IO thread are handled there. The instanceof
     * checks skip any message whose obj is null or has another type.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLE_DO_INIT:
                    loadData();
                    break;
                case HANDLE_NEW_FRIEND:
                    if (msg.obj instanceof MessageEntivity) {
                        newRequest((MessageEntivity) msg.obj);
                    }
                    break;
                case HANDLE_AGREE_REQUEST:
                    if (msg.obj instanceof MessageEntivity) {
                        agreeReques((MessageEntivity) msg.obj);
                    }
                    break;
            }
        }
    };

    private void loadData() {
        // This is a Sugar ORM find with where, args, group by, order by and limit; grouping by
        // destid keeps one row per requester, ordered by time descending.
        messageEntivities = MessageEntivity.find(MessageEntivity.class, "fromid = ? and type = ? ", new String[]{userEntivity.getId() + "", "11"}, "destid", "time desc", "");
        Log.d(TAG, "loadData: " + JSON.toJSONString(messageEntivities));
        mNewFriendAdpter.refresh(messageEntivities);
    }

    private void newRequest(MessageEntivity entivity) {
        Log.d(TAG, "newRequest: " + JSON.toJSONString(entivity));
        mNewFriendAdpter.appendItem(entivity);
    }

    private void agreeReques(MessageEntivity entivity) {
        Log.d(TAG, "agreeReques: " + JSON.toJSONString(entivity));
        mNewFriendAdpter.updateItem(entivity);
    }

    /**
     * Marks the matching request row as addState 1 and refreshes its avatar and nickname from the
     * server reply. It then stores the friend locally, which makes later requests from that user
     * be ignored by newFriendNotice.
     */
    private void doAgreeRequest(ImFriendEntivity friendEntivity) {
        //只修改成功状态和内容
        MessageEntivity messageEntivity = null;
        // Looks up the row by fromid = current user and destid = the returned friend id, the same
        // layout newFriendNotice saves.
        List<MessageEntivity> messageEntivityList = MessageEntivity.find(MessageEntivity.class, "fromid=? and destid=? and from_type=? and type=?", userEntivity.getId().toString(), friendEntivity.getId().toString(), "3", "11");
        if (null != messageEntivityList && messageEntivityList.size() > 0) {
            messageEntivity = messageEntivityList.get(0);
            messageEntivity.setAddState(1);
            messageEntivity.setImgUrl(friendEntivity.getHeadUrl());
            messageEntivity.setNick(friendEntivity.getNickName());
            messageEntivity.save();
        }
        //接口返回的联系人数据存本地数据库
        friendEntivity.setCurrentid(userEntivity.getId());
        // currentid and isBlack are set before saving so the friend belongs to this user and is
        // not blacklisted.
        friendEntivity.setIsBlack("0");
        friendEntivity.save();
        //通知联系人刷新
        EventBus.getDefault().post("1001");
        showToast(getResources().getString(R.string.add_success));
        // If no local row matched, the list is left unchanged even though the friend was saved.
        if (null != messageEntivity) {
            sendHandleMessage(HANDLE_AGREE_REQUEST, messageEntivity);
        }
    }
}
