package com.pelvavik.im.teacha.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.app.App;
import com.pelvavik.im.teacha.entities.ImFriendEntivity;
import com.pelvavik.im.teacha.entities.LoginEntivity;
import com.pelvavik.im.teacha.entities.ReadyEntivity;
import com.pelvavik.im.teacha.entities.UserEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.service.message.ChatConstant;
import com.pelvavik.im.teacha.service.message.MSocket;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.uis.activities.LoginActivity;
import com.pelvavik.im.teacha.uis.activities.MainActivity;
import com.pelvavik.im.teacha.uis.activities.StartActivity;
import com.pelvavik.im.teacha.uis.widgets.sidebar.CharacterParserUtil;
import com.pelvavik.im.teacha.uis.widgets.sidebar.CountrySortModel;
import com.pelvavik.im.teacha.uis.widgets.sidebar.GetCountryNameSort;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * The logged-in user and the login itself, plus small helpers of the screens (keyboard, network
 * state, toasts, friend list entries).
 */
public class ToolsUtils {

    private static final String KEY_LOGIN_STATE = "login_state";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_DEVICE_UUID = "device_uuid";

    /**
     * The logged-in user (the saved user whose login state is 1), or null after logout.
     */
    public static UserEntivity getUser() {
        if (!(Boolean) SharedPreferencesUtils.getParam(App.getInstance(), KEY_LOGIN_STATE, false)) {
            return null;
        }
        if (App.userEntivity == null) {
            for (UserEntivity user : UserEntivity.listAll(UserEntivity.class)) {
                if (user.getLoginState() == 1) {
                    App.userEntivity = user;
                    break;
                }
            }
        }
        return App.userEntivity;
    }

    /**
     * The id of the logged-in user, "" when nobody is logged in.
     */
    public static String getMyUserId() {
        UserEntivity user = getUser();
        return user == null || user.getId() == null ? "" : user.getId().toString();
    }

    public static void saveLoginstate(Context context, boolean isLogin, int loginType) {
        SharedPreferencesUtils.setParam(context, KEY_LOGIN_STATE, isLogin);
        SharedPreferencesUtils.setParam(context, KEY_LOGIN_TYPE, loginType);
    }

    /**
     * Logs in with the number (country prefix in front) and password. On success the user is saved
     * as the logged-in user, the account is remembered, the session is made ready, the IM socket
     * is connected and the main screen replaces the calling one. A refusal shows the server's
     * message; a failed automatic login from the start screen opens the login screen.
     */
    public static void doLogin(final PGService pgService, final String prefix, final Activity activity,
                               final String mobile, final String password) {
        final String countryCode = prefix == null ? "" : prefix;
        pgService.doLogin(countryCode + mobile, password, getDeviceUuid(activity))
                .subscribe(new AbsAPICallback<LoginEntivity>() {
                    @Override
                    public void onNext(LoginEntivity loginEntivity) {
                        final UserEntivity user = loginEntivity.getInfo();
                        user.setMobilePrefix(countryCode);
                        user.setMobile(mobile);
                        user.setPassword(password);
                        user.setLoginState(1);
                        user.save();
                        App.userEntivity = user;
                        App.isManualLogout = false;
                        saveLoginstate(activity, true, 1);
                        SugarDBHelper.getInstance().insertOrUpdateLoginAccount(mobile, countryCode, password);
                        SharedPreferencesUtils.setParam(activity, ChatConstant.CURRENT_USER_ID_KEY, user.getId().toString());
                        SharedPreferencesUtils.setParam(activity, ChatConstant.CURRENT_USER_NAME_KEY, getNick(user));
                        SharedPreferencesUtils.setParam(activity, ChatConstant.CURRENT_USER_ICON_KEY,
                                user.getHeadUrl() == null ? "" : user.getHeadUrl());
                        ready(pgService, activity, loginEntivity.getToken());
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        loginFailed(activity, ex);
                    }
                });
    }

    private static void ready(PGService pgService, final Activity activity, final String token) {
        pgService.ready(token).subscribe(new AbsAPICallback<ReadyEntivity>() {
            @Override
            public void onNext(ReadyEntivity readyEntivity) {
                String imServer = readyEntivity.getUrl();
                String imToken = TextUtils.isEmpty(readyEntivity.getToken()) ? token : readyEntivity.getToken();
                App.imIpAfterReady = imServer;
                App.tokenAfterReady = imToken;
                SharedPreferencesUtils.setParam(activity, ChatConstant.IMSERVER, imServer);
                SharedPreferencesUtils.setParam(activity, ChatConstant.IMTOKEN, imToken);
                MSocket.getInstance().initServer(imServer, imToken);
                Intent intent = new Intent(activity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
            }

            @Override
            protected void onResultError(ApiException ex) {
                loginFailed(activity, ex);
            }
        });
    }

    private static void loginFailed(Activity activity, ApiException ex) {
        showToast(activity, errorInfo(ex, ex.getDisplayMessage()));
        if (activity instanceof StartActivity) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
        }
    }

    /**
     * data.info of the server's error body, or otherwise when the error carries no such body.
     */
    public static String errorInfo(ApiException ex, String otherwise) {
        try {
            JSONObject data = JSON.parseObject(ex.getDisplayMessage()).getJSONObject("data");
            if (data != null && data.getString("info") != null) {
                return data.getString("info");
            }
        } catch (Exception e) {
            // not the server's error body
        }
        return otherwise;
    }

    /**
     * A random id of this installation, made on first use and kept.
     */
    private static String getDeviceUuid(Context context) {
        String uuid = (String) SharedPreferencesUtils.getParam(context, KEY_DEVICE_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SharedPreferencesUtils.setParam(context, KEY_DEVICE_UUID, uuid);
        }
        return uuid;
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Whether a network is connected; shows a message when none is.
     */
    public static boolean currentNetState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if (!connected) {
            showToast(context, context.getString(R.string.net_error));
        }
        return connected;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void popupKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void closeKeyboard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * The user's nickname, else the mobile number.
     */
    public static String getNick(UserEntivity user) {
        return TextUtils.isEmpty(user.getName()) ? user.getMobile() : user.getName();
    }

    /**
     * The name a friend is shown with: the remark, else the nickname, else the name.
     */
    public static String getNick(ImFriendEntivity friend) {
        if (!TextUtils.isEmpty(friend.getRemark())) {
            return friend.getRemark();
        }
        if (!TextUtils.isEmpty(friend.getNickName())) {
            return friend.getNickName();
        }
        return friend.getName();
    }

    /**
     * The name a friend is listed under (as getNick).
     */
    public static String getUserName(ImFriendEntivity friend) {
        return getNick(friend);
    }

    /**
     * The current user's friends stored on this device, blacklisted ones left out.
     */
    public static List<ImFriendEntivity> getWFriendsInfo() {
        return ImFriendEntivity.find(ImFriendEntivity.class, "currentid=? and (is_black is null or is_black<>?)",
                getMyUserId(), "1");
    }

    /**
     * The friend as an entry of a letter-indexed list: its shown name's pinyin as sort key and the
     * key's first letter as index letter.
     */
    public static CountrySortModel changeFriendEntvity(ImFriendEntivity friend, CharacterParserUtil parser,
                                                       GetCountryNameSort nameSort) {
        CountrySortModel model = JSON.parseObject(JSON.toJSONString(friend), CountrySortModel.class);
        String sortKey = parser.getSelling(getNick(friend));
        model.setSortKey(sortKey);
        model.setSortLetters(nameSort.getSortLetterBySortKey(sortKey));
        return model;
    }

    /**
     * The list with later entries of the same friend (same id) left out.
     */
    public static List<CountrySortModel> gCountrySortModelRemoval(List<CountrySortModel> models) {
        List<CountrySortModel> result = new ArrayList<>();
        Set<String> ids = new HashSet<>();
        for (CountrySortModel model : models) {
            if (ids.add(String.valueOf(model.getId()))) {
                result.add(model);
            }
        }
        return result;
    }
}
