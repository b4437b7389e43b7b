// Stand-in for a Mintegral SDK internal (the SDK is not served by any registry); only the members
// com/mintegral/msdk/c/b/MraidJsWriter.java calls.
package com.mintegral.msdk.base.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** SDK file helpers. */
public class e {
    /** Writes the bytes to the file; false when that fails. */
    public static boolean a(byte[] bytes, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException exception) {
            return false;
        }
    }
}
