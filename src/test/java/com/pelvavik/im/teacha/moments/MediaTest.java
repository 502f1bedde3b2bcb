/*
 * Robolectric tests of media in chats and in group feeds. A received location opens the map screen
 * and leads to a navigation URI. A received picture opens a pager viewer whose long-press action
 * sheet saves the image and has one more button when the picture is a QR code. Feed images open an
 * image pager. The static helpers are the shared steps: chat sets up and opens a friend chat, row
 * waits for a shown message row, png writes a plain or QR image for a peer to send, longPress and
 * sheet drive the viewer's sheet, and first searches a view tree.
 */
package com.pelvavik.im.teacha.moments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.Marker;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pelvavik.im.teacha.AppFlow;
import com.pelvavik.im.teacha.AppTest;
import com.pelvavik.im.teacha.Peer;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.TestServer;
import com.pelvavik.im.teacha.dynamic.DynamicListActivity;
import com.pelvavik.im.teacha.sim.activitys.PersonChatActivity;
import com.pelvavik.im.teacha.uis.activities.MainActivity;
import com.pelvavik.im.teacha.uis.activities.ToLocationActivity;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.pelvavik.im.teacha.widgets.MultiImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;


import static com.pelvavik.im.teacha.AppFlow.befriend;
import static com.pelvavik.im.teacha.AppFlow.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MediaTest extends AppTest {
    /** Logs the first user in and opens the chat with the second, a friend. */
    static PersonChatActivity chat(String mobile, String peerMobile) {
        // The nicknames are the mobile numbers with a prefix, so each call creates two distinct
        // accounts; the friendship is set up on the server before the login.
        String me = Peer.newUser(mobile, "M" + mobile);
        String peer = Peer.newUser(peerMobile, "P" + peerMobile);
        befriend(me, peer);
        MainActivity main = AppFlow.login("86", mobile, "pw");
        return AppFlow.chat(main, peer);
    }

    /** The row of the chat list that holds the view with the given id, once shown. */
    static View row(Activity chat, int id) {
        RecyclerView list = chat.findViewById(R.id.sim_chat_content);
        // A one-element array lets the lambda hand the matching row out, because a lambda can only
        // capture effectively final locals.
        View[] found = new View[1];
        TestServer.waitFor("message row", () -> {
            // Services are run on every check before the current children are scanned.
            AppFlow.runServices();
            for (int i = 0; i < list.getChildCount(); i++) {
                // A row can hold a view with this id and still hide it, so only a shown one
                // counts. Later matches overwrite earlier ones, so the last matching child in list
                // order is returned.
                if (list.getChildAt(i).findViewById(id) != null && list.getChildAt(i).findViewById(id).isShown()) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void receivedLocationShowsOnTheMapAndOffersNavigation() throws Exception {
        // Registers a package under this name in Robolectric's package manager before the chat
        // opens. The navigation dialog is built later, when the map button is clicked.
        PackageInfo amapNavi = new PackageInfo();
        amapNavi.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amapNavi);
        PersonChatActivity chat = chat("13860000401", "13860000402");
        // The message number 29 matches the row id looked for below. In the content, "lat" and
        // "lut" carry latitude 39.9 and longitude 116.4, and "addr" carries the label.
        Peer.sendOnce("13860000402", "", ToolsUtils.getMyUserId(), 29, "{\"lat\":\"39.9\",\"lut\":\"116.4\",\"addr\":\"Old Town Square\",\"url\":\"\"}");
        View row = row(chat, R.id.chat_msg_29_address);
        row.performClick();
        Intent intent = AppFlow.next(chat);
        // The latitude reaches the map screen as a double extra, so it is compared within a
        // tolerance.
        assertEquals(39.9, intent.getDoubleExtra("lat", 0), 1e-9);
        ToLocationActivity map = AppFlow.open(intent);
        assertEquals("Old Town Square", ((TextView) map.findViewById(R.id.tv_addr)).getText().toString());
        // The marker is a private field of the map screen, read by reflection; its longitude must
        // be the "lut" value.
        Marker marker = ReflectionHelpers.getField(map, "marker");
        assertEquals(116.4, marker.getPosition().longitude, 1e-9);
        click(map, R.id.locatbt);
        Dialog navi = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, navi.findViewById(R.id.download1).getVisibility());
        navi.findViewById(R.id.gaodeitem).performClick();
        // The URI carries the address with its space encoded as %20, then the latitude and the
        // longitude from the message.
        assertTrue(AppFlow.next(map).toUri(0).startsWith("androidamap://navi?sourceApplication=EazyIm&poiname=Old%20Town%20Square&lat=39.9&lon=116.4"));
    }

    /** A PNG file, 200 px square: a QR code of the text, or plain white for null. */
    static File png(File dir, String text) throws Exception {
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        // With null text, new BitMatrix(200) has every bit clear, which gives an all-white
        // picture. Otherwise the text is encoded into a 200 by 200 QR matrix.
        BitMatrix m = text == null ? new BitMatrix(200) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // A set bit becomes black (0) and a clear bit white (0xffffff).
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
            }
        }
        // The name depends only on whether text is null, so a second QR image written to the same
        // directory replaces qr.png.
        File f = new File(dir, (text == null ? "plain" : "qr") + ".png");
        ImageIO.write(img, "png", f);
        return f;
    }

    /** A finger held on the view past the long-press time (PhotoView takes long presses from its gestures only). */
    static void longPress(View v) {
        // Both events share one down time, so the viewer sees them as a single gesture at (50,
        // 50).
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // Advances the main looper clock by one second, longer than the platform long-press
        // timeout, while the finger stays down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 50, 50, 0));
        // Runs the work posted on the main looper, such as showing the sheet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The buttons of the action sheet the viewer shows: the others, then cancel. */
    static ViewGroup sheet(AppCompatActivity photos) {
        // The sheet is a fragment tagged "actionSheet". Its root view's children are the buttons,
        // so the child count is the number of actions plus cancel.
        TestServer.waitFor("action sheet", () -> photos.getSupportFragmentManager().findFragmentByTag("actionSheet") != null);
        return (ViewGroup) photos.getSupportFragmentManager().findFragmentByTag("actionSheet").getView();
    }

    @Test
    public void photoViewerPagesSavesAndOffersQrOnlyForACode() throws Exception {
        PersonChatActivity chat = chat("13860000403", "13860000404");
        // queryUser takes the mobile number with the country code 86 in front. Its "info" is a
        // JSON array given as a string, and the first entry's id is the peer's user id.
        String peer = JSON.parseArray(JSON.parseObject(AppFlow.post("queryUser", "userId", ToolsUtils.getMyUserId(),
                "mobile", "8613860000404")).getString("info")).getJSONObject(0).getString("id");
        // Message 3 carries the file URI of a plain white picture written to the chat's cache
        // directory.
        Peer.sendOnce("13860000404", "", ToolsUtils.getMyUserId(), 3, Uri.fromFile(png(chat.getCacheDir(), null)).toString());
        row(chat, R.id.sim_msg_3_img).findViewById(R.id.sim_msg_3_img).performClick();
        AppCompatActivity photos = AppFlow.open(AppFlow.next(chat));
        ViewPager pager = photos.findViewById(R.id.sim_view_pager);
        // The viewer's first page only counts once its ImageView holds a decoded bitmap.
        TestServer.waitFor("image shown", () -> pager.getChildCount() > 0
                && ((ImageView) pager.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        longPress(pager.getChildAt(0));
        ViewGroup plain = sheet(photos);
        // For a plain picture there are two buttons: one action, then cancel.
        assertEquals(2, plain.getChildCount());
        plain.getChildAt(0).performClick();
        // Clicking the first action must leave exactly one file in the public Pictures folder,
        // under a directory named after the app.
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                photos.getString(R.string.app_name));
        TestServer.waitFor("saved picture", () -> album.list() != null && album.list().length == 1);
        photos.finish();

        // This time the picture is a QR code of "a_" followed by the peer's id. QrPayTest routes
        // that prefix to FriendDetailActivity.
        Peer.sendOnce("13860000404", "", ToolsUtils.getMyUserId(), 3, Uri.fromFile(png(chat.getCacheDir(), "a_" + peer)).toString());
        TestServer.waitFor("second image", () -> { AppFlow.runServices(); return ((RecyclerView) chat.findViewById(R.id.sim_chat_content)).getAdapter().getItemCount() == 2; });
        // row() returns the last matching row, here the newer image message, which is why the
        // viewer below opens on page 2 of 2.
        row(chat, R.id.sim_msg_3_img).findViewById(R.id.sim_msg_3_img).performClick();
        photos = AppFlow.open(AppFlow.next(chat));
        ViewPager pages = photos.findViewById(R.id.sim_view_pager);
        assertEquals("2 / 2", ((TextView) photos.findViewById(R.id.sim_view_page_point)).getText().toString());
        TestServer.waitFor("code image shown", () -> pages.getChildCount() > 0
                && ((ImageView) pages.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        longPress(pages.getChildAt(0));
        ViewGroup code = sheet(photos);
        // With a QR picture the sheet grows to three buttons. The middle one, index 1, opens a
        // detail screen whose "id" extra is the decoded peer id.
        assertEquals(3, code.getChildCount());
        code.getChildAt(1).performClick();
        Intent detail = AppFlow.next(photos);
        assertEquals(Long.parseLong(peer), detail.getLongExtra("id", 0));
        // Paging back to the first image changes the indicator to "1 / 2".
        pages.setCurrentItem(0);
        assertEquals("1 / 2", ((TextView) photos.findViewById(R.id.sim_view_page_point)).getText().toString());
    }

    /** The first view under v (itself included) of the given type that is shown. */
    static <T extends View> T first(View v, Class<T> type) {
        // A pre-order depth-first search: the view itself is tested before any child, and only if
        // it is both of the type and shown.
        if (type.isInstance(v) && v.isShown()) {
            return type.cast(v);
        }
        // The instanceof check in the loop condition ends the loop at once for a leaf view, which
        // then returns null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = first(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void groupDynamicImagesOpenInThePager() throws Exception {
        String me = Peer.newUser("13860000405", "Max");
        String other = Peer.newUser("13860000406", "Ned");
        // The group is created on the server with other as member and me as owner. Its id is the
        // "id" field of the reply.
        String group = JSON.parseObject(AppFlow.post("createGroup", "name", "Hikers", "ids", other, "userId", me)).getString("id");
        MainActivity main = AppFlow.login("86", "13860000405", "pw");
        String a = Uri.fromFile(png(main.getCacheDir(), null)).toString();
        String b = Uri.fromFile(png(main.getCacheDir(), "b")).toString();
        // Posts a feed with two image URIs joined by a comma: a plain picture and a QR picture.
        AppFlow.post("addGroupFeed", "userId", me, "groupId", group, "text", "summit", "images", a + "," + b, "ext", "");
        DynamicListActivity.start(main, group);
        // start() only asks main to start the list, so the started intent is taken from main and
        // opened.
        Activity dynamics = AppFlow.open(AppFlow.next(main));
        MultiImageView[] grid = new MultiImageView[1];
        // The assignment inside the condition keeps the grid found in the last check. The wait
        // needs a shown ImageView inside that grid, so the click below has a target.
        TestServer.waitFor("dynamic with images", () -> (grid[0] = first(dynamics.getWindow().getDecorView(), MultiImageView.class)) != null
                && first(grid[0], ImageView.class) != null);
        first(grid[0], ImageView.class).performClick();
        Intent intent = AppFlow.next(dynamics);
        Activity pager = AppFlow.open(intent);
        // This pager's counter has no spaces ("1/2"), unlike the chat viewer's "1 / 2", and it
        // follows setCurrentItem.
        assertEquals("1/2", ((TextView) pager.findViewById(R.id.title_nums)).getText().toString());
        ((ViewPager) pager.findViewById(R.id.image_pager)).setCurrentItem(1);
        assertEquals("2/2", ((TextView) pager.findViewById(R.id.title_nums)).getText().toString());
    }
}
