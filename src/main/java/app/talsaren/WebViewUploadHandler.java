/*
 * Stores the given url as the web view's hit-test extra. If that stored value is non-empty, it
 * starts a DownloadTask with the value and its file name.
 */
package app.talsaren;

import com.pririra.launcher.view.LauncherWebView;

import java.io.File;

public class WebViewUploadHandler {
    public final LauncherWebView webView;

    public WebViewUploadHandler(LauncherWebView webView) {
        this.webView = webView;
    }

    public void uploadSelected(String url) {
        LauncherWebView.setHitTestExtra(this.webView, url);
        if (!(LauncherWebView.getHitTestExtra(this.webView) == null || LauncherWebView.getHitTestExtra(this.webView).length() == 0)) {
            // File.getName keeps the text after the last separator; for example, "a/b/c.png" gives
            // "c.png".
            new DownloadTask(this.webView).execute(LauncherWebView.getHitTestExtra(this.webView), new File(LauncherWebView.getHitTestExtra(this.webView)).getName());
        }
    }
}
