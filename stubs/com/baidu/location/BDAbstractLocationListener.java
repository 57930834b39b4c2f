package com.baidu.location;

/**
 * Stand-in for the location SDK's listener (the SDK needs the device's GPS and a remote location
 * server): LocationClient hands each fix to onReceiveLocation on the main thread.
 */
public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
