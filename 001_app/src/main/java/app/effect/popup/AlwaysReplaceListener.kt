/*
 * Tells FileUtils copy and move calls to overwrite an existing destination file every time.
 */
package app.effect.popup

import com.blankj.utilcode.util.FileUtils
import java.io.File

object AlwaysReplaceListener : FileUtils.OnReplaceListener {
    override fun onReplace(srcFile: File, destFile: File): Boolean = true
}
