/*
 * Checks that the account-security screen's bind switch falls back to off when the third-party
 * sign-in refuses. The single test registers and logs in a user, reaches the security screen from
 * the me tab and presses the switch as a user would. It then polls for the refusal toast before
 * asserting the switch state, and checks that no further screen was started.
 */
package com.pelvavik.im.teacha.join;

import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;

import com.pelvavik.im.teacha.AppFlow;
import com.pelvavik.im.teacha.AppTest;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.TestServer;
import com.pelvavik.im.teacha.uis.activities.AcountSecurityActivity;
import com.pelvavik.im.teacha.uis.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ThirdBindTest extends AppTest {
    /** Turning a bind switch on asks the third-party sign-in; its refusal turns the switch off again. */
    @Test
    public void bindSwitchIsResetWhenTheThirdPartyRefuses() {
        AppFlow.newUser("+86", "13890000001", "secret1", "Tia");
        MainActivity main = AppFlow.login("+86", "13890000001", "secret1");
        main.findViewById(R.id.tab_me).performClick();
        // Idling the main looper runs the work the tab click posted, so the me tab's rows exist
        // before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.layout_zhanghuanquan).performClick();
        // The intent comes from what the main activity started; it is asserted to target the
        // security screen before being opened.
        Intent intent = AppFlow.next(main);
        assertEquals(AcountSecurityActivity.class.getName(), intent.getComponent().getClassName());
        AcountSecurityActivity security = AppFlow.open(intent);
        Switch wx = (Switch) security.findViewById(R.id.is_bind_wx);
        // The click is wrapped in a pressed state, as a real touch would be, so code that tells
        // user changes from programmatic ones by isPressed treats it as a user action.
        wx.setPressed(true);
        wx.performClick();
        wx.setPressed(false);
        // String.valueOf keeps the poll from throwing while no toast exists yet, because it turns
        // null into the text "null".
        TestServer.waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("not signed in"));
        assertFalse(wx.isChecked());
        // A null next started activity shows the refusal led to no new screen.
        assertNull(shadowOf(security).getNextStartedActivity());
    }
}
