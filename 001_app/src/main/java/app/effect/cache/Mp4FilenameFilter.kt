/*
 * Accepts names ending in lowercase .mp4; the check is case-sensitive, so .MP4 is rejected.
 */
package app.effect.cache

import java.io.File
import java.io.FilenameFilter

object Mp4FilenameFilter : FilenameFilter {
    override fun accept(dir: File?, name: String?): Boolean {
        return name!!.endsWith(".mp4")
    }
}
