/*
 * Walks from settings into the laboratory screen and opens its first two entries. The first is the
 * sticker screen, where sending "[heart]" must show the text "dt_heart" drawn with one image span.
 * The second is a test screen whose content view holds one child.
 */
package com.pelvavik.im.teacha.chatx;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvavik.im.teacha.AppFlow;
import com.pelvavik.im.teacha.AppTest;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.uis.activities.LaboratoryActivity;
import com.pelvavik.im.teacha.uis.activities.MainActivity;
import com.pelvavik.im.teacha.uis.activities.SetTwoActivity;
import com.pelvavik.im.teacha.uis.activities.TestActivity;
import com.pelvavik.im.teacha.uis.activities.TestBQAcivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StickerScreensTest extends AppTest {
    @Test
    public void laboratoryStickerScreenSendsAStickerAndTestScreenShows() {
        AppFlow.newUser("86", "13820000501", "pw", "Ann");
        MainActivity main = AppFlow.login("86", "13820000501", "pw");
        SetTwoActivity settings = AppFlow.open(new Intent(main, SetTwoActivity.class));
        AppFlow.click(settings.findViewById(R.id.linear_laboratory));
        LaboratoryActivity lab = AppFlow.open(AppFlow.next(settings));
        ListView entries = (ListView) lab.findViewById(R.id.extra_list);
        // Entry 0 starts TestBQAcivity and entry 1 starts TestActivity, both from the lab screen.
        shadowOf(entries).performItemClick(0);
        TestBQAcivity stickers = AppFlow.open(AppFlow.next(lab));
        ((EditText) stickers.findViewById(R.id.chatbox_message)).setText("[heart]");
        stickers.findViewById(R.id.chatbox_send).performClick();
        TextView shown = (TextView) stickers.findViewById(R.id.bv_messagetext);
        assertEquals("dt_heart", shown.getText().toString());
        // The span range 0..8 covers all eight characters of "dt_heart", and exactly one ImageSpan
        // must lie in it.
        assertEquals(1, ((Spanned) shown.getText()).getSpans(0, 8, ImageSpan.class).length);
        shadowOf(entries).performItemClick(1);
        TestActivity test = AppFlow.open(AppFlow.next(lab));
        assertEquals(1, ((ViewGroup) test.findViewById(android.R.id.content)).getChildCount());
    }
}
