/*
 * Checks that each of five listed service codes round-trips through setServiceCode and
 * getServiceCode and maps to a non-null service string, while an unlisted code maps to null.
 */
package com.pririra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TalsaRenServiceInfoTest {
    @Test
    public void knownServiceCodesGetAServiceString() {
        int[] codes = {TalsaRenServiceInfo.CQSERVICE_CODE_VDL_AP, TalsaRenServiceInfo.CQSERVICE_CODE_IPP,
                TalsaRenServiceInfo.CQSERVICE_CODE_IPE, TalsaRenServiceInfo.CQSERVICE_CODE_VV, TalsaRenServiceInfo.CQSERVICE_CODE_WV};
        for (int code : codes) {
            // A fresh object for each code, so no earlier code can leave a string behind.
            TalsaRenServiceInfo info = new TalsaRenServiceInfo();
            info.setServiceCode(code);
            assertEquals(code, info.getServiceCode());
            assertNotNull(info.getServiceString());
        }

        TalsaRenServiceInfo unknown = new TalsaRenServiceInfo();
        unknown.setServiceCode(42);
        assertNull(unknown.getServiceString());
    }
}
