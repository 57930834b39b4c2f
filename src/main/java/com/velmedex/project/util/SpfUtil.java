/*
 * A thin wrapper for reading and writing boolean settings in the application's default
 * SharedPreferences.
 */
package com.velmedex.project.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.velmedex.project.base.BaseApplication;

/**
 * The app's settings, kept in its default SharedPreferences.
 */
public class SpfUtil {

    private final SharedPreferences preferences;

    private SpfUtil(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static SpfUtil getInstance() {
        // Each call builds a new wrapper, but all of them read the same default preferences, so a
        // value written through one is seen by the next. BaseApplication.onCreate must already
        // have run, because its instance is the context used here.
        return new SpfUtil(PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()));
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getBoolean that follows already sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }
}
