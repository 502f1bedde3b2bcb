package com.pelvavik.im.teacha;

import com.pelvavik.im.teacha.uis.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @BeforeClass
    public static void startServer() {
        TestServer.url();
    }

    @Test
    public void registeredUserLogsInToMainScreen() {
        AppFlow.newUser("86", "13800000001", "secret1", "Ann");
        MainActivity main = AppFlow.login("86", "13800000001", "secret1");
        assertNotNull(main);
    }
}
