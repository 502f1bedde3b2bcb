package com.pelvavik.im.teacha.chat;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelvavik.im.teacha.AppFlow;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.TestServer;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.yuyh.library.utils.data.safe.MD5;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;

import static org.robolectric.Shadows.shadowOf;

/**
 * The other side of a chat in the tests: a user logged in on the server replacement through a
 * socket.io client, connected with the query MSocket builds; it keeps and acknowledges the chat
 * events it gets. Also the view helpers the chat tests share.
 */
final class ChatPeer {
    final String id;
    final Socket socket;
    final List<JSONObject> got = new CopyOnWriteArrayList<>();

    /** Registers a user (prefix 86) and returns its id. */
    static String newUser(String mobile, String name) {
        return JSON.parseObject(AppFlow.newUser("86", mobile, "pw", name)).getString("id");
    }

    /** Makes two users friends on the server. */
    static void befriend(String a, String b) {
        AppFlow.post("requestFriend", "userId", a, "destId", b);
        AppFlow.post("acceptRequest", "userId", b, "destId", a);
    }

    ChatPeer(String id, String mobile) throws Exception {
        this.id = id;
        String token = JSON.parseObject(AppFlow.post("doLogin", "mobile", "86" + mobile, "pwd", "pw", "uuid", "peer"))
                .getString("token");
        String url = JSON.parseObject(AppFlow.post("ready", "token", token)).getString("url");
        IO.Options o = new IO.Options();
        o.forceNew = true;
        o.query = "token=" + token + "&device=1&sign="
                + MD5.MD532("device:1|token:" + token + "|YOUR_MSG_SERVER_KEY").toLowerCase();
        socket = IO.socket(url, o);
        socket.on("chat", args -> {
            got.add(JSON.parseObject(args[0].toString()));
            ((Ack) args[args.length - 1]).call("ok");
        });
        socket.connect();
        TestServer.waitFor("peer connected", socket::connected);
    }

    /** Sends a message of a type to a user, as the app sends it (fromType 1); returns its id. */
    String send(String to, int type, String content) throws Exception {
        return send(to, type, content, "" + System.currentTimeMillis());
    }

    String send(String to, int type, String content, String sendTime) throws Exception {
        return send(to, type, content, sendTime, java.util.UUID.randomUUID().toString());
    }

    String send(String to, int type, String content, String sendTime, String msgId) throws Exception {
        org.json.JSONObject m = new org.json.JSONObject();
        m.put("destId", to);
        m.put("fromType", "1");
        m.put("messageType", "" + type);
        m.put("content", content);
        m.put("fromName", "peer" + id);
        m.put("msgId", msgId);
        m.put("sendTime", sendTime);
        socket.emit("chat", m);
        return msgId;
    }

    /** Sends a plain text. */
    void text(String to, String text) throws Exception {
        send(to, 34, "{\"msgType\":\"\",\"msgString\":\"" + text + "\"}");
    }

    /** The messages of a type that this peer got. */
    List<JSONObject> got(int type) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : got) {
            if (("" + type).equals(m.getString("messageType"))) {
                list.add(m);
            }
        }
        return list;
    }

    /** Waits until the friends' profiles reached the local friend table (their acceptances arrive on the socket). */
    static void stored(String... friends) {
        TestServer.waitFor("friends stored", () -> {
            AppFlow.runServices();
            for (String f : friends) {
                if (SugarDBHelper.getInstance().findFriend(f) == null) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Types a text in the chat and taps send. */
    static void type(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.sim_chat_send_content)).setText(text);
        tap(chat.findViewById(R.id.sim_chat_send_btn));
    }

    /** A touch released on the view, and the time a ViewClickListener waits for a second tap. */
    static void tap(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** The shown TextView under v with that text, or null. */
    static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
