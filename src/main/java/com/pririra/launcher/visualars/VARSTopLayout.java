/*
 * A LinearLayout that installs a TopLayoutClickListener2 as its click handler when built.
 * handleEvent passes event codes on to its listener with a null message, and does nothing while
 * the listener is null.
 */
package com.pririra.launcher.visualars;

import android.content.Context;
import android.widget.LinearLayout;

import com.pririra.launcher.LauncherListener;

import app.talsaren.TopLayoutClickListener2;

public class VARSTopLayout extends LinearLayout {
    public LauncherListener listener = null;

    public VARSTopLayout(Context context) {
        super(context);
        setOnClickListener(new TopLayoutClickListener2(this));
    }

    public static void handleEvent(VARSTopLayout layout, int event) {
        if (layout.listener != null) {
            layout.listener.recvLauncherResult(event, null);
        }
    }
}
