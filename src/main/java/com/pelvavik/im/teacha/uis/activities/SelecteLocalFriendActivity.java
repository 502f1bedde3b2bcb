/*
 * Lists the user's friends, sorted and letter-indexed, and turns a tap on one friend into an
 * action chosen by the launching intent: forwarding queued items, sending a contact card or group
 * invite, returning the friend to the caller, or opening the friend's details. initViews reads the
 * intent extras first and then calls initView, which creates the sorting helpers and the adapter
 * before the first initData. initData relies on those, so it must not run earlier. The search box
 * and its Enter key rebuild mBFriends and re-run initData. onAgreeNewFriendClick reads mFriends at
 * the tapped position minus one.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.app.App;
import com.pelvavik.im.teacha.entities.ImFriendEntivity;
import com.pelvavik.im.teacha.entities.ImMessage;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.sim.activitys.PersonChatActivity;
import com.pelvavik.im.teacha.sim.contentbeans.GroupInviteBean;
import com.pelvavik.im.teacha.sim.contentbeans.PersonCardBean;
import com.pelvavik.im.teacha.sim.entitys.SimMsgAudio;
import com.pelvavik.im.teacha.sim.entitys.SimMsgGroupInvite;
import com.pelvavik.im.teacha.sim.entitys.SimMsgImg;
import com.pelvavik.im.teacha.sim.entitys.SimMsgPersonCard;
import com.pelvavik.im.teacha.sim.entitys.SimMsgText;
import com.pelvavik.im.teacha.tools.ChatMsgFactory;
import com.pelvavik.im.teacha.tools.eventbeans.TransEventBean;
import com.pelvavik.im.teacha.uis.adapters.FriendAdpter;
import com.pelvavik.im.teacha.uis.widgets.sidebar.CharacterParserUtil;
import com.pelvavik.im.teacha.uis.widgets.sidebar.CountryComparator;
import com.pelvavik.im.teacha.uis.widgets.sidebar.CountrySortModel;
import com.pelvavik.im.teacha.uis.widgets.sidebar.GetCountryNameSort;
import com.pelvavik.im.teacha.uis.widgets.sidebar.SideBar;
import com.pelvavik.im.teacha.utils.HttpAssist;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;
import com.yuyh.library.utils.DividerItemDecorationUtils;
import com.yuyh.library.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 向好友转发消息界面
 */
public class SelecteLocalFriendActivity extends BaseSwipeBackActivity implements FriendAdpter.FriendListClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.pre_v_back)
    ImageView preVBack;
    @BindView(R.id.selector_group)
    TextView selectorGroup;
    @BindView(R.id.list_friend)
    RecyclerView list_friend;
    @BindView(R.id.friend_dialog)
    TextView friend_dialog;
    @BindView(R.id.friend_sidebar)
    SideBar friend_sidebar;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    @BindView(R.id.search_edit)
    EditText search_edit;
    private LinearLayoutManager mLayoutManager;
    private int lastVisibleItem = 0;
    /**
     * Comma-joined ids of the checked friends, rebuilt on each ok tap.
     */
    String uid = "";
    private FriendAdpter mAdapter;
    /**
     * The filtered, sorted list handed to the adapter; click positions index into it.
     */
    private List<CountrySortModel> mFriends;
    /**
     * Source friends before filtering; initData reads it and never changes it.
     */
    private List<ImFriendEntivity> mBFriends;
    private CharacterParserUtil characterParserUtil;
    private CountryComparator pinyinComparator;
    private GetCountryNameSort countryChangeUtil;
    /**
     * Stays 0 when the intent has no "tag" extra.
     */
    private int intenttag;
    private ImMessage imMessage;
    private List<ImMessage> addMessage;
    private String tagstring;
    /**
     * Friends whose ids are hidden from the list; replaced in initViews by an intent extra, which
     * may leave it null.
     */
    private List<ImFriendEntivity> mFriendEntivities = new ArrayList<>();
    private ImMessage colactionmsg;
    public static final String Trans_Event_Param = "trans_event_param";
    /**
     * Items sent by doSendTrans; for tag 20 it is filled by the share Runnable, possibly after an
     * upload finishes.
     */
    private List<TransEventBean> transEventBeans = new ArrayList<>();
    public static final String Person_Card_Param = "person_card_param";
    private PersonCardBean personCardBean = null;
    PGService mPgService;
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down half of Enter runs the search, so one press filters once.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                String key = search_edit.getText().toString().trim();
                if (key != null && !"".equals(key.toString())) {
                    mBFriends = new ArrayList<>();
                    List<ImFriendEntivity> listFriend = ToolsUtils.getWFriendsInfo();
                    if (listFriend != null && listFriend.size() > 0) {
                        for (int i = 0; i < listFriend.size(); i++) {
                            // The else-if chain adds a friend at most once, even when remark, name
                            // and nickname all contain the key; matching is case-sensitive
                            // substring search.
                            if (listFriend.get(i).getRemark() != null && listFriend.get(i).getRemark().contains(key)) {
                                mBFriends.add(listFriend.get(i));
                            } else if (listFriend.get(i).getName() != null && listFriend.get(i).getName().contains(key)) {
                                mBFriends.add(listFriend.get(i));
                            } else if (listFriend.get(i).getNickName() != null && listFriend.get(i).getNickName().contains(key)) {
                                mBFriends.add(listFriend.get(i));
                            }
                        }
                        // Re-runs the id filter and the sort over the matches, so excluded friends
                        // stay hidden in search results too.
                        initData();
                    } else {
                        // With no friends at all, the list keeps its previous contents.
                        ToolsUtils.showToast(SelecteLocalFriendActivity.this,getResources().getString(R.string.no_friend));
                    }
                }
                // Every Enter key-down is consumed, even when the key is empty and nothing is
                // searched.
                return true;
            }
            return false;
        }
    };

    public static void start(Context context, List<TransEventBean> eventBeans) {
        //转发转单
        Intent intent = new Intent(context, SelecteLocalFriendActivity.class);
        // The cast needs a Serializable list at runtime, such as ArrayList; any other list type
        // throws ClassCastException.
        intent.putExtra(Trans_Event_Param, (Serializable) eventBeans);
        intent.putExtra("tag", 16);
        context.startActivity(intent);
    }

    public static void start(Context context, PersonCardBean cardBean) {
        //名片
        Intent intent = new Intent(context, SelecteLocalFriendActivity.class);
        intent.putExtra(Person_Card_Param, cardBean);
        intent.putExtra("tag", 17);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_selecte_groupfriend;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.searchmyfriend);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mPgService = PGService.getInstance();
        ll_search.setVisibility(View.VISIBLE);
        // Without this extra the field becomes null, which initData treats as nothing to exclude.
        mFriendEntivities = (List<ImFriendEntivity>) getIntent().getSerializableExtra("mFriendEntivities");
        search_edit.setOnKeyListener(onKeyListener);
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only clearing the box restores the full list; other edits wait for Enter.
                if (StringUtils.isEmpty(s.toString().trim())) {
                    mBFriends = ToolsUtils.getWFriendsInfo();
                    initData();
                }
            }
        });

        intenttag = getIntent().getIntExtra("tag", 0);//16转发转单 17名片
        tagstring = getIntent().getStringExtra("tags");
        imMessage = (ImMessage) getIntent().getSerializableExtra("msg");
        colactionmsg = (ImMessage) getIntent().getSerializableExtra("imessage");
        // Any non-zero tag shows selectorGroup, which opens ChoseGroupActivity.
        if (intenttag != 0)
            selectorGroup.setVisibility(View.VISIBLE);
        if (intenttag == 15) {
            addMessage = (List<ImMessage>) getIntent().getSerializableExtra("msgData");
        }
        if (intenttag == 16) {
            transEventBeans = (List<TransEventBean>) getIntent().getSerializableExtra(Trans_Event_Param);
        }
        if (intenttag == 17) {
            personCardBean = (PersonCardBean) getIntent().getSerializableExtra(Person_Card_Param);
        }

        // Tag 20 builds one shared item from the extras and queues it as a message of type 203.
        if (intenttag == 20) {
            Bundle bundle = getIntent().getExtras();
            final ShareMsg shareMsg = new ShareMsg();
            shareMsg.type = getIntent().getStringExtra("type");
            shareMsg.appid = bundle.getString("appId");
            shareMsg.title = bundle.getString("title");
            shareMsg.desc = bundle.getString("desc");

            byte[] upload = null;
            // A missing "type" extra makes this call throw NullPointerException. Types other than
            // "1" and "2" queue only type, appId, title and desc.
            if (shareMsg.type.equals("1")) {
                shareMsg.webUrl = bundle.getString("web_url");
            } else if (shareMsg.type.equals("2")) {
                byte[] bis = bundle.getByteArray("image_image_data");
                shareMsg.imgUrl = bundle.getString("image_image_path");
                if (bis != null && bis.length > 0) {
                    upload = bis;
                }
            }
            // Gson writes ShareMsg's fields by their field names and by default leaves out null
            // ones. A web share therefore has no imgUrl key.
            final Runnable queue = new Runnable() {
                @Override
                public void run() {
                    Gson gson = new Gson();
                    String json = gson.toJson(shareMsg);
                    TransEventBean transEventBean = new TransEventBean();
                    transEventBean.setMsgType(203);
                    transEventBean.setContent(json);
                    transEventBeans.add(transEventBean);
                }
            };
            // With no image bytes the item is queued at once, before the list is shown.
            if (upload == null) {
                queue.run();
            } else {
                // The upload runs off the UI thread and the item is queued once it holds the
                // upload's address; until then a tap on a friend sends nothing.
                final byte[] image = upload;
                new Thread() {
                    @Override
                    public void run() {
                        shareMsg.imgUrl = HttpAssist.uploadFile(image);
                        runOnUiThread(queue);
                    }
                }.start();
            }
        }

        initView();
    }

    /***
     * 初始化数据源
     */
    private void initData() {
        mFriends = new ArrayList<>();
        for (int i = 0; i < mBFriends.size(); i++) {
            boolean isfor = false;
            if (mFriendEntivities != null && mFriendEntivities.size() != 0) {
                for (int j = 0; j < mFriendEntivities.size(); j++) {
                    // A friend with a null id makes equals throw when its entry in
                    // mFriendEntivities is compared.
                    if (mFriendEntivities.get(j).getId().equals(mBFriends.get(i).getId())) {
                        isfor = true;
                        break;
                    }
                }
                if (!isfor)
                    mFriends.add(ToolsUtils.changeFriendEntvity(mBFriends.get(i), characterParserUtil, countryChangeUtil));
            } else {
                mFriends.add(ToolsUtils.changeFriendEntvity(mBFriends.get(i), characterParserUtil, countryChangeUtil));
            }

        }
        // Sorting with pinyinComparator gives the order that getPositionForSection searches.
        Collections.sort(mFriends, pinyinComparator);
        mAdapter.refresh(mFriends);
    }

    private void initView() {
        friend_sidebar.setTextView(friend_dialog);
        // The sidebar is hidden, but its letter listener is still wired for when it is shown.
        friend_sidebar.setVisibility(View.GONE);
        pinyinComparator = new CountryComparator();
        countryChangeUtil = new GetCountryNameSort();
        // 实例化汉字转拼音类
        characterParserUtil = new CharacterParserUtil();
        friend_sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // getPositionForSection returns -1 when no friend falls under the touched letter,
                // and the list then stays where it is.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    list_friend.getLayoutManager().scrollToPosition(position);
                }
            }
        });
        list_friend.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mFriends = new ArrayList<>();
        // The adapter starts empty; the initData call below fills it.
        mAdapter = new FriendAdpter(getApplicationContext(), mFriends);
        mAdapter.setItemClickListener(this);
        mAdapter.setHintHeadview(true);
        list_friend.setAdapter(mAdapter);

        list_friend.addItemDecoration(new DividerItemDecorationUtils(getApplicationContext(), 0, 1, getResources().getColor(R.color.black_divider)));

        swipeRefreshWidget.setOnRefreshListener(this);
        // Moves the refresh spinner's end position to 24 dp, converted to pixels for this screen.
        swipeRefreshWidget.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));

        mBFriends = ToolsUtils.getWFriendsInfo();
        initData();
    }

    @Override
    public void onAgreeNewFriendClick(View v, int position) {
        // Returns at once when App.isFastClick(1000) reports true, so rapid repeat taps do not
        // start the action twice.
        if (App.isFastClick(1000))
            return;
        final Bundle bundle = new Bundle();
        // Adapter positions are one ahead of mFriends, so position 1 is mFriends index 0.
        bundle.putLong("id", mFriends.get(position - 1).getId());
        bundle.putInt("type", 1);
        // Branches are tried in order, so intenttag 11 wins over any tagstring. A tagstring of
        // "@", "12" or "15" wins over intenttag 16, 17 and 20.
        if (intenttag == 11) {
            setResult(111);
            bundle.putLong("destid", mFriends.get(position - 1).getId());
            bundle.putSerializable("msg", imMessage);
            startActivity(ChatActivity.class, bundle);
            finish();
        } else if (tagstring != null && !"".equals(tagstring) && tagstring.equals("@")) {
            Intent intent = new Intent();
            intent.putExtra("friendname", mFriends.get(position - 1).getNickName());
            intent.putExtra("friendid", mFriends.get(position - 1).getId());
            setResult(1212, intent);
            finish();
        } else if ("12".equals(tagstring)) {
            Intent intent = new Intent();
            intent.putExtra("friendname", mFriends.get(position - 1).getNickName());
            // Here the id and IM number go back as strings, with null replaced by an empty string.
            intent.putExtra("friendid", mFriends.get(position - 1).getId() == null ? "" : mFriends.get(position - 1).getId() + "");
            intent.putExtra("imId", mFriends.get(position - 1).getIMNo() == null ? "" : mFriends.get(position - 1).getIMNo());
            intent.putExtra("headurl", mFriends.get(position - 1).getHeadUrl());
            setResult(10, intent);
            finish();
        } else if ("15".equals(tagstring)) {
            // addMessage is filled by initViews only when the intent's tag is 15.
            ImMessage tempMsg = addMessage.get(0);
            if (tempMsg == null) {
                return;
            }
            GroupInviteBean bean = JSON.parseObject(tempMsg.getContent(), GroupInviteBean.class);
            // The friend id is given as the invite's target, and the message is only sent when the
            // factory returns a non-null invite.
            SimMsgGroupInvite msgGroupInvite = ChatMsgFactory.buildGroupInvite(bean, mFriends.get(position - 1).getId() + "");
            if (msgGroupInvite != null) {

                Intent intent = new Intent(this, PersonChatActivity.class);
                intent.putExtra("chatId", mFriends.get(position - 1).getId() + "");
                // CLEAR_TOP reuses a PersonChatActivity already on the back stack rather than
                // stacking a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                // The invite is sent after the chat screen is started; the send time string is
                // parsed as a long.
                App.mSocket.sendLocalMsg(msgGroupInvite, JSON.toJSONString(bean), msgGroupInvite.getMsgType(), 1, mFriends.get(position - 1).getId() + "", Long.parseLong(msgGroupInvite.getSendTime()), msgGroupInvite.getMsgId());

                finish();
            }
        } else if (intenttag == 16 || 20 == intenttag) {//选择好友发送转单
            // With nothing queued, the tap does nothing and the screen stays open.
            if (transEventBeans != null && transEventBeans.size() > 0) {

                Intent intent = new Intent(this, PersonChatActivity.class);
                intent.putExtra("chatId", mFriends.get(position - 1).getId() + "");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                // Every queued item goes to the same chat id, in list order.
                doSendTrans(mFriends.get(position - 1).getId() + "");

                finish();
            }
        } else if (intenttag == 17) {//名片
            if (personCardBean != null) {

                Intent intent = new Intent(this, PersonChatActivity.class);
                intent.putExtra("chatId", mFriends.get(position - 1).getId() + "");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                // The card bean is sent both as a built message and as its JSON text.
                SimMsgPersonCard simMsgPersonCard = ChatMsgFactory.buildPersonCard(personCardBean);
                App.mSocket.sendLocalMsg(simMsgPersonCard, JSON.toJSONString(personCardBean), simMsgPersonCard.getMsgType(), 1, mFriends.get(position - 1).getId() + "", Long.parseLong(simMsgPersonCard.getSendTime()), simMsgPersonCard.getMsgId());
            }
        } else
            startActivity(FriendDetailActivity.class, bundle);
    }

    @Override
    public void onClick(View v) {
        // Each case is picked by the view's id; other ids do nothing.
        switch (v.getId()) {
            case R.id.pre_v_back:
                scrollToFinishActivity();
                break;
            case R.id.selector_group:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("msg", imMessage);
                bundle.putSerializable("msgData", (Serializable) addMessage);
                startActivity(ChoseGroupActivity.class, bundle);
                break;
            case R.id.ok:
                // Example: checked friends with ids 5 and 9 give "5,9," and the trailing comma is
                // cut to "5,9".
                uid = "";
                if (mFriends != null && mFriends.size() > 0) {
                    for (int i = 0; i < mFriends.size(); i++) {
                        if (mFriends.get(i).isSelecte)
                            uid += mFriends.get(i).getId() + ",";
                    }
                }
                if (uid.length() > 0 && uid.endsWith(",")) {
                    uid = uid.substring(0, uid.length() - 1);
                }


                break;
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh only hides the spinner again; the list is not reloaded.
        swipeRefreshWidget.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String str) {
        int position = -1;
        switch (str) {
            case "\u5173\u95ed":
                position = 0;
                break;
            default:
                break;
        }
        switch (position) {
            case 0:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Payload of an external share; instances are only filled and serialized to JSON, never read
     * back here.
     */
    public class ShareMsg {
        private String type;

        private String appid;

        private String title;

        private String desc;

        private String webUrl;

        private String imgUrl;

        @Override
        public String toString() {
            return "ShareMsg{" +
                    "type='" + type + "'" +
                    "appid='" + appid + '\'' +
                    ", title='" + title + '\'' +
                    ", desc='" + desc + '\'' +
                    ", webUrl=" + webUrl +
                    ", imgUrl=" + imgUrl +
                    '}';
        }
    }

    /**
     * Turns each queued item into a chat message by its type and sends it to chatId. Types 3 and
     * 16 are sent as image and audio. Types 34, 203 and 204 are sent as text, and any other type
     * is skipped.
     */
    private void doSendTrans(String chatId) {
        if (transEventBeans != null) {
            for (TransEventBean trans : transEventBeans) {
                switch (trans.getMsgType()) {
                    case 3:
                        SimMsgImg img = ChatMsgFactory.transImageMsg(trans.getContent());
                        // Items whose content cannot be built into an image message are skipped.
                        if (img != null) {
                            App.mSocket.sendLocalMsg(img, trans.getContent(), trans.getMsgType(), 1, "" + chatId, Long.parseLong(img.getSendTime()), img.getMsgId());
                        }
                        break;
                    case 16:
                        SimMsgAudio audio = ChatMsgFactory.transMsgAudio(trans.getContent());
                        if (audio != null) {
                            App.mSocket.sendLocalMsg(audio, trans.getContent(), trans.getMsgType(), 1, "" + chatId, Long.parseLong(audio.getSendTime()), audio.getMsgId());
                        }
                        break;
                    case 34:
                    case 203:
                    case 204:
                        SimMsgText txt = ChatMsgFactory.transTextMsg(trans.getContent());
                        // Unlike the image and audio cases, a null result from transTextMsg is not
                        // checked before it is used.
                        App.mSocket.sendLocalMsg(txt, trans.getContent(), trans.getMsgType(), 1, "" + chatId, Long.parseLong(txt.getSendTime()), txt.getMsgId());
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
