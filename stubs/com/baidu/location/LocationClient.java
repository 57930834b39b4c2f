package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the location SDK's client, which needs the device's GPS and a remote location
 * server: it hands on to Android's LocationManager for the fixes and Geocoder for the address,
 * and delivers them on the main thread to the registered listeners.
 */
public class LocationClient implements LocationListener {

    /**
     * How long a request waits for a fix before it reports TypeCriteriaException.
     */
    private static final long FIX_TIMEOUT_MS = 10000;
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private final Runnable noFix = () -> fail(BDLocation.TypeCriteriaException);

    public LocationClient(Context context) {
        this.context = context;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * Follows the GPS and network providers and reports the newest fix they already hold, or
     * else the next one, or TypeCriteriaException when none comes in time. Without the location
     * permission it reports TypeServerError, whose message asks to check that permission.
     */
    public void start() {
        handler.removeCallbacks(noFix);
        Location newest = null;
        try {
            for (String provider : PROVIDERS) {
                manager.requestLocationUpdates(provider, 1000, 0, this, Looper.getMainLooper());
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            }
        } catch (SecurityException e) {
            fail(BDLocation.TypeServerError);
            return;
        }
        if (newest != null) {
            onLocationChanged(newest);
        } else {
            handler.postDelayed(noFix, FIX_TIMEOUT_MS);
        }
    }

    public void stop() {
        manager.removeUpdates(this);
        handler.removeCallbacks(noFix);
    }

    @Override
    public void onLocationChanged(Location fix) {
        handler.removeCallbacks(noFix);
        BDLocation location = new BDLocation();
        location.locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        // Coordinates are copied exactly as Android reports them (WGS84), unlike the SDK, which by
        // default returns coordinates converted to GCJ-02.
        location.latitude = fix.getLatitude();
        location.longitude = fix.getLongitude();
        location.altitude = fix.getAltitude();
        if (option.isNeedAddress) {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    location.addrStr = addresses.get(0).getAddressLine(0);
                }
            } catch (IOException e) {
                // No address service: the fix goes out without one.
            }
        }
        deliver(location);
    }

    /**
     * Reports a failure: a location that carries its type alone.
     */
    private void fail(int locType) {
        BDLocation failure = new BDLocation();
        failure.locType = locType;
        deliver(failure);
    }

    private void deliver(BDLocation location) {
        handler.post(() -> {
            for (BDAbstractLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
        });
    }
}
