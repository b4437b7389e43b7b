// Stand-in for an IronSource SDK internal (the SDK is not served by any registry); only the members
// app/sdk/util/SdkHelper.java calls.
package f.j.c.p;

import android.util.Log;

/** A log request; the stand-in logs the URLs instead of calling them. */
public class b {
    public void execute(String... urls) {
        for (String url : urls) {
            Log.d("IronSource", "log request " + url);
        }
    }
}
