/*
 * Sensor listener that passes each reading's value array straight to GU.A0E and does nothing on
 * accuracy changes; the constructor argument is not kept.
 */
package com.facebook.ads.redexgen.core;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

// Keeps the latest gyroscope values in GU.
public final class GT implements SensorEventListener {
    public GT(Object unused) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        GU.A0E(event.values);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
