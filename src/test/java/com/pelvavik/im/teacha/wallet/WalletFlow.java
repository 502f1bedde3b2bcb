package com.pelvavik.im.teacha.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvavik.im.teacha.AppFlow;
import com.pelvavik.im.teacha.Peer;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.TestServer;
import com.pelvavik.im.teacha.sim.activitys.SimChatBaseActivity;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.uis.activities.MainActivity;
import com.pelvavik.im.teacha.uis.activities.MyWalletActivity;
import com.pelvavik.im.teacha.uis.newuis.adapter.SessionAdapter;

/** The wallet tests' way from the app's start to their screens, and the users they set up. */
final class WalletFlow {
    private WalletFlow() {
    }

    /** Registers a user (password "pw") with a checked real name; returns the user id. */
    static String user(String mobile) {
        String id = Peer.newUser(mobile, "W" + mobile);
        AppFlow.post("getValidateNum", "mobile", "86" + mobile);
        AppFlow.post("updateAuth", "userId", id, "name", "Real Name", "idNo", "110101199001011234", "validateNum", "123456");
        return id;
    }

    /** Logs in from the app's start and opens the wallet from the Me tab. */
    static MyWalletActivity openWallet(String mobile) {
        MainActivity main = AppFlow.login("86", mobile, "pw");
        main.findViewById(R.id.tab_me).performClick();
        TestServer.waitFor("me tab", () -> main.findViewById(R.id.my_wallet) != null);
        return AppFlow.openBy(main, R.id.my_wallet);
    }

    /** Logs in and opens the chat with chatId (a friend or group) from the session list once it is synced. */
    static <T extends SimChatBaseActivity> T chat(String mobile, String chatId) {
        MainActivity main = AppFlow.login("86", mobile, "pw");
        RecyclerView sessions = main.findViewById(R.id.chat_session_list);
        SessionAdapter adapter = (SessionAdapter) sessions.getAdapter();
        final int[] row = {-1};
        TestServer.waitFor("the chat's session", () -> {
            AppFlow.runServices();
            if (SugarDBHelper.getInstance().findFriend(chatId) == null && SugarDBHelper.getInstance().findChatGroup(chatId) == null) {
                return false;
            }
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (chatId.equals(adapter.getSessionItem(i).getChatId()) && sessions.findViewHolderForAdapterPosition(i) != null) {
                    row[0] = i;
                    return true;
                }
            }
            return false;
        });
        sessions.findViewHolderForAdapterPosition(row[0]).itemView.performClick();
        return AppFlow.open(AppFlow.next(main));
    }

    /** The first shown view with that id among the chat's rows, or null. */
    static View row(SimChatBaseActivity chat, int id) {
        RecyclerView rows = chat.findViewById(R.id.sim_chat_content);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View v = rows.getChildAt(i).findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        return null;
    }

}
