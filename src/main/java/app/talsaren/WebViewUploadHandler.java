package app.talsaren;

import com.pririra.launcher.view.LauncherWebView;

import java.io.File;

public class WebViewUploadHandler {
    public final LauncherWebView webView;

    public WebViewUploadHandler(LauncherWebView launcherWebView) {
        this.webView = launcherWebView;
    }

    public void uploadSelected(String str) {
        LauncherWebView.setHitTestExtra(this.webView, str);
        if (!(LauncherWebView.getHitTestExtra(this.webView) == null || LauncherWebView.getHitTestExtra(this.webView).length() == 0)) {
            new DownloadTask(this.webView).execute(LauncherWebView.getHitTestExtra(this.webView), new File(LauncherWebView.getHitTestExtra(this.webView)).getName());
        }
    }
}
