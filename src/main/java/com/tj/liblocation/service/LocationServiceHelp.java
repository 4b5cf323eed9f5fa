/*
 * Keeps one LocationClient for the whole process and lets callers configure it, attach listeners,
 * and start or stop it. getInstance both creates the singleton and rewrites its options, so the
 * flags from the most recent call apply to everyone. start and stop lock on the client so
 * concurrent calls don't interleave.
 */
package com.tj.liblocation.service;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位的封装，全应用共用一个 LocationClient。
 */
public class LocationServiceHelp {
    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built instance.
     */
    private static volatile LocationServiceHelp instance;
    private final LocationClient mClient;
    private boolean mNeedAddress;
    private boolean mOpenGps;

    private LocationServiceHelp(Context context) {
        // The application context avoids holding on to an Activity; only the first caller's
        // context is ever used.
        mClient = new LocationClient(context.getApplicationContext());
    }

    /**
     * @param isNeedAddress 是否需要地址信息
     * @param isOpenGps     是否使用 GPS
     */
    public static LocationServiceHelp getInstance(Context context, boolean isNeedAddress, boolean isOpenGps) {
        if (instance == null) {
            synchronized (LocationServiceHelp.class) {
                if (instance == null) {
                    instance = new LocationServiceHelp(context);
                }
            }
        }
        instance.mNeedAddress = isNeedAddress;
        instance.mOpenGps = isOpenGps;
        // A fresh option object replaces the client's options, so settings other than these two go
        // back to LocationClientOption defaults.
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(instance.mNeedAddress);
        option.setOpenGps(instance.mOpenGps);
        instance.mClient.setLocOption(option);
        return instance;
    }

    public boolean registerListener(BDLocationListener listener) {
        if (listener == null) {
            return false;
        }
        mClient.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            mClient.unRegisterLocationListener(listener);
        }
    }

    public void start() {
        synchronized (mClient) {
            // The isStarted check makes repeated start calls harmless.
            if (!mClient.isStarted()) {
                mClient.start();
            }
        }
    }

    public void stop() {
        synchronized (mClient) {
            mClient.stop();
        }
    }
}
