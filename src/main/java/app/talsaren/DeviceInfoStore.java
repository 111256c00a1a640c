/*
 * Wraps the shared preferences file with string entries for the account, session, normalized id,
 * last-seen time and device id. Reads go straight to the preferences. setDeviceId only stages its
 * value in the single editor made in the constructor. Nothing is written until commitEdits, so
 * getPushToken does not see a staged value before then.
 */
package app.talsaren;

import android.content.Context;
import android.content.SharedPreferences;

import com.pririra.launcher.Constants;

public class DeviceInfoStore {
    public static final String KEY_ACCOUNT_ID       = "KEY_ACCOUNT_ID";
    public static final String KEY_SESSION_ID       = "KEY_SESSION_ID";
    public static final String KEY_NORMALIZED_ID    = "KEY_NORMALIZED_ID";
    public static final String KEY_LAST_SEEN        = "KEY_LAST_SEEN";
    public static final String KEY_DEVICE_ID        = "KEY_DEVICE_ID";

    public SharedPreferences preferences;
    /**
     * This one editor is reused, so values staged by repeated setDeviceId calls build up until
     * commitEdits.
     */
    public SharedPreferences.Editor editor;

    public DeviceInfoStore(Context context) {
        this.preferences = context.getSharedPreferences(Constants.SHAREDPREFERENCE_PRIRIRA, Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
    }

    public String getAccountId() {
        return preferences.getString(KEY_ACCOUNT_ID, null);
    }

    public String getSessionId() {
        return preferences.getString(KEY_SESSION_ID, null);
    }

    public String getNormalizedId() {
        return preferences.getString(KEY_NORMALIZED_ID, null);
    }

    public String getLastSeen() {
        return preferences.getString(KEY_LAST_SEEN, null);
    }

    /**
     * Checks only the four listed keys and ignores KEY_DEVICE_ID. CheckUpdateTaskTest relies on a
     * missing session key making this false.
     */
    public boolean hasAllKeys() {
        return preferences.contains(KEY_ACCOUNT_ID) && preferences.contains(KEY_SESSION_ID)
                && preferences.contains(KEY_NORMALIZED_ID) && preferences.contains(KEY_LAST_SEEN);
    }

    /**
     * Reads the KEY_DEVICE_ID entry that setDeviceId writes, not a key of its own.
     */
    public String getPushToken() {
        return preferences.getString(KEY_DEVICE_ID, null);
    }

    public void setDeviceId(String deviceId) {
        editor.putString(KEY_DEVICE_ID, deviceId);
    }

    public boolean commitEdits() {
        return editor.commit();
    }
}
