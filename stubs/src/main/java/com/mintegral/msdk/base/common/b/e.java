// Stand-in for a Mintegral SDK internal (the SDK is not served by any registry); only the members
// com/mintegral/msdk/c/b/MraidJsWriter.java calls.
package com.mintegral.msdk.base.common.b;

import java.io.File;

/** SDK directories: one folder per kind under the temp directory. */
public class e {
    public static String b(c kind) {
        File dir = new File(System.getProperty("java.io.tmpdir"), "mintegral/" + kind.name().toLowerCase());
        dir.mkdirs();
        return dir.getPath();
    }
}
