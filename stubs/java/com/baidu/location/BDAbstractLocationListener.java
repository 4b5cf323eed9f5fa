package com.baidu.location;

// Stand-in for Baidu location's BDAbstractLocationListener (location service, not served).
public abstract class BDAbstractLocationListener implements BDLocationListener {
    @Override
    public abstract void onReceiveLocation(BDLocation location);
}
