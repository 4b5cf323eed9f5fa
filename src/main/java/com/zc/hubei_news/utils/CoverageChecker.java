/*
 * A process-wide singleton shows a privacy warning toast when the app is left from a sensitive
 * screen. delayNotify, called with that activity, sets isQuit and posts a check to the main looper
 * 500 ms later. If removeNotify runs within that time, the flag is cleared and the check is
 * cancelled; otherwise the runnable sees isQuit still true and shows the toast.
 */
package com.zc.hubei_news.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tj.tjbase.utils.ToastUtils;

public class CoverageChecker {

    private static final String TAG = "CoverageChecker";
	private static CoverageChecker INSTANCE;
    private Context mContext;
    private boolean isQuit = false;
    private Handler handler;
    private Runnable coveredNotifier;

    private CoverageChecker(Context context) {
        // Keeping the application context means the singleton holds no activity.
        mContext = context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        coveredNotifier = new Runnable() {
            @Override
            public void run() {
                if(isQuit()) {
                    Log.d(TAG, "app is covered, show notify");
                    showCoveredHint();
                }
            }
        };
    }

	/**
	 * The first caller's context creates the instance; later context arguments are used only while
	 * mContext is null.
	 */
	public static CoverageChecker getInstance(Context context) {
		if (INSTANCE == null) {
			synchronized (CoverageChecker.class) {
				if (INSTANCE == null) {
					INSTANCE = new CoverageChecker(context);
				}
			}
		}
        if(INSTANCE.mContext == null) {
            INSTANCE.mContext = context.getApplicationContext();
        }

		return INSTANCE;
	}

    public boolean isQuit() {
        return isQuit;
    }

    public void setQuit(boolean quit) {
        isQuit = quit;
    }

    /**
     * Removing the pending runnable first makes repeated calls restart the 500 ms window instead
     * of queuing a second toast.
     */
    public synchronized void delayNotify(Activity activity) {
        if(!isNeedNotify(activity)) {
            return;
        }

        setQuit(true);
        handler.removeCallbacks(coveredNotifier);
        handler.postDelayed(coveredNotifier, 500);
    }

    /**
     * This acts only while a notice is pending.
     */
    public synchronized void removeNotify() {
        if(isQuit()) {
            setQuit(false);
            handler.removeCallbacks(coveredNotifier);
        }
    }

    /**
     *
     * @param activity
     * @return true: 需要提醒隐私问题
     */
    public synchronized boolean isNeedNotify(Activity activity) {
        if(activity == null) {
            Log.w(TAG, "activity == null, not notify");
            return false;
        }

        String name = activity.getClass().getName();
        if(TextUtils.isEmpty(name)) {
            Log.w(TAG, "activity name is null, not notify");
            return false;
        }

        // The match is a case-sensitive substring test on the fully qualified class name. For
        // example, a name ending in UserLoginActivity returns true, and the lowercase "password"
        // matches any package or class name that contains it.
        if(name.contains("UserLoginActivity")
                || name.contains("password")
                || name.contains("UserInfoActivity")){
            return true;
        }

        return false;
    }

    /**
     * mContext is only checked here; ToastUtils is called without it.
     */
    public void showCoveredHint() {
        if(mContext == null) {
            Log.d(TAG, "showCoveredHint---mContext == null");
            return;
        }

        ToastUtils.showToast("您已离开《新湘潭》，如有涉及密码等安全操作，请谨慎！");
    }
}
