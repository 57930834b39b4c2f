/*
 * Shows a compass whose dial eases toward the heading from the orientation sensor, plus magnetic
 * field strength from the magnetometer and coordinates, altitude and address from the shared
 * location service. Sensor callbacks only write mTargetDirection. A Runnable posted every 10 ms on
 * mHandler moves mDirection part of the way toward it, rotates one of two CompassViews and
 * refreshes the heading text. Sensors and that loop run from onResume to onPause, and location
 * updates from onStart to onStop. The lock button freezes the target, and the address text acts as
 * a retry button until a fix arrives.
 */
package com.velmedex.project.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Criteria;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmedex.project.R;
import com.velmedex.project.base.BaseApplication;
import com.velmedex.project.base.BaseSimpleActivity;
import com.velmedex.project.customview.CompassView;
import com.velmedex.project.util.SpfUtil;
import com.velmedex.project.util.service.LocationService;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

public class MainActivity extends BaseSimpleActivity {

    @BindView(R.id.main_text)
    TextView mainText;
    @BindView(R.id.main_pan)
    CompassView mainPan;
    @BindView(R.id.main_zhen)
    CompassView mainZhen;
    @BindView(R.id.main_add)
    TextView mainAdd;
    @BindView(R.id.main_bottom_text1)
    TextView mainBottomText1;
    @BindView(R.id.main_bottom_text2)
    TextView mainBottomText2;
    @BindView(R.id.main_bottom_text3)
    TextView mainBottomText3;
    @BindView(R.id.main_bottom_text4)
    TextView mainBottomText4;
    @BindView(R.id.main_top_type1)
    ImageView mainTopType1;
    @BindView(R.id.main_top_type2)
    ImageView mainTopType2;
    @BindView(R.id.main_top_type3)
    ImageView mainTopType3;


    private float mDirection;//罗盘当前方向
    /**
     * Holds the negated azimuth normalized to [0, 360), so an azimuth of 90 is stored as 270; it
     * is the dial's rotation, not the heading.
     */
    private float mTargetDirection;//传感器获取的方向
    private AccelerateInterpolator mInterpolator;
    protected final Handler mHandler = new Handler();
    /**
     * True while paused; the updater checks it and stops reposting itself.
     */
    private boolean mStopDrawing;
    /**
     * Picks the CompassView that rotates: true turns mainZhen and holds mainPan at 0, false does
     * the reverse; reread from SpfUtil on every onResume.
     */
    private boolean isZhen = false;

    /**
     * While true, the sensor listener and updateDirection both skip their work, so the target and
     * the text freeze, but the dial still finishes easing to the frozen target.
     */
    private boolean isLocking = false;//是否锁定
    /**
     * Set true on any non-null location callback and reset to false for the failure types; a
     * main_add click restarts location only while it is false.
     */
    private boolean isClick =false;//定位成功后不再响应点击


    //传感器管理
    private SensorManager mSensorManager;

    //方向传感器
    private Sensor mOrientationSensor;
    //磁力传感器
    private Sensor mMagneticSensor;

    private LocationService locationService;

    @Override
    protected int getResouseId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        mDirection = 0;
        mTargetDirection = 0;
        mInterpolator = new AccelerateInterpolator();

        // Drawing stays off until onResume registers the sensors and posts the updater.
        mStopDrawing = true;

        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Either sensor can be null on a device without it, so onResume and onPause check for null
        // before registering or unregistering.
        mOrientationSensor =
                mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        mMagneticSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        mainAdd.setText("获取定位服务...");
    }

    @Override
    protected void onResume() {
        super.onResume();

        //注册监听
        if (mOrientationSensor != null) {
            mSensorManager.registerListener(
                    mOrientationSensorEventListener,
                    mOrientationSensor,
                    SensorManager.SENSOR_DELAY_GAME);
        }

        if (mMagneticSensor != null) {
            mSensorManager.registerListener(
                    mMagneticSensorEvenListener,
                    mMagneticSensor,
                    SensorManager.SENSOR_DELAY_GAME);
        }

        // Cleared before the first post so the updater's guard lets it run and reschedule itself
        // every 10 ms.
        mStopDrawing = false;
        mHandler.postDelayed(mCompassViewUpdater, 10);

        isZhen = SpfUtil.getInstance().getBoolean("isZhen", false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The service instance lives on BaseApplication and outlives this activity, so mListener
        // must be unregistered in onStop to stop callbacks arriving after the activity is hidden.
        locationService = BaseApplication.getInstance().locationService;
        locationService.registerListener(mListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        locationService.unregisterListener(mListener);
        locationService.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The flag also stops a run that is already in progress from reposting, which
        // removeCallbacks alone cannot do.
        mStopDrawing = true;
        if (mOrientationSensor != null) {
            mSensorManager.unregisterListener(mOrientationSensorEventListener);
        }
        if (mMagneticSensor != null) {
            mSensorManager.unregisterListener(mMagneticSensorEvenListener);
        }
        mHandler.removeCallbacks(mCompassViewUpdater);
    }

    protected Runnable mCompassViewUpdater = new Runnable() {
        @Override
        public void run() {
            // The null checks cover the time before the views are bound and after they are
            // unbound.
            if (mainPan != null && mainZhen != null && !mStopDrawing) {
                if (mDirection != mTargetDirection) {


                    // calculate the short routine
                    float to = mTargetDirection;
                    // Picks the shorter way round: with mDirection 350 and a target of 10, to -
                    // mDirection is -340, so to becomes 370 and the dial turns 20 degrees forward
                    // instead of 340 back.
                    if (to - mDirection > 180) {
                        to -= 360;
                    } else if (to - mDirection < -180) {
                        to += 360;
                    }

                    // limit the max speed to MAX_ROTATE_DEGREE
                    float distance = to - mDirection;
                    // After this clamp |distance| is at most 1, so the interpolator gets 0.3.
                    // AccelerateInterpolator's default curve squares it to 0.09, and 350 toward
                    // 370 moves to 351.8.
                    if (Math.abs(distance) > MAX_ROATE_DEGREE) {
                        distance = distance > 0 ? MAX_ROATE_DEGREE : (-1.0f * MAX_ROATE_DEGREE);
                    }

                    // need to slow down if the distance is short
                    mDirection = normalizeDegree(mDirection
                            + ((to - mDirection) * mInterpolator.getInterpolation(Math
                            .abs(distance) > MAX_ROATE_DEGREE ? 0.4f : 0.3f)));

                    // Only one dial rotates; the other is reset to 0 each tick.
                    if (isZhen) {
                        mainZhen.updateDirection(mDirection);
                        mainPan.updateDirection(0);
                    } else {
                        mainPan.updateDirection(mDirection);
                        mainZhen.updateDirection(0);
                    }


                }

                // Runs even after the dial settles, so the text keeps following the target.
                updateDirection();

                mHandler.postDelayed(mCompassViewUpdater, 10);
            }
        }
    };

    private SensorEventListener mOrientationSensorEventListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {
        }

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            if (!isLocking) {
                // values[0] is the azimuth in degrees; it is negated to give the rotation applied
                // to the dial.
                float direction = sensorEvent.values[0] * -1.0f;

                mTargetDirection = normalizeDegree(direction);
            }
        }
    };

    private SensorEventListener mMagneticSensorEvenListener = new SensorEventListener() {

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Gives the magnitude of the field vector in microtesla; for example, values (30, 40,
            // 0) give 50.
            double magN = Math.sqrt((event.values[0] * event.values[0]) + (event.values[1] * event.values[1]) + (event.values[2] * event.values[2]));
            // Math.rint rounds to the nearest whole number but returns a double, so the text reads
            // like "50.0μT".
            mainBottomText4.setText(Math.rint(magN) + "μT");
        }
    };


    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                isClick = true;
                // Latitude and longitude are shown only for a GPS or network fix.
                if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    mainBottomText1.setText(num(location.getLatitude()));
                    mainBottomText2.setText(num(location.getLongitude()));
                }
                // The address is set first; each failure branch below then replaces it with an
                // error message.
                mainAdd.setText(location.getAddrStr());
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    mainAdd.setText(location.getAddrStr());
                    // Altitude is reported only for a GPS fix and is cut to whole metres.
                    mainBottomText3.setText((int) location.getAltitude() + "m");
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    mainAdd.setText(location.getAddrStr());
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    isClick = false;
                    mainAdd.setText("服务端定位失败，检查是否禁用权限，点击重新定位。");
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    isClick = false;
                    mainAdd.setText("网络异常，请检查网络是否通畅，点击重新定位");
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    isClick = false;
                    mainAdd.setText("定位失败，点击尝试重新请求定位");
                } else {
                    isClick = false;
                    mainAdd.setText("定位失败，请检查网络与GPS，点击重新定位");
                }
            }
        }

    };

    /**
     * Converts decimal degrees to degrees, minutes and seconds by truncation: 39.9042 gives 0.9042
     * × 3600 = 3255 seconds, so 54 minutes and 3255 % 60 = 15 seconds, giving 39°54'15".
     */
    public static String num(double num) {
        int du = (int) num;//获得num的度数
        int fen = (int) ((num - du) * 3600) / 60;//获得num的分数
        int miao = (int) ((num - du) * 3600);//获得num的秒数
        return String.valueOf(du) + "°" + String.valueOf(fen) + "'" + String.valueOf(miao % 60) + "\"";
    }


    //更新方向显示
    private void updateDirection() {

        if (!isLocking) {

            // Negates the stored rotation back into a heading: a stored 270 becomes 90.
            float direction = normalizeDegree(mTargetDirection * -1.0f);

            String directionString = "";

            // The east/west and south/north ranges overlap by 45 degrees, so 45 gives "东北45°",
            // while a heading of exactly 22.5 falls only in the north range.
            if ((direction > 22.5 && direction < 157.5)) {
                directionString = directionString + "东";
            }
            if ((direction > 202.5 && direction < 337.5)) {
                directionString = directionString + "西";
            }
            if ((direction > 112.5 && direction < 247.5)) {
                directionString = directionString + "南";
            } else if (direction < 67.5 || direction > 292.5) {
                directionString = directionString + "北";
            }

            // The degree is truncated, not rounded, for display.
            int directionInt = (int) direction;
            mainText.setText(directionString + directionInt + "°");
        }


    }

    /**
     * Adding 720 keeps the operand non-negative for inputs down to -720, so -90 becomes 630 % 360
     * = 270.
     */
    private float normalizeDegree(float degree) {
        return (degree + 720) % 360;
    }

    /**
     * Caps the clamped distance used to choose the interpolator input.
     */
    private final float MAX_ROATE_DEGREE = 1.0f;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here fills the @BindView fields and click handlers through
        // MainActivity_ViewBinding; any earlier use of those fields sees null.
        ButterKnife.bind(this);
    }

    /**
     * main_top_type1 and main_top_type3 open other screens, main_top_type2 toggles the lock, and
     * main_add retries location.
     */
    @OnClick({R.id.main_top_type1, R.id.main_top_type2, R.id.main_top_type3, R.id.main_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_top_type1:

                startActivity(new Intent(this, CheckActivity.class));

                break;
            case R.id.main_top_type2:

                // The icon shows the lock state, and the state is held only in this field.
                if (isLocking) {
                    isLocking = false;
                    mainTopType2.setImageResource(R.mipmap.home_ff_ic);
                } else {
                    isLocking = true;
                    mainTopType2.setImageResource(R.mipmap.home_key_ic);
                }

                break;
            case R.id.main_top_type3:

                startActivity(new Intent(this, SetActivity.class));
                break;
            case R.id.main_add:
                // While a fix is held, clicks on the address do nothing.
                if (!isClick) {
                    locationService.start();
                    mainAdd.setText("获取定位服务...");
                }
                break;
        }
    }
}
