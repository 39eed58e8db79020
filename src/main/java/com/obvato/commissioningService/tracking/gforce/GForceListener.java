package com.obvato.commissioningService.tracking.gforce;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Turns accelerometer readings into forces along the vehicle's own axes and feeds them to
 * GForceManager. It uses the latest orientation angles and the GPS bearing. Listening starts in
 * the constructor and lasts until destroy().
 */
public class GForceListener implements SensorEventListener, LocationListener {

    /**
     * Declared but not used by this class.
     */
    private static final int HISTORY_SIZE = 100;
    private SensorManager sensorManager;
    private Sensor acceleroSensor = null;
    private Sensor magneticSensor = null;
    private Sensor orientationSensor = null;
    /**
     * Orientation angles in whole degrees from the last TYPE_ORIENTATION event. They stay 0 until
     * the first such event, so early readings go unrotated.
     */
    int mCurAzimuth = 0;
    int mCurPitch = 0;
    int mCurRoll = 0;
    int mCurBearing = 0;
    int mCurSpeed = 0;
    LocationManager locationManager = null;

    public GForceListener(final Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        acceleroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        sensorManager.registerListener(this, acceleroSensor, SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_UI);
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Updates come at most once per second and only after 10 m of movement, so bearing and
        // speed stay stale while the vehicle is parked.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 10, this);
    }

    @Override
    public void onLocationChanged(Location location) {
        mCurBearing = (int) location.getBearing();
        // Converts m/s to km/h, truncated. For example, 12.5 m/s becomes 45.
        mCurSpeed = (int) (location.getSpeed() * 3.6);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * Must be called to stop both the sensor and GPS callbacks that the constructor registered.
     */
    public void destroy() {
        locationManager.removeUpdates(this);
        sensorManager.unregisterListener(this);
    }

    @Override
    synchronized public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
            // Axis accelerations in m/s²
            double x = sensorEvent.values[0];
            double y = sensorEvent.values[1];
            double z = sensorEvent.values[2];

            // rotation around the x axis
            double mxrad = Math.toRadians(- this.mCurPitch);
            // rotation around the y axis
            double myrad = Math.toRadians(- this.mCurRoll);
            // rotation around the z axis
            double mzrad = Math.toRadians(- this.mCurAzimuth);

            // rotate the accelerations around the x axis
            double xt = x;
            double yt = (Math.cos(mxrad) * y) - (Math.sin(mxrad) * z);
            // The z term is added, so this is a pure rotation matrix and the sign of z
            // is kept.
            double zt = (Math.sin(mxrad) * y) + (Math.cos(mxrad) * z);

            // rotate the accelerations around the y axis
            double x2 = (Math.cos(myrad) * xt) + (Math.sin(myrad) * zt);
            double y2 = yt;
            double z2 = (- Math.sin(myrad) * xt) + (Math.cos(myrad) * zt);

            // rotate the accelerations around the z axis
            double xr = (Math.cos(mzrad) * x2) - (Math.sin(mzrad) * y2);
            double yr = (Math.sin(mzrad) * x2) + (Math.cos(mzrad) * y2);
            double zr = z2;

            // The accelerations in the world axis
            double xWorld = xr;
            double yWorld = yr;
            double zWorld = zr;

            // Cheat for a second, rotate along current heading in order to get
            // the values out of the car's axis, so we can find out how the car is tilting
            int currentheading = this.mCurBearing;
            // Rotating by -(90 - bearing) aligns the world x axis with the direction of travel.
            // For example, a bearing of 90 gives an angle of 0, so no rotation is applied.
            double z_rad_cheat = - Math.toRadians(90 - currentheading);

            // Transform
            double tiltt_x = (Math.cos(z_rad_cheat) * xWorld) - (Math.sin(z_rad_cheat) * yWorld);
            double tiltt_y = (Math.sin(z_rad_cheat) * xWorld) + (Math.cos(z_rad_cheat) * yWorld);
            double tiltt_z = zWorld;

            // Forces along the car's axes
            double accelerationForce = tiltt_x;
            // Negated so a positive value points to the opposite side from world-rotated y.
            double turnForce = - tiltt_y;
            double dropdownForce = tiltt_z;

            // The manager serializes this call with its own write lock.
            GForceManager.getInstance().addRegistration(accelerationForce, turnForce, dropdownForce);
        } else if (sensorEvent.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            this.mCurAzimuth = (int)sensorEvent.values[0]; // orientation contains: azimuth, pitch and roll
            this.mCurPitch = (int) sensorEvent.values[1];
            this.mCurRoll = (int) sensorEvent.values[2];
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
