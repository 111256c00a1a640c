/*
 * Checks that each of CustomDialog's three constructors centres the dialog window. Only the
 * one-argument form requests the no-title feature; the form given an explicit dialog theme does
 * not.
 */
package com.pririra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {
    @Test
    public void isCentredAndTheOneArgumentFormHasNoTitle() {
        CustomDialog plain = new CustomDialog(RuntimeEnvironment.getApplication());
        CustomDialog themed = new CustomDialog(RuntimeEnvironment.getApplication(), android.R.style.Theme_DeviceDefault_Dialog);
        // Cancelable, with a null cancel listener, which the constructor accepts.
        CustomDialog cancelable = new CustomDialog(RuntimeEnvironment.getApplication(), true, null);

        assertEquals(Gravity.CENTER, plain.getWindow().getAttributes().gravity);
        assertEquals(Gravity.CENTER, themed.getWindow().getAttributes().gravity);
        assertEquals(Gravity.CENTER, cancelable.getWindow().getAttributes().gravity);
        assertTrue(plain.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // Theme_DeviceDefault_Dialog alone does not turn the title off.
        assertFalse(themed.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
    }
}
