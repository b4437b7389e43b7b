// Stand-in for an IronSource SDK internal (the SDK is not served by any registry); only the members
// app/sdk/util/SdkHelper.java calls.
package f.j.c.o;

import android.content.Context;

import org.json.JSONObject;

import java.util.UUID;

/** Keeps the user id and the last stored config. */
public class e {
    private static final e INSTANCE = new e();
    private String userId;
    public JSONObject config;

    public static e b() {
        return INSTANCE;
    }

    public synchronized String c(Context context) {
        if (userId == null) {
            userId = UUID.randomUUID().toString();
        }
        return userId;
    }

    public synchronized void b(JSONObject config) {
        this.config = config;
    }
}
