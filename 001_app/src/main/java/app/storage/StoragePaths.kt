/*
 * Builds file path strings under external storage, the app cache directory and the app files
 * directory, and creates the video directory on demand.
 */
package app.storage

import android.os.Environment
import app.AppHolder
import java.io.File

object StoragePaths {

    val externalPath: String = Environment.getExternalStorageDirectory().path


    fun externalFile(fileName: String): String {
        return "${externalPath}/${fileName}"
    }

    fun lastPathSegment(url: String): String {
        // With no slash, lastIndexOf gives -1, so the whole url is returned; "a/b/c.mp4" gives
        // "c.mp4".
        return url.substring(url.lastIndexOf("/") + 1)
    }

    fun cacheFile(fileName: String): String = "${AppHolder.context?.cacheDir}/$fileName"

    fun filesFile(fileName: String): String = "${AppHolder.context?.filesDir}/$fileName"

    fun videoDirectory(path: String = "FXMaster/MyVideos/"): String {
        val output = externalFile(path)
        val dir = File(output)
        if (!dir.exists()) dir.mkdirs()
        return output
    }
}
