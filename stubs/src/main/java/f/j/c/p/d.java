// Stand-in for an IronSource SDK internal (the SDK is not served by any registry); only the members
// app/sdk/util/SdkHelper.java calls.
package f.j.c.p;

import java.util.HashMap;
import java.util.Map;

import f.j.c.k.h;

/** The SDK storage: last-update times (field a), per-product application keys and user ids. */
public class d {
    private static d instance;
    public final Store a = new Store();

    public static synchronized d c() {
        if (instance == null) {
            instance = new d();
        }
        return instance;
    }

    /** The user id stored for the product type. */
    public String b(h productType) {
        return a.getString("unique_id_" + productType.name(), null);
    }

    /** The application key stored for the product type. */
    public String a(h productType) {
        return a.getString("application_key_" + productType.name(), null);
    }

    /** In-memory key/value store. */
    public static class Store {
        private final Map<String, String> values = new HashMap<>();

        public synchronized String getString(String key, String defaultValue) {
            String value = values.get(key);
            return value == null ? defaultValue : value;
        }
    }
}
