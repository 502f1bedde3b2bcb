// Stand-in for the app's backend (not available here): the chat calls over HTTP (file uploads,
// cleared and burnt messages, collections, scheduled sends) and the official notices.
package com.pelvavik.im.teacha.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.pelvavik.im.teacha.server.Server.obj;
import static com.pelvavik.im.teacha.server.Server.ok;

class ChatApi {

    static void register(Server s) {
        Store st = s.store;
        s.on("uploadImage", r -> {
            // every part named fileUpload is kept (a video comes with its thumbnail); their addresses in order
            JSONArray info = new JSONArray();
            for (Object[] file : r.files) {
                if ("fileUpload".equals(file[0])) {
                    info.add(s.keepFile(r.host, (String) file[1], (String) file[2], (byte[]) file[3]));
                }
            }
            if (info.isEmpty()) {
                throw new Server.Refusal(-1, "no file (field fileUpload)");
            }
            return obj("code", 1, "data", obj("info", info));
        });
        s.on("cleanSessionMessage", r -> {
            long me = r.me().id;
            long dest = r.id("destId");
            int type = r.num("destType", 1);
            s.hub.history.removeIf(m -> m.getIntValue("fromType") == type && (type == 2
                    ? m.getLongValue("destId") == dest && m.getLongValue("fromId") == me
                    : m.getLongValue("fromId") == me && m.getLongValue("destId") == dest
                    || m.getLongValue("fromId") == dest && m.getLongValue("destId") == me));
            return ok("cleared");
        });
        s.on("updateMessageFired", r -> {
            long me = r.me().id;
            String msgId = r.need("msgId");
            s.hub.history.removeIf(m -> msgId.equals(m.getString("msgId")) && m.getLongValue("destId") == me);
            return ok("burnt");
        });
        s.on("addcolaction", r -> {
            JSONObject c = st.record("collection");
            c.put("userId", r.me().id);
            for (String k : new String[]{"category", "content", "fromHeadUrl", "fromId", "fromName"}) {
                c.put(k, r.s(k));
            }
            c.put("favoriteId", c.getString("id"));
            c.put("createTime", Store.now());
            return ok("collected");
        });
        s.on("getcolaction", r -> {
            long me = r.me().id;
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject c : st.list("collection")) {
                if (c.getLongValue("userId") == me) {
                    mine.add(0, c);
                }
            }
            return obj("code", 1, "info", Server.page(mine, r.num("pageNo", 1), 20));
        });
        s.on("deletelaction", r -> {
            long me = r.me().id;
            long id = r.id("favoriteId");
            if (!st.list("collection").removeIf(c -> c.getLongValue("id") == id && c.getLongValue("userId") == me)) {
                throw new Server.Refusal(-1, "no such collection");
            }
            return ok("deleted");
        });
        s.on("getSystemNotice", r -> obj("code", 1, "list", Server.page(st.list("systemNotice"), r.num("pageNo", 1), 15)));
        // The web pages the app opens: the registration agreement and the feedback form.
        s.on("registDoc", r -> new Server.Html("User agreement", "<p>By registering you agree to use this messaging"
                + " service lawfully, to keep your password secret, and that your messages, contacts and wallet"
                + " records are stored on this server to deliver the service.</p>"));
        s.on("feedback", r -> {
            if (!r.s("content").isEmpty()) {
                JSONObject f = st.record("feedback");
                f.put("content", r.s("content"));
                f.put("mobile", r.s("mobile"));
                f.put("createTime", Store.now());
                return new Server.Html("Feedback", "<p>Thank you, your feedback was received.</p>");
            }
            return new Server.Html("Feedback", "<form method=\"post\"><textarea name=\"content\"></textarea><br>"
                    + "<input name=\"mobile\" placeholder=\"mobile\"><br><button type=\"submit\">Send</button></form>");
        });
        timedSends(s, st);
    }

    /** Scheduled sends: kept per user, sent as a text message from the user when their time comes. */
    private static void timedSends(Server s, Store st) {
        s.on("setAlertSender", r -> {
            JSONObject a = new JSONObject(true);
            a.put("userId", r.me().id);
            alert(r, a);
            st.record("alert").putAll(a);
            return ok("created");
        });
        s.on("resetAlertSender", r -> {
            JSONObject a = st.find("alert", r.id("alertId"));
            if (a.getLongValue("userId") != r.me().id || a.getBooleanValue("sent")) {
                throw new Server.Refusal(-1, "this scheduled send can no longer be edited");
            }
            alert(r, a);
            return ok("saved");
        });
        s.on("getAlertSender", r -> {
            long me = r.me().id;
            boolean sent = "1".equals(r.s("type"));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject a : st.list("alert")) {
                if (a.getLongValue("userId") == me && a.getBooleanValue("sent") == sent) {
                    list.add(obj("id", a.getString("id"), "content", a.getString("content"),
                            "sendTime", a.getString("seconds"), "editable", sent ? "0" : "1",
                            "destId", a.getString("destId"), "destType", a.getString("destType")));
                }
            }
            return obj("code", 1, "list", Server.page(list, r.num("pageNo", 1), 20));
        });
        s.timer.scheduleWithFixedDelay(() -> {
            synchronized (st) {
                for (JSONObject a : st.list("alert")) {
                    if (!a.getBooleanValue("sent") && a.getLongValue("seconds") <= System.currentTimeMillis()) {
                        a.put("sent", true);
                        send(s, st, a);
                    }
                }
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    private static void alert(Server.Req r, JSONObject a) {
        long when;
        try {
            when = Long.parseLong(r.need("seconds"));
        } catch (NumberFormatException e) {
            throw new Server.Refusal(-1, "seconds is not a time");
        }
        if (when <= System.currentTimeMillis()) {
            throw new Server.Refusal(-1, "the time has already passed");
        }
        String destType = "2".equals(r.s("destType")) ? "2" : "1";
        if (destType.equals("2")) {
            r.group("destId");
        } else {
            r.user("destId");
        }
        a.put("destId", r.need("destId"));
        a.put("destType", destType);
        a.put("content", r.need("content"));
        a.put("seconds", when);
    }

    /** Sends a due scheduled message to its receivers and to the sender's own devices. */
    private static void send(Server s, Store st, JSONObject a) {
        Store.User from = st.users.get(a.getLongValue("userId"));
        long dest = a.getLongValue("destId");
        if ("2".equals(a.getString("destType"))) {
            Store.Group g = st.groups.get(dest);
            if (g != null && g.members.containsKey(from.id)) {
                JSONObject msg = s.hub.notice(from.id, from.name, from.headUrl, dest, 2, 34, a.getString("content"));
                for (long id : g.members.keySet()) {
                    s.hub.deliver(id, msg);
                }
            }
        } else {
            JSONObject msg = s.hub.notice(from.id, from.name, from.headUrl, dest, 1, 34, a.getString("content"));
            if (!st.users.get(dest).black.contains(from.id)) {
                s.hub.deliver(dest, msg);
            }
            s.hub.deliver(from.id, msg);
        }
    }
}
