// Stand-in for a Mintegral SDK internal (the SDK is not served by any registry); only the members
// com/mintegral/msdk/c/b/MraidJsWriter.java calls.
package com.mintegral.msdk.base.common.b;

/** The SDK cache directory kinds. */
public enum c {
    MINTEGRAL_OTHER
}
