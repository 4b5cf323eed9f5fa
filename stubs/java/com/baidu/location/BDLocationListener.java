package com.baidu.location;

// Stand-in for Baidu location's BDLocationListener (location service, not served).
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
