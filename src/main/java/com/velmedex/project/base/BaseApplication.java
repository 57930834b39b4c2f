/*
 * Keeps a static handle to the running application and builds the shared LocationService once,
 * when Android creates the application.
 */
package com.velmedex.project.base;

import android.app.Application;

import com.velmedex.project.util.service.LocationService;

/**
 * The manifest's application: keeps itself for getInstance() and holds the one LocationService
 * that the screens share.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public LocationService locationService;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so getInstance() returns null for any caller that runs before Android
        // calls onCreate.
        instance = this;
        locationService = new LocationService(getApplicationContext());
    }
}
