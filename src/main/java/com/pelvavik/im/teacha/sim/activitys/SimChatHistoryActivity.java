/*
 * Shows the locally stored messages of one chat and lets the user jump between text messages that
 * contain a search word. start() passes the chat id and type as intent extras. onCreate binds the
 * views, sets up a vertical RecyclerView with a SimMsgRecyclerAdapter, reads the extras and calls
 * loadMessage(). loadMessage() converts each stored ImMessage into a display object and hands the
 * list to the adapter. Pressing Enter or Search in the search box runs doSearch() shortly after,
 * which scans that list for matching text and scrolls to the hits one at a time.
 */
package com.pelvavik.im.teacha.sim.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dongtu.sdk.constant.DTGender;
import com.dongtu.store.DongtuStore;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ImMessage;
import com.pelvavik.im.teacha.sim.SimMsgRecyclerAdapter;
import com.pelvavik.im.teacha.sim.entitys.SimMsgText;
import com.pelvavik.im.teacha.tools.CurrentUserUtils;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.tools.ToastTool;
import com.pelvavik.im.teacha.tools.Util;
import com.pelvavik.im.teacha.view.EditTextWithDel;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class SimChatHistoryActivity extends AppCompatActivity {
    public static final String TAG = "SimChatHistoryActivity";

    /**
     * Index into searchResult of the next hit to show, or -1 when there is none. Because it is
     * static, every instance of this activity shares it.
     */
    private static int cur = -1;
    private static String searchKey = "";
    /**
     * Positions in initData of text messages whose content contains searchKey, stored in ascending
     * order.
     */
    private static List<Integer> searchResult = null;


    private String chatId;
    private int chatType;

    private Context mContext;

    protected SimMsgRecyclerAdapter msgAdapter;

    private LinearLayoutManager layoutManager;


    /**
     * Display objects built by loadMessage(). The positions stored in searchResult index into this
     * list.
     */
    List<Object> initData;
    @BindView(R.id.pre_v_back)
    ImageView preVBack;
    @BindView(R.id.pre_tv_title)
    TextView preTvTitle;

    @BindView(R.id.edittext)
    EditTextWithDel edittext;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.right2)
    ImageView right2;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.relative_title)
    RelativeLayout relativeTitle;
    @BindView(R.id.search)
    EditText search;

    @BindView(R.id.content_lv)
    RecyclerView contentLv;


    /**
     * onCreate rejects a blank chatId or a chatType of 0, so both extras are needed.
     */
    public static void start(Activity activity, String chatId, int chatType) {
        Intent intent = new Intent(activity, SimChatHistoryActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("chatType", chatType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The store is loaded and given the current user here and destroyed in onDestroy, so those
        // calls bracket the activity's life.
        DongtuStore.load();
        DongtuStore.setUserInfo(CurrentUserUtils.userId(), CurrentUserUtils.userName(),
                DTGender.FEMALE, "", "", "",
                new JSONObject());
        setContentView(R.layout.activity_chat_history);
        mContext = this;

        ButterKnife.bind(this);
        initViews();
        msgAdapter = new SimMsgRecyclerAdapter(this, new ArrayList<>(), null);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Without reverse layout, index 0 sits at the top, so scrolling to the last position shows
        // the end of the list.
        layoutManager.setReverseLayout(false);
        contentLv.setLayoutManager(layoutManager);

        contentLv.setAdapter(msgAdapter);
        ((SimpleItemAnimator) contentLv.getItemAnimator()).setSupportsChangeAnimations(false);
        Intent intent = getIntent();
        chatId = intent.getStringExtra("chatId");
        // A missing extra reads as 0, which the check below rejects.
        chatType = intent.getIntExtra("chatType", 0);
        if (StringUtils.isBlank(chatId) || chatType == 0) {
            ToastTool.showShortToast(getString(R.string.tips_chat_history_error));
            // finish() only schedules the close, so onCreate still carries on with the statements
            // below.
            finish();
        }
        searchResult = new ArrayList<>();
        // the search state is static, so clear what a previous screen left behind
        searchKey = "";
        cur = -1;

        loadMessage();

    }



    private void initViews() {
        preTvTitle.setText(getResources().getString(R.string.chat_history));
        preVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-down of Enter or Search and consumes it. The matching
                // key-up and all other keys return false and pass on to the view.
                if ((keyCode == KeyEvent.KEYCODE_ENTER
                        || keyCode == KeyEvent.KEYCODE_SEARCH)
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Posts the search to the view's queue with a 100 ms delay, so doSearch() runs
                    // later on the UI thread, outside this key callback.
                    search.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doSearch();
                        }
                    }, 100);

                    return true;
                }
                return false;
            }
        });
    }

    private void loadMessage() {
        // Rows come from the local database for this chat id and type. Any row the converter turns
        // into null is skipped, so initData may be shorter than mData.
        List<ImMessage> mData = SugarDBHelper.getInstance().loadLocalHistory(chatId, chatType);
        initData = new ArrayList<>();
        List<ImMessage> newData = new ArrayList<ImMessage>();
        for (ImMessage item : mData) {
            Object imMessage = Util.transShowObjectFromImMessage(item);
            if (imMessage != null) {
                initData.add(imMessage);
            }
        }
        msgAdapter.setInitData(initData);
        msgAdapter.notifyDataSetChanged();
        // Scrolls to the adapter's last position so the list opens at its end.
        contentLv.scrollToPosition(msgAdapter.getLastPosition());
    }

    @Override
    protected void onDestroy() {
        DongtuStore.destroy();
        super.onDestroy();
    }

    private void doSearch() {
        search.requestFocus();
        String key = search.getText().toString().trim();
        // A new search runs only for a non-blank key that differs from the last one. Otherwise
        // the existing results are reused and the next hit is shown.
        if (StringUtils.isNotBlank(key)
                && !StringUtils.equals(searchKey, key)) {
            searchKey = key;
            searchResult.clear();
            cur = -1;
            // do search
            if (initData != null) {
                // Only SimMsgText items are checked, using case-sensitive String.contains, and cur
                // ends on the last hit. Example: hits at positions 3, 7 and 12 give searchResult
                // [3, 7, 12] and cur 2.
                for (int i = 0; i < initData.size(); i++) {
                    Object im = initData.get(i);
                    if (im instanceof SimMsgText && ((SimMsgText) im).getContent().getMsgString().contains(key)) {
                        searchResult.add(Integer.valueOf(i));
                        cur = searchResult.size() - 1;
                    }
                }
            }
        }

        // Each call shows searchResult[cur] and steps cur back, wrapping to the last hit after the
        // first. With [3, 7, 12], successive presses scroll to 12, 7, 3, then 12 again.
        if (cur >= 0) {
            int pos = searchResult.get(cur);
            contentLv.scrollToPosition(pos);
            cur--;
            if (cur < 0) {
                cur = searchResult.size() - 1;
            }
        } else {
            // Reached whenever the current result list is empty. That covers a new key with no
            // matches and a repeated or blank key when there are no results yet.
            ToastTool.showShortToast(getString(R.string.none_find_chat_history));
        }
    }
}
