/*
 * Runs a server from stubs/XasServer.java in a child JVM and checks CheckSecureSession.CSSProcess
 * against it. A refused session and an empty session id both return false, along with the server's
 * code and message. With the server stopped, the call returns false with an empty response code.
 */
package com.nortevia.xas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class CheckSecureSessionTest {
    private Process server;
    private String url;

    @Before
    public void startTheServerStandIn() throws Exception {
        String java = new File(System.getProperty("java.home"), "bin/java").getPath();
        // redirectErrorStream merges the child's error output into the stream read below.
        server = new ProcessBuilder(java, "stubs/XasServer.java", "0").redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        url = line.substring(line.indexOf("http://"));
    }

    @After
    public void stopTheServerStandIn() {
        // Destroys the child after each test so no server outlives it.
        server.destroy();
    }

    @Test
    public void theServerRefusesTheSession() {
        XecureAppShield.getInstance().setXASContext(url, "app", "1.0", false);

        CheckSecureSession known = new CheckSecureSession();
        assertFalse(known.CSSProcess("session-1", "auth", "app", "1.0"));
        assertEquals("XAS-403", known.getResponseCode());
        assertEquals("no such session", known.getResponseMsg());

        CheckSecureSession missing = new CheckSecureSession();
        assertFalse(missing.CSSProcess("", "auth", "app", "1.0"));
        assertEquals("XAS-401", missing.getResponseCode());
        assertEquals("session_id is missing", missing.getResponseMsg());
    }

    @Test
    public void noServerMeansNoSession() throws Exception {
        server.destroy();
        // waitFor makes sure the process has exited, so nothing is listening at the URL when
        // CSSProcess runs.
        server.waitFor();
        XecureAppShield.getInstance().setXASContext(url, "app", "1.0", false);

        CheckSecureSession session = new CheckSecureSession();
        assertFalse(session.CSSProcess("session-1", "auth", "app", "1.0"));
        assertEquals("", session.getResponseCode());
    }
}
