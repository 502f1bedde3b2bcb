/*
 * Shows a user's profile and the actions allowed for them. initViews first fills the screen from
 * what is at hand: the request extra for name and avatar, the group nickname when a group id is
 * given, and the local friend row. It then sets the buttons from the local friend state and asks
 * the server for the current profile, which overwrites name, signature and avatar. friend is the
 * shared state: show reads its remark, updateActions decides visibility from it, and block and
 * delete change it. Each server action shows a progress dialog and hides it on both outcomes.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.AddFriendEntity;
import com.pelvavik.im.teacha.entities.ImFriendEntivity;
import com.pelvavik.im.teacha.entities.MessageEntivity;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.service.message.ChatConstant;
import com.pelvavik.im.teacha.service.message.MessageEvent;
import com.pelvavik.im.teacha.sim.activitys.PersonChatActivity;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;
import com.yuyh.library.utils.GlideUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Profile of one user. Extras: "id" (long user id), "type" (where it was opened from: 0 search or
 * reward list, 1 friend list or blacklist, 2 friend request with its "MessageEntivity", 5 shake,
 * 7 scanned code, group chat types with "groupid"). A friend can be messaged, blacklisted or
 * deleted; anyone else can be sent a friend request.
 */
public class FriendDetailActivity extends BaseSwipeBackActivity {

    ImageView head;
    /**
     * Last avatar URL shown, taken from the request or from the latest show call; it is passed to
     * BagImageActivity and stays null if neither supplied one.
     */
    private String headUrl;
    TextView name;
    TextView idText;
    TextView sign;
    TextView groupName;
    View sendView;
    View addView;
    View blockView;
    View deleteView;

    /**
     * 0 when the "id" extra is missing.
     */
    private long id;
    /**
     * Local friend row, or null when the user is not a friend; delete sets it back to null.
     */
    private ImFriendEntivity friend;

    @Override
    protected String getTitleText() {
        return getString(R.string.act1_friend_detail);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_friend_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        head = (ImageView) findViewById(R.id.detail_head);
        name = (TextView) findViewById(R.id.detail_name);
        idText = (TextView) findViewById(R.id.detail_id);
        sign = (TextView) findViewById(R.id.detail_sign);
        groupName = (TextView) findViewById(R.id.detail_group_name);
        sendView = findViewById(R.id.detail_send);
        addView = findViewById(R.id.detail_add);
        blockView = findViewById(R.id.detail_block);
        deleteView = findViewById(R.id.detail_delete);
        // Every clickable view reports to onClick, which dispatches on the view id.
        for (View v : new View[]{findViewById(R.id.pre_v_back), head, sendView, addView, blockView, deleteView}) {
            v.setOnClickListener(this);
        }

        id = getIntent().getLongExtra("id", 0);
        idText.setText("ID：" + id);
        MessageEntivity request = (MessageEntivity) getIntent().getSerializableExtra("MessageEntivity");
        if (request != null) {
            name.setText(request.getNick());
            headUrl = request.getImgUrl();
            GlideUtils.loadHeadCircularImage(this, headUrl, head);
        }
        String groupId = getIntent().getStringExtra("groupid");
        if (!TextUtils.isEmpty(groupId)) {
            // The result of findChatGroupUser is dereferenced directly, so a given group id needs
            // a local member row for this user.
            groupName.setText(SugarDBHelper.getInstance().findChatGroupUser(groupId, "" + id).getChatName());
            groupName.setVisibility(View.VISIBLE);
        }

        friend = SugarDBHelper.getInstance().findFriend("" + id);
        // Local data is shown first, so the screen is filled before the network answers.
        if (friend != null) {
            show(friend);
        }
        // Visibility depends only on the local friend row; the server reply does not change it.
        updateActions();
        PGService.getInstance().getUserById(ToolsUtils.getMyUserId(), "" + id)
                .subscribe(new AbsAPICallback<ImFriendEntivity>() {
                    @Override
                    public void onNext(ImFriendEntivity user) {
                        if (user != null) {
                            show(user);
                        }
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        // An error is shown only when no local friend data was available to fall
                        // back on.
                        if (friend == null) {
                            showError(ex);
                        }
                    }
                });
    }

    private void show(ImFriendEntivity user) {
        // A non-empty local remark wins over the server name; with an empty or missing remark,
        // user.getName() is shown.
        String remark = friend != null ? friend.getRemark() : null;
        name.setText(TextUtils.isEmpty(remark) ? user.getName() : remark);
        sign.setText(user.getSign());
        headUrl = user.getHeadUrl();
        GlideUtils.loadHeadCircularImage(this, headUrl, head);
    }

    /**
     * A friend gets message, blacklist and delete; another user the friend request; oneself nothing.
     */
    private void updateActions() {
        // Compares as strings, so no parsing is needed; viewing your own profile hides every
        // action.
        boolean isMe = ToolsUtils.getMyUserId().equals("" + id);
        boolean isFriend = friend != null;
        sendView.setVisibility(isFriend && !isMe ? View.VISIBLE : View.GONE);
        // A friend already blacklisted, with isBlack equal to "1", loses the block button.
        blockView.setVisibility(isFriend && !isMe && !"1".equals(friend.getIsBlack()) ? View.VISIBLE : View.GONE);
        deleteView.setVisibility(isFriend && !isMe ? View.VISIBLE : View.GONE);
        addView.setVisibility(!isFriend && !isMe ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pre_v_back:
                finish();
                break;
            case R.id.detail_send:
                Intent intent = new Intent(this, PersonChatActivity.class);
                intent.putExtra("chatId", "" + id);
                startActivity(intent);
                // Finishing means pressing back in the chat does not return to this profile.
                finish();
                break;
            case R.id.detail_head:
                startActivity(new Intent(this, BagImageActivity.class).putExtra("imageUrl", headUrl));
                break;
            case R.id.detail_add:
                requestFriend();
                break;
            case R.id.detail_block:
                block();
                break;
            case R.id.detail_delete:
                delete();
                break;
        }
    }

    private void requestFriend() {
        showProgress("");
        PGService.getInstance().requestFriend("1", "" + id, ToolsUtils.getMyUserId())
                .subscribe(new AbsAPICallback<AddFriendEntity>() {
                    @Override
                    public void onNext(AddFriendEntity addFriendEntity) {
                        hideProgress();
                        showToast(getString(R.string.act1_request_sent));
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showError(ex);
                    }
                });
    }

    private void block() {
        showProgress("");
        PGService.getInstance().setBlock("" + id, ToolsUtils.getMyUserId())
                .subscribe(new AbsAPICallback<ValidateEntivity>() {
                    @Override
                    public void onNext(ValidateEntivity validateEntivity) {
                        hideProgress();
                        // friend is non-null here because the block button is only visible for a
                        // friend; the row is marked and saved only after the server accepts, and
                        // then the buttons are refreshed.
                        friend.setIsBlack("1");
                        friend.save();
                        // Friend lists and the blacklist reload on this event.
                        EventBus.getDefault().post("1101");
                        updateActions();
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showError(ex);
                    }
                });
    }

    private void delete() {
        showProgress("");
        PGService.getInstance().delFriend("" + id, ToolsUtils.getMyUserId())
                .subscribe(new AbsAPICallback<ValidateEntivity>() {
                    @Override
                    public void onNext(ValidateEntivity validateEntivity) {
                        hideProgress();
                        // The local row is removed and friend is cleared, so nothing else uses the
                        // deleted row; the two events follow.
                        friend.delete();
                        friend = null;
                        EventBus.getDefault().post("1001");
                        // The session list drops this user's conversation.
                        EventBus.getDefault().post(new MessageEvent<String>("" + id, ChatConstant.EVENT_FRIEND_REMOVE));
                        // Closes because the friend actions on this screen no longer apply.
                        finish();
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showError(ex);
                    }
                });
    }

    private void showError(ApiException ex) {
        // errorInfo falls back to the generic network message.
        showToast(ToolsUtils.errorInfo(ex, getString(R.string.net_visit_exception)));
    }
}
