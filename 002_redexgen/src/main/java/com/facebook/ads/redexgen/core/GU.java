/*
 * Keeps a static snapshot of device state for reporting. A0B refreshes memory and battery values
 * into the shared map A05. On its first successful run it also obtains the sensor service, looks
 * up the accelerometer and gyroscope, and registers one listener for each. The method A08 adds
 * free disk space to the same map and to the AtomicReference A08. A0D and A0E store the latest
 * sensor arrays in volatile fields, and A02 merges the map with those arrays into a fresh map. A04
 * and A05 unregister the listeners, and a later A0B registers new ones.
 */
package com.facebook.ads.redexgen.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.support.annotation.Nullable;

import com.facebook.ads.redexgen.X.Fe;
import com.facebook.ads.redexgen.X.GJ;
import com.facebook.ads.redexgen.X.GK;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class GU {
    // Accelerometer listener
    public static SensorEventListener A02;
    // Gyroscope listener
    public static SensorEventListener A03;
    public static byte[] A06;
    // Latest accelerometer values
    public static volatile float[] A09;
    // Latest gyroscope values
    public static volatile float[] A0A;
    public static SensorManager A04;
    public static Sensor A00;
    public static Sensor A01;
    /**
     * Written by A08, A09 and A0A and read by A02. It is created as a ConcurrentHashMap in the
     * static block, so these can run on different threads without outside locking.
     */
    public static Map<String, String> A05;
    // Axis suffixes for sensor keys
    public static String[] A07;
    /**
     * Holds the last free-disk-space string from the method A08; it stays null until that method
     * first runs.
     */
    public static final AtomicReference<String> A08;

    static {
        A03();
        A04 = null;
        A00 = null;
        A01 = null;
        A05 = new ConcurrentHashMap<>();
        A07 = new String[]{A01(77, 1, 98), A01(60, 1, 16), A01(59, 1, 90)};
        A08 = new AtomicReference<>();
    }

    // Decodes a string stored in A06.
    public static String A01(int start, int length, int key) {
        // XORs every byte of the slice with key ^ 0x68; a start past the end of A06 makes
        // copyOfRange throw.
        byte[] bytes = Arrays.copyOfRange(A06, start, start + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ key ^ 0x68);
        }
        return new String(bytes);
    }

    public static void A03() {
        A06 = new byte[]{44, 37, 54, 37, 44, 22, 2, 21, 21, 47, 3, 0, 17, 19, 21, 12, 26, 17, 12, 16, 13, 15, 0, 10, 28,
                1, 7, 10, 64, 7, 0, 26, 11, 0, 26, 64, 15, 13, 26, 7, 1, 0, 64, 44, 47, 58, 58, 43, 60, 55, 49, 45, 38,
                47, 32, 41, 43, 42, 100, 72, 1, 31, 8, 31, 23, 18, 31, 28, 18, 27, 33, 19, 27, 19, 17, 12, 7, 114, 59,
                46, 51, 40, 61, 40, 53, 51, 50, 3, 67, 88, 67, 86, 91, 104, 90, 82, 90, 88, 69, 78, 21, 23, 28, 23, 0,
                27, 17, 38, 36, 36, 34, 43, 34, 53, 40, 42, 34, 51, 34, 53, 24, 72, 88, 90, 87, 94, 38, 45, 36, 55, 34,
                44, 43, 34, 9, 11, 28, 1, 30, 1, 28, 17, 7, 4, 17, 17, 0, 23, 28, 62, 57, 44, 57, 56, 62};
    }

    @Nullable
    public static String A00() {
        return A08.get();
    }

    public static Map<String, String> A02() {
        // Copies A05 into a new HashMap before adding sensor entries, so callers can change the
        // result without touching the shared map. A sensor key overwrites any copied entry with
        // the same name.
        Map<String, String> deviceInfo = new HashMap<>();
        deviceInfo.putAll(A05);
        A0C(deviceInfo);
        return deviceInfo;
    }

    public static void A08(Context context) {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSize();
        // blockSize is a long, so the product is computed in long arithmetic and cannot overflow
        // int: 1,000,000 free blocks of 4096 bytes gives 4096000000.
        String availableDiskSpaceValue = String.valueOf(statFs.getAvailableBlocks() * blockSize);
        A08.set(availableDiskSpaceValue);
        A05.put(A01(5, 10, 24), availableDiskSpaceValue);
    }

    public static void A0A(Fe fe) {
        Intent batteryStatus;
        try {
            // Registering a null receiver returns the current sticky battery intent without
            // keeping a receiver, or null when none has been broadcast.
            batteryStatus = fe.registerReceiver(null, new IntentFilter(A01(21, 37, 6)));
            if (batteryStatus == null) {
                return;
            }
        } catch (IllegalArgumentException exception) {
            fe.A04().A7g(A01(100, 7, 26), GJ.A19, new GK(exception));
            return;
        }
        int batteryVal = batteryStatus.getIntExtra(A01(0, 5, 40), -1);
        int batteryMaxVal = batteryStatus.getIntExtra(A01(121, 5, 83), -1);
        int batteryStatusVal = batteryStatus.getIntExtra(A01(149, 6, 37), -1);
        // A full battery counts as charging.
        boolean batteryCharging = batteryStatusVal == BatteryManager.BATTERY_STATUS_CHARGING || batteryStatusVal == BatteryManager.BATTERY_STATUS_FULL;
        float batteryLevel = 0.0f;
        // Missing extras come back as -1; a non-positive maximum leaves the level at 0 instead of
        // dividing by it. A level of 45 with a scale of 100 gives 45.0, and 1 with 2 gives 50.0.
        if (batteryMaxVal > 0) {
            batteryLevel = ((float) batteryVal / (float) batteryMaxVal) * 100.0f;
        }
        A05.put(A01(142, 7, 13), String.valueOf(batteryLevel));
        Map<String, String> map = A05;
        String chargingKey = A01(126, 8, 45);
        String chargingValue;
        if (batteryCharging) {
            chargingValue = A01(58, 1, 61);
        } else {
            chargingValue = A01(78, 1, 99);
        }
        map.put(chargingKey, chargingValue);
    }

    public static void A09(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(A01(134, 8, 0));
        activityManager.getMemoryInfo(memoryInfo);
        A05.put(A01(61, 16, 22), String.valueOf(memoryInfo.availMem));
        // totalMem exists only from API 16, so older devices report available memory alone.
        if (Build.VERSION.SDK_INT >= 16) {
            A05.put(A01(88, 12, 95), String.valueOf(memoryInfo.totalMem));
        }
    }

    public static void A0B(Fe fe) {
        // Locking on the class serialises this with A06 and A07, which clear the listener fields.
        synchronized (GU.class) {
            A09(fe);
            A0A(fe);
            if (A04 == null) {
                A04 = (SensorManager) fe.getSystemService(A01(15, 6, 23));
                // Without the service the method stops here, before the sensor fields are set, so
                // the next call tries the lookup again.
                if (A04 == null) {
                    return;
                }
            }
            if (A00 == null) {
                A00 = A04.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            }
            if (A01 == null) {
                A01 = A04.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            }
            if (A02 == null) {
                // The listener is created even when the device lacks that sensor, so later calls
                // neither register it nor retry until A06 clears it; the gyroscope branch below
                // works the same way.
                A02 = new GS(null);
                if (A00 != null) {
                    A04.registerListener(A02, A00, SensorManager.SENSOR_DELAY_NORMAL);
                }
            }
            if (A03 == null) {
                A03 = new GT(null);
                if (A01 != null) {
                    A04.registerListener(A03, A01, SensorManager.SENSOR_DELAY_NORMAL);
                }
            }
        }
    }

    public static void A0C(Map<String, String> map) {
        // Each volatile array is read once into a local, so the null check and the loop see the
        // same array even if a new reading is stored meanwhile.
        float[] accelerometerValues = A09;
        float[] gyroscopeValues = A0A;
        if (accelerometerValues != null) {
            // Writes at most one entry per axis suffix. With three suffixes and a three-value
            // reading, three keys are written, each a decoded prefix plus a suffix.
            int length = Math.min(A07.length, accelerometerValues.length);
            for (int i = 0; i < length; i++) {
                map.put(A01(107, 14, 47) + A07[i], String.valueOf(accelerometerValues[i]));
            }
        }
        if (gyroscopeValues != null) {
            int length = Math.min(A07.length, gyroscopeValues.length);
            for (int i = 0; i < length; i++) {
                map.put(A01(79, 9, 52) + A07[i], String.valueOf(gyroscopeValues[i]));
            }
        }
    }

    /**
     * A04 stops accelerometer listening through A06, and A05 stops gyroscope listening through
     * A07.
     */
    public static void A04() {
        A06();
    }

    public static void A05() {
        A07();
    }

    /**
     * Stores the array that A0C reads for accelerometer keys and returns it unchanged; A0E does
     * the same for the gyroscope.
     */
    public static float[] A0D(float[] values) {
        A09 = values;
        return values;
    }

    public static float[] A0E(float[] values) {
        A0A = values;
        return values;
    }

    public static void A07() {
        synchronized (GU.class) {
            // The null check covers the case where A0B never got the sensor service. The field is
            // cleared either way, so the next A0B creates and registers a fresh listener.
            if (A04 != null) {
                A04.unregisterListener(A03);
            }
            A03 = null;
        }
    }

    public static void A06() {
        synchronized (GU.class) {
            if (A04 != null) {
                A04.unregisterListener(A02);
            }
            A02 = null;
        }
    }
}
