package com.pelvavik.im.teacha.chatx;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelvavik.im.teacha.AppFlow;
import com.pelvavik.im.teacha.TestServer;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * Another user of the chat, online through a plain socket.io client: keeps (and acknowledges) what
 * the server relays to it and sends messages in the app's message shape.
 */
final class Peer {
    final long id;
    final List<JSONObject> got = new CopyOnWriteArrayList<>();
    private final Socket socket;
    /** Send times go up by at least 1 ms, so stored messages keep the order they were sent in. */
    private static long lastTime;

    private Peer(long id, String token) throws Exception {
        this.id = id;
        String url = JSON.parseObject(AppFlow.post("ready", "token", token)).getString("url");
        String sign = new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest(("device:1|token:" + token + "|YOUR_MSG_SERVER_KEY").getBytes("UTF-8"))).toString(16);
        IO.Options options = new IO.Options();
        options.forceNew = true;
        options.query = "token=" + token + "&device=1&sign=" + String.format("%32s", sign).replace(' ', '0');
        socket = IO.socket(url, options);
        socket.on("chat", args -> {
            got.add(JSON.parseObject(args[0].toString()));
            ((Ack) args[args.length - 1]).call("{}");
        });
        socket.connect();
        TestServer.waitFor("the peer's socket", socket::connected);
    }

    /** Registers a user (prefix 86) and brings them online. */
    static Peer online(String mobile, String name) {
        long id = JSON.parseObject(AppFlow.newUser("86", mobile, "pw" + mobile, name)).getLongValue("id");
        JSONObject login = JSON.parseObject(AppFlow.post("doLogin", "mobile", "86" + mobile, "pwd", "pw" + mobile));
        try {
            return new Peer(id, login.getString("token"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends a message as the app does (type 34 text: content {"msgString": text}). */
    void send(int fromType, Object destId, int type, String content) {
        JSONObject m = new JSONObject();
        m.put("fromId", "" + id);
        m.put("destId", "" + destId);
        m.put("fromType", "" + fromType);
        m.put("fromName", "peer" + id);
        m.put("imageIconUrl", "");
        m.put("content", content);
        m.put("messageType", "" + type);
        m.put("extra", "");
        m.put("devType", "1");
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        m.put("sendTime", "" + lastTime);
        m.put("version", "0");
        m.put("msgId", java.util.UUID.randomUUID().toString());
        try {
            socket.emit("chat", new org.json.JSONObject(m.toJSONString()), (Ack) args -> { });
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for a message of the given type and returns it. */
    JSONObject await(int type) {
        final JSONObject[] found = new JSONObject[1];
        TestServer.waitFor("message type " + type + " for user " + id, () -> {
            for (JSONObject m : got) {
                if (m.getIntValue("messageType") == type) {
                    got.remove(m);
                    found[0] = m;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    void close() {
        socket.disconnect();
        socket.close();
    }
}
