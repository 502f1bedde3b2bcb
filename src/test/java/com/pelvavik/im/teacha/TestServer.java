/*
 * Starts the server replacement at most once per JVM and hands out its base URL, plus a polling
 * helper that lets tests wait for asynchronous results while Robolectric's main looper keeps
 * running. url caches the address in the teacha.server system property, so later calls return it
 * without starting anything. waitFor is the wait loop the test helpers share.
 */
package com.pelvavik.im.teacha;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server replacement (stubs/server) once per test JVM, in its own process on free
 * loopback ports, and points the app at it through the teacha.server setting.
 */
public final class TestServer {
    private TestServer() {
    }

    /**
     * Synchronized so that two callers cannot both find the property unset and start two servers.
     */
    public static synchronized String url() {
        String url = System.getProperty("teacha.server");
        // An address already set, by an earlier call or on the command line, is used as it is.
        if (url != null && !url.isEmpty()) {
            return url;
        }
        try {
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            // The server runs in a child JVM on the same classpath; the validate code 123456 set
            // here is the one the tests type in.
            ProcessBuilder pb = new ProcessBuilder(java, "-Dteacha.validate.code=123456", "-Dteacha.opening.balance=100",
                    "-Dteacha.live.rooms=Morning show|101", "-Dteacha.service.accounts=Help desk|0,Sales|1", "-cp",
                    System.getProperty("java.class.path"), "com.pelvavik.im.teacha.server.Server", "0", "0");
            // Merging stderr into stdout lets a single reader see every line, and the child cannot
            // stall on an unread error pipe.
            pb.redirectErrorStream(true);
            final Process process = pb.start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            final BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
            Matcher m = null;
            // Lines before the ready line are echoed with a prefix; the loop stops at the first
            // line that matches.
            for (String line; (line = out.readLine()) != null; ) {
                m = Pattern.compile("ready: (http://127\\.0\\.0\\.1:\\d+/)").matcher(line);
                if (m.find()) {
                    break;
                }
                System.out.println("[server] " + line);
            }
            // If output ended without a ready line, m is null (no output at all) or holds the last
            // line's failed match; find(0) resets the matcher and searches again from the start.
            if (m == null || !m.find(0)) {
                throw new IllegalStateException("server did not start");
            }
            url = m.group(1);
            // The drain thread keeps reading the server's output so it never blocks on a full
            // pipe; as a daemon, it does not keep the test JVM alive.
            Thread drain = new Thread(() -> {
                try {
                    for (String line; (line = out.readLine()) != null; ) {
                        System.out.println("[server] " + line);
                    }
                } catch (Exception ignored) {
                }
            });
            drain.setDaemon(true);
            drain.start();
            System.setProperty("teacha.server", url);
            return url;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, failing after thirty seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The condition is checked before the deadline, so a condition that already holds returns
        // at once without idling the looper.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // Idling runs the tasks posted to the main thread, such as network callbacks; the 20
            // ms sleep gives background threads time to make progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
