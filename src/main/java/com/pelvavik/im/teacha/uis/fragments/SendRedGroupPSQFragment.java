/*
 * Builds a red-packet form from three arguments: the chat id, the chat type (2 shows the
 * packet-count row) and the starting packet type. One TextWatcher on the amount and count fields
 * recomputes the shown total on every edit. `count()` and `amount()` parse leniently, and
 * `total()` combines them by packet type. `send` validates the input, disables the button, builds
 * an `EnvelopeEvent` and posts its fields through `PGService`. Success closes the form; failure
 * re-enables the button and shows the error.
 */
package com.pelvavik.im.teacha.uis.fragments;

import com.pelvavik.im.teacha.sim.broadcast.eventbus.EnvelopeEvent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.sim.activitys.SimChatBaseActivity;
import com.pelvavik.im.teacha.uis.beans.RedMsgData;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.fragments.BaseFragment;

import java.math.BigDecimal;

/**
 * Sends a red packet into a chat, of an EnvelopeEvent type: lucky (the total split at random),
 * normal (the same amount in every packet) or command (taken by sending its command). A person chat always sends one
 * packet. The server takes the money and sends the red packet message into the chat.
 */
public class SendRedGroupPSQFragment extends BaseFragment {
    /**
     * Keys written by `newInstance` and read back in `init`.
     */
    private static final String ARG_DEST_ID = "destId";
    private static final String ARG_DEST_TYPE = "destType";
    private static final String ARG_TYPE = "redPacketType";

    /**
     * `init` uses these views without null checks, so they must be bound before `init` runs.
     */
    EditText packageCount;
    ImageView preVBack;
    EditText sendMoney;
    EditText message;
    TextView moneyCount;
    TextView explain;
    TextView change;
    TextView moneyShow;
    Button commit;
    TextView txt_title_left;
    TextView txt_title_right;
    LinearLayout linear_num;
    LinearLayout linear_per;
    RecyclerView select_per;
    TextView pinImg;
    TextView tvBalance;

    private String destId;
    private int destType;
    /**
     * Starts as the argument value, but the change link can flip it between random and normal
     * afterwards.
     */
    private int redPacketType;

    public static SendRedGroupPSQFragment newInstance(String destId, int destType, int redPacketType) {
        SendRedGroupPSQFragment fragment = new SendRedGroupPSQFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DEST_ID, destId);
        args.putInt(ARG_DEST_TYPE, destType);
        args.putInt(ARG_TYPE, redPacketType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_send_red_group_psq;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // `getArguments()` is null unless the fragment was created through `newInstance`, so any
        // other construction fails here.
        destId = getArguments().getString(ARG_DEST_ID);
        destType = getArguments().getInt(ARG_DEST_TYPE);
        redPacketType = getArguments().getInt(ARG_TYPE);
        // The count row appears only for chat type 2; for any other type `count()` returns 1
        // whatever the field holds.
        linear_num.setVisibility(destType == 2 ? View.VISIBLE : View.GONE);
        select_per.setVisibility(View.GONE);
        preVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showTotal();
            }
        };
        // One watcher serves both fields because the total depends on both.
        sendMoney.addTextChangedListener(watcher);
        packageCount.addTextChangedListener(watcher);
        showType();
        // With both fields empty, the first total shows as "0.00".
        showTotal();
        // The balance is fetched once; on failure the label keeps its layout text.
        PGService.getInstance().getBalance(ToolsUtils.getMyUserId()).subscribe(new AbsAPICallback<String>() {
            @Override
            protected void onResultError(ApiException ex) {
            }

            @Override
            public void onNext(String balance) {
                tvBalance.setText(getString(R.string.act2_balance, balance));
            }
        });
    }

    /**
     * Labels and visibility follow `redPacketType` and `destType`. The change link shows only in
     * group chats for non-command packets, and its text names the type a tap would switch to.
     */
    private void showType() {
        txt_title_left.setText(redPacketType == EnvelopeEvent.PACKET_TYPE_COMMAND ? R.string.act2_red_command
                : (redPacketType == EnvelopeEvent.PACKET_TYPE_RANDOM ? R.string.act2_red_random : R.string.act2_red_normal));
        pinImg.setVisibility(redPacketType == EnvelopeEvent.PACKET_TYPE_RANDOM ? View.VISIBLE : View.GONE);
        change.setVisibility(destType == 2 && redPacketType != EnvelopeEvent.PACKET_TYPE_COMMAND ? View.VISIBLE : View.GONE);
        change.setText(redPacketType == EnvelopeEvent.PACKET_TYPE_RANDOM ? R.string.act2_change_to_normal : R.string.act2_change_to_random);
        explain.setText(redPacketType == EnvelopeEvent.PACKET_TYPE_RANDOM ? R.string.act2_explain_random
                : (redPacketType == EnvelopeEvent.PACKET_TYPE_COMMAND ? R.string.act2_explain_command : R.string.act2_explain_normal));
        message.setHint(redPacketType == EnvelopeEvent.PACKET_TYPE_COMMAND ? R.string.act2_command_hint : R.string.act2_wish_hint);
    }

    /**
     * Group chats parse the trimmed field, so "3 " gives 3. Blank or non-numeric text gives 0 and
     * "-2" gives -2; `send` rejects both through its `count <= 0` check.
     */
    private int count() {
        if (destType != 2) {
            return 1;
        }
        try {
            return Integer.parseInt(packageCount.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A blank field makes the BigDecimal constructor throw `NumberFormatException`, which yields
     * zero; "12.5" gives 12.5.
     */
    private BigDecimal amount() {
        try {
            return new BigDecimal(sendMoney.getText().toString().trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * The total: for a lucky packet the amount typed, otherwise that amount times the count.
     */
    private BigDecimal total() {
        // Example: a normal packet of 2.5 with count 4 totals 10.0, while a random packet of 2.5
        // totals 2.5 whatever the count.
        BigDecimal amount = amount();
        return redPacketType == EnvelopeEvent.PACKET_TYPE_RANDOM ? amount : amount.multiply(new BigDecimal(count()));
    }

    private void showTotal() {
        // Rounded half-up to two places for display, so 3.335 shows "3.34"; `toPlainString` avoids
        // exponent notation.
        String text = total().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        moneyShow.setText(text);
        moneyCount.setText(getString(R.string.act2_money_total, text));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_type:
                // Random becomes normal; any other type, command included, becomes random. The
                // link is hidden for command packets.
                redPacketType = redPacketType == EnvelopeEvent.PACKET_TYPE_RANDOM
                        ? EnvelopeEvent.PACKET_TYPE_NORMAL : EnvelopeEvent.PACKET_TYPE_RANDOM;
                showType();
                // The total is recomputed because switching between random and normal changes
                // whether the count multiplies the amount.
                showTotal();
                break;
            case R.id.send:
                send();
                break;
            case R.id.txt_title_right:
                close();
                break;
            default:
                break;
        }
    }

    private void send() {
        int count = count();
        BigDecimal total = total();
        String text = message.getText().toString().trim();
        // The count is checked first, so the minimum-amount check below always works with a
        // positive count.
        if (count <= 0) {
            showToast(getString(R.string.act2_red_count_needed));
            return;
        }
        // every packet holds at least 0.01
        if (total.compareTo(new BigDecimal("0.01").multiply(new BigDecimal(count))) < 0) {
            showToast(getString(R.string.act2_red_amount_needed));
            return;
        }
        // A command packet needs text; the toast reuses the hint string.
        if (redPacketType == EnvelopeEvent.PACKET_TYPE_COMMAND && TextUtils.isEmpty(text)) {
            showToast(getString(R.string.act2_command_hint));
            return;
        }
        // Blocks a second tap while the request is pending; only the error path enables it again.
        commit.setEnabled(false);
        // The amount is rounded exactly as displayed. A command packet sends its text as the
        // command, and the non-empty check below also sends it as the message.
        EnvelopeEvent.Builder builder = new EnvelopeEvent.Builder(destId, destType, total.setScale(2, BigDecimal.ROUND_HALF_UP))
                .setRedPacketType(redPacketType).setRedPacketNum(count).setCommand(redPacketType == EnvelopeEvent.PACKET_TYPE_COMMAND ? text : "");
        if (!TextUtils.isEmpty(text)) {
            builder.setMsg(text);
        }
        EnvelopeEvent packet = builder.build();
        // Numeric values go as strings built by concatenation, and the amount goes through
        // `toPlainString`; a total of 10 rounded to 10.00 is sent as "10.00".
        PGService.getInstance().sendRedPacket("" + packet.getRedPacketType(), ToolsUtils.getMyUserId(), "" + packet.getRedPacketNum(),
                packet.getMsg(), packet.getChatId(), "" + packet.getChatType(), packet.getAmount().toPlainString(), packet.getCommand())
                .subscribe(new AbsAPICallback<RedMsgData>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        commit.setEnabled(true);
                        showToast(ToolsUtils.errorInfo(ex, ex.getDisplayMessage()));
                    }

                    @Override
                    public void onNext(RedMsgData data) {
                        close();
                    }
                });
    }

    /**
     * Tries the host chat activity's own close first. Otherwise it removes the fragment with
     * `commitAllowingStateLoss`, because this can run from a network callback after the state is
     * saved, when a plain `commit` throws. With no activity it does nothing.
     */
    private void close() {
        if (getActivity() instanceof SimChatBaseActivity) {
            ((SimChatBaseActivity) getActivity()).closePluginFragment();
        } else if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
