/*
 * Gates Android logging behind a static debug flag and keeps an optional debug text buffer. The
 * two-argument d, e and i pass debugEnabled to their three-argument forms, which log only when the
 * given condition is true; logVerbose and printStackTrace check debugEnabled themselves. debugOn
 * stores its flag unless forcedEnable is set, in which case it forces true, so setForcedEnable
 * must come before debugOn to have effect. Flag changes and the debug buffer go through
 * synchronized methods, while the logging methods read the flag without locking.
 */
package com.pririra.util;

import android.util.Log;

import com.pririra.launcher.LauncherLinker;

import app.talsaren.ServiceHolder;

public final class PririraLog
{
    public static boolean debugEnabled = false;
    public static boolean forcedEnable = false;
    public static StringBuffer debugMessage;

    static
    {
        ServiceHolder.decodeString("");
    }

    public static String getCallerLocation()
    {
        // Index 0 is this method and index 1 its caller (such as logVerbose), so index 2 is the
        // code that called that method, which is the location reported.
        StackTraceElement stack[] = (new Throwable()).fillInStackTrace().getStackTrace();
        StackTraceElement ste = stack[2];
        String className = ste.getClassName();
        // Drops the package, so "com.pririra.util.PririraLog" becomes "PririraLog"; a name without
        // a dot gives lastIndexOf -1, plus 1 is 0, and is kept whole.
        className = className.substring(className.lastIndexOf('.') + 1);
        return (new StringBuilder(className)).append(LauncherLinker.decodeLiteral("")).append(ste.getMethodName()).append(ServiceHolder.decodeString("")).append(ste.getLineNumber()).toString();
    }

    public static synchronized void clearDebugMessage()
    {
        debugMessage = null;
    }

    public static void d(String className, String msg)
    {
        d(debugEnabled, className, msg);
    }

    public static void d(boolean condition, String className, String msg)
    {
        if(!condition)
            return;
        else
            Log.d(className, msg);
        return;
    }

    public static synchronized void debugOn(boolean flag)
    {
        // forcedEnable wins, so debugOn(false) cannot turn logging off while it is set.
        if(forcedEnable)
            debugEnabled = true;
        else
            debugEnabled = flag;
    }

    public static void e(String className, String msg)
    {
        e(debugEnabled, className, msg);
    }

    public static void e(boolean isDebugEnabled, String className, String msg)
    {
        if(!isDebugEnabled)
            return;
        else
            Log.e(className, msg);
        return;
    }

    public static void i(String className, String msg)
    {
        i(debugEnabled, className, msg);
    }

    public static void i(boolean isDebugEnabled, String className, String msg)
    {
        if(!isDebugEnabled)
            return;
        else
            Log.i(className, msg);
        return;
    }

    public static void logVerbose(String msg)
    {
        if(!debugEnabled)
            return;
        else
            Log.v(LauncherLinker.decodeLiteral(""), (new StringBuilder()).append(ServiceHolder.decodeString("")).append(getCallerLocation()).append(LauncherLinker.decodeLiteral("")).append(msg).toString());
        return;
    }

    public static void printStackTrace(Exception e)
    {
        if(!debugEnabled)
            return;
        else
            e.printStackTrace();
        return;
    }

    public static synchronized void setDebuMessage(String debugWord)
    {
        // The buffer is created on the first append after start or after clearDebugMessage, and
        // seeded with the decoded prefix.
        if(debugMessage == null)
            debugMessage = new StringBuffer(ServiceHolder.decodeString(""));
        debugMessage.append(debugWord);
    }

    public static synchronized void setForcedEnable(boolean flag)
    {
        forcedEnable = flag;
    }

    public static synchronized String getDebugMessage()
    {
        // Returns null rather than an empty string when nothing was appended since the last clear.
        if(debugMessage == null)
            return null;
        else
            return debugMessage.toString();
    }

}
