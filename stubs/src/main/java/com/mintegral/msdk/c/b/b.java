// Stand-in for a Mintegral SDK internal (the SDK is not served by any registry); only the members
// com/mintegral/msdk/c/b/MraidJsWriter.java calls.
package com.mintegral.msdk.c.b;

/** The MRAID controller that owns the writer. */
public class b {
}
