/*
 * Tests where StartActivity leads. With the launcher's permissions granted and no saved user, it
 * opens login. When the permission request comes back empty, it offers the app's settings page,
 * and once the permissions are granted there, resuming the activity sends it on to login.
 */
package com.pelvavik.im.teacha;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.pelvavik.im.teacha.uis.activities.LoginActivity;
import com.pelvavik.im.teacha.uis.activities.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StartActivityTest extends AppTest {
    @Test
    public void withoutSavedUserOpensLogin() {
        assertEquals(LoginActivity.class.getName(), AppFlow.start().getComponent().getClassName());
    }

    @Test
    public void permissionsGrantedInSettingsOpenLogin() {
        ActivityController<StartActivity> c = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity start = c.get();
        // With nothing granted, setup makes the activity ask for permissions, which Robolectric
        // records as a started activity with the request action; reading it here also removes it
        // from the queue so the later check sees the next one.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(start).getNextStartedActivity().getAction());
        // An empty result grants nothing, so the activity shows a dialog whose positive button
        // leads to the settings page.
        start.onRequestPermissionsResult(0, new String[0], new int[0]);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(start).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Cycling pause through resume acts like coming back from settings; with the permissions
        // now granted, StartActivity goes on to login.
        c.pause().stop().restart().start().resume();
        assertEquals(LoginActivity.class.getName(), AppFlow.next(start).getComponent().getClassName());
    }
}
