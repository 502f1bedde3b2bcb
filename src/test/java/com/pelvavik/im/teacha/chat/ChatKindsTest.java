/*
 * Drives a logged-in chat with one friend through each way of sending media, then through the
 * long-press menu on text rows, and checks what the friend receives from the test server. The file
 * helper writes files into the cache directory, and pick hands them to the app by answering the
 * system picker in place of a user. Each file or voice send is followed by AppFlow.runServices,
 * which performs the upload, and then by a wait on the peer's received messages of the expected
 * kind. The first test ends by reading the adapter's view types, so its sends must stay in their
 * current order.
 */
package com.pelvavik.im.teacha.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelvavik.im.teacha.AppFlow;
import com.pelvavik.im.teacha.AppTest;
import com.pelvavik.im.teacha.Peer;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.TestServer;
import com.pelvavik.im.teacha.sim.activitys.PersonChatActivity;
import com.pelvavik.im.teacha.uis.activities.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 2000dp-tall screen keeps the chat rows the test reads laid out as child views of the list.
 */
@Config(qualifiers = "h2000dp")
public class ChatKindsTest extends AppTest {
    /**
     * Writes size zero bytes under name in the activity's cache directory, replacing any earlier
     * file of that name; the picture check below compares only the length.
     */
    private static File file(Activity a, String name, int size) throws Exception {
        File f = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    /** Clicks the button (in the plugin menu when it is not the bar's), then answers the picker with the file. */
    private static void pick(Activity chat, int button, File f) {
        // A missing view and a hidden one both count as not on the bar; idling the main looper
        // lets the opened menu show before the button is looked up again.
        if (chat.findViewById(button) == null || !chat.findViewById(button).isShown()) {
            chat.findViewById(R.id.sim_chat_menu_tab_more).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        chat.findViewById(button).performClick();
        // The click must have started a picker for a result with ACTION_GET_CONTENT; the test then
        // returns RESULT_OK with a file Uri, as a picker would.
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    @Test
    public void pictureBurnVideoVoiceCardAndStickerReachThePeer() throws Exception {
        String me = Peer.newUser("13810000301", "Fay");
        Peer peer = Peer.friendOf(me, "13810000302", "Gus");
        MainActivity main = AppFlow.login("86", "13810000301", "pw");
        Peer.stored(peer.id);
        PersonChatActivity chat = AppFlow.chat(main, peer.id);
        final ViewGroup list = (ViewGroup) chat.findViewById(R.id.sim_chat_content);

        // The 300 bytes written here are compared against the uploaded copy below.
        pick(chat, R.id.sim_chat_menu_tab_pic, file(chat, "a.png", 300));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The new row is child 0 because this is the first message in the chat, and its progress
        // view must show while the upload has not yet run.
        assertTrue("upload progress shown", list.getChildAt(0).findViewById(R.id.sim_msg_3_progress_send).isShown());
        AppFlow.runServices();
        TestServer.waitFor("picture sent", () -> peer.got(3).size() == 1);
        TestServer.waitFor("upload done in the row", () -> !list.getChildAt(0).findViewById(R.id.sim_msg_3_progress_send).isShown());
        // The content of the received picture message is a URL; reading it back must give the same
        // 300 bytes that were picked.
        try (java.io.InputStream in = new java.net.URL(peer.got(3).get(0).getString("content")).openStream()) {
            assertEquals(300, in.readAllBytes().length);
        }

        // A burn picture goes through the same picker as a normal picture, reached either from the
        // bar or from the plugin menu.
        pick(chat, R.id.sim_chat_menu_burn, file(chat, "b.png", 200));
        AppFlow.runServices();
        TestServer.waitFor("burn sent", () -> peer.got(31).size() == 1);

        // the device's decoder: a 64x64 clip of 2 s with one frame in its middle
        File video = file(chat, "c.mp4", 500);
        String path = video.getAbsolutePath();
        // The shadow decoder answers only for this exact path, so the metadata is registered under
        // the file's absolute path, the one behind the Uri given to the picker.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // The frame time is in microseconds: 1000000 is 1 s, half of the 2000 ms duration.
        ShadowMediaMetadataRetriever.addFrame(path, 1000000, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        pick(chat, R.id.sim_chat_menu_video, video);
        AppFlow.runServices();
        TestServer.waitFor("video sent", () -> peer.got(30).size() == 1);
        JSONObject clip = JSON.parseObject(peer.got(30).get(0).getString("content"));
        // The content is JSON naming the uploaded clip and a separate thumbnail image; both are
        // checked only by how they end.
        assertTrue(clip.getString("vedioUrl").endsWith("c.mp4") && clip.getString("getVedioBitmapUrl").endsWith(".jpg"));

        // voice: held for a second on the voice panel; the device's microphone fills the file
        chat.findViewById(R.id.sim_chat_menu_tab_voice).performClick();
        View voice = chat.findViewById(R.id.sim_chat_voice_panel);
        // Down and up events 1100 ms apart hold the voice panel for just over one second.
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Thread.sleep(1100);
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Robolectric records the started service without running it, so the test itself writes
        // 100 bytes at the path the recording service was given.
        Intent record = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedService();
        try (FileOutputStream out = new FileOutputStream(record.getStringExtra("filePath"))) {
            out.write(new byte[100]);
        }
        AppFlow.runServices();
        TestServer.waitFor("voice sent", () -> peer.got(16).size() == 1);
        // The 1.1 s hold is reported to the peer as a time of "1".
        assertEquals("1", JSON.parseObject(peer.got(16).get(0).getString("content")).getString("time"));

        // person card: the friend picker hands back the friend
        chat.findViewById(R.id.sim_chat_menu_tab_more).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The card entry lives in the plugin menu, which is opened and idled just above.
        chat.findViewById(R.id.sim_chat_menu_card).performClick();
        ShadowActivity.IntentForResult pickFriend = shadowOf(chat).getNextStartedActivityForResult();
        // The friend picker runs as a real activity; its second list child is clicked, and
        // whatever result it sets is passed back to the chat.
        Activity friends = AppFlow.open(pickFriend.intent);
        ((RecyclerView) friends.findViewById(R.id.list_friend)).getChildAt(1).performClick();
        shadowOf(chat).receiveResult(pickFriend.intent, shadowOf(friends).getResultCode(), shadowOf(friends).getResultIntent());
        TestServer.waitFor("card sent", () -> peer.got(28).size() == 1);
        // The only friend is the peer, so the card that is sent names the peer's own id.
        assertEquals(peer.id, JSON.parseObject(peer.got(28).get(0).getString("content")).getString("contactId"));

        // sticker from the sticker keyboard
        ((android.widget.CheckBox) chat.findViewById(R.id.sim_chat_emoji_switch)).setChecked(true);
        ((ViewGroup) chat.findViewById(R.id.sim_chat_msg_input_box)).getChildAt(0).performClick();
        // The first child of the input box, once the sticker keyboard is on, is the sticker whose
        // data_id is checked below; no runServices call is needed for it.
        TestServer.waitFor("sticker sent", () -> peer.got(34).size() == 1);
        assertEquals("dt_smile", JSON.parseObject(peer.got(34).get(0).getString("content")).getJSONObject("msg_data").getString("data_id"));

        // each shows in the chat as its own kind of row
        RecyclerView.Adapter rows = ((RecyclerView) list).getAdapter();
        // Collects the adapter's view type for each item in order, separated by spaces.
        StringBuilder kinds = new StringBuilder();
        for (int i = 0; i < rows.getItemCount(); i++) {
            kinds.append(rows.getItemViewType(i)).append(' ');
        }
        // Six rows, one per send above and in the same order, each with the kind the peer received
        // it under.
        assertEquals("3 31 30 16 28 34", kinds.toString().trim());
    }

    @Test
    public void rowMenuWithdrawsDeletesAndForwards() throws Exception {
        String me = Peer.newUser("13810000311", "Hal");
        Peer peer = Peer.friendOf(me, "13810000312", "Ivy");
        Peer other = Peer.friendOf(me, "13810000313", "Jon");
        MainActivity main = AppFlow.login("86", "13810000311", "pw");
        // Only the second friend is passed to Peer.stored, the one picked from the friend list
        // later.
        Peer.stored(other.id);
        PersonChatActivity chat = AppFlow.chat(main, peer.id);
        final View list = chat.findViewById(R.id.sim_chat_content);
        Peer.type(chat, "one");
        Peer.type(chat, "two");
        Peer.type(chat, "three");
        // All three texts reach the peer as kind 34 before any menu action.
        TestServer.waitFor("texts sent", () -> peer.got(34).size() == 3);

        Peer.menu(list, "one", "Withdraw");
        TestServer.waitFor("withdraw sent", () -> peer.got(32).size() == 1);
        // The withdrawal must name the first text by the msgId the peer received it under.
        assertEquals(peer.got(34).get(0).getString("msgId"),
                JSON.parseObject(peer.got(32).get(0).getString("content")).getString("msgid"));
        // Withdrawing replaces the row's text with a notice instead of removing the row.
        TestServer.waitFor("withdrawn row replaced", () -> Peer.find(list, "one") == null
                && Peer.find(list, "You withdrew a message") != null);

        // Delete is checked only by the row leaving the list; nothing is asserted on the server
        // side.
        Peer.menu(list, "two", "Delete");
        TestServer.waitFor("row deleted", () -> Peer.find(list, "two") == null);

        Peer.menu(list, "three", "Forward");
        // Forwarding opens the friend picker as the chat's next started activity.
        Activity pickFriend = AppFlow.open(AppFlow.next(chat));
        RecyclerView friends = (RecyclerView) pickFriend.findViewById(R.id.list_friend);
        // Starts at child 1, skipping child 0, and clicks each row that shows "Jon".
        for (int i = 1; i < friends.getChildCount(); i++) {
            if (Peer.find(friends.getChildAt(i), "Jon") != null) {
                friends.getChildAt(i).performClick();
            }
        }
        // The forward must reach the second friend as a text carrying the original words.
        TestServer.waitFor("forwarded to Jon", () -> other.got(34).size() == 1);
        assertEquals("three", JSON.parseObject(other.got(34).get(0).getString("content")).getString("msgString"));
    }
}
