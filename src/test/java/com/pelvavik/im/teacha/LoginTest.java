/*
 * Checks that an account registered directly on the server replacement can sign in through the
 * login screen and reach the main screen.
 */
package com.pelvavik.im.teacha;

import com.pelvavik.im.teacha.uis.activities.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;

public class LoginTest extends AppTest {
    @Test
    public void registeredUserLogsInToMainScreen() {
        AppFlow.newUser("86", "13800000001", "secret1", "Ann");
        MainActivity main = AppFlow.login("86", "13800000001", "secret1");
        assertNotNull(main);
    }
}
