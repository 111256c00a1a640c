/*
 * Holds the context, a pending ConfigInfo and a listener for one launch, reached through static
 * methods that take the dispatcher. dispatchRequest starts a RemoteConfigTask with a request's
 * account id and platform, and results go to the stored listener. isRootedFor compares
 * XecureAppShield's check of the context with its rooted-kernel status. setStarted and isStarted
 * just store and read a flag.
 */
package app.talsaren;

import android.content.Context;

import com.nortevia.xas.XecureAppShield;
import com.pririra.launcher.LauncherListener;

public class LaunchDispatcher {
    public Context context;
    public ConfigInfo pendingRequest;
    public LauncherListener listener;
    public boolean started = false;

    public LaunchDispatcher(Context context, ConfigInfo pendingRequest, LauncherListener listener) {
        this.context = context;
        this.pendingRequest = pendingRequest;
        this.listener = listener;
    }

    public static boolean isRootedFor(LaunchDispatcher d) {
        XecureAppShield xas = XecureAppShield.getInstance();
        return xas.checkApp(d.context) == xas.ROOTED_KERNEL_STATUS;
    }

    public static void setStarted(LaunchDispatcher d, boolean started) {
        d.started = started;
    }

    public static boolean isStarted(LaunchDispatcher d) {
        return d.started;
    }

    public static Context getContext(LaunchDispatcher d) {
        return d.context;
    }

    public static ConfigInfo getPendingRequest(LaunchDispatcher d) {
        return d.pendingRequest;
    }

    /**
     * Uses the request passed in rather than pendingRequest, and starts a new task on each call.
     */
    public static void dispatchRequest(LaunchDispatcher d, ConfigInfo request) {
        new RemoteConfigTask(d.context, request.getAccountId(), request.getPlatform(), d.listener).execute();
    }
}
