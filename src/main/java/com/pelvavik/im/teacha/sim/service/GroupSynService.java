/*
 * Runs background sync jobs that fetch a group's profile or member list from the server and write
 * it into the local database through SugarDBHelper. Callers use the two static starters, which put
 * the group id into an Intent under one of two action strings. onHandleIntent then routes each
 * Intent by its action to the matching handler. Each handler passes a Callback to ApiService and
 * does all parsing and storing inside that callback, logging failures instead of rethrowing them.
 */
package com.pelvavik.im.teacha.sim.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelvavik.im.teacha.entities.GroupFriendEntivity;
import com.pelvavik.im.teacha.group.entitys.GroupMemberBean;
import com.pelvavik.im.teacha.tools.ApiService;
import com.pelvavik.im.teacha.tools.CurrentUserUtils;
import com.pelvavik.im.teacha.tools.LogHelper;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.tools.resultbean.beans.GroupInfoBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 更新群信息
 */
public class GroupSynService extends IntentService {

    /**
     * Both actions use this extra key: it carries the group id for info sync and the room id for
     * member sync, and the member path later parses it as a long.
     */
    private static final String EXTRA_PARAM_GROUP_ID = "com.pelvavik.im.teacha.sim.service.groupSyn.groupId";
    private static final String TAG = "GroupSynService";
    private static final String ACTION_SYN_GROUP_INFO = "com.pelvavik.im.teacha.sim.service.groupSyn.action.syn.group.info";
    private static final String ACTION_SYN_GROUP_MEMBER = "com.pelvavik.im.teacha.sim.service.groupSyn.action.syn.group.member";

    public GroupSynService() {
        super("GroupSynService");
    }

    public static void startActionSynGroupInfo(Context context, String groupId) {
        Intent intent = new Intent(context, GroupSynService.class);
        intent.setAction(ACTION_SYN_GROUP_INFO);
        intent.putExtra(EXTRA_PARAM_GROUP_ID, groupId);
        context.startService(intent);
    }

    /**
     * Queues a member-list sync; roomId travels under the same extra key as a group id, so the
     * member handler treats it as the group id.
     */
    public static void startActionGroupMember(Context context, String roomId) {
        Intent intent = new Intent(context, GroupSynService.class);
        intent.setAction(ACTION_SYN_GROUP_MEMBER);
        intent.putExtra(EXTRA_PARAM_GROUP_ID, roomId);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or an unknown action is ignored without logging.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_SYN_GROUP_INFO.equals(action)) {
                final String groupId = intent.getStringExtra(EXTRA_PARAM_GROUP_ID);
                handleActionSynGroupInfo(groupId);
            } else if (ACTION_SYN_GROUP_MEMBER.equals(action)) {
                final String groupId = intent.getStringExtra(EXTRA_PARAM_GROUP_ID);
                handleActionSynGroupMember(groupId);
            }
        }
    }

    /**
     * Stores the group profile only when the reply parses, carries code 1, and marks the current
     * user as a member (isMember == 1); every other outcome only logs a debug message.
     */
    private void handleActionSynGroupInfo(String groupId) {
        ApiService.getInstance().getGroupInfo(groupId, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: 群信息异步获取失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Log.d(TAG, "onResponse: " + result);
                    GroupInfoBean ret = null;
                    // A parse error is saved through LogHelper and leaves ret null, which the next
                    // check reports as a failed fetch.
                    try {
                        ret = JSON.parseObject(result, GroupInfoBean.class);
                    } catch (Exception e) {
                        LogHelper.save(e);
                    }
                    if (ret == null || ret.getCode() != 1) {
                        Log.d(TAG, "onResponse: 群信息异步获取失败");
                    } else {
                        GroupInfoBean.GroupBean info = ret.getData();
                        if (info.getIsMember() == 1) {
                            SugarDBHelper.getInstance().synGroupInfo(info);
                        }
                    }
                } else {
                    response.close();
                    Log.d(TAG, "onResponse: 群信息异步获取失败");
                }

            }
        });
    }

    /**
     * Rebuilds local member records from the reply's data.info field, which holds a JSON array as
     * a string, then passes the whole list to synGroupMember.
     */
    private void handleActionSynGroupMember(final String groupId) {
        ApiService.getInstance().getGroupMember(groupId, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        JSONObject result = JSON.parseObject(response.body().string());
                        if (result.getIntValue("code") == 1) {
                            JSONObject data = result.getJSONObject("data");
                            if (data != null) {
                                String info_json = data.getString("info");
                                List<GroupMemberBean> info = JSONObject.parseArray(info_json, GroupMemberBean.class);
                                // An empty or missing member array falls through to the failure
                                // log below, so synGroupMember is never called with an empty list.
                                if (info != null && info.size() > 0) {
                                    List<GroupFriendEntivity> list = new ArrayList<>();
                                    for (GroupMemberBean g : info) {
                                        // Existing rows are reused so repeated syncs update in
                                        // place; for example, a reply with userId 5 for group 12
                                        // either updates the stored row for (12, 5) or creates a
                                        // new one owned by the current user.
                                        GroupFriendEntivity e = SugarDBHelper.getInstance().findGroupMember(groupId, "" + g.getUserId());
                                        if (e == null) {
                                            e = new GroupFriendEntivity();
                                            // Both parses throw NumberFormatException on
                                            // non-numeric ids; the catch below logs it together
                                            // with the group id, and this reply is not stored
                                            // further.
                                            e.setCurrentid(Long.parseLong(CurrentUserUtils.userId()));
                                            e.setUid(g.getUserId());
                                            e.setBelongGroupId(Long.parseLong(groupId));
                                        }
                                        // These profile fields are overwritten on every sync, for
                                        // new and existing rows alike.
                                        e.setRole("" + g.getRole());
                                        e.setProvince(g.getProvince());
                                        e.setCity(g.getCity());
                                        e.setMarkName(g.getName());
                                        e.setHeadUrl(g.getHeadUrl());
                                        e.setSign(g.getSign());
                                        e.save();
                                        list.add(e);
                                    }
                                    SugarDBHelper.getInstance().synGroupMember(groupId, list);
                                    // Returning here skips the failure log, while the finally
                                    // block still closes the response.
                                    return;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // The group id is logged first so that the stack trace which follows can be
                    // tied to the group that failed.
                    LogHelper.save(new Exception("Error Group ID " + groupId));
                    LogHelper.save(e);
                } finally {
                    response.close();
                }
                // Reached on every path that did not return above: unsuccessful HTTP status, code
                // other than 1, missing data, empty list, or a caught exception.
                Log.d(TAG, "onResponse: 群成员异步获取失败");
            }
        });
    }

}
