/*
 * One method, so a lambda can supply the map.
 */
package com.facebook.ads.redexgen.core;

import java.util.Map;

// Ad-level settings that supply the tracked key/values of an error report.
public interface GB {
    Map<String, String> A5q();
}
