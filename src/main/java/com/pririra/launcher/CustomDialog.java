/*
 * Dialog whose window is always centered: each of the three constructors passes its arguments to
 * Dialog and then sets the window gravity to CENTER. Only the context-only constructor also
 * removes the title bar, and it does so in the constructor, before any content is set, as the
 * platform requires.
 */
package com.pririra.launcher;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomDialog extends Dialog {

    public CustomDialog(@NonNull Context context) {
        super(context);
        getWindow().setGravity(Gravity.CENTER);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public CustomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        getWindow().setGravity(Gravity.CENTER);
    }

    public CustomDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        getWindow().setGravity(Gravity.CENTER);
    }
}
