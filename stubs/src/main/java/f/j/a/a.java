// Stand-in for an IronSource SDK internal (the SDK is not served by any registry); only the members
// app/sdk/util/SdkHelper.java calls.
package f.j.a;

import android.content.Context;

/** SDK file helpers. */
public class a {
    /** The internal cache directory path. */
    public static String g(Context context) {
        return context.getCacheDir().getPath();
    }
}
