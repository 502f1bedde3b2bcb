// Stand-in for the app's backend (not available here): accounts (validate codes, register, log in,
// passwords, profile, real name, PC login) and contacts (search, friend requests, blacklist, phone
// import, service accounts). Third-party sign-in is a plain stand-in that answers not signed in.
package com.pelvavik.im.teacha.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static com.pelvavik.im.teacha.server.Server.obj;
import static com.pelvavik.im.teacha.server.Server.ok;

class AccountApi {

    static void register(Server s) {
        Store st = s.store;
        s.on("getValidateNum", r -> {
            st.codes.put(r.need("mobile"), System.getProperty("teacha.validate.code", "123456"));
            return ok("the validate code was sent");
        });
        s.on("register", r -> {
            String mobile = r.need("mobile");
            if (st.byMobile(mobile) != null) {
                throw new Server.Refusal(-1, "this mobile number is already registered");
            }
            String pwd = r.need("pwd");
            checkCode(st, mobile, r.s("validateNum"));
            Store.User u = st.newUser();
            u.mobile = mobile;
            u.pwd = pwd;
            u.name = r.s("name").isEmpty() ? mobile : r.s("name");
            u.headUrl = r.s("headUrl");
            u.balance = new java.math.BigDecimal(System.getProperty("teacha.opening.balance", "0"))
                    .setScale(2, java.math.RoundingMode.HALF_UP);
            return Store.friendJson(u, null);
        });
        s.on("doLogin", r -> {
            Store.User u = st.byMobile(r.need("mobile"));
            if (u == null || !u.pwd.equals(r.s("pwd"))) {
                throw new Server.Refusal(-1, "wrong mobile number or password");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            st.tokens.put(token, u.id);
            return obj("code", 1, "token", token, "info", Store.userJson(u));
        });
        s.on("ready", r -> {
            String token = r.need("token");
            if (!st.tokens.containsKey(token)) {
                throw new Server.Refusal(-1, "not logged in");
            }
            return obj("code", 1, "url", s.socketUrl(), "token", token);
        });
        s.on("findPwd", r -> {
            Store.User u = st.byMobile(r.need("mobile"));
            if (u == null) {
                throw new Server.Refusal(-1, "this mobile number is not registered");
            }
            String pwd = r.need("pwd");
            checkCode(st, u.mobile, r.s("validateNum"));
            u.pwd = pwd;
            return ok("the password was changed");
        });
        s.on("updateMobile", r -> {
            Long id = st.tokens.get(r.s("token"));
            if (id == null) {
                throw new Server.Refusal(-1, "not signed in");
            }
            String mobile = r.need("mobile");
            Store.User other = st.byMobile(mobile);
            if (other != null && other.id != id) {
                throw new Server.Refusal(3, "this mobile number is already registered");
            }
            String pwd = r.need("pwd");
            checkCode(st, mobile, r.s("validateNum"));
            Store.User u = st.users.get(id);
            u.mobile = mobile;
            u.pwd = pwd;
            return ok("the mobile number was bound");
        });
        s.on("otherLogin", r -> {
            throw new Server.Refusal(-1, "third-party sign-in is not available: not signed in");
        });
        s.on("unbindOtherLogin", r -> {
            r.me();
            return ok("no third-party account is bound");
        });
        s.on("authLogin", r -> {
            String uuid = r.need("sn");
            long userId = r.me().id;
            JSONObject login = st.record("pcLogin");
            login.put("uuid", uuid);
            login.put("userId", userId);
            return ok("the PC login was confirmed");
        });
        s.on("updatePrivateSetting", r -> {
            Store.User u = r.me();
            for (String k : new String[]{"needAuth", "newNotification", "searchMobile", "searchQrcode"}) {
                if (!r.s(k).isEmpty()) {
                    u.settings.put(k, r.s(k));
                }
            }
            return ok("saved");
        });
        s.on("setMsgSkin", r -> {
            r.me().settings.put("msgSkin", r.s("msgSkin"));
            return ok("saved");
        });
        s.on("updateProfile", r -> {
            Store.User u = r.me();
            u.name = r.s("name").isEmpty() ? u.name : r.s("name");
            u.city = r.s("city");
            u.province = r.s("province");
            u.sex = r.s("sex");
            u.sign = r.s("sign_name");
            return ok("saved");
        });
        s.on("updateHead", r -> {
            r.me().headUrl = r.need("headUrl");
            return ok("saved");
        });
        s.on("getUserById", r -> {
            Store.User me = st.users.get(r.id("userId"));
            JSONObject user = Store.friendJson(r.user("destId"), me);
            JSONObject answer = new JSONObject(new java.util.LinkedHashMap<>(user));
            answer.put("code", 1);
            answer.put("data", user);
            return answer;
        });
        s.on("getUserAuth", r -> obj("code", 1, "isAuth", "" + r.me().isAuth));
        s.on("updateAuth", r -> {
            Store.User u = r.me();
            String name = r.need("name");
            String idNo = r.need("idNo");
            checkCode(st, r.s("mobile").isEmpty() ? u.mobile : r.s("mobile"), r.s("validateNum"));
            u.realName = name;
            u.idNo = idNo;
            u.isAuth = 1;
            return ok("the real name was checked");
        });
        contacts(s, st);
    }

    /** The code getValidateNum issued to this mobile number; used once. */
    static void checkCode(Store st, String mobile, String code) {
        if (code.isEmpty() || !code.equals(st.codes.get(mobile))) {
            throw new Server.Refusal(-1, "wrong validate code");
        }
        st.codes.remove(mobile);
    }

    private static void contacts(Server s, Store st) {
        s.on("queryUser", r -> {
            Store.User me = r.me();
            String q = r.need("mobile");
            JSONArray found = new JSONArray();
            for (Store.User u : st.users.values()) {
                boolean byMobile = u.mobile.equals(q) || (q.length() >= 6 && u.mobile.endsWith(q));
                if (byMobile && !"0".equals(u.settings.getString("searchMobile")) || q.equals("" + u.id)
                        || u.name.equalsIgnoreCase(q)) {
                    found.add(Store.friendJson(u, me));
                }
            }
            return obj("code", 1, "info", found);
        });
        s.on("requestFriend", r -> {
            Store.User me = r.me();
            Store.User dest = r.user("destId");
            if (dest.id == me.id) {
                throw new Server.Refusal(-1, "you cannot add yourself");
            }
            if (me.friends.contains(dest.id)) {
                throw new Server.Refusal(-1, "already friends");
            }
            if (dest.black.contains(me.id)) {
                throw new Server.Refusal(-1, "the request was refused");
            }
            if ("0".equals(dest.settings.getString("needAuth"))) {
                befriend(me, dest);
                s.hub.tell(dest, me.id, 3, 12, newFriend(dest));
                return obj("code", 1, "info", "added");
            }
            dest.requests.add(me.id);
            s.hub.tell(me, dest.id, 3, 11, newFriend(me));
            return obj("code", 1, "info", "the request was sent");
        });
        s.on("acceptRequest", r -> {
            Store.User me = r.me();
            Store.User from = r.user("destId");
            if (!me.requests.remove(from.id) && !me.friends.contains(from.id)) {
                throw new Server.Refusal(-1, "no such friend request");
            }
            befriend(me, from);
            s.hub.tell(me, from.id, 3, 12, newFriend(me));
            return Store.friendJson(from, me);
        });
        s.on("delFriend", r -> {
            Store.User me = r.me();
            Store.User other = r.user("destId");
            me.friends.remove(other.id);
            other.friends.remove(me.id);
            return ok("deleted");
        });
        s.on("setBlock", r -> {
            Store.User me = r.me();
            me.black.add(r.user("blockId").id);
            return ok("blocked");
        });
        s.on("removeBlack", r -> {
            r.me().black.remove(r.user("destId").id);
            return ok("removed");
        });
        // The service accounts: users that the setting teacha.service.accounts names ("name|type" items
        // separated by ",", default one of type 0), listed by type.
        for (String item : System.getProperty("teacha.service.accounts", "Customer service|0").split(",")) {
            String[] parts = item.split("\\|", 2);
            if (!parts[0].trim().isEmpty()) {
                Store.User u = st.newUser();
                u.name = parts[0].trim();
                st.record("service").putAll(obj("userId", u.id, "type", parts.length > 1 ? parts[1].trim() : "0"));
            }
        }
        s.on("getService", r -> {
            Store.User me = r.me();
            JSONArray list = new JSONArray();
            for (JSONObject service : st.list("service")) {
                if (service.getString("type").equals(r.s("type"))) {
                    list.add(Store.friendJson(st.users.get(service.getLongValue("userId")), me));
                }
            }
            return list;
        });
        s.on("importPhone", r -> {
            Store.User me = r.me();
            JSONArray found = new JSONArray();
            JSONArray contacts = JSON.parseArray(r.need("contact"));
            for (Store.User u : st.users.values()) {
                for (int i = 0; i < contacts.size(); i++) {
                    String m = contacts.getJSONObject(i).getString("mobile");
                    if (u.id != me.id && m != null && m.length() >= 6 && u.mobile.endsWith(m)) {
                        found.add(Store.friendJson(u, me));
                        break;
                    }
                }
            }
            return obj("code", 1, "info", found);
        });
        s.on("findNearby", r -> {
            Store.User me = r.me();
            List<JSONObject> all = new ArrayList<>();
            for (Store.User u : st.users.values()) {
                if (u.id != me.id && (r.s("sex").isEmpty() || r.s("sex").equals(u.sex))) {
                    all.add(Store.friendJson(u, me));
                }
            }
            return obj("code", 1, "info", Server.page(all, r.num("pageNo", 1), 15));
        });
        // Per chat settings: star, top, do not disturb.
        s.on("setStarFriend", r -> friendFlag(r, "friendId", "star", null));
        s.on("setTop", r -> friendFlag(r, "destId", "top", "1"));
        s.on("cancleTop", r -> friendFlag(r, "destId", "top", "0"));
        s.on("setIgonre", r -> friendFlag(r, "destId", "receiveTip", r.s("receiveTip")));
    }

    /** Sets a flag of the caller's settings for a friend or group; value null toggles it. */
    private static Object friendFlag(Server.Req r, String key, String flag, String value) {
        Store.User me = r.me();
        if ("2".equals(r.s("destType"))) {
            Store.Group g = r.group(key);
            if (!g.members.containsKey(me.id)) {
                throw new Server.Refusal(-1, "not a member of this group");
            }
            g.members.get(me.id).put(flag, value);
            return ok("saved");
        }
        JSONObject f = me.chat(r.user(key).id);
        f.put(flag, value != null ? value : "1".equals(f.getString(flag)) ? "0" : "1");
        return ok(f.getString(flag));
    }

    static void befriend(Store.User a, Store.User b) {
        a.friends.add(b.id);
        b.friends.add(a.id);
        a.requests.remove(b.id);
        b.requests.remove(a.id);
    }

    /** The content of a friend request notice (NewFriendBean). */
    static String newFriend(Store.User u) {
        return obj("headUrl", u.headUrl, "name", u.name, "userId", u.id).toJSONString();
    }
}
