/*
 * Copies the bytes a URL serves into a named file in the app's external downloads directory, on
 * AsyncTask's background thread. It returns true after a full copy and false after logging any
 * IOException. The web view is used only to reach a Context.
 */
package app.talsaren;

import android.os.AsyncTask;
import android.os.Environment;

import com.pririra.launcher.view.LauncherWebView;
import com.pririra.util.PririraLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

// run with (url, file name): saves what the URL serves under the app's download folder
public class DownloadTask extends AsyncTask<String, Void, Boolean> {
    public final LauncherWebView webView;

    public DownloadTask(LauncherWebView webView) {
        this.webView = webView;
    }

    @Override
    public Boolean doInBackground(String... args) {
        File dir = webView.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // try-with-resources closes both streams whether the copy succeeds or throws.
        try (InputStream is = new URL(args[0]).openConnection().getInputStream();
             OutputStream os = new FileOutputStream(new File(dir, args[1]))) {
            byte[] buf = new byte[1024];
            int len;
            // Reads in 1 KB chunks and writes only the len bytes each read returned. A final read
            // of 300 bytes therefore writes 300, and -1 marks the end of the stream.
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
            return true;
        } catch (IOException e) {
            PririraLog.printStackTrace(e);
            return false;
        }
    }
}
