/*
 * Checks PririraLog's static switches, reading output back through Robolectric's ShadowLog. Output
 * reaches the log only while debug is on, forced enable keeps debug on, and debug messages pile up
 * until cleared.
 */
package com.pririra.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PririraLogTest {
    @Before
    public void setUp() {
        // The switches are static, so each test starts with both of them off.
        PririraLog.setForcedEnable(false);
        PririraLog.debugOn(false);
    }

    /**
     * Message texts logged under one tag, in the order they were logged.
     */
    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void logsOnlyWhenDebugIsOn() {
        PririraLog.d("T", "hidden");
        PririraLog.i("T", "hidden");
        PririraLog.e("T", "hidden");
        PririraLog.logVerbose("hidden");
        assertTrue(logged("T").isEmpty());
        // logVerbose writes under the empty tag.
        assertTrue(logged("").isEmpty());

        PririraLog.debugOn(true);
        PririraLog.d("T", "one");
        PririraLog.i("T", "two");
        PririraLog.e("T", "three");
        PririraLog.logVerbose("four");
        assertEquals(Arrays.asList("one", "two", "three"), logged("T"));
        String verbose = logged("").get(0);
        // The verbose line begins with the calling class's simple name and method name joined with
        // nothing between, and ends with the text.
        assertTrue(verbose, verbose.startsWith("PririraLogTestlogsOnlyWhenDebugIsOn"));
        assertTrue(verbose, verbose.endsWith("four"));
    }

    @Test
    public void forcedEnableKeepsDebugOn() {
        PririraLog.setForcedEnable(true);
        PririraLog.debugOn(false);
        // With forced enable on, debugOn(false) leaves debugEnabled true.
        assertTrue(PririraLog.debugEnabled);

        PririraLog.setForcedEnable(false);
        PririraLog.debugOn(false);
        assertFalse(PririraLog.debugEnabled);
    }

    @Test
    public void debugMessagesAccumulateUntilCleared() {
        PririraLog.clearDebugMessage();
        assertNull(PririraLog.getDebugMessage());
        PririraLog.setDebuMessage("first;");
        PririraLog.setDebuMessage("second");
        // Messages are joined with no separator, and a cleared store gives null rather than an
        // empty string.
        assertEquals("first;second", PririraLog.getDebugMessage());
        PririraLog.clearDebugMessage();
        assertNull(PririraLog.getDebugMessage());
    }
}
