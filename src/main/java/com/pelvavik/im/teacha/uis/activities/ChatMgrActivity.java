/*
 * Shows the settings for one private chat, keyed by the "destid" long extra. Each switch change
 * goes straight to PGService and is answered through the shared Result callback, which only toasts
 * refusals. The pin switch also writes the new state into the local session row, but only once the
 * server accepts it. Clicks go through onClick to other screens or to the clear-history path,
 * which acts locally first and then on the server. destId and sessionId are set once in initViews
 * and read by every handler.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ImFriendEntivity;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.service.message.ChatConstant;
import com.pelvavik.im.teacha.service.message.MessageEvent;
import com.pelvavik.im.teacha.sim.activitys.SimChatHistoryActivity;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.uis.beans.ChatPasswordBean;
import com.pelvavik.im.teacha.tools.Util;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;
import com.yuyh.library.utils.GlideUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings of a private chat with the friend "destid": pin, do not disturb, star friend, clear the
 * history, search it, chat background, the chat's open password, start a group with the friend.
 */
public class ChatMgrActivity extends BaseSwipeBackActivity {
    /**
     * These view fields are not assigned here, yet initViews calls methods on head_image,
     * isTopChat, isNotDisturb and is_star, so they must be set before it runs.
     */
    ImageView pre_v_back;
    ImageView head_image;
    ImageView create_group;
    LinearLayout clear_chat_message;
    Switch isNotDisturb;
    Switch isTopChat;
    Switch is_star;
    LinearLayout find_all_chat_message;
    LinearLayout chat_bg;
    LinearLayout linear_omplaint;

    /**
     * 0 when the intent has no "destid"; the value then feeds the session id, the friend lookup
     * and every server call as "0".
     */
    private long destId;
    /**
     * Local session key built from my id and destId; the pin handler updates the session row under
     * it, and clearing posts it so the matching chat view can react.
     */
    private String sessionId;

    @Override
    protected String getTitleText() {
        return getString(R.string.act2_chat_settings);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_chat_mgr;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        destId = getIntent().getLongExtra("destid", 0);
        // Long.parseLong throws NumberFormatException if the stored user id is not numeric, so
        // this screen needs a numeric id for the current user.
        sessionId = Util.getChatSessionId(Long.parseLong(ToolsUtils.getMyUserId()), destId, 1);
        ImFriendEntivity friend = SugarDBHelper.getInstance().findFriend("" + destId);
        // Only a locally stored friend gets an avatar; for an unknown destId the view keeps
        // whatever image the layout gives it.
        if (friend != null) {
            GlideUtils.loadHeadCircularImage(this, friend.getHeadUrl(), head_image);
        }
        findViewById(R.id.chat_open_password).setOnClickListener(this);
        // isChecked is captured by the reply callback, so the session row gets the value the user
        // chose at tap time, not the switch state when the reply arrives.
        isTopChat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // One of the two requests is built, and both share a Result subclass whose onNext
                // stores the pin locally; a refused request leaves the local session row
                // unchanged.
                String me = ToolsUtils.getMyUserId();
                (isChecked ? PGService.getInstance().setTop("" + destId, "1", me)
                        : PGService.getInstance().cancleTop("" + destId, "1", me))
                        .subscribe(new Result() {
                            @Override
                            public void onNext(ValidateEntivity entivity) {
                                SugarDBHelper.getInstance().modifySessionTop(sessionId, isChecked);
                            }
                        });
            }
        });
        isNotDisturb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag sent is the inverse of the switch: checked, meaning do not disturb is
                // on, sends "0", and unchecked sends "1".
                PGService.getInstance().setIgonre("" + destId, "1", isChecked ? "0" : "1", ToolsUtils.getMyUserId())
                        .subscribe(new Result());
            }
        });
        is_star.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PGService.getInstance().setStarFriend(ToolsUtils.getMyUserId(), "" + destId).subscribe(new Result());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pre_v_back:
                finish();
                break;
            case R.id.head_image:
                // Type 1 is the same value FriendDetailActivity receives when opened from the
                // friend list.
                Bundle bundle = new Bundle();
                bundle.putLong("id", destId);
                bundle.putInt("type", 1);
                startActivity(FriendDetailActivity.class, bundle);
                break;
            case R.id.create_group:
                SelecteGroupUsersActivity.start(this, SelecteGroupUsersActivity.TYPE_CREATE, "", 0, null);
                break;
            case R.id.clear_chat_message:
                // Local rows are removed and the event is posted first, so any open chat view
                // empties at once. The server request follows, and its outcome only matters for
                // the error toast. The success toast appears before the server has answered.
                SugarDBHelper.getInstance().cleanChatMessage("" + destId, 1);
                EventBus.getDefault().post(new MessageEvent<>(sessionId, ChatConstant.EVENT_CHAT_MESSAGE_CLEAR));
                PGService.getInstance().cleanSessionMessage(ToolsUtils.getMyUserId(), "" + destId, "1")
                        .subscribe(new Result());
                showToast(getString(R.string.act2_history_cleared));
                break;
            case R.id.find_all_chat_message:
                SimChatHistoryActivity.start(this, "" + destId, 1);
                break;
            case R.id.chat_bg:
                startActivity(SkinSelecteActivity.class);
                break;
            case R.id.chat_open_password:
                // a chat with a password opens its settings, else the password is set first
                if (ChatPasswordBean.find(ChatPasswordBean.class, "destid=? and saveid=?", "" + destId,
                        ToolsUtils.getMyUserId()).isEmpty()) {
                    ChatOpenPasswordSetActivity.start(this, "" + destId);
                } else {
                    ChatOpenPasswordDetailActivity.start(this, "" + destId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the server's refusal; success needs nothing more.
     */
    private class Result extends AbsAPICallback<ValidateEntivity> {
        @Override
        protected void onResultError(ApiException ex) {
            // The exception's own display message is the fallback text handed to errorInfo.
            showToast(ToolsUtils.errorInfo(ex, ex.getDisplayMessage()));
        }

        /**
         * Left empty so that callers without their own onNext, such as do not disturb and star, do
         * nothing on success; the pin switch overrides it.
         */
        @Override
        public void onNext(ValidateEntivity entivity) {
        }
    }
}
