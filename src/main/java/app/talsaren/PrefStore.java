/*
 * Reads the agree-status integer from the shared preferences file, and gives 0 when nothing is
 * stored.
 */
package app.talsaren;

import android.content.Context;
import android.content.SharedPreferences;

import com.pririra.launcher.Constants;

public class PrefStore {
    public SharedPreferences preferences;

    public PrefStore(Context context) {
        this.preferences = context.getSharedPreferences(Constants.SHAREDPREFERENCE_PRIRIRA, Context.MODE_PRIVATE);
    }

    public int getIntValue() {
        return preferences.getInt(Constants.KEY_AGREE_STATUS, 0);
    }
}
