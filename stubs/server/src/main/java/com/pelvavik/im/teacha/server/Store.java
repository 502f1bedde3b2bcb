// Stand-in for the app's backend (not available here): its data, kept in memory for as long as the
// server runs. Callers hold the store's lock (Server.handle and ChatHub synchronize on it).
package com.pelvavik.im.teacha.server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    static final int OWNER = 1;
    static final int ADMIN = 2;
    static final int MEMBER = 3;

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    /** Validate codes issued per mobile number. */
    final Map<String, String> codes = new HashMap<>();
    final Map<Long, Group> groups = new LinkedHashMap<>();
    /** Everything else, one list of records per kind (red packets, transfers, posts ...). */
    final Map<String, List<JSONObject>> records = new HashMap<>();
    private long nextUser = 10000;
    private long nextGroup = 20000;
    private long nextRecord = 30000;

    static class User {
        long id;
        String mobile = "";
        String pwd = "";
        String name = "";
        String headUrl = "";
        String sex = "";
        String sign = "";
        String province = "";
        String city = "";
        String payPwd;
        String realName = "";
        String idNo = "";
        int isAuth;
        BigDecimal balance = BigDecimal.ZERO.setScale(2);
        String createTime = now();
        final Set<Long> friends = new LinkedHashSet<>();
        /** This user's settings for a chat with another user (star, top, receiveTip). */
        final Map<Long, JSONObject> chats = new HashMap<>();
        final Set<Long> black = new LinkedHashSet<>();
        /** Users whose friend request to this user is open. */
        final Set<Long> requests = new LinkedHashSet<>();
        /** Settings the app stores on the server (privacy: needAuth, searchMobile ...). */
        final JSONObject settings = new JSONObject();

        JSONObject chat(long other) {
            return chats.computeIfAbsent(other, k -> new JSONObject());
        }
    }

    static class Group {
        long id;
        long ownerId;
        String name = "";
        String headUrl = "";
        String createTime = now();
        /** Members by id: role, markName, silence, redBarred, joinTime. */
        final Map<Long, JSONObject> members = new LinkedHashMap<>();
        /** Switches and texts: descriptions, isSilence, isProtect, inviteAuth, msgTop, screen ... */
        final JSONObject props = new JSONObject();

        int role(long userId) {
            JSONObject m = members.get(userId);
            return m == null ? 0 : m.getIntValue("role");
        }
    }

    User newUser() {
        User u = new User();
        u.id = ++nextUser;
        users.put(u.id, u);
        return u;
    }

    Group newGroup() {
        Group g = new Group();
        g.id = ++nextGroup;
        groups.put(g.id, g);
        return g;
    }

    User byMobile(String mobile) {
        for (User u : users.values()) {
            if (!mobile.isEmpty() && u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** A new record of a kind, with its id. */
    JSONObject record(String kind) {
        JSONObject r = new JSONObject(true);
        r.put("id", ++nextRecord);
        list(kind).add(r);
        return r;
    }

    List<JSONObject> list(String kind) {
        return records.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    JSONObject find(String kind, long id) {
        for (JSONObject r : list(kind)) {
            if (r.getLongValue("id") == id) {
                return r;
            }
        }
        throw new Server.Refusal(-1, "no such " + kind);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The logged-in user's own data (UserEntivity). */
    static JSONObject userJson(User u) {
        JSONObject o = Server.obj("id", u.id, "name", u.name, "headUrl", u.headUrl, "IMNo", "" + u.id, "sex", u.sex,
                "sign", u.sign, "province", u.province, "city", u.city, "mobile", u.mobile,
                "payInfo", u.payPwd == null ? "" : u.payPwd, "isAuth", u.isAuth, "realName", u.realName,
                "has_qq", "0", "has_wexin", "0", "has_weibo", "0");
        return o;
    }

    /** A user as another user sees them (ImFriendEntivity); viewer may be null. */
    static JSONObject friendJson(User u, User viewer) {
        JSONObject f = viewer == null || !viewer.chats.containsKey(u.id) ? new JSONObject() : viewer.chats.get(u.id);
        return Server.obj("id", u.id, "userId", u.id, "name", u.name, "nickName", u.name, "markName", "",
                "remark", "", "IMNo", "" + u.id, "headUrl", u.headUrl, "mobile", u.mobile, "mail", "",
                "realName", u.realName, "sex", u.sex, "sign", u.sign, "province", u.province, "city", u.city,
                "district", "", "detail", "", "createTime", u.createTime,
                "feedBackImage", "",
                "feedPrivFriend", "0", "feedPrivUser", "0", "chatBurn", "0",
                "isAuth", "" + u.isAuth, "isBlack", viewer != null && viewer.black.contains(u.id) ? "1" : "0",
                "isOnline", "0", "isStar", f.getString("star") == null ? "0" : f.getString("star"),
                "isFriend", viewer != null && viewer.friends.contains(u.id) ? "1" : "0");
    }

    /** A group as its members read it (ImGroupEntivity and GroupInfoBean's data). */
    static JSONObject groupJson(Group g, User viewer) {
        JSONObject o = Server.obj("id", g.id, "groupId", g.id, "name", g.name, "markName", g.name,
                "headUrl", g.headUrl, "createrId", "" + g.ownerId, "memCount", g.members.size(),
                "createTime", g.createTime, "isMember", viewer != null && g.members.containsKey(viewer.id) ? 1 : 0,
                "role", viewer == null ? 0 : g.role(viewer.id));
        for (String k : new String[]{"descriptions", "detail", "question", "answer", "welcome", "fee", "status"}) {
            o.put(k, g.props.getString(k) == null ? "" : g.props.getString(k));
        }
        for (String k : new String[]{"isSilence", "isProtect", "screen", "inviteAuth", "joinStatus", "msgTop",
                "robot", "level", "expire", "silence", "snapchat", "isBurn"}) {
            o.put(k, g.props.getIntValue(k));
        }
        o.put("welcom", o.get("welcome"));
        return o;
    }
}
