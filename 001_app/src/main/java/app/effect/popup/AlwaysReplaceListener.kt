package app.effect.popup

import com.blankj.utilcode.util.FileUtils

/**
 * Answers true every time, so an existing destination file is replaced.
 */
object AlwaysReplaceListener : FileUtils.OnReplaceListener {
    override fun onReplace(): Boolean = true
}
