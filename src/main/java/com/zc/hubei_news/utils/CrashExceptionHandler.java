/*
 * Installs a single uncaught exception handler that saves the crash's stack trace under
 * KEY_CRASH_MESSAGE through SharedPreferenceUtils, then passes the crash to whichever default
 * handler was installed before it. init must run before a crash so that mContext is set for the
 * save.
 */
package com.zc.hubei_news.utils;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {
    public static final String KEY_CRASH_MESSAGE = "KEY_CRASH_MESSAGE";
    private static CrashExceptionHandler crashExceptionHandler;
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    private CrashExceptionHandler() {
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized CrashExceptionHandler getInstance() {
        if (crashExceptionHandler != null) {
            return crashExceptionHandler;
        } else {
            crashExceptionHandler = new CrashExceptionHandler();
            return crashExceptionHandler;
        }
    }

    /**
     * The context is replaced on every call, even when the method returns early.
     */
    public void init(Context ctx) {
        this.mContext = ctx;
        // Already installed (a second init): keep the previous handler rather than chaining to
        // itself.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            return;
        }
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Errors while saving are caught so that the earlier handler is still called.
        try {
            String crashMessage = getErrorInfo(ex);
            SharedPreferenceUtils.putString(mContext, KEY_CRASH_MESSAGE, crashMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When no handler was installed before, nothing runs after the save.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private String getErrorInfo(Throwable throwable) {
        Writer writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        // The printed trace includes the chain of causes, and closing the PrintWriter flushes it
        // into the StringWriter.
        throwable.printStackTrace(pw);
        pw.close();
        return writer.toString();
    }

}
