/*
 * Reports a CheckResult to a listener as a result code, using the enum's name as the message.
 * CHANGED maps to push-update, UNCHANGED to none and MISMATCH to invalid device info. A null
 * listener makes launch do nothing. getServiceAddress returns XecureAppShield's SID.
 */
package app.talsaren;

import android.content.Context;

import com.nortevia.xas.XecureAppShield;
import com.pririra.launcher.LauncherListener;
import com.pririra.launcher.PririraConstants;

public class ServiceLocator {
    public Context context;
    public LauncherListener listener;

    public ServiceLocator(Context context, LauncherListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void launch(CheckResult result) {
        if (listener == null) {
            return;
        }
        // Switching on a null enum throws NullPointerException, so result must be non-null
        // whenever a listener is set.
        switch (result) {
            case CHANGED:
                listener.recvLauncherResult(PririraConstants.PRIRIRA_RESULT_CODE_PUSH_UPDATE, result.name());
                break;
            case UNCHANGED:
                listener.recvLauncherResult(PririraConstants.PRIRIRA_RESULT_CODE_NONE, result.name());
                break;
            case MISMATCH:
                listener.recvLauncherResult(PririraConstants.PRIRIRA_RESULT_CODE_INVALID_DEVICE_INFO, result.name());
                break;
        }
    }

    public static String getServiceAddress() {
        return XecureAppShield.getInstance().getSID();
    }
}
