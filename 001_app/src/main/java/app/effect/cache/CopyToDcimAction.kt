package app.effect.cache

import android.os.Environment
import app.storage.StoragePaths
import com.blankj.utilcode.util.FileUtils
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import java.io.File
import java.io.IOException

class CopyToDcimAction(private val filePaths: List<String>) : CompletableOnSubscribe {

    /**
     * Copies each file into the DCIM root under its last path segment. An existing file with that
     * name is left as it is, not overwritten. A copy that fails ends it with an error.
     */
    override fun subscribe(e: CompletableEmitter) {
        filePaths.forEach {
            val fileName = StoragePaths.lastPathSegment(it)
            val to =
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).canonicalPath + File.separator + fileName)
            if (!to.exists() && !FileUtils.copy(File(it), to, null)) {
                e.onError(IOException("Could not copy $it"))
                return
            }
        }
        e.onComplete()
    }
}
