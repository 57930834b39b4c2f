/*
 * Runs the app under Robolectric and drives MainActivity only through its views and the system
 * services, then checks the texts, rotations and icons the screen shows. Before each test,
 * startApp adds the sensors and brings a fresh activity to the resumed state. Helpers send sensor
 * events, click views and advance the main looper, so posted work has run before each check. Fixes
 * and addresses reach the screen through the LocationClient in stubs, so Robolectric's
 * LocationManager and Geocoder, or the shadows below, decide what arrives.
 */
package com.velmedex.project.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmedex.project.R;
import com.velmedex.project.base.BaseApplication;
import com.velmedex.project.customview.CompassView;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * Starts the app as Android does (BaseApplication from the manifest, then MainActivity) and
 * drives each feature through the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Orientation events carry the azimuth in values[0], which turnTo sets. Magnetic-field events
     * carry x, y and z in μT.
     */
    private final Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
    private final Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
    private ShadowSensorManager sensors;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startApp() {
        Context app = RuntimeEnvironment.getApplication();
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // These must be added before setup(): ShadowSensorManager only hands out sensors added to
        // it, so an activity that looked them up while starting would otherwise find none.
        sensors.addSensor(orientation);
        sensors.addSensor(magnetic);
        // setup() runs create, start, postCreate, resume and visible, so initView and initData
        // have run before any test.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void startsFromTheManifest() {
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getInstance());
        // This is the address text shown before any fix or failure arrives.
        assertEquals("获取定位服务...", text(R.id.main_add));
    }

    @Test
    public void orientationTurnsTheDialAndShowsTheHeading() {
        turnTo(45);
        // 45° falls in the north-east sector. The dial is expected at 360 − 45 = 315, within 0.5,
        // and the needle stays at 0 because needle mode is off by default.
        assertEquals("东北45°", text(R.id.main_text));
        assertEquals(315, compass(R.id.main_pan).getRotation(), 0.5);
        assertEquals(0, compass(R.id.main_zhen).getRotation(), 0);
    }

    @Test
    public void headingTextNamesTheSectors() {
        // 22.5 is expected as "22", so it counts as north and the half degree is not rounded up.
        // 300 counts as north-west, and 270 as plain west.
        float[] azimuths = {22.5f, 135, 180, 270, 300};
        String[] texts = {"北22°", "东南135°", "南180°", "西270°", "西北300°"};
        for (int i = 0; i < azimuths.length; i++) {
            turnTo(azimuths[i]);
            assertEquals(texts[i], text(R.id.main_text));
        }
    }

    @Test
    public void magneticFieldShowsItsStrength() {
        // The strength is the vector length: sqrt(0² + 28.8² + 38.4²) = sqrt(829.44 + 1474.56) =
        // sqrt(2304) = 48.0, shown with one decimal.
        sensors.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(magnetic, new float[]{0, 28.8f, 38.4f}).build(), magnetic);
        assertEquals("48.0μT", text(R.id.main_bottom_text4));
    }

    @Test
    public void lockHoldsTheHeading() {
        turnTo(45);
        // main_top_type2 toggles the lock, and its icon shows the state. While locked, a turn to
        // 180 changes neither the text nor the dial.
        click(R.id.main_top_type2);
        assertEquals(R.mipmap.home_key_ic, shadowOf(lockIcon()).getCreatedFromResId());
        turnTo(180);
        assertEquals("东北45°", text(R.id.main_text));
        assertEquals(315, compass(R.id.main_pan).getRotation(), 0.5);

        click(R.id.main_top_type2);
        assertEquals(R.mipmap.home_ff_ic, shadowOf(lockIcon()).getCreatedFromResId());
        // Once unlocked, the same turn updates the heading again.
        turnTo(180);
        assertEquals("南180°", text(R.id.main_text));
    }

    @Test
    @Config(shadows = AddressGeocoder.class)
    public void gpsFixShowsPositionAddressAndAltitude() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9042);
        fix.setLongitude(116.4074);
        fix.setAltitude(43.7);
        // The LocationClient in stubs passes each fix on through a handler post, so idle() lets it
        // reach the screen before the checks.
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // 39.9042 gives 39°, then 0.9042 × 60 = 54.252, so 54', then 0.252 × 60 = 15.12, so 15".
        // For 116.4074, 0.444 × 60 = 26.64 is shown as 26, so seconds are cut, not rounded.
        assertEquals("39°54'15\"", text(R.id.main_bottom_text1));
        assertEquals("116°24'26\"", text(R.id.main_bottom_text2));
        // This is the address line that AddressGeocoder returns.
        assertEquals("北京市东城区", text(R.id.main_add));
        // An altitude of 43.7 is cut to whole metres.
        assertEquals("43m", text(R.id.main_bottom_text3));
    }

    @Test
    public void noFixAsksToRetryUntilAFixCame() {
        // With no fix held, the client posts its failure after FIX_TIMEOUT_MS (10 s), so idling 10
        // seconds delivers TypeCriteriaException and its retry message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("定位失败，点击尝试重新请求定位", text(R.id.main_add));

        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.5);
        // The retry click makes the client's start() find this last known fix and report it at
        // once.
        shadowOf(activity.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        click(R.id.main_add);
        assertEquals("31°30'0\"", text(R.id.main_bottom_text1));
        // This fix has no altitude set, and the altitude text is expected to stay empty.
        assertEquals("", text(R.id.main_bottom_text3));

        // After a fix has come, a click is expected to leave the address text empty.
        click(R.id.main_add);
        assertEquals("", text(R.id.main_add));
    }

    @Test
    @Config(shadows = DeniedLocationManager.class)
    public void deniedPermissionAsksToCheckIt() {
        // DeniedLocationManager makes requestLocationUpdates throw, so the client's start()
        // reports TypeServerError while the activity starts.
        assertEquals("服务端定位失败，检查是否禁用权限，点击重新定位。", text(R.id.main_add));
    }

    @Test
    public void checkButtonOpensTheCheckScreen() {
        click(R.id.main_top_type1);
        // Robolectric records started intents instead of launching them.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckActivity.class.getName(), started.getComponent().getClassName());
        // Builds the check screen from that intent; finishing setup without an exception is the
        // whole check.
        Robolectric.buildActivity(CheckActivity.class, started).setup();
    }

    @Test
    public void needleModeChosenInSettingsTurnsTheNeedle() {
        click(R.id.main_top_type3);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetActivity.class.getName(), started.getComponent().getClassName());
        // MainActivity goes to the background as it would on a device, so restart().resume() later
        // takes the path back to it.
        controller.pause().stop();
        // Clicking the unchecked box checks it, which stores isZhen = true through SpfUtil.
        SetActivity settings = Robolectric.buildActivity(SetActivity.class, started).setup().get();
        ((CheckBox) settings.findViewById(R.id.set_zhen)).performClick();
        settings.finish();
        // Back on the main screen, the saved choice is expected to take effect.
        controller.restart().resume();

        turnTo(45);
        // In needle mode the roles swap: the needle turns to 315 and the dial stays at 0.
        assertEquals(315, compass(R.id.main_zhen).getRotation(), 0.5);
        assertEquals(0, compass(R.id.main_pan).getRotation(), 0);
    }

    /**
     * An orientation event at that azimuth, then time for the dial to settle.
     */
    private void turnTo(float azimuth) {
        sensors.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(orientation, new float[]{azimuth, 0, 0}).build(), orientation);
        // Moves the main looper's clock 3 s ahead, running everything posted up to then, including
        // delayed work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Runs work the click posted, such as a fix the client delivers through its handler.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private CompassView compass(int id) {
        return activity.findViewById(id);
    }

    private Drawable lockIcon() {
        return ((ImageView) activity.findViewById(R.id.main_top_type2)).getDrawable();
    }

    /**
     * Answers every address lookup with one address, as an address service would.
     */
    @Implements(Geocoder.class)
    public static class AddressGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "北京市东城区");
            return Collections.singletonList(address);
        }
    }

    /**
     * A device where the app has no location permission: updates are refused.
     */
    @Implements(LocationManager.class)
    public static class DeniedLocationManager extends ShadowLocationManager {
        /**
         * Overrides the overload the client calls (provider, time, distance, listener, looper), so
         * its start() catches the SecurityException. Other LocationManager calls keep
         * Robolectric's behaviour.
         */
        @Implementation
        @Override
        protected void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener, Looper looper) {
            throw new SecurityException("no location permission");
        }
    }
}
