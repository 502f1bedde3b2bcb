/*
 * Refreshes one friend's profile from the server and saves it locally with insertOrUpdateFriend.
 * startActionUpdateFriendInfo puts the friend id and a FromType into an Intent. onHandleIntent
 * unpacks both and hands them to the handler, whose Callback does the parsing and storing.
 */
package com.pelvavik.im.teacha.sim.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelvavik.im.teacha.tools.ApiService;
import com.pelvavik.im.teacha.tools.LogHelper;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.tools.resultbean.beans.UserInfoResultBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class UserSynService extends IntentService {

    private static final String ACTION_UPDATE_FRIEND_INFO = "com.pelvavik.im.teacha.sim.service.UserSynService.UpdateFriendInfo";
    private static final String EXTRA_PARAM_USER_ID = "com.pelvavik.im.teacha.sim.service.UserSynService.PARAM.UserId";
    private static final String EXTRA_PARAM_FROM_TYPE = "com.pelvavik.im.teacha.sim.service.UserSynService.PARAM.FromType";
    private static final String TAG = "UserSynService";


    public UserSynService() {
        super("UserSynService");
    }

    /**
     * fromType goes in as a Serializable extra, since enums are Serializable, and is cast back in
     * onHandleIntent.
     */
    public static void startActionUpdateFriendInfo(Context context, String friendId, FromType fromType) {
        Intent intent = new Intent(context, UserSynService.class);
        intent.setAction(ACTION_UPDATE_FRIEND_INFO);
        intent.putExtra(EXTRA_PARAM_USER_ID, friendId);
        intent.putExtra(EXTRA_PARAM_FROM_TYPE, fromType);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_UPDATE_FRIEND_INFO.equals(action)) {
                final String friendId = intent.getStringExtra(EXTRA_PARAM_USER_ID);
                // If the extra is absent the cast yields null, and the handler then skips the
                // database write.
                final FromType type = (FromType) intent.getSerializableExtra(EXTRA_PARAM_FROM_TYPE);
                handleActionUpdateFriendInfo(friendId, type);
            }
        }
    }

    /**
     * Writes only when the reply has code 1 and fromType is FriendAdd or FriendUpdate, the two
     * values of the enum.
     */
    private void handleActionUpdateFriendInfo(final String friendId, final FromType fromType) {
        try {
            ApiService.getInstance().getUserById(friendId, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d(TAG, "onFailure: friend info error");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                    if (response.isSuccessful()) {
                        UserInfoResultBean ret = JSON.parseObject(response.body().string(), UserInfoResultBean.class);
                        if (ret != null && ret.getCode() == 1) {
                            if (fromType == FromType.FriendAdd || fromType == FromType.FriendUpdate) {
                                SugarDBHelper.getInstance().insertOrUpdateFriend(friendId, ret.getData());
                            }
                        }
                    }
                    } catch (RuntimeException e) {
                        // Only runtime errors, such as a parse failure, are caught here; an
                        // IOException from reading the body still propagates after the finally
                        // block closes the response.
                        LogHelper.save(e);
                    } finally {
                        response.close();
                    }
                }
            });
        } catch (Exception err) {
            // This outer catch covers only what getUserById throws while being called, and it
            // records a fixed message rather than err itself.
            LogHelper.save(new Exception("friend info update error"));
        }
    }

    /**
     * Tells the handler why the refresh was requested; it travels through the Intent as a
     * Serializable extra.
     */
    public enum FromType {
        FriendAdd, FriendUpdate
    }

}
