package com.baidu.location;

/**
 * Stand-in for the location SDK's fix (the SDK needs the device's GPS and a remote location
 * server): what LocationClient made of one of Android's fixes, or a failure's type alone.
 */
public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    int locType;
    double latitude;
    double longitude;
    double altitude;
    String addrStr;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
