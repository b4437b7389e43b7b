// Stand-in for an IronSource SDK internal (the SDK is not served by any registry); only the members
// app/sdk/util/SdkHelper.java calls.
package f.j.c.p;

import android.os.Environment;

import java.util.Map;

/** SDK settings: the init parameters (e) and string helpers. */
public class g {
    public static Map<String, String> e;

    /** Whether external storage is mounted (for the cache directory). */
    public static boolean e() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** A null value becomes "". */
    public static String b(String value) {
        return value == null ? "" : value;
    }

    /** The file name part of a URL or path. */
    public static String c(String url) {
        if (url == null) {
            return "";
        }
        return url.substring(url.lastIndexOf(47) + 1);
    }
}
