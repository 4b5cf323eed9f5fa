/*
 * Both values are stored but never read.
 */
package com.baidu.location;

// Stand-in for Baidu location's LocationClientOption (location service, not served): keeps the
// options the project's location module sets on its LocationClient.
public class LocationClientOption {
    private boolean needAddress;
    private boolean openGps;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
