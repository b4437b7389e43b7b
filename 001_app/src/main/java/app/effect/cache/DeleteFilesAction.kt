/*
 * Deletes each listed file as an Rx Completable, ignoring failed deletes, and then completes.
 */
package app.effect.cache

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import java.io.File

class DeleteFilesAction(private val filePaths: List<String>) : CompletableOnSubscribe {

    override fun subscribe(e: CompletableEmitter) {
        filePaths.forEach { File(it).delete() }
        e.onComplete()
    }
}
