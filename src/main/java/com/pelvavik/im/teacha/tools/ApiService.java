package com.pelvavik.im.teacha.tools;

import com.pelvavik.im.teacha.app.App;
import com.pelvavik.im.teacha.nets.PGService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Calls of the app's server made outside Retrofit, each answered to an OkHttp callback: form posts
 * to App.loginUrl + path, signed like every PGService request, on behalf of the logged-in user.
 */
public class ApiService {

    private static final ApiService instance = new ApiService();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static ApiService getInstance() {
        return instance;
    }

    public String getRequestUrl(String path) {
        return App.loginUrl + path;
    }

    /**
     * Posts the fields given as name, value, name, value ... plus the user id and the sign.
     */
    private void post(String path, Callback callback, String... fields) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            params.put(fields[i], fields[i + 1]);
        }
        params.put("userId", CurrentUserUtils.userId());
        PGService.getInstance().AddSign(params);
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        client.newCall(new Request.Builder().url(getRequestUrl(path)).post(body.build()).build()).enqueue(callback);
    }

    public void getUserById(String friendId, Callback callback) {
        post("getUserById", callback, "destId", friendId);
    }

    public void publicGetInfo(String publicId, Callback callback) {
        post("getInfo", callback, "publicId", publicId);
    }

    public void getGroupInfo(String groupId, Callback callback) {
        post("getGroupById", callback, "groupId", groupId);
    }

    public void getGroupMember(String groupId, Callback callback) {
        post("getGroupMember", callback, "groupId", groupId);
    }

    public void validPayPwd(String pwd, Callback callback) {
        post("validatePayPwd", callback, "pwd", pwd);
    }

    public void getPacketStatus(String redPacketId, Callback callback) {
        post("getPacketStatus", callback, "redPacketId", redPacketId);
    }

    public void openRedPacket(String redPacketId, String msgId, Callback callback) {
        post("openRedPacket", callback, "redPacketId", redPacketId, "msgId", msgId);
    }

    public void addFavorite(int category, String content, String fromId, String fromName, String fromHeadUrl,
                            Callback callback) {
        addFavorite(String.valueOf(category), content, fromId, fromName, fromHeadUrl, callback);
    }

    public void addFavorite(String category, String content, String fromId, String fromName, String fromHeadUrl,
                            Callback callback) {
        post("addcolaction", callback, "category", category, "content", content, "fromId", fromId,
                "fromName", fromName, "fromHeadUrl", fromHeadUrl);
    }

    /**
     * Asks for the code others scan to be paid by this user.
     */
    public void createPayment(String amount, Callback callback) {
        post("createPayment", callback, "amount", amount);
    }

    /**
     * Asks for the code others scan to pay this user the amount ("0.0" for any amount).
     */
    public void createReceive(String amount, Callback callback) {
        post("createReceive", callback, "amount", amount);
    }

    /**
     * Pays the amount to the user toId, against the scanned code's payInfo.
     */
    public void postPayment(String amount, String toId, String payInfo, Callback callback) {
        post("postPayment", callback, "amount", amount, "destId", toId, "payInfo", payInfo);
    }
}
