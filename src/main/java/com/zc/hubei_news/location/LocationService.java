/*
 * Shares one wrapper around LocationServiceHelp and turns its continuous updates into a one-shot
 * request: each call registers a wrapper listener and starts positioning.
 */
package com.zc.hubei_news.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.tj.liblocation.service.LocationServiceHelp;

/**
 * 单次定位：requestLocation 开始定位，第一次结果交给监听后即停止
 */
public class LocationService {

    private static volatile LocationService instance;
    private final LocationServiceHelp help;

    private LocationService(Context context) {
        // The application context is kept because the singleton outlives any Activity that is
        // passed in.
        help = LocationServiceHelp.getInstance(context.getApplicationContext(), true, false);
    }

    /**
     * Double-checked locking on a volatile field builds a single instance, and later calls ignore
     * their context argument.
     */
    public static LocationService getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationService.class) {
                if (instance == null) {
                    instance = new LocationService(context);
                }
            }
        }
        return instance;
    }

    public void requestLocation(final BDLocationListener listener) {
        help.registerListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // The wrapper removes itself and stops positioning before it forwards the result,
                // so the caller's listener sees no later fixes; a null listener is simply skipped.
                help.unregisterListener(this);
                help.stop();
                if (listener != null) {
                    listener.onReceiveLocation(location);
                }
            }
        });
        help.start();
    }
}
