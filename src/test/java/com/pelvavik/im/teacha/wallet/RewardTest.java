/*
 * Drives the praise and reward items of a group chat's message menu through the app's screens
 * against the test server. It checks that one praise lists the praiser, that a repeat praise is
 * refused, and that the reward item opens the same list screen.
 */
package com.pelvavik.im.teacha.wallet;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelvavik.im.teacha.AppFlow;
import com.pelvavik.im.teacha.AppTest;
import com.pelvavik.im.teacha.Peer;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.TestServer;
import com.pelvavik.im.teacha.sim.SimMsgRecyclerAdapter;
import com.pelvavik.im.teacha.sim.activitys.GroupChatActivity;
import com.pelvavik.im.teacha.uis.activities.RewardListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class RewardTest extends AppTest {
    /** A member's text in a group: praise it once, see the praisers; a second praise is refused. */
    @Test
    public void praiseOfAGroupTextListsThePraiserOnce() {
        Peer bob = Peer.online("13850000301", "Bob");
        String ann = Peer.newUser("13850000302", "Ann");
        // Ann creates the group with Bob as its only other member; the group id is read from the
        // id field of the JSON answer.
        String group = JSON.parseObject(AppFlow.post("createGroup", "name", "Praise", "ids", bob.id, "userId", ann)).getString("id");
        bob.send(2, group, 34, "{\"msgType\":\"\",\"msgString\":\"well done\"}");
        GroupChatActivity chat = WalletFlow.chat("13850000302", group);
        RecyclerView rows = chat.findViewById(R.id.sim_chat_content);
        // Waits for two things before the menu is used: the adapter's role is no longer -1, and a
        // row with Bob's text exists for Peer.menu to find.
        TestServer.waitFor("my role and Bob's text", () -> ((SimMsgRecyclerAdapter) rows.getAdapter()).getRole() != -1
                && Peer.find(rows, "well done") != null);

        Peer.menu(rows, "well done", chat.getString(R.string.popup_menu_praise_text));
        RewardListActivity praisers = AppFlow.open(AppFlow.next(chat));
        RecyclerView users = praisers.findViewById(R.id.recyclerView);
        // Exactly one praiser is expected after a single praise, and Peer.find then confirms it is
        // Ann.
        TestServer.waitFor("Ann among the praisers", () -> users.getAdapter().getItemCount() == 1);
        assertNotNull(Peer.find(users, "Ann"));

        // A second praise by the same user must not add a row; the wait below expects the refusal
        // toast instead.
        Peer.menu(rows, "well done", chat.getString(R.string.popup_menu_praise_text));
        TestServer.waitFor("the refusal", () -> "already praised".equals(ShadowToast.getTextOfLatestToast()));
        Peer.menu(rows, "well done", chat.getString(R.string.popup_menu_reward_text));
        // Only the class of the started intent is checked here; the reward list is not opened.
        assertEquals(RewardListActivity.class.getName(), AppFlow.next(chat).getComponent().getClassName());
    }
}
