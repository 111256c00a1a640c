/*
 * Opens fallbackUrl in a viewing activity when a check reports MISMATCH, and ignores every other
 * result.
 */
package app.talsaren;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class LauncherManager {
    public Context context;
    public String fallbackUrl = null;

    public LauncherManager(Context context) {
        this.context = context;
    }

    public void setFallbackUrl(String fallbackUrl) {
        this.fallbackUrl = fallbackUrl;
    }

    public void launch(CheckResult result) {
        if (result != CheckResult.MISMATCH) {
            return;
        }
        // fallbackUrl has to be set before a MISMATCH arrives. FLAG_ACTIVITY_NEW_TASK lets a
        // context that is not an activity start the activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
