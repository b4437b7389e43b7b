/*
 * Reads facts about the host app and device through the Fe held in A00. A06 finds the app's
 * package name from a PendingIntent. A03, A04, A05 and A0A pass that name to the package manager
 * to read the version code, label, version name and installer. The other methods read the carrier
 * name, manufacturer and model, and check one permission. Package-manager lookups catch any
 * Throwable, report it through A00.A04() and return a default, so callers get a value instead of
 * an exception.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.facebook.ads.redexgen.X.Fe;
import com.facebook.ads.redexgen.X.GJ;
import com.facebook.ads.redexgen.X.GK;

import java.util.Arrays;

public final class GV {
    public static byte[] A01;
    /**
     * OS release string, read once when the class loads.
     */
    public static final String A02;
    public final Fe A00;

    // Decodes a string stored in A01.
    public static String A00(int start, int length, int key) {
        // Subtracts (key + 67) from each byte of the slice, letting values wrap, and builds the
        // string with the platform default charset.
        byte[] bytes = Arrays.copyOfRange(A01, start, start + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] - key - 67);
        }
        return new String(bytes);
    }

    public static void A01() {
        A01 = new byte[]{-32, -40, -33, -34, -43, -49, -36, -46, -32, -35, -41, -46, -100, -34, -45, -32, -37, -41, -31,
                -31, -41, -35, -36, -100, -80, -73, -68, -78, -51, -81, -79, -79, -77, -63, -63, -73, -80, -73, -70,
                -73, -62, -57, -51, -63, -77, -64, -60, -73, -79, -77, -23, -25, -16, -25, -12, -21, -27};
    }

    static {
        // Must run before anything calls A00, because A00 reads the table this fills.
        A01();
        A02 = Build.VERSION.RELEASE;
    }

    public GV(Fe appContext) {
        this.A00 = appContext;
    }

    public final int A02() {
        return Zl.A01(this.A00);
    }

    // Version code of the host app, 0 on failure.
    @SuppressLint({"CatchGeneralException"})
    public final int A03() {
        try {
            PackageInfo packageInfo = this.A00.getPackageManager().getPackageInfo(A06(), 0);
            return packageInfo.versionCode;
        } catch (Throwable th) {
            // Failures are reported through A7g with GJ.A12, while A05 and A0A use A7u for the
            // same kind of failure.
            this.A00.A04().A7g(A00(50, 7, 63), GJ.A12, new GK(th));
            return 0;
        }
    }

    // Label of the host app, empty on failure.
    @SuppressLint({"CatchGeneralException"})
    public final String A04() {
        boolean hasLabel;
        ApplicationInfo applicationInfo;
        CharSequence charSequence = null;
        try {
            applicationInfo = this.A00.getPackageManager().getApplicationInfo(A06(), 0);
            charSequence = this.A00.getPackageManager().getApplicationLabel(applicationInfo);
            hasLabel = charSequence != null && charSequence.length() > 0;
        } catch (Throwable th) {
            this.A00.A04().A7g(A00(50, 7, 63), GJ.A12, new GK(th));
            hasLabel = false;
        }
        // charSequence is dereferenced only when hasLabel is true, which requires it to be
        // non-null and non-empty.
        return hasLabel ? charSequence.toString() : "";
    }

    // Version name of the host app, empty on failure.
    @SuppressLint({"CatchGeneralException"})
    public final String A05() {
        String versionName = null;
        try {
            PackageInfo packageInfo = this.A00.getPackageManager().getPackageInfo(A06(), 0);
            versionName = packageInfo.versionName;
        } catch (Throwable th) {
            this.A00.A04().A7u(A00(50, 7, 63), GJ.A12, new GK(th));
        }
        // A null version name and an empty one both give the decoded default.
        if (TextUtils.isEmpty(versionName)) {
            return A00(5, 0, 75);
        }
        return versionName;
    }

    // Package name of the host app, taken from a PendingIntent.
    public final String A06() {
        // The Intent's content is not used here; only the package that created the PendingIntent
        // is read from it. If getActivity returns null, the decoded default is returned instead.
        PendingIntent pendingIntent = PendingIntent.getActivity(this.A00, 0, new Intent(), 0);
        String str;
        if (pendingIntent == null) {
            return A00(5, 0, 75);
        }
        // getCreatorPackage exists from API 17; older versions use getTargetPackage.
        if (Build.VERSION.SDK_INT >= 17) {
            str = pendingIntent.getCreatorPackage();
        } else {
            str = pendingIntent.getTargetPackage();
        }
        return str;
    }

    public final String A07() {
        TelephonyManager telephonyManager = (TelephonyManager) this.A00.getSystemService(A00(0, 5, 45));
        String str = null;
        if (telephonyManager != null) {
            str = telephonyManager.getNetworkOperatorName();
        }
        // A missing service, a null name and an empty name all give the same decoded default.
        return str != null && str.length() > 0 ? str : A00(5, 0, 75);
    }

    public final String A08() {
        String str = "";
        if (Build.MANUFACTURER != null) {
            str = Build.MANUFACTURER;
        }
        // Returns the default when MANUFACTURER is null or empty, so str is used only when it
        // holds a non-empty value.
        return (Build.MANUFACTURER == null || Build.MANUFACTURER.length() <= 0) ? A00(5, 0, 75) : str;
    }

    public final String A09() {
        String str = "";
        if (Build.MODEL != null) {
            str = Build.MODEL;
        }
        // Same rule as A08, applied to MODEL.
        return (Build.MODEL == null || Build.MODEL.length() <= 0) ? A00(5, 0, 75) : str;
    }

    // Installer package of the host app, empty on failure.
    @SuppressLint({"CatchGeneralException"})
    public final String A0A() {
        String fallback = A00(5, 0, 75);
        try {
            String packageName = A06();
            String str = fallback;
            if (packageName != null) {
                str = fallback;
                if (packageName.length() >= 0) {
                    String installer = this.A00.getPackageManager().getInstallerPackageName(packageName);
                    str = fallback;
                    if (installer != null) {
                        str = fallback;
                        // Only a non-empty installer name replaces the fallback; a null or empty
                        // result keeps it.
                        if (installer.length() > 0) {
                            str = installer;
                        }
                    }
                }
            }
            return str;
        } catch (Throwable th) {
            this.A00.A04().A7u(A00(50, 7, 63), GJ.A12, new GK(th));
            return fallback;
        }
    }

    public final boolean A0B() {
        // True only when the decoded permission is granted to the caller or to this app; any other
        // result gives false.
        return this.A00.checkCallingOrSelfPermission(A00(5, 45, 43)) == PackageManager.PERMISSION_GRANTED;
    }
}
