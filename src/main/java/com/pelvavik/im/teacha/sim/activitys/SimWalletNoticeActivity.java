/*
 * Shows the wallet notices of one session as a vertical list. initView binds the views, reads the
 * session id from the launching Intent under Wallet_Notice_Param_ID and creates the adapter.
 * initData must run after that, since it uses the adapter: it loads the notices from the local
 * database into data and scrolls to the last one. The adapter reads the outer data field on every
 * call, so replacing that list and notifying is enough to refresh the rows. Each row is filled
 * according to its message type, and the header back view closes the screen.
 */
package com.pelvavik.im.teacha.sim.activitys;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ImMessage;
import com.pelvavik.im.teacha.tools.CurrentUserUtils;
import com.pelvavik.im.teacha.tools.DateUtil;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.tools.UITools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SimWalletNoticeActivity extends SimBaseActivity {
    private static final String TAG = "SimWalletNoticeActivity";
    /**
     * Intent extra key for the session id; if the extra is absent, sessionId stays null and that
     * null is what the database query receives.
     */
    public static final String Wallet_Notice_Param_ID = "Wallet_Notice_Param_ID";

    TextView simBaseHeadTitle;
    ImageView simBaseHeadBackIcon;
    LinearLayout simBaseHeadBack;
    ImageView simBaseHeadMenuIcon;
    LinearLayout simBaseHeadMenu;
    RelativeLayout simBaseHeadContainer;
    RelativeLayout simBaseHeadMainContainer;
    RecyclerView walletNoticeMainContainer;
    RelativeLayout simWalletContainer;

    private WalletNoticeAdapter noticeAdapter;
    private Context mContext;
    private String sessionId;

    /**
     * Send time in milliseconds of the last message for which showTime returned true; 0 means none
     * yet, and the first check is then made against the current clock.
     */
    private long lastShowTime = 0L;
    /**
     * One minute in milliseconds: 1000 * 60 = 60,000.
     */
    private static final long showTimeInterval = 1000 * 60;

    /**
     * Starts empty so getItemCount returns 0 before initData runs; initData replaces this list
     * rather than filling it.
     */
    private List<ImMessage> data = new ArrayList<>();

    @Override
    public void initView() {
        // Must come first, because every view field used below stays null until binding runs.
        ButterKnife.bind(this);
        mContext = this;

        setFullscreen(simWalletContainer);
        UITools.setNativeLightStatusBar(this, true);

        sessionId = getIntent().getStringExtra(Wallet_Notice_Param_ID);

        // The head title format string gets the app name inserted as its argument.
        simBaseHeadTitle.setText(String.format(getString(R.string.wallet_notice_head_title), getString(R.string.app_name)));
        simBaseHeadTitle.setTextColor(Color.BLACK);
        simBaseHeadMainContainer.setBackgroundResource(R.color.white);
        noticeAdapter = new WalletNoticeAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        walletNoticeMainContainer.setLayoutManager(manager);
        // Right after this, change animations are turned off on the item animator, so a
        // notifyDataSetChanged redraws rows in place without a crossfade; the cast expects the
        // default SimpleItemAnimator subclass.
        walletNoticeMainContainer.setAdapter(noticeAdapter);
        ((SimpleItemAnimator) walletNoticeMainContainer.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void initData() {
        // The query result replaces data. The adapter is notified only when there are rows, and
        // the list then jumps to the last index; for example, 5 notices scroll to position 4.
        data = SugarDBHelper.getInstance().queryWalletNotice(sessionId);
        if (data.size() > 0) {
            noticeAdapter.notifyDataSetChanged();
            walletNoticeMainContainer.scrollToPosition(data.size() - 1);
        }
    }

    @Override
    public void setListener() {
    }

    /**
     * Fields are package-visible so the binding class in the same package can assign them
     * directly.
     */
    public class WalletNoticeViewHolder extends RecyclerView.ViewHolder {
        TextView walletNoticeTimestamp;
        TextView walletNoticeTitle;
        TextView walletNoticeType;
        TextView walletNoticeLabel0;
        TextView walletNoticeLabel0Value;
        TextView walletNoticeLabel1;
        TextView walletNoticeLabel1Value;

        public WalletNoticeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class WalletNoticeAdapter extends RecyclerView.Adapter<WalletNoticeViewHolder> {

        @Override
        public WalletNoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passes parent so the row gets its layout params, but attachToRoot is false because
            // RecyclerView attaches the row itself.
            View view = LayoutInflater.from(mContext).inflate(R.layout.activity_sim_wallet_notice_item, parent, false);
            return new WalletNoticeViewHolder(view);
        }

        /**
         * Fills a row from data at position. The title always carries the app name, the labels
         * depend on the message type, and the content is parsed as JSON into a map whose missing
         * keys show as empty text. A message of any other type gets only the title and the
         * timestamp.
         */
        @Override
        public void onBindViewHolder(WalletNoticeViewHolder holder, int position) {
            ImMessage message = data.get(position);
            holder.walletNoticeTitle.setText(String.format(mContext.getString(R.string.wallet_notice_title), mContext.getString(R.string.app_name)));
            if (message.getMessageType() == 39) {    // 红包收付款
                HashMap map = null;
                // A parse failure is swallowed and leaves map null, so the amount and nickname
                // fall back to empty strings instead of failing the whole row.
                try {
                    map = JSON.parseObject(message.getContent(), HashMap.class);
                } catch (Exception e) {
                }
                String amount = "";
                if (map != null && map.get("amt") != null) {
                    amount = map.get("amt").toString();
                }
                holder.walletNoticeLabel0Value.setText(amount);
                // Receipt is chosen when the current user id equals the sender id as text,
                // ignoring case. For example, user id "1001" with fromid 1001 gives the receive
                // labels and the map's nickName; any other user gets the pay labels and the sender
                // name stored on the message.
                if (StringUtils.equalsIgnoreCase(CurrentUserUtils.userId(), "" + message.getFromid())) {  // 收款
                    holder.walletNoticeLabel0.setText(mContext.getString(R.string.wallet_notice_receive_amount));
                    holder.walletNoticeLabel1.setText(mContext.getString(R.string.wallet_notice_receive_label));
                    String nickName = "";
                    if (map != null && map.get("nickName") != null) {
                        nickName = map.get("nickName").toString();
                    }
                    holder.walletNoticeLabel1Value.setText(nickName);
                    holder.walletNoticeType.setText(mContext.getString(R.string.wallet_notice_state_1));
                } else {    // 付款
                    holder.walletNoticeLabel0.setText(mContext.getString(R.string.wallet_notice_pay_amount));
                    holder.walletNoticeLabel1.setText(mContext.getString(R.string.wallet_notice_pay_label));
                    holder.walletNoticeLabel1Value.setText(message.getFromname());
                    holder.walletNoticeType.setText(mContext.getString(R.string.wallet_notice_state_2));
                }
            } else if (message.getMessageType() == 113) {   // 零钱充值
                HashMap map = null;
                try {
                    map = JSON.parseObject(message.getContent(), HashMap.class);
                } catch (Exception e) {
                }
                String amount = "";
                // Recharge content uses the key amount, not amt as above; the second value line
                // shows the send time formatted as yyyyMMddHHmmss.
                if (map != null && map.get("amount") != null) {
                    amount = map.get("amount").toString();
                }
                holder.walletNoticeLabel0Value.setText(amount);
                holder.walletNoticeLabel0.setText(mContext.getString(R.string.wallet_notice_recharge_amount));
                holder.walletNoticeLabel1.setText(mContext.getString(R.string.wallet_notice_recharge_label));
                holder.walletNoticeLabel1Value.setText(DateUtil.formatTime(message.getSendTime(), DateUtil.DateUtilFormat.yyyyMMddHHmmss.getValue()));
                holder.walletNoticeType.setText(mContext.getString(R.string.wallet_notice_state_0));
            }
            // 消息发送时间
            holder.walletNoticeTimestamp.setText(getMsgTimestamp("" + message.getSendTime()));
        }

        @Override
        public int getItemCount() {
            // A null data list reports 0 rows instead of throwing.
            return data != null ? data.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            // The item id is simply the adapter position.
            return position;
        }
    }

    /**
     * The binding class wires this to the back view's click; it closes the screen.
     */
    public void onClick() {
        finish();
    }

    /**
     * Tells whether a send time lies more than one minute from the reference, which is the last
     * shown time, or the current clock when there is none yet. With lastShowTime 0 and a message
     * 90 s old, 90,000 > 60,000, so it returns true and stores that time; a message 30 s after
     * that gives 30,000, which is not over 60,000, so it returns false. Unparseable input is
     * logged and returns false.
     */
    private boolean showTime(String sendTime) {
        boolean isShow = false;
        try {
            long curSendTime = Long.parseLong(sendTime);
            if (lastShowTime == 0L) {
                if (Math.abs(System.currentTimeMillis() - curSendTime) > showTimeInterval) {
                    isShow = true;
                    lastShowTime = curSendTime;
                } else {
                    isShow = false;
                }
            } else {
                if (Math.abs(curSendTime - lastShowTime) > showTimeInterval) {
                    isShow = true;
                    lastShowTime = curSendTime;
                } else {
                    isShow = false;
                }
            }
        } catch (Exception e) {
            isShow = false;
            e.printStackTrace();
            Log.e(TAG, "showTime: 消息时间显示异常");
        }
        return isShow;
    }

    /**
     * Parses the millisecond string and lets DateUtil format it; a non-numeric string, or any
     * exception while formatting, yields an empty string.
     */
    public String getMsgTimestamp(String sendTime) {
        String msgTime = "";
        try {
            long curSendTime = Long.parseLong(sendTime);
            msgTime = DateUtil.getMsgTime(curSendTime);
        } catch (Exception e) {
        }
        return msgTime;
    }

    /**
     * Returns the layout resource for this screen, which holds every id the binding class looks
     * up.
     */
    @Override
    public int bindLayout() {
        return R.layout.activity_sim_wallet_notice;
    }
}
