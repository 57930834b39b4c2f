package com.baidu.location;

/**
 * Stand-in for the location SDK's options (the SDK needs the device's GPS and a remote location
 * server): whether LocationClient looks up an address for each fix.
 */
public class LocationClientOption {

    boolean isNeedAddress;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
