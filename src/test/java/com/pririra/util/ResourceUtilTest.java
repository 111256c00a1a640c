/*
 * Checks that ResourceUtil.getIdentifier finds the app's own string resource by name and type, and
 * gives 0 for an unknown name.
 */
package com.pririra.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.pririra.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceUtilTest {
    @Test
    public void findsTheAppsOwnResourcesAndZeroForOthers() {
        Context context = RuntimeEnvironment.getApplication();
        int id = ResourceUtil.getIdentifier(context, "app_name", "string");

        assertEquals(R.string.app_name, id);
        assertEquals("Pririra Launcher", context.getString(id));
        assertEquals(0, ResourceUtil.getIdentifier(context, "no_such_name", "string"));
        // A known name under the wrong type also gives 0, so the type must match as well as the
        // name.
        assertEquals(0, ResourceUtil.getIdentifier(context, "app_name", "drawable"));
    }
}
