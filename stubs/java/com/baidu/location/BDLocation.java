/*
 * Lacks setters, so the getters always return 0, 0.0 or null.
 */
package com.baidu.location;

// Stand-in for Baidu location's BDLocation (location service, not served): a result; the stand-in
// client only produces "no location" results (locType TypeNone, no coordinates, no address).
public class BDLocation {
    public static final int TypeNone = 0;

    private int locType = TypeNone;
    private double latitude;
    private double longitude;
    private String addrStr;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
