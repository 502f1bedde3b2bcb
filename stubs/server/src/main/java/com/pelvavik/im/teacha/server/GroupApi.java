// Stand-in for the app's backend (not available here): groups, their members, settings, notes,
// red packet bars, sign-ins, activities and dynamics.
package com.pelvavik.im.teacha.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static com.pelvavik.im.teacha.server.Server.obj;
import static com.pelvavik.im.teacha.server.Server.ok;

class GroupApi {

    static void register(Server s) {
        Store st = s.store;
        s.on("createGroup", r -> {
            Store.User me = r.me();
            List<Store.User> invited = users(r, "ids");
            Store.Group g = st.newGroup();
            g.name = r.need("name");
            g.ownerId = me.id;
            join(g, me, Store.OWNER);
            for (Store.User u : invited) {
                join(g, u, Store.MEMBER);
            }
            s.hub.tellGroup(me, g, 8, joined(g, invited));
            return Store.groupJson(g, me);
        });
        s.on("addGroupMember", r -> {
            Store.User me = r.me();
            Store.Group g = member(r, me);
            if (g.props.getIntValue("inviteAuth") == 1 && g.role(me.id) == Store.MEMBER) {
                throw new Server.Refusal(-1, "only the owner and admins may invite");
            }
            List<Store.User> added = new ArrayList<>();
            for (Store.User u : users(r, "inviteIds")) {
                if (!g.members.containsKey(u.id)) {
                    join(g, u, Store.MEMBER);
                    added.add(u);
                }
            }
            s.hub.tellGroup(me, g, 8, joined(g, added));
            return ok("added");
        });
        s.on("requestGroupJoin", r -> {
            Store.User me = r.me();
            Store.Group g = r.group("groupId");
            if (g.members.containsKey(me.id)) {
                throw new Server.Refusal(-1, "already a member");
            }
            join(g, me, Store.MEMBER);
            s.hub.tellGroup(me, g, 8, joined(g, java.util.Collections.singletonList(me)));
            // no approval is asked here: the request is agreed at once (60, a group notice)
            s.hub.tell(st.users.get(g.ownerId), me.id, 3, 60, obj("groupId", g.id, "groupName", g.name).toJSONString());
            return ok("joined");
        });
        s.on("quitGroup", r -> {
            Store.User me = r.me();
            Store.Group g = member(r, me);
            if (g.role(me.id) == Store.OWNER && g.members.size() > 1) {
                throw new Server.Refusal(-1, "the owner cannot quit while the group has members");
            }
            s.hub.tellGroup(me, g, 9, obj("groupId", g.id, "userId", me.id, "name", me.name).toJSONString());
            g.members.remove(me.id);
            if (g.members.isEmpty()) {
                st.groups.remove(g.id);
            }
            return ok("quit");
        });
        s.on("getGroupById", r -> {
            Store.User me = st.users.get(r.id("userId"));
            JSONObject group = Store.groupJson(r.group("groupId"), me);
            JSONObject answer = new JSONObject(new java.util.LinkedHashMap<>(group));
            answer.put("code", 1);
            answer.put("data", group);
            return answer;
        });
        s.on("getGroupMember", r -> {
            Store.User me = r.me();
            Store.Group g = member(r, me);
            JSONArray list = new JSONArray();
            for (JSONObject m : g.members.values()) {
                list.add(memberJson(st, g, m, me));
            }
            return obj("code", 1, "info", list, "data", obj("info", list));
        });
        settings(s, st);
        notes(s, st);
    }

    private static void settings(Server s, Store st) {
        s.on("updateGroupDesc", r -> {
            Store.Group g = managed(r);
            g.props.put("descriptions", r.s("descriptions"));
            return ok("saved");
        });
        s.on("updateGroupInivteAuth", r -> setting(r, "inviteAuth"));
        s.on("updateGroupMsgtop", r -> setting(r, "msgTop"));
        s.on("updateGroupScreen", r -> setting(r, "screen"));
        s.on("updateGroupProtect", r -> {
            Object answer = setting(r, "isProtect");
            s.hub.tellGroup(r.me(), r.group("groupId"), "1".equals(r.s("opt")) ? 401 : 402, "");
            return answer;
        });
        s.on("updateGroupSilence", r -> {
            Object answer = setting(r, "isSilence");
            s.hub.tellGroup(r.me(), r.group("groupId"), "1".equals(r.s("opt")) ? 74 : 75, "");
            return answer;
        });
        s.on("getGroupForbidenList", r -> {
            Store.User me = r.me();
            Store.Group g = member(r, me);
            JSONArray list = new JSONArray();
            for (JSONObject m : g.members.values()) {
                if (m.getBooleanValue("redBarred")) {
                    list.add(memberJson(st, g, m, me));
                }
            }
            return list;
        });
        s.on("getGroupStatistics", r -> {
            Store.User me = r.me();
            Store.Group g = member(r, me);
            int[] days = {3, 7, 30};
            long since = System.currentTimeMillis() - days[Math.max(0, Math.min(2, r.num("dateType", 0)))] * 86400000L;
            JSONArray list = new JSONArray();
            for (JSONObject m : g.members.values()) {
                if (m.getLongValue("lastActive") < since) {
                    list.add(memberJson(st, g, m, me));
                }
            }
            return list;
        });
        s.on("modifyRedpacketSatus", r -> {
            Store.Group g = managed(r);
            for (String id : r.need("memberIds").split(",")) {
                JSONObject m = g.members.get(Long.parseLong(id.trim()));
                if (m == null) {
                    throw new Server.Refusal(-1, "not a member of this group: " + id);
                }
                m.put("redBarred", true);
            }
            return ok("saved");
        });
        s.on("modifyMemberRedpacketSatus", r -> {
            Store.Group g = managed(r);
            JSONObject m = g.members.get(r.id("memberId"));
            if (m == null) {
                throw new Server.Refusal(-1, "not a member of this group");
            }
            m.put("redBarred", false);
            return ok("saved");
        });
    }

    private static void notes(Server s, Store st) {
        s.on("createGroupNote", r -> {
            Store.Group g = managed(r);
            r.need("content");
            JSONObject n = st.record("groupNote");
            n.put("groupId", g.id);
            n.put("userId", r.me().id);
            n.put("title", r.s("title"));
            n.put("content", r.need("content"));
            n.put("createTime", Store.now());
            n.put("updateTime", n.get("createTime"));
            s.hub.tellGroup(r.me(), g, 47, n.toJSONString());
            return ok("created");
        });
        s.on("getNoteList", r -> {
            Store.Group g = member(r, r.me());
            return obj("code", 1, "list", Server.page(of(st, "groupNote", g.id), r.num("pageNo", 1), 20));
        });
        s.on("createSign", r -> {
            Store.Group g = managed(r);
            long begin = r.id("beginTime");
            long end = r.id("endTime");
            if (end <= begin) {
                throw new Server.Refusal(-1, "the end must come after the start");
            }
            JSONObject sign = st.record("groupSign");
            sign.put("groupId", g.id);
            sign.put("beginTime", begin);
            sign.put("endTime", end);
            sign.put("signed", new JSONArray());
            return ok("the sign-in was started");
        });
        s.on("getAllActivity", r -> {
            Store.Group g = member(r, r.me());
            return obj("code", 1, "list", Server.page(of(st, "activity", g.id), r.num("pageNo", 1), 20));
        });
        s.on("createActivity", r -> {
            Store.Group g = managed(r);
            String begin = r.need("beginTime");
            String end = r.need("endTime");
            if (end.compareTo(begin) <= 0) {
                throw new Server.Refusal(-1, "the end must come after the start");
            }
            r.need("title");
            JSONObject a = st.record("activity");
            a.put("groupId", g.id);
            a.put("userId", r.me().id);
            for (String k : new String[]{"title", "describe", "logo", "address"}) {
                a.put(k, k.equals("title") ? r.need(k) : r.s(k));
            }
            a.put("beginTime", begin);
            a.put("endTime", end);
            a.put("createTime", Store.now());
            return ok("created");
        });
        s.on("addGroupFeed", r -> {
            Store.User me = r.me();
            Store.Group g = member(r, me);
            JSONObject ext = r.s("ext").isEmpty() ? new JSONObject() : JSONObject.parseObject(r.s("ext"));
            JSONObject f = st.record("groupFeed");
            f.put("groupId", g.id);
            f.put("userId", "" + me.id);
            f.put("type", ext.getString("type") == null ? "0" : ext.getString("type"));
            f.put("title", ext.getString("title"));
            f.put("feedText", r.s("text"));
            f.put("feedImgs", r.s("images"));
            f.put("feedVideo", r.s("video"));
            f.put("priv", r.s("priv"));
            // an article's page, served at the address the row opens
            f.put("wapUrl", !"1".equals(f.getString("type")) ? "" : s.keepFile(r.host, "article.html",
                    "text/html; charset=utf-8", new Server.Html(java.util.Objects.toString(f.getString("title"), ""),
                            r.s("text")).text.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
            f.put("createTime", Store.now());
            return ok("published");
        });
        s.on("getGroupFeed", r -> {
            Store.User me = r.me();
            Store.Group g = member(r, me);
            List<JSONObject> feed = of(st, "groupFeed", g.id);
            // priv "1": only me
            feed.removeIf(f -> "1".equals(f.getString("priv")) && f.getLongValue("userId") != me.id);
            return obj("code", 1, "list", Server.page(feed, r.num("pageNo", 1), 10));
        });
    }

    /** A group's records of a kind, newest first. */
    private static List<JSONObject> of(Store st, String kind, long groupId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject n : st.list(kind)) {
            if (n.getLongValue("groupId") == groupId) {
                list.add(0, n);
            }
        }
        return list;
    }

    private static Object setting(Server.Req r, String key) {
        Store.Group g = managed(r);
        String opt = r.need("opt");
        if (!opt.equals("0") && !opt.equals("1")) {
            throw new Server.Refusal(-1, "opt must be 0 or 1");
        }
        g.props.put(key, Integer.parseInt(opt));
        return ok("saved");
    }

    /** The group of the request, of which the user is a member. */
    private static Store.Group member(Server.Req r, Store.User me) {
        Store.Group g = r.group("groupId");
        if (!g.members.containsKey(me.id)) {
            throw new Server.Refusal(-1, "not a member of this group");
        }
        return g;
    }

    /** The group of the request, which the caller owns or administers. */
    private static Store.Group managed(Server.Req r) {
        Store.User me = r.me();
        Store.Group g = member(r, me);
        if (g.role(me.id) == Store.MEMBER) {
            throw new Server.Refusal(-1, "only the owner and admins may do this");
        }
        return g;
    }

    private static List<Store.User> users(Server.Req r, String key) {
        List<Store.User> list = new ArrayList<>();
        for (String id : r.s(key).split(",")) {
            if (!id.trim().isEmpty()) {
                Store.User u = r.server.store.users.get(Long.parseLong(id.trim()));
                if (u == null) {
                    throw new Server.Refusal(-1, "no such user: " + id);
                }
                list.add(u);
            }
        }
        return list;
    }

    private static void join(Store.Group g, Store.User u, int role) {
        g.members.put(u.id, Server.obj("userId", u.id, "role", role, "markName", "", "silence", 0L,
                "redBarred", false, "joinTime", System.currentTimeMillis()));
    }

    private static String joined(Store.Group g, List<Store.User> users) {
        JSONArray ids = new JSONArray();
        JSONArray names = new JSONArray();
        for (Store.User u : users) {
            ids.add(u.id);
            names.add(u.name);
        }
        return obj("groupId", g.id, "groupName", g.name, "userIds", ids, "names", names).toJSONString();
    }

    /** A member as getGroupMember gives it: the user (ImFriendEntivity) with role and silence. */
    private static JSONObject memberJson(Store st, Store.Group g, JSONObject m, Store.User viewer) {
        JSONObject o = Store.friendJson(st.users.get(m.getLongValue("userId")), viewer);
        o.put("role", m.getIntValue("role"));
        o.put("silence", m.getLongValue("silence"));
        if (!m.getString("markName").isEmpty()) {
            o.put("name", m.getString("markName"));
        }
        return o;
    }
}
