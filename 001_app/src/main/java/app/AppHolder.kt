/*
 * Holds the application context for code without one and derives a device memory tier from it.
 */
package app

import android.app.ActivityManager
import android.content.Context

/**
 * Holds the application context (set by CommonApplication).
 */
object AppHolder {
    @JvmStatic
    lateinit var context: Context

    /** 2 on a device with at least 4 GB of memory (the recorder then uses larger buffers), else 1. */
    val deviceLevel: Int
        get() {
            val memoryInfo = ActivityManager.MemoryInfo()
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
            // 4L shl 30 is 4,294,967,296 bytes. The value is read again on every access, and
            // context must be set first or access throws.
            return if (memoryInfo.totalMem >= 4L shl 30) 2 else 1
        }
}
