/*
 * Checks that a click on VARSTopLayout is passed to its listener field as code 40003 with a null
 * message.
 */
package com.pririra.launcher.visualars;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VARSTopLayoutTest {
    @Test
    public void aClickReachesTheListenerAsEvent40003() {
        List<String> heard = new ArrayList<>();
        VARSTopLayout layout = new VARSTopLayout(RuntimeEnvironment.getApplication());
        // A click with no listener set must not throw and records nothing, so only the two later
        // clicks appear.
        layout.performClick();

        layout.listener = (code, msg) -> heard.add(code + ":" + msg);
        layout.performClick();
        layout.performClick();

        assertEquals(Arrays.asList("40003:null", "40003:null"), heard);
    }
}
