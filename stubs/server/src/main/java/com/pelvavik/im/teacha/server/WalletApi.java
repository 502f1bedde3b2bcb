// Stand-in for the app's backend (not available here): wallets. Money moves between the users'
// balances on this server (red packets, transfers, AA, QR payments); recharge and withdrawal need
// an outside payment service and are plain stand-ins that answer unpaid.
package com.pelvavik.im.teacha.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static com.pelvavik.im.teacha.server.Server.obj;
import static com.pelvavik.im.teacha.server.Server.ok;

class WalletApi {

    private static final BigDecimal CENT = new BigDecimal("0.01");
    private static final Random RANDOM = new Random();

    static void register(Server s) {
        Store st = s.store;
        s.on("getBalance", r -> r.me().balance.toPlainString());
        s.on("getWalletHistory", r -> {
            long me = r.me().id;
            JSONArray list = new JSONArray();
            for (JSONObject e : st.list("walletLog")) {
                if (e.getLongValue("userId") == me) {
                    list.add(0, obj("description", e.getString("description"), "createTime", e.getString("createTime"),
                            "money", e.getString("money")));
                }
            }
            return list;
        });
        s.on("setPayPwd", r -> {
            Store.User u = r.me();
            String pwd = r.need("pwd");
            if (u.payPwd != null) {
                AccountApi.checkCode(st, u.mobile, r.s("validateNum"));
            }
            u.payPwd = pwd;
            return ok("the pay password was set");
        });
        s.on("validatePayPwd", r -> {
            Store.User u = r.me();
            if (u.payPwd == null || !u.payPwd.equals(r.s("pwd"))) {
                throw new Server.Refusal(-1, "wrong pay password");
            }
            return obj("code", 1, "data", obj("info", "the pay password is right"));
        });
        s.on("getCardList", r -> {
            long me = r.me().id;
            JSONArray cards = new JSONArray();
            for (JSONObject c : st.list("card")) {
                if (c.getLongValue("userId") == me) {
                    cards.add(c.getString("cardNum"));
                }
            }
            return ok(cards.toJSONString());
        });
        s.on("bindingCard", r -> {
            Store.User u = r.me();
            String num = r.need("cardNum").replace(" ", "");
            if (!num.matches("\\d{12,19}")) {
                throw new Server.Refusal(-1, "not a bank card number");
            }
            if (u.isAuth != 1) {
                throw new Server.Refusal(-1, "the real-name check is needed first");
            }
            JSONObject c = st.record("card");
            c.put("userId", u.id);
            c.put("cardNum", num);
            return ok("the card was bound");
        });
        // Outside payment services: not reachable here, so nothing is ever paid.
        Server.Call unpaid = r -> {
            r.me();
            throw new Server.Refusal(-1, "unpaid: no payment service is available");
        };
        s.on("createRechargeOrder", unpaid);
        s.on("paytransfer", unpaid);
        s.on("getmoney", unpaid);
        s.on("createNumberOrder", unpaid);
        redPackets(s, st);
        transfers(s, st);
    }

    /** Moves money from one wallet to another, logging both; refused when the payer lacks it. */
    static void move(Store st, Store.User from, Store.User to, BigDecimal amount, String what, int poorCode) {
        if (from != null) {
            if (from.balance.compareTo(amount) < 0) {
                throw new Server.Refusal(poorCode, "insufficient balance");
            }
            from.balance = from.balance.subtract(amount);
            log(st, from, what, "-" + amount.toPlainString());
        }
        if (to != null) {
            to.balance = to.balance.add(amount);
            log(st, to, what, "+" + amount.toPlainString());
        }
    }

    private static void log(Store st, Store.User u, String what, String money) {
        JSONObject e = st.record("walletLog");
        e.put("userId", u.id);
        e.put("description", what);
        e.put("money", money);
        e.put("createTime", Store.now());
    }

    /** The pay password, when the user has set one and the call carries it. */
    static void checkPayPwd(Store.User u, Server.Req r) {
        if (u.payPwd != null && r.params.containsKey("payPwd") && !u.payPwd.equals(r.s("payPwd"))) {
            throw new Server.Refusal(-1, "wrong pay password");
        }
    }

    /** Account notices (type 39) to both sides of a payment, in their wallet sessions. */
    private static void notify(Server s, Store.User payer, Store.User payee, BigDecimal amount) {
        String content = obj("amt", amount.toPlainString(), "nickName", payer.name, "headUrl", payer.headUrl).toJSONString();
        s.hub.deliver(payee.id, s.hub.notice(payee.id, payee.name, payee.headUrl, payer.id, 3, 39, content));
        s.hub.deliver(payer.id, s.hub.notice(payee.id, payee.name, payee.headUrl, payer.id, 3, 39, content));
    }

    /** Sends a chat message from a user into a single (1) or group (2) chat, the sender's devices included. */
    static JSONObject post(Server s, Store.User from, int destType, long destId, int type, String content) {
        JSONObject msg = s.hub.notice(from.id, from.name, from.headUrl, destId, destType, type, content);
        if (destType == 2) {
            for (long id : s.store.groups.get(destId).members.keySet()) {
                s.hub.deliver(id, msg);
            }
        } else {
            s.hub.deliver(destId, msg);
            s.hub.deliver(from.id, msg);
        }
        return msg;
    }

    /** Checks that the user may send into the chat. */
    static void checkChat(Server.Req r, Store.User me, int destType, long destId) {
        if (destType == 2) {
            if (!r.group("destId").members.containsKey(me.id)) {
                throw new Server.Refusal(-1, "not a member of this group");
            }
        } else if (r.user("destId").id == me.id) {
            throw new Server.Refusal(-1, "you cannot send this to yourself");
        }
    }

    private static void redPackets(Server s, Store st) {
        s.on("sendRedPacket", r -> {
            Store.User me = r.me();
            int destType = r.num("destType", 1);
            long destId = r.id("destId");
            checkChat(r, me, destType, destId);
            int type = r.num("redPacketType", 2);
            int count = destType == 2 ? r.num("redPacketCount", 1) : 1;
            BigDecimal total = r.money("redPacketAmount");
            if (count <= 0 || total.compareTo(CENT.multiply(new BigDecimal(count))) < 0) {
                throw new Server.Refusal(-1, "every red packet needs at least 0.01");
            }
            if (type == 3 && r.s("command").isEmpty()) {
                throw new Server.Refusal(-1, "a command red packet needs its command");
            }
            move(st, me, null, total, "red packet sent", -1);
            JSONObject p = st.record("redPacket");
            p.put("userId", me.id);
            p.put("destType", destType);
            p.put("destId", destId);
            p.put("total", total.toPlainString());
            p.put("shares", split(total, count, type == 1));
            p.put("takers", new JSONObject());
            String content = obj("redPacketId", p.getLongValue("id"), "msg", r.s("redPacketContent"),
                    "command", r.s("command"), "redPacketType", type).toJSONString();
            p.put("msgId", post(s, me, destType, destId, 17, content).getString("msgId"));
            return obj("code", 1, "redPacketId", p.get("id"), "msgId", p.get("msgId"));
        });
        s.on("getPacketStatus", r -> {
            Store.User me = r.me();
            JSONObject p = st.find("redPacket", r.id("redPacketId"));
            int status = p.getJSONObject("takers").containsKey("" + me.id) ? 1
                    : p.getJSONArray("shares").isEmpty() ? 2 : 0;
            return obj("code", 1, "data", obj("status", status, "amount", p.getJSONObject("takers").getString("" + me.id)));
        });
        s.on("openRedPacket", r -> {
            Store.User me = r.me();
            JSONObject p = st.find("redPacket", r.id("redPacketId"));
            JSONObject takers = p.getJSONObject("takers");
            JSONArray shares = p.getJSONArray("shares");
            int destType = p.getIntValue("destType");
            Store.User sender = st.users.get(p.getLongValue("userId"));
            if (destType == 2) {
                Store.Group g = st.groups.get(p.getLongValue("destId"));
                if (g == null || !g.members.containsKey(me.id)) {
                    throw new Server.Refusal(-1, "not a member of this group");
                }
                if (g.members.get(me.id).getBooleanValue("redBarred")) {
                    throw new Server.Refusal(-1, "you may not take red packets in this group");
                }
            } else if (p.getLongValue("destId") != me.id) {
                throw new Server.Refusal(-1, "this red packet is not for you");
            }
            if (takers.containsKey("" + me.id)) {
                throw new Server.Refusal(-1, "you already took this red packet");
            }
            if (shares.isEmpty()) {
                throw new Server.Refusal(4, "the red packet is empty");
            }
            BigDecimal amount = new BigDecimal(shares.remove(0).toString());
            takers.put("" + me.id, amount.toPlainString());
            move(st, null, me, amount, "red packet taken", -1);
            String content = obj("msgId", p.getString("msgId"), "redPacketId", p.getLongValue("id"),
                    "amount", amount.toPlainString(), "name", me.name, "senderName", sender.name).toJSONString();
            JSONObject receipt = s.hub.notice(me.id, me.name, me.headUrl,
                    destType == 2 ? p.getLongValue("destId") : sender.id, destType, 19, content);
            s.hub.deliver(sender.id, receipt);
            if (sender.id != me.id) {
                s.hub.deliver(me.id, receipt);
            }
            if (shares.isEmpty() && destType == 2) {
                s.hub.deliver(sender.id, s.hub.notice(sender.id, sender.name, sender.headUrl, p.getLongValue("destId"),
                        2, 24, content));
            }
            return obj("code", 1, "info", amount.toPlainString(), "data", obj("info", amount.toPlainString()));
        });
        s.on("getGroupRedPacket", r -> {
            r.me();
            long groupId = r.id("groupId");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject p : st.list("redPacket")) {
                JSONArray shares = p.getJSONArray("shares");
                if (p.getIntValue("destType") == 2 && p.getLongValue("destId") == groupId && !shares.isEmpty()) {
                    BigDecimal left = BigDecimal.ZERO;
                    for (Object share : shares) {
                        left = left.add(new BigDecimal(share.toString()));
                    }
                    list.add(0, obj("redPacketId", p.get("id"), "nickName", st.users.get(p.getLongValue("userId")).name,
                            "amount", left.toPlainString()));
                }
            }
            return obj("code", 1, "list", Server.page(list, r.num("pageNo", 1), 20));
        });
    }

    /** count shares of total, at least 0.01 each: equal ones (the last takes the odd cents), or random. */
    static JSONArray split(BigDecimal total, int count, boolean random) {
        long cents = total.movePointRight(2).longValueExact();
        JSONArray shares = new JSONArray();
        for (int i = 0; i < count; i++) {
            long left = count - i;
            long share;
            if (left == 1) {
                share = cents;
            } else if (random) {
                long most = Math.min(cents - (left - 1), 2 * cents / left);
                share = 1 + (long) (RANDOM.nextDouble() * Math.max(0, most - 1));
            } else {
                share = cents / left;
            }
            cents -= share;
            shares.add(BigDecimal.valueOf(share, 2).toPlainString());
        }
        return shares;
    }

    private static void transfers(Server s, Store st) {
        s.on("createTransfer", r -> {
            Store.User me = r.me();
            Store.User dest = r.user("destId");
            checkChat(r, me, 1, dest.id);
            BigDecimal amount = r.money("amount");
            checkPayPwd(me, r);
            move(st, me, null, amount, "transfer to " + dest.name, -1);
            JSONObject t = st.record("transfer");
            t.put("userId", me.id);
            t.put("destId", dest.id);
            t.put("amount", amount.toPlainString());
            t.put("msg", r.s("msg"));
            t.put("status", 0);
            post(s, me, 1, dest.id, 18, transferContent(t));
            return obj("code", 1, "transId", t.get("id"));
        });
        s.on("viewTransfer", r -> {
            Store.User me = r.me();
            JSONObject t = st.find("transfer", r.id("transId"));
            if (t.getLongValue("userId") != me.id && t.getLongValue("destId") != me.id) {
                throw new Server.Refusal(-1, "not your transfer");
            }
            return transferView(t);
        });
        s.on("confimTransfer", r -> {
            Store.User me = r.me();
            JSONObject t = st.find("transfer", r.id("transId"));
            if (t.getLongValue("destId") != me.id) {
                throw new Server.Refusal(-1, "this transfer is not for you");
            }
            if (t.getIntValue("status") != 0) {
                throw new Server.Refusal(-1, "this transfer was already taken");
            }
            Store.User from = st.users.get(t.getLongValue("userId"));
            BigDecimal amount = new BigDecimal(t.getString("amount"));
            move(st, null, me, amount, "transfer from " + from.name, -1);
            t.put("status", 1);
            post(s, me, 1, from.id, 20, transferContent(t));
            notify(s, from, me, amount);
            return transferView(t);
        });
        s.on("aaTrans", r -> {
            Store.User me = r.me();
            int destType = r.num("destType", 1);
            long destId = r.id("destId");
            checkChat(r, me, destType, destId);
            int counts = r.num("counts", 0);
            BigDecimal total = r.money("totalAmount");
            if (counts < 2) {
                throw new Server.Refusal(-1, "an AA needs at least 2 people");
            }
            // the sender is one of the people; each share is above 0.01, rounded up to the cent
            if (total.compareTo(CENT.multiply(new BigDecimal(counts))) <= 0) {
                throw new Server.Refusal(-1, "each share must be above 0.01");
            }
            BigDecimal share = total.divide(new BigDecimal(counts), 2, RoundingMode.UP);
            JSONObject aa = st.record("aa");
            aa.put("userId", me.id);
            aa.put("counts", counts);
            aa.put("share", share.toPlainString());
            aa.put("payers", new JSONArray());
            String content = obj("transId", aa.getLongValue("id"), "amount", share.toPlainString(),
                    "msg", r.s("msg"), "totalAmount", total.toPlainString(), "counts", counts).toJSONString();
            post(s, me, destType, destId, 40, content);
            return obj("code", 1, "transId", aa.get("id"), "amount", share.toPlainString());
        });
        s.on("aaTransPay", r -> {
            Store.User me = r.me();
            JSONObject aa = st.find("aa", r.id("transId"));
            Store.User owner = st.users.get(aa.getLongValue("userId"));
            JSONArray payers = aa.getJSONArray("payers");
            if (owner.id == me.id) {
                throw new Server.Refusal(-1, "you cannot pay your own AA");
            }
            if (payers.contains(me.id)) {
                throw new Server.Refusal(-1, "you already paid your share");
            }
            if (payers.size() >= aa.getIntValue("counts") - 1) {
                throw new Server.Refusal(-1, "every share is paid");
            }
            checkPayPwd(me, r);
            BigDecimal share = new BigDecimal(aa.getString("share"));
            move(st, me, owner, share, "AA payment", -1);
            payers.add(me.id);
            notify(s, me, owner, share);
            return ok("paid " + share.toPlainString());
        });
        s.on("createReceive", r -> {
            Store.User me = r.me();
            return obj("code", 1, "data", obj("receiptId", "" + me.id, "amount", amount(r), "receiptHeadUrl", me.headUrl,
                    "receiptName", me.name).toJSONString());
        });
        s.on("createPayment", r -> {
            Store.User me = r.me();
            return obj("code", 1, "data", obj("paymentId", "" + me.id, "amount", amount(r), "paymentHeadUrl", me.headUrl,
                    "paymentName", me.name).toJSONString());
        });
        s.on("postPayment", r -> {
            Store.User me = r.me();
            Store.User dest = r.user("destId");
            if (dest.id == me.id) {
                throw new Server.Refusal(-1, "you cannot pay yourself");
            }
            BigDecimal amount = r.money("amount");
            // payInfo is the pay password (as the app keeps it) of the payer
            if (me.payPwd == null || !me.payPwd.equals(r.s("payInfo"))) {
                throw new Server.Refusal(-1, "wrong pay password");
            }
            move(st, me, dest, amount, "QR payment", 3);
            notify(s, me, dest, amount);
            return obj("code", 1, "data", obj("info", "paid " + amount.toPlainString()));
        });
    }

    /**
     * A payment code scanned (chat message type 41 from the payee to the code's owner, content the
     * amount): the owner of the payment code pays it.
     */
    static void payRequest(Server s, long payeeId, JSONObject msg) {
        Store.User payee = s.store.users.get(payeeId);
        Store.User payer = s.store.users.get(msg.getLongValue("destId"));
        BigDecimal amount;
        try {
            amount = new BigDecimal(msg.getString("content")).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            throw new Server.Refusal(-1, "content is not an amount");
        }
        if (amount.signum() <= 0) {
            throw new Server.Refusal(-1, "the amount must be above 0");
        }
        move(s.store, payer, payee, amount, "QR payment", 3);
        notify(s, payer, payee, amount);
    }

    /** A QR code's amount: "0.0" (any amount) or a positive amount with two decimals. */
    private static String amount(Server.Req r) {
        try {
            BigDecimal a = new BigDecimal(r.s("amount").isEmpty() ? "0" : r.s("amount"));
            if (a.signum() < 0) {
                throw new Server.Refusal(-1, "the amount must not be below 0");
            }
            return a.signum() == 0 ? "0.0" : a.setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            throw new Server.Refusal(-1, "amount is not an amount");
        }
    }

    private static String transferContent(JSONObject t) {
        return obj("transId", t.getLongValue("id"), "amount", t.getString("amount"), "msg", t.getString("msg"),
                "destId", t.getString("destId")).toJSONString();
    }

    private static JSONObject transferView(JSONObject t) {
        return obj("code", 1, "transId", t.get("id"), "amount", t.getString("amount"), "status", t.getIntValue("status"),
                "userId", t.getString("userId"), "destId", t.getString("destId"), "msg", t.getString("msg"));
    }
}
