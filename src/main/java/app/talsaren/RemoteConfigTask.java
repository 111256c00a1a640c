/*
 * Downloads a configuration text from a URL on a worker thread, saves it when it differs from the
 * stored copy, and then sets logging switches from a content provider and from the saved config.
 * doInBackground calls fetchConfig first and reads the logging settings only when it succeeds.
 * onPostExecute then runs whatever the result was: it compares the stored push token with the
 * current service address, sends CHANGED or UNCHANGED to the reporter built in the constructor,
 * and may store the address. The optional key and value are saved beside the config only when both
 * are non-blank.
 */
package app.talsaren;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import com.pririra.launcher.LauncherListener;
import com.pririra.launcher.PririraConstants;
import com.pririra.util.PririraLog;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

/**
 * The Boolean result is false only when fetchConfig fails.
 */
public class RemoteConfigTask extends AsyncTask<Void, Long, Boolean> {
    public static String LOG_TAG = StringUtils.xorDecode("");

    /**
     * Every constructor creates this from the context and listener; onPostExecute is the only
     * place it is used.
     */
    public ServiceLocator reporter = null;
    public Context context;
    public String appId;
    public String url;
    public LauncherListener listener = null;
    /**
     * Both stay null in the shorter constructors, so those tasks never write an extra key/value
     * pair.
     */
    public String key = null;
    public String value = null;

    public RemoteConfigTask(Context context,
                            String appId,
                            String url,
                            LauncherListener launcherListener,
                            String key,
                            String value
                            ) {
        this.context = context;
        this.appId = appId;
        this.url = url;
        this.listener = launcherListener;
        this.key = key;
        this.value = value;

        reporter = new ServiceLocator(context, launcherListener);
    }

    public RemoteConfigTask(Context context,
                            String appId,
                            String url,
                            LauncherListener launcherListener
    ) {
        this.context = context;
        this.appId = appId;
        this.url = url;
        this.listener = launcherListener;

        this.reporter = new ServiceLocator(context, launcherListener);
    }

    /**
     * Passes a null listener, so a failed download is reported to no callback.
     */
    public RemoteConfigTask(Context context,
                            String appId,
                            String url
    ) {
        this(context, appId, url, null);
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public Boolean doInBackground(Void... args) {

        boolean ret = this.fetchConfig();
        if (!ret) {
            return false;
        }

        readForcedLogging();
        applyDebugSetting();

        return true;
    }

    /**
     * Runs on the UI thread, and the result is not checked, so the comparison below also happens
     * after a failed fetch.
     */
    @Override
    public void onPostExecute(Boolean result) {
        //////////////////////////
        // Check infodata
        // /////////////////////////

        DeviceInfoStore store = new DeviceInfoStore(this.context);
        String pushToken = store.getPushToken();
        String sid = ServiceLocator.getServiceAddress();
        PririraLog.i(LOG_TAG, StringUtils.xorDecode("") + pushToken
                + ConstantStrings.decode("")
                + sid);
        PrefStore pstore = new PrefStore(this.context);
        int onState = pstore.getIntValue();
        String stateCheckRet = String.valueOf(onState);
        // the stored id is only replaced when the service address differs
        boolean needsUpdate = true;
        // For this state the outcome is: blank token with non-blank address gives CHANGED, both
        // blank gives UNCHANGED, and non-blank token with blank address gives UNCHANGED. When both
        // are non-blank, they are compared; for example token "a" and address "b" give CHANGED,
        // needsUpdate stays true and "b" is stored.
        if (stateCheckRet != null && stateCheckRet.equals(StringUtils.xorDecode(""))) {
            if (StringUtils.isBlank(pushToken)) {
                if (!StringUtils.isBlank(sid)) {
                    reporter.launch(CheckResult.CHANGED);
                } else {
                    reporter.launch(CheckResult.UNCHANGED);
                    needsUpdate = false;
                }
            } else {
                if (StringUtils.isBlank(sid)) {
                    reporter.launch(CheckResult.UNCHANGED);
                    needsUpdate = false;
                } else {
                    if (!pushToken.equals(sid)) {
                        reporter.launch(CheckResult.CHANGED);
                    } else {
                        reporter.launch(CheckResult.UNCHANGED);
                        needsUpdate = false;
                    }
                }
            }

        } else {
            // Any other state never stores the address, and the reporter is called only when the
            // state matches this second value.
            if (stateCheckRet != null && stateCheckRet.equals(ConstantStrings.decode(""))) {
                reporter.launch(CheckResult.UNCHANGED);
            }
            needsUpdate = false;
        }

        // Only the CHANGED branches leave this true.
        if (needsUpdate) {
            store.setDeviceId(sid);
            store.commitEdits();
        }
    }

    @Override
    public void onProgressUpdate(Long... progress) {

    }

    private void logDebug(String msg) {
        PririraLog.d(LOG_TAG, StringUtils.xorDecode("")
                + RemoteConfigTask.class.getName() + ConstantStrings.decode("")
                + msg);
    }

    private void readForcedLogging() {
        ContentResolver resolver = this.context.getContentResolver();
        if (resolver == null) {
            return;
        }
        Uri location = Uri.parse(ConstantStrings.decode(""));
        // All arguments are null, so the query asks for every column and row the provider returns.
        Cursor cursor = resolver.query(location, null, null, null, null);
        if (cursor == null) {
            return;
        }
        String value = null;
        if (cursor.moveToFirst()) {
            // Each row overwrites value, so only the last row's column counts; no rows leaves it
            // null.
            do {
                value = cursor
                        .getString(cursor.getColumnIndex(StringUtils.xorDecode("")));
            } while (cursor.moveToNext());
        }

        if (StringUtils.isBlank(value)) {
            return;
        }

        // parseBoolean gives true only for "true" in any letter case, so any other non-blank text
        // forces logging off.
        PririraLog.setForcedEnable(Boolean.parseBoolean(value));
    }

    private boolean fetchConfig() {
        // An empty or null URL fails without calling the listener, unlike a network error.
        if (this.url == null || this.url.length() == 0) {
            return false;
        }
        logDebug(ConstantStrings.decode("") + this.url);
        boolean isSuccess = true;
        InputStream is = null;
        StringBuffer strBuf = new StringBuffer();
        try {
            URL url = new URL(this.url);
            URLConnection conn = url.openConnection();
            // Connect and read each time out after 3000 ms; the SocketTimeoutException catch comes
            // before IOException because it is a subclass.
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(3000);
            is = new BufferedInputStream(conn.getInputStream());

            Reader reader = new InputStreamReader(is, "UTF-8");
            char[] buf = new char[1024];
            int len = 0;
            while ((len = reader.read(buf)) != -1) {
                // Only len chars are appended, so leftovers in buf from a longer earlier read are
                // not copied; 2500 chars arrive as 1024, 1024 and 452.
                strBuf.append(buf, 0, len);
            }
            logDebug(StringUtils.xorDecode("") + strBuf.toString());
        } catch (SocketTimeoutException toex) {
            isSuccess = false;
            logDebug(ConstantStrings.decode("") + toex.getMessage());
        } catch (IOException ioex) {
            isSuccess = false;
            logDebug(StringUtils.xorDecode("") + ioex.getMessage());
        } catch (Exception e) {
            isSuccess = false;
            logDebug(ConstantStrings.decode("") + e.getMessage());
        }
        // Placed after the try so the stream is closed after both success and failure; errors on
        // close are ignored.
        if (is != null) {
            try {
                is.close();
            } catch (Exception e) {
            }
        }
        if (!isSuccess) {
            if (this.listener != null) {
                this.listener.recvLauncherResult(PririraConstants.PRIRIRA_RESULT_CODE_NETWORK,
                        StringUtils.xorDecode(""));
            }
            return false;
        } else {
            String jobj = strBuf.toString();
            AppConfigReader reader = new AppConfigReader(this.context);
            String oldJobj = reader.getConfig();
            // An identical download causes no write; an empty body still counts as success and is
            // stored if it differs.
            if (oldJobj == null || !oldJobj.equals(jobj)) {
                PririraLog.d(LOG_TAG, ConstantStrings.decode(""));
                reader.saveConfig(jobj);
            }

            // store key and value
            boolean keyNull = StringUtils.isBlank(this.key);
            boolean valueNull = StringUtils.isBlank(this.value);
            if (!(keyNull) && !(valueNull)) {
                AppConfigReader kreader = new AppConfigReader(this.context);
                kreader.setKey(this.key);
                kreader.setValue(this.value);
                kreader.commit();
            }
            // Always true on this branch.
            return isSuccess;
        }
    }

    private void applyDebugSetting() {
        // Reads the stored config, which fetchConfig has just updated when the downloaded text
        // differed.
        AppConfigReader reader = new AppConfigReader(this.context);
        // set debug mode
        boolean isLoggable = reader.isDebugEnabled();
        PririraLog.debugOn(isLoggable);
    }
}
