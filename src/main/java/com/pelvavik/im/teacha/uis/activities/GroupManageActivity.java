/*
 * Lets the group's creator change group settings through server calls, each tied to a switch, and
 * opens the member and red packet lists. The switches first take their state from the locally
 * stored group; a flag counts as on only when it is "1". Only after that does watch attach a
 * listener to each of the five synced switches, so the initial state sends no requests. Each
 * toggle then sends "1" or "0" through its Change. On success the local group is synced again; on
 * failure the switch is set back without firing another request.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ImGroupEntivity;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.sim.service.GroupSynService;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import org.apache.commons.lang3.StringUtils;
import rx.Observable;

/**
 * The creator's management of a group ("groupId"): mute all, member protection, invitations,
 * pinned messages, screenshot notices, and the member lists (inactive, barred from red packets,
 * red packets not taken). A switch the server refuses goes back.
 */
public class GroupManageActivity extends BaseSwipeBackActivity {
    Switch sh_all_jy;
    Switch sh_all_prot;
    Switch sh_gu_name;
    Switch sh_gu_yq;
    Switch sh_gu_top;
    Switch sh_laren_shenhe;
    Switch sh_jptz;

    private String groupId;

    public static void start(Activity from, String groupId) {
        Intent intent = new Intent(from, GroupManageActivity.class);
        intent.putExtra("groupId", groupId);
        from.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.act2_group_manage);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_group_manage;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra("groupId");
        ImGroupEntivity group = SugarDBHelper.getInstance().findChatGroup(groupId);
        if (group != null) {
            // setChecked runs before any listener is attached, so filling in stored values sends
            // nothing. StringUtils.equals treats a null flag as off.
            sh_all_jy.setChecked(StringUtils.equals(group.getIsSilence(), "1"));
            sh_all_prot.setChecked(StringUtils.equals(group.getIsProtect(), "1"));
            sh_jptz.setChecked(StringUtils.equals(group.getScreen(), "1"));
            sh_gu_yq.setChecked(StringUtils.equals(group.getInviteAuth(), "1"));
            sh_gu_top.setChecked(StringUtils.equals(group.getMsgTop(), "1"));
        }
        // Held in a final local so the anonymous Change classes below can capture it.
        final String me = ToolsUtils.getMyUserId();
        watch(sh_all_jy, new Change() {
            @Override
            public Observable<ValidateEntivity> call(String opt) {
                return PGService.getInstance().updateGroupSilence(groupId, me, opt);
            }
        });
        watch(sh_all_prot, new Change() {
            @Override
            public Observable<ValidateEntivity> call(String opt) {
                return PGService.getInstance().updateGroupProtect(groupId, me, opt);
            }
        });
        watch(sh_gu_yq, new Change() {
            @Override
            public Observable<ValidateEntivity> call(String opt) {
                // This call and updateGroupScreen take the user id first and the group id second,
                // unlike the other three.
                return PGService.getInstance().updateGroupInivteAuth(me, groupId, opt);
            }
        });
        watch(sh_gu_top, new Change() {
            @Override
            public Observable<ValidateEntivity> call(String opt) {
                return PGService.getInstance().updateGroupMsgtop(groupId, me, opt);
            }
        });
        watch(sh_jptz, new Change() {
            @Override
            public Observable<ValidateEntivity> call(String opt) {
                return PGService.getInstance().updateGroupScreen(me, groupId, opt);
            }
        });
        // These two switches are hidden and never watched, so they send nothing.
        sh_gu_name.setVisibility(View.GONE);
        sh_laren_shenhe.setVisibility(View.GONE);
    }

    /**
     * Turns the "1"/"0" value of a switch into the server request for that one setting.
     */
    private interface Change {
        Observable<ValidateEntivity> call(String opt);
    }

    /**
     * Sends "1" or "0" for the switch; a refusal puts it back.
     */
    private void watch(final Switch view, final Change change) {
        // Every change of the checked state sends its own request; quick repeated toggles send one
        // request each.
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton button, final boolean isChecked) {
                change.call(isChecked ? "1" : "0").subscribe(new AbsAPICallback<ValidateEntivity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ToolsUtils.errorInfo(ex, ex.getDisplayMessage()));
                        // The listener is removed before the switch is set back, so reverting does
                        // not count as a new change and send the old value to the server. Calling
                        // watch again then attaches a fresh listener with the same Change.
                        button.setOnCheckedChangeListener(null);
                        button.setChecked(!isChecked);
                        watch(view, change);
                    }

                    // Runs only when the server accepts the change.
                    @Override
                    public void onNext(ValidateEntivity entivity) {
                        // the local copy of the group takes the new setting
                        GroupSynService.startActionSynGroupInfo(GroupManageActivity.this, groupId);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back and the three list rows are handled; any other id is ignored.
        switch (v.getId()) {
            case R.id.pre_v_back:
                finish();
                break;
            case R.id.rl_inactive:
                GroupMembersInactive.start(this, groupId);
                break;
            case R.id.rl_notred:
                GroupNotRedMembersActivity.start(this, groupId);
                break;
            case R.id.rl_noget_red:
                GroupNoGetRedActivity.start(this, groupId);
                break;
            default:
                break;
        }
    }
}
