// Stand-in for the app's backend (not available here): the friend circle, shake and greetings,
// public accounts (named by the setting teacha.public.accounts), labels, rewards and vanity numbers.
package com.pelvavik.im.teacha.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.pelvavik.im.teacha.server.Server.obj;
import static com.pelvavik.im.teacha.server.Server.ok;

class MomentsApi {

    /** How long a shake waits for another shake to meet, in milliseconds. */
    private static final long SHAKE_WINDOW = 60_000;

    static void register(Server s) {
        Store st = s.store;
        circle(s, st);
        shake(s, st);
        content(s, st);
        for (String name : System.getProperty("teacha.public.accounts", "Teacha").split(",")) {
            if (!name.trim().isEmpty()) {
                st.record("public").put("name", name.trim());
            }
        }
        s.on("getPublicUserList", r -> {
            long me = r.me().id;
            JSONArray list = new JSONArray();
            for (JSONObject p : st.list("public")) {
                if (p.getJSONArray("followers") != null && p.getJSONArray("followers").contains(me)) {
                    list.add(obj("id", p.getString("id"), "name", p.getString("name")));
                }
            }
            return list;
        });
        s.on("addPublic", r -> follow(r, true));
        s.on("cancelPublic", r -> follow(r, false));
        s.on("getInfo", r -> {
            JSONObject p = st.find("public", r.id("publicId"));
            JSONArray followers = p.getJSONArray("followers");
            return obj("code", 1, "id", p.getString("id"), "name", p.getString("name"),
                    "followed", followers != null && followers.contains(r.me().id) ? 1 : 0);
        });
        // Friend labels and gifts of messages: the app makes none of them (their calls are not used),
        // so these lists are empty on this server.
        s.on("userMarks", r -> {
            r.me();
            return new JSONArray();
        });
        s.on("msgGiftList", r -> obj("code", 1, "list", new JSONArray()));
        // A chat message's praises, one per user, listed 20 a page in the order given.
        s.on("msgPraise", r -> {
            Store.User me = r.me();
            String msgId = r.need("msgId");
            if (praisers(st, msgId).contains(me.id)) {
                throw new Server.Refusal(-1, "already praised");
            }
            st.record("msgPraise").putAll(obj("msgId", msgId, "userId", me.id));
            return obj("code", 1);
        });
        s.on("msgPraiseList", r -> {
            r.me();
            List<JSONObject> users = new ArrayList<>();
            for (long id : praisers(st, r.need("msgId"))) {
                users.add(Store.friendJson(st.users.get(id), null));
            }
            return obj("code", 1, "list", Server.page(users, r.num("pageNo", 1), 20));
        });
        // Vanity IM numbers for sale: one sort per length, each a digit repeated, while no user has it.
        s.on("getNumberType", r -> {
            JSONArray sorts = new JSONArray();
            for (int n = 5; n <= 7; n++) {
                sorts.add(obj("type", "" + n, "name", n + " same digits"));
            }
            return obj("code", 1, "info", sorts);
        });
        s.on("getVipNumber", r -> {
            int n = r.num("type", 0);
            if (n < 5 || n > 7) {
                throw new Server.Refusal(-1, "no such sort of number");
            }
            JSONArray numbers = new JSONArray();
            for (char d = '1'; d <= '9'; d++) {
                String number = String.valueOf(d).repeat(n);
                if (!st.users.containsKey(Long.parseLong(number))) {
                    numbers.add(obj("number", number, "price", (8 - n) * 100 + ".00"));
                }
            }
            return obj("code", 1, "info", numbers);
        });
    }

    private static List<Long> praisers(Store st, String msgId) {
        List<Long> ids = new ArrayList<>();
        for (JSONObject p : st.list("msgPraise")) {
            if (msgId.equals(p.getString("msgId"))) {
                ids.add(p.getLong("userId"));
            }
        }
        return ids;
    }

    /**
     * The official notices (getSystemNotice reads them) and the live rooms: both are published by
     * the operator, so they come from the settings teacha.system.notices ("title|content" items
     * separated by ";;", default one welcome notice) and teacha.live.rooms ("title|room id" items
     * separated by ";;", default none). No live stream can be watched here: a room only lists.
     */
    private static void content(Server s, Store st) {
        for (String n : System.getProperty("teacha.system.notices", "Welcome|Welcome to Teacha.").split(";;")) {
            String[] parts = n.split("\\|", 2);
            if (parts.length == 2) {
                JSONObject notice = st.record("systemNotice");
                notice.put("title", parts[0].trim());
                notice.put("content", parts[1].trim());
                notice.put("createTime", Store.now());
            }
        }
        for (String room : System.getProperty("teacha.live.rooms", "").split(";;")) {
            String[] parts = room.split("\\|", 2);
            if (parts.length == 2) {
                st.record("live").putAll(obj("title", parts[0].trim(), "img", "", "islive", "1",
                        "liveData", obj("roomid", parts[1].trim(), "pass", "")));
            }
        }
        s.on("getHomeData", r -> obj("code", 1, "info", obj("shares", obj("info", Server.page(st.list("live"),
                r.num("page", 1), 20)), "tops", obj("sid", 0))));
        s.on("live_State", r -> {
            String roomId = r.need("friendId");
            for (JSONObject room : st.list("live")) {
                if (roomId.equals(room.getJSONObject("liveData").getString("roomid"))) {
                    return ok(obj("status", "1", "liveData", room.get("liveData")).toJSONString());
                }
            }
            return ok(obj("status", "0").toJSONString());
        });
    }

    private static Object follow(Server.Req r, boolean on) {
        long me = r.me().id;
        JSONObject p = r.server.store.find("public", r.id("publicId"));
        JSONArray followers = p.getJSONArray("followers");
        if (followers == null) {
            followers = new JSONArray();
            p.put("followers", followers);
        }
        followers.remove(me);
        if (on) {
            followers.add(me);
        }
        return on ? "followed" : "unfollowed";
    }

    private static void circle(Server s, Store st) {
        s.on("postcircle", r -> {
            Store.User me = r.me();
            if (r.s("text").isEmpty() && r.s("images").isEmpty() && r.s("video").isEmpty()) {
                throw new Server.Refusal(-1, "nothing to post");
            }
            JSONObject p = st.record("circle");
            p.put("userId", "" + me.id);
            p.put("priv", r.num("priv", 1));
            p.put("uids", ids(r.s("uids")));
            for (String k : new String[]{"text", "images", "video", "address", "lat", "lng"}) {
                p.put(k.equals("text") ? "feedText" : k.equals("images") ? "feedImgs" : k.equals("video") ? "feedVideo" : k, r.s(k));
            }
            p.put("createTime", Store.now());
            p.put("type", "0");
            p.put("favorts", new JSONArray());
            p.put("comments", new JSONArray());
            for (Object at : ids(r.s("at"))) {
                Store.User u = st.users.get((Long) at);
                if (u != null && sees(p, u)) {
                    s.hub.tell(me, u.id, 3, 49, obj("feedId", p.get("id"), "name", me.name, "text", r.s("text")).toJSONString());
                }
            }
            return obj("code", 1, "id", p.get("id"));
        });
        s.on("getcircle", r -> {
            Store.User me = r.me();
            List<JSONObject> feed = new ArrayList<>();
            for (JSONObject p : st.list("circle")) {
                if (sees(p, me)) {
                    feed.add(0, post(st, p));
                }
            }
            return posts(feed, r);
        });
        s.on("getmycircle", r -> {
            Store.User me = r.me();
            long author = r.id("destId");
            List<JSONObject> feed = new ArrayList<>();
            for (JSONObject p : st.list("circle")) {
                if (p.getLongValue("userId") == author && sees(p, me)) {
                    feed.add(0, post(st, p));
                }
            }
            return posts(feed, r);
        });
        s.on("deletecircle", r -> {
            long me = r.me().id;
            long id = r.id("feedId");
            if (!st.list("circle").removeIf(p -> p.getLongValue("id") == id && p.getLongValue("userId") == me)) {
                throw new Server.Refusal(-1, "no such post of yours");
            }
            return ok("deleted");
        });
        // likes and comments of a post its viewer may see, kept on the post with the names
        s.on("getparise", r -> {
            Store.User me = r.me();
            JSONArray favorts = seen(st, r).getJSONArray("favorts");
            favorts.removeIf(f -> ((JSONObject) f).getLongValue("userId") == me.id);
            favorts.add(obj("userId", "" + me.id, "userName", me.name));
            return ok("liked");
        });
        s.on("delparise", r -> {
            Store.User me = r.me();
            seen(st, r).getJSONArray("favorts").removeIf(f -> ((JSONObject) f).getLongValue("userId") == me.id);
            return ok("unliked");
        });
        s.on("getconmment", r -> {
            Store.User me = r.me();
            JSONObject p = seen(st, r);
            String text = r.need("text");
            String reply = r.s("replyId").isEmpty() ? "" : r.user("replyId").name;
            JSONObject c = st.record("comment");
            c.putAll(obj("userId", "" + me.id, "userName", me.name, "content", text, "replyUserName", reply));
            p.getJSONArray("comments").add(c);
            return ok("commented");
        });
    }

    private static JSONObject seen(Store st, Server.Req r) {
        JSONObject p = st.find("circle", r.id("feedId"));
        if (!sees(p, r.me())) {
            throw new Server.Refusal(-1, "no such post");
        }
        return p;
    }

    /** Whether a user may see a post: its author, or a friend the post's who-may-see option lets in. */
    static boolean sees(JSONObject post, Store.User viewer) {
        long author = post.getLongValue("userId");
        if (author == viewer.id) {
            return true;
        }
        if (!viewer.friends.contains(author)) {
            return false;
        }
        boolean listed = post.getJSONArray("uids").contains(viewer.id);
        switch (post.getIntValue("priv")) {
            case 2:
                return false;
            case 3:
                return listed;
            case 4:
                return !listed;
            default:
                return true;
        }
    }

    private static JSONObject post(Store st, JSONObject p) {
        Store.User u = st.users.get(p.getLongValue("userId"));
        JSONObject o = new JSONObject(new java.util.LinkedHashMap<>(p));
        o.remove("uids");
        o.put("name", u == null ? "" : u.name);
        o.put("headUrl", u == null ? "" : u.headUrl);
        return o;
    }

    private static Object posts(List<JSONObject> feed, Server.Req r) {
        List<JSONObject> page = Server.page(feed, r.num("pageNo", 1), 10);
        if (page.isEmpty()) {
            throw new Server.Refusal(4, "no more posts");
        }
        return obj("code", 1, "list", page);
    }

    private static JSONArray ids(String text) {
        JSONArray ids = new JSONArray();
        for (String id : text.split(",")) {
            if (id.trim().matches("\\d+")) {
                ids.add(Long.parseLong(id.trim()));
            }
        }
        return ids;
    }

    private static void shake(Server s, Store st) {
        s.on("yaoyiyao", r -> {
            Store.User me = r.me();
            long now = System.currentTimeMillis();
            JSONObject mine = st.record("shake");
            mine.put("userId", me.id);
            mine.put("time", now);
            JSONObject met = null;
            for (JSONObject other : st.list("shake")) {
                if (other.getLongValue("userId") != me.id && other.getLongValue("time") > now - SHAKE_WINDOW
                        && !other.containsKey("metId") && other != mine) {
                    met = other;
                }
            }
            if (met == null) {
                return obj("code", 1, "info", null);
            }
            Store.User other = st.users.get(met.getLongValue("userId"));
            met.put("metId", me.id);
            mine.put("metId", other.id);
            for (Store.User[] pair : Arrays.asList(new Store.User[]{me, other}, new Store.User[]{other, me})) {
                JSONObject rec = st.record("rock");
                rec.put("owner", pair[0].id);
                rec.put("userId", "" + pair[1].id);
                rec.put("rockid", rec.getString("id"));
                rec.put("nickName", pair[1].name);
                rec.put("headUrl", pair[1].headUrl);
            }
            return obj("code", 1, "info", Store.friendJson(other, me));
        });
        s.on("getRockRecord", r -> obj("code", 1, "list", mine(st, "rock", r)));
        s.on("greetList", r -> obj("code", 1, "list", mine(st, "greet", r)));
        s.on("removeRockRecord", r -> remove(st, "rock", r));
        s.on("removeRockMessage", r -> remove(st, "greet", r));
        s.on("sendGreet", r -> {
            Store.User me = r.me();
            Store.User dest = r.user("destId");
            String msg = r.need("msg");
            if (dest.id == me.id) {
                throw new Server.Refusal(-1, "you cannot greet yourself");
            }
            if (dest.black.contains(me.id)) {
                throw new Server.Refusal(-1, "the greeting was refused");
            }
            JSONObject g = st.record("greet");
            g.put("owner", dest.id);
            g.put("userId", "" + me.id);
            g.put("gid", g.getString("id"));
            g.put("nickName", me.name);
            g.put("headUrl", me.headUrl);
            g.put("msg", msg);
            s.hub.tell(me, dest.id, 3, 67, obj("msg", msg, "userId", me.id, "nickName", me.name, "headUrl", me.headUrl).toJSONString());
            return obj("code", 1, "list", new JSONArray());
        });
    }

    private static List<JSONObject> mine(Store st, String kind, Server.Req r) {
        long me = r.me().id;
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject rec : st.list(kind)) {
            if (rec.getLongValue("owner") == me) {
                list.add(0, rec);
            }
        }
        return Server.page(list, r.num("page", 1), 20);
    }

    /** Removes one record of the user's, or all of them for id 0. */
    private static Object remove(Store st, String kind, Server.Req r) {
        long me = r.me().id;
        long id = r.id("id");
        st.list(kind).removeIf(rec -> rec.getLongValue("owner") == me && (id == 0 || rec.getLongValue("id") == id));
        return obj("code", 1, "list", new JSONArray());
    }
}
