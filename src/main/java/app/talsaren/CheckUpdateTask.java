/*
 * Runs a background check and then decides whether to dispatch a pending launch request. When
 * LaunchDispatcher.isRootedFor is true, doInBackground sets the dispatcher's started flag;
 * onPostExecute then clears that flag and stops. Otherwise it reads a DeviceInfoStore. If the
 * stored normalized id does not match the pending request's platform, it hands off to
 * LauncherManager with CheckResult.MISMATCH; if it matches, it dispatches the pending request.
 */
package app.talsaren;

import android.os.AsyncTask;

import com.pririra.launcher.jsg.ImagePath;
import com.pririra.util.PririraLog;

public class CheckUpdateTask extends AsyncTask<Void, Boolean, Boolean> {
    public final LaunchDispatcher launchDispatcher;

    public CheckUpdateTask(LaunchDispatcher launchDispatcher) {
        this.launchDispatcher = launchDispatcher;
    }

    @Override
    public Boolean doInBackground(Void... args) {
        if (!LaunchDispatcher.isRootedFor(this.launchDispatcher)) {
            return false;
        }
        LaunchDispatcher.setStarted(this.launchDispatcher, true);
        return true;
    }

    @Override
    public void onPostExecute(Boolean result) {
        // The result argument is ignored. The started flag set in doInBackground decides the
        // outcome, and clearing it here resets it for the next run.
        if (LaunchDispatcher.isStarted(this.launchDispatcher)) {
            LaunchDispatcher.setStarted(this.launchDispatcher, false);
            return;
        }
        DeviceInfoStore deviceInfoStore = new DeviceInfoStore(LaunchDispatcher.getContext(this.launchDispatcher));
        // If the store lacks any key, nothing is launched or dispatched.
        if (deviceInfoStore.hasAllKeys()) {
            PririraLog.d(ImagePath.decodeString(""), new StringBuilder().insert(0, AppState.decode("")).append(deviceInfoStore.getNormalizedId()).append(ImagePath.decodeString("")).append(LaunchDispatcher.getPendingRequest(this.launchDispatcher).getPlatform()).append(AppState.decode("")).append(deviceInfoStore.getAccountId()).toString());
            // The comparison ignores case. On a mismatch, the platform value becomes the
            // launcher's fallback URL.
            if (!deviceInfoStore.getNormalizedId().equalsIgnoreCase(LaunchDispatcher.getPendingRequest(this.launchDispatcher).getPlatform())) {
                LauncherManager launcherManager = new LauncherManager(LaunchDispatcher.getContext(this.launchDispatcher));
                launcherManager.setFallbackUrl(LaunchDispatcher.getPendingRequest(this.launchDispatcher).getPlatform());
                launcherManager.launch(CheckResult.MISMATCH);
                return;
            }
            LaunchDispatcher.dispatchRequest(this.launchDispatcher, LaunchDispatcher.getPendingRequest(this.launchDispatcher));
        }
    }
}
