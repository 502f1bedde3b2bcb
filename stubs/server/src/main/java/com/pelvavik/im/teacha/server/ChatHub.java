// Stand-in for the app's chat server (not available here): the socket.io side of the server
// replacement. It takes the connection MSocket.initServer opens (query token, device, sign), stores
// and relays "chat" events with acks, and keeps what a user has not acknowledged until they connect.
package com.pelvavik.im.teacha.server;

import com.alibaba.fastjson.JSONObject;
import com.corundumstudio.socketio.AckCallback;
import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.HandshakeData;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.corundumstudio.socketio.protocol.Packet;
import com.corundumstudio.socketio.protocol.PacketType;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class ChatHub {

    final int port;
    private final Server server;
    private final Store store;
    private final SocketIOServer io;
    private final String key = System.getProperty("teacha.msg.key", "YOUR_MSG_SERVER_KEY");
    /** Connected sockets per user. */
    private final Map<Long, List<SocketIOClient>> online = new HashMap<>();
    /** Messages each user has not acknowledged yet, by message id. */
    private final Map<Long, LinkedHashMap<String, JSONObject>> pending = new HashMap<>();
    /** Every message relayed or sent by the server, oldest first. */
    final List<JSONObject> history = new ArrayList<>();

    ChatHub(Server server, int ioPort) throws IOException {
        this.server = server;
        this.store = server.store;
        if (ioPort == 0) {
            try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
                ioPort = free.getLocalPort();
            }
        }
        port = ioPort;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setAuthorizationListener(this::authorized);
        io = new SocketIOServer(config);
        io.addConnectListener(this::connected);
        io.addDisconnectListener(client -> {
            synchronized (store) {
                List<SocketIOClient> list = online.get(userOf(client));
                if (list != null) {
                    list.remove(client);
                }
            }
        });
        io.addEventListener("chat", Map.class, (client, data, ack) -> received(client, new JSONObject(data), ack));
        // A client's websocket probe: netty-socketio ends its long poll with one noop, but a poll opened
        // just before the probe's pong waits on, and the client holds what it sends until it ends.
        io.addPingListener(client -> noopUntilUpgraded(client, 100));
        io.start();
    }

    void stop() {
        io.stop();
    }

    /** Ends the client's long polls every 100 ms (as engine.io servers do) while it has not moved to websocket. */
    private void noopUntilUpgraded(SocketIOClient client, int times) {
        if (times > 0 && client.isChannelOpen() && client.getTransport() == Transport.POLLING) {
            client.send(new Packet(PacketType.NOOP));
            server.timer.schedule(() -> noopUntilUpgraded(client, times - 1), 100, TimeUnit.MILLISECONDS);
        }
    }

    /** The sign is md5("device:<device>|token:<token>|" + key); the token must be a logged-in one. */
    private boolean authorized(HandshakeData data) {
        String token = data.getSingleUrlParam("token");
        String device = data.getSingleUrlParam("device");
        String sign = data.getSingleUrlParam("sign");
        synchronized (store) {
            return token != null && store.tokens.containsKey(token)
                    && Server.md5("device:" + device + "|token:" + token + "|" + key).equals(sign);
        }
    }

    private long userOf(SocketIOClient client) {
        Long id = store.tokens.get(client.getHandshakeData().getSingleUrlParam("token"));
        return id == null ? 0 : id;
    }

    private void connected(SocketIOClient client) {
        synchronized (store) {
            long userId = userOf(client);
            if (userId == 0) {
                client.disconnect();
                return;
            }
            online.computeIfAbsent(userId, k -> new ArrayList<>()).add(client);
            Map<String, JSONObject> waiting = pending.get(userId);
            if (waiting != null) {
                for (JSONObject msg : new ArrayList<>(waiting.values())) {
                    emit(client, userId, msg);
                }
            }
        }
    }

    /** A message from a client: checked, stored, acknowledged and passed on to its receivers. */
    private void received(SocketIOClient client, JSONObject msg, AckRequest ack) {
        JSONObject answer = new JSONObject();
        synchronized (store) {
            long from = userOf(client);
            msg.put("fromId", "" + from);
            if (!msg.containsKey("msgId") || msg.getString("msgId").isEmpty()) {
                msg.put("msgId", UUID.randomUUID().toString());
            }
            answer.put("msgId", msg.getString("msgId"));
            try {
                List<Long> to = receivers(from, msg);
                if (msg.getIntValue("messageType") == 41) {
                    WalletApi.payRequest(server, from, msg);
                }
                history.add(msg);
                for (long id : to) {
                    deliver(id, msg);
                }
                answer.put("code", 1);
                answer.put("sendTime", msg.get("sendTime"));
            } catch (Server.Refusal e) {
                answer.put("code", e.code);
                answer.put("info", e.getMessage());
            }
        }
        if (ack.isAckRequested()) {
            ack.sendAckData(answer);
        }
    }

    /** Who gets a client's message; refused when the sender may not send it. */
    private List<Long> receivers(long from, JSONObject msg) {
        int fromType = msg.getIntValue("fromType");
        long dest = msg.getLongValue("destId");
        List<Long> to = new ArrayList<>();
        if (fromType == 2) {
            Store.Group g = store.groups.get(dest);
            if (g == null || !g.members.containsKey(from)) {
                throw new Server.Refusal(-1, "not a member of this group");
            }
            JSONObject me = g.members.get(from);
            if (g.role(from) == Store.MEMBER && (g.props.getIntValue("isSilence") == 1
                    || me.getLongValue("silence") > System.currentTimeMillis())) {
                throw new Server.Refusal(-1, "the group is silenced");
            }
            me.put("lastActive", System.currentTimeMillis());
            for (long id : g.members.keySet()) {
                if (id != from) {
                    to.add(id);
                }
            }
        } else if (fromType == 5) {
            long owner = store.find("public", dest).getLongValue("ownerId");
            if (store.users.containsKey(owner)) {
                to.add(owner);
            }
        } else {
            Store.User dst = store.users.get(dest);
            if (dst == null) {
                throw new Server.Refusal(-1, "no such user");
            }
            if (dst.black.contains(from)) {
                throw new Server.Refusal(-1, "the message was refused");
            }
            to.add(dest);
        }
        return to;
    }

    /** Keeps the message for the user until they acknowledge it, and sends it when they are online. */
    void deliver(long userId, JSONObject msg) {
        pending.computeIfAbsent(userId, k -> new LinkedHashMap<>()).put(msg.getString("msgId"), msg);
        List<SocketIOClient> list = online.get(userId);
        if (list != null) {
            for (SocketIOClient c : list) {
                emit(c, userId, msg);
            }
        }
    }

    private void emit(SocketIOClient client, final long userId, final JSONObject msg) {
        client.sendEvent("chat", new AckCallback<Object>(Object.class, 30) {
            @Override
            public void onSuccess(Object result) {
                synchronized (store) {
                    Map<String, JSONObject> waiting = pending.get(userId);
                    if (waiting != null) {
                        waiting.remove(msg.getString("msgId"));
                    }
                }
            }
        }, msg);
    }

    /** A message the server sends itself (notices: friend requests, red packets taken, transfers ...). */
    JSONObject notice(long fromId, String fromName, String head, long destId, int fromType, int type, String content) {
        JSONObject msg = Server.obj("fromId", "" + fromId, "destId", "" + destId, "fromType", "" + fromType,
                "fromName", fromName, "imageIconUrl", head, "content", content, "messageType", "" + type,
                "extra", "", "devType", "1", "sendTime", "" + System.currentTimeMillis(), "version", "0",
                "msgId", UUID.randomUUID().toString());
        history.add(msg);
        return msg;
    }

    /** Sends a notice from a user to another (fromType 1 chat row, 3 notice session). */
    void tell(Store.User from, long to, int fromType, int type, String content) {
        deliver(to, notice(from.id, from.name, from.headUrl, to, fromType, type, content));
    }

    /** Sends a message into a group from a user, to every member but the sender. */
    void tellGroup(Store.User from, Store.Group g, int type, String content) {
        JSONObject msg = notice(from.id, from.name, from.headUrl, g.id, 2, type, content);
        for (long id : g.members.keySet()) {
            if (id != from.id) {
                deliver(id, msg);
            }
        }
    }
}
