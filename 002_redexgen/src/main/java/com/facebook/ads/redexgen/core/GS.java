/*
 * Forwards the value array of each sensor reading to GU.A0D; the constructor argument and accuracy
 * changes are ignored.
 */
package com.facebook.ads.redexgen.core;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

// Keeps the latest accelerometer values in GU.
public final class GS implements SensorEventListener {
    public GS(Object unused) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        GU.A0D(event.values);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
