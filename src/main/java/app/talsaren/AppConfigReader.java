/*
 * Keeps a config string under KEY_CONFIG in the shared preferences file named by
 * Constants.SHAREDPREFERENCE_PRIRIRA, and reads a "debug" flag from that string when it parses as
 * a JSON object. setKey, setValue and commit write one more string entry to the same file, and
 * commit uses whichever key and value are held when it is called.
 */
package app.talsaren;

import android.content.Context;
import android.content.SharedPreferences;

import com.pririra.launcher.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfigReader {
    public static final String KEY_CONFIG = "KEY_CONFIG";

    public SharedPreferences preferences;
    public String key = null;
    public String value = null;

    public AppConfigReader(Context context) {
        this.preferences = context.getSharedPreferences(Constants.SHAREDPREFERENCE_PRIRIRA, Context.MODE_PRIVATE);
    }

    public String getConfig() {
        return preferences.getString(KEY_CONFIG, null);
    }

    public boolean saveConfig(String config) {
        return preferences.edit().putString(KEY_CONFIG, config).commit();
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean commit() {
        return preferences.edit().putString(key, value).commit();
    }

    /**
     * A missing config, text that does not parse as JSON, or a missing "debug" entry each give
     * false. For example, {"debug":true} gives true and "not json" gives false.
     */
    public boolean isDebugEnabled() {
        String config = getConfig();
        if (config == null) {
            return false;
        }
        try {
            return new JSONObject(config).optBoolean("debug", false);
        } catch (JSONException e) {
            return false;
        }
    }
}
