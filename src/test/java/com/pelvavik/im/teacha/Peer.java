package com.pelvavik.im.teacha;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.yuyh.library.utils.data.safe.MD5;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;

import static org.robolectric.Shadows.shadowOf;

/**
 * Another user of the chat, online through a plain socket.io client connected with the query MSocket
 * builds: keeps (and acknowledges) what the server relays to it and sends messages in the app's shape.
 * Also the chat view helpers the chat tests share.
 */
public final class Peer {
    public final String id;
    public final Socket socket;
    public final List<JSONObject> got = new CopyOnWriteArrayList<>();
    /** How many of this peer's messages the server acknowledged. */
    public final AtomicInteger acked = new AtomicInteger();
    /** Send times go up by at least 1 ms, so stored messages keep the order they were sent in. */
    private static long lastTime;
    /** The peers online now; AppTest takes them offline after each test. */
    private static final List<Peer> online = new CopyOnWriteArrayList<>();

    /** Registers a user (prefix 86, password pw) and returns its id. */
    public static String newUser(String mobile, String name) {
        return AppFlow.id(AppFlow.newUser("86", mobile, "pw", name));
    }

    /** Registers a user (prefix 86, password "pw" + mobile) and brings them online. */
    public static Peer online(String mobile, String name) {
        return new Peer(AppFlow.id(AppFlow.newUser("86", mobile, "pw" + mobile, name)), mobile, "pw" + mobile);
    }

    /** Registers a user (prefix 86, password pw), makes them a friend of user me and brings them online. */
    public static Peer friendOf(String me, String mobile, String name) {
        String id = newUser(mobile, name);
        AppFlow.befriend(me, id);
        return new Peer(id, mobile);
    }

    /** The user (prefix 86, password pw) online. */
    public Peer(String id, String mobile) {
        this(id, mobile, "pw");
    }

    public Peer(String id, String mobile, String pwd) {
        this.id = id;
        String token = JSON.parseObject(AppFlow.post("doLogin", "mobile", "86" + mobile, "pwd", pwd, "uuid", "peer"))
                .getString("token");
        String url = JSON.parseObject(AppFlow.post("ready", "token", token)).getString("url");
        IO.Options o = new IO.Options();
        o.forceNew = true;
        o.query = "token=" + token + "&device=1&sign="
                + MD5.MD532("device:1|token:" + token + "|YOUR_MSG_SERVER_KEY").toLowerCase();
        try {
            socket = IO.socket(url, o);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        socket.on("chat", args -> {
            got.add(JSON.parseObject(args[0].toString()));
            ((Ack) args[args.length - 1]).call("{}");
        });
        socket.connect();
        TestServer.waitFor("peer connected", socket::connected);
        online.add(this);
    }

    /** Sends a message of a type to a user, as the app sends it (fromType 1); returns its id. */
    public String send(String to, int type, String content) {
        return send(to, type, content, null);
    }

    public String send(String to, int type, String content, String sendTime) {
        return send(to, type, content, sendTime, UUID.randomUUID().toString());
    }

    public String send(String to, int type, String content, String sendTime, String msgId) {
        return emit(1, to, type, content, sendTime, msgId);
    }

    /** Sends a message as the app does (type 34 text: content {"msgString": text}). */
    public void send(int fromType, Object destId, int type, String content) {
        emit(fromType, destId, type, content, null, UUID.randomUUID().toString());
    }

    private String emit(int fromType, Object destId, int type, String content, String sendTime, String msgId) {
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
        if (sendTime == null) {
            lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
            sendTime = "" + lastTime;
        }
        m.put("sendTime", sendTime);
        m.put("version", "0");
        m.put("msgId", msgId);
        try {
            socket.emit("chat", new org.json.JSONObject(m.toJSONString()), (Ack) args -> acked.incrementAndGet());
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return msgId;
    }

    /** Long-presses the row that shows the text and chooses a menu item. */
    public static void menu(View list, String text, String item) {
        View v = find(list, text);
        while (!v.isLongClickable()) {
            v = (View) v.getParent();
        }
        v.performLongClick();
        RecyclerView menu = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.popup_menu_list);
        menu.measure(0, 0);
        menu.layout(0, 0, 2000, 2000);
        find(menu, item).performClick();
    }

    /** Sends a plain text. */
    public void text(String to, String text) {
        send(to, 34, "{\"msgType\":\"\",\"msgString\":\"" + text + "\"}");
    }

    /** The messages of a type that this peer got. */
    public List<JSONObject> got(int type) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : got) {
            if (("" + type).equals(m.getString("messageType"))) {
                list.add(m);
            }
        }
        return list;
    }

    /** Waits for a message of the given type, takes it from those got and returns it. */
    public JSONObject await(int type) {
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

    /** The user (id from, password pw) sends one message from another device; offline once the server took it. */
    public static void sendOnce(String mobile, String from, String to, int type, String content) {
        Peer p = new Peer(from, mobile);
        p.send(to, type, content);
        TestServer.waitFor("message sent", () -> p.acked.get() > 0);
        p.close();
    }

    public void close() {
        online.remove(this);
        socket.disconnect();
        socket.close();
    }

    /** Takes every peer offline. */
    public static void closeAll() {
        for (Peer p : online) {
            p.close();
        }
    }

    /** Waits until the friends' profiles reached the local friend table (their acceptances arrive on the socket). */
    public static void stored(String... friends) {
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
    public static void type(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.sim_chat_send_content)).setText(text);
        AppFlow.tap(chat.findViewById(R.id.sim_chat_send_btn));
    }

    /** The shown TextView under v with that text, or null. */
    public static TextView find(View v, String text) {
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
