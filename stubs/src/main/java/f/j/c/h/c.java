// Stand-in for an IronSource SDK internal (the SDK is not served by any registry); only the members
// app/sdk/util/SdkHelper.java calls.
package f.j.c.h;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

import java.util.Map;

/** The SDK instance: keeps the resumed activity, logs events; no ad is ever ready. */
public class c implements f.j.c.f_2 {
    public Activity resumedActivity;

    public static c a(String appKey, String userId, Activity activity) {
        c instance = new c();
        instance.resumedActivity = activity;
        return instance;
    }

    public void c(f.j.c.c event, Map<String, String> params) {
        Log.d("IronSource", "event " + event + " " + params);
    }

    public void a(f.j.c.c event, Map<String, String> params) {
        Log.d("IronSource", "event " + event + " " + params);
    }

    /** Whether an ad can be shown for the event: the stand-in has no ads. */
    public boolean a(f.j.c.c event) {
        return false;
    }

    public void c(Activity activity) {
        resumedActivity = activity;
    }

    public void b(Activity activity) {
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
    }

    public void c(JSONObject config) {
    }
}
