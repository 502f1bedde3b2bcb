package com.pelvavik.im.teacha;

import com.pelvavik.im.teacha.service.message.MSocket;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** A test of the app against the server replacement: started before App.onCreate, left after each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @BeforeClass
    public static void startServer() {
        TestServer.url();
    }

    /** Runs what clicks posted (butterknife re-enables its clicks so), leaves the IM server and takes peers offline. */
    @After
    public void logout() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MSocket.getInstance().disconnect();
        Peer.closeAll();
    }
}
