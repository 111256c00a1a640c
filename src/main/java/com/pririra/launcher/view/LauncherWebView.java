/*
 * A WebView that carries one hitTestExtra string, null until set, which static helpers taking the
 * view read and write. DownloadTask uses the view only for its context.
 */
package com.pririra.launcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LauncherWebView extends WebView {
    public String hitTestExtra = null;

    public LauncherWebView(Context context) {
        super(context);
    }

    public LauncherWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setHitTestExtra(LauncherWebView view, String extra) {
        view.hitTestExtra = extra;
    }

    public static String getHitTestExtra(LauncherWebView view) {
        return view.hitTestExtra;
    }
}
