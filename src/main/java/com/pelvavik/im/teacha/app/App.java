package com.pelvavik.im.teacha.app;

import android.app.Application;
import android.text.TextUtils;

import com.orm.SugarContext;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.UserEntivity;
import com.pelvavik.im.teacha.service.message.MSocket;
import com.yuyh.library.nets.BaseNet;

import io.socket.client.Socket;

/**
 * The application: opens the local database, registers the IM socket and points every server
 * address at the server named by the "teacha.server" system property or the server_url resource.
 */
public class App extends Application {

    private static App instance;

    /** The IM socket wrapper (MSocket); connected after login by MSocket.initServer. */
    public static MSocket mSocket;
    /** A socket.io connection that logout closes when one is held. */
    public static Socket socket;
    /** Base URL of the app's server. */
    public static String loginUrl;
    /** Session id of the chat screen now open, so its messages are not counted as new. */
    public static String chatSessionId = "";
    /** "targetId_type" of the call in progress. */
    public static String avCallObj = "";
    public static boolean isAVCall = false;
    public static boolean isManualLogout = false;
    /** Unread count shown on the badge. */
    public static int number = 0;
    /** Token and IM address the server gave in its ready answer. */
    public static String tokenAfterReady = "";
    public static String imIpAfterReady = "";
    /** The logged-in user. */
    public static UserEntivity userEntivity;

    private static long lastClickTime = 0;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SugarContext.init(this);
        String server = System.getProperty("teacha.server");
        if (TextUtils.isEmpty(server)) {
            server = getString(R.string.server_url);
        }
        loginUrl = server;
        BaseNet.setServer(server);
        mSocket = MSocket.getInstance();
        mSocket.register(this);
    }

    @Override
    public void onTerminate() {
        SugarContext.terminate();
        super.onTerminate();
    }

    public Socket getSocket() {
        return socket;
    }

    public void cleanSocket() {
        if (socket != null) {
            socket.off();
        }
        socket = null;
    }

    /**
     * True when called again within the given milliseconds of the last call that returned false.
     */
    public static boolean isFastClick(int interval) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
