/*
 * Forwards listener registration, options, start and stop to a single LocationClient that it
 * builds once from the given context. Callers register a listener, set an option (such as the one
 * getDefaultLocationClientOption builds) and start the client, then stop it when fixes are no
 * longer wanted. It keeps no state of its own beyond the client.
 */
package com.velmedex.project.util.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The app's one location client: screens register their listeners and start it while visible.
 */
public class LocationService {

    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
    }

    /**
     * The listener is held by the client, not here, so each caller must pair its register with an
     * unregister.
     */
    public void registerListener(BDAbstractLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public void setLocationOption(LocationClientOption option) {
        client.setLocOption(option);
    }

    /**
     * Asks for the address with each fix, since the screen shows it.
     */
    public LocationClientOption getDefaultLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        return option;
    }

    /**
     * Each call asks for a new fix, so a retry after a failure starts over.
     */
    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
