/*
 * Gives FileUtils copy calls an overwrite decision; both shared instances answer true, so a copy
 * replaces an existing destination file.
 */
package app.media

import com.blankj.utilcode.util.FileUtils
import java.io.File

/**
 * The listener for confirming overwrite or not.
 *
 *
 */
class ReplaceListener(private val mode: Int) : FileUtils.OnReplaceListener {
    companion object {
        public val DEFAULT_REPLACE = ReplaceListener(0)
        public val FORCE_REPLACE = ReplaceListener(1)
    }


    /**
     * Modes other than 0 and 1 throw instead of answering.
     */
    override fun onReplace(srcFile: File, destFile: File): Boolean {
        when (mode) {
            0 -> return true
            1 -> return true
            else -> throw NullPointerException()
        }
    }


}
