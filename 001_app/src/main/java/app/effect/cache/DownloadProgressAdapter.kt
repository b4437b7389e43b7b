/*
 * Maps a download's fraction onto the second half of overall progress, from 0.5 to 1.0.
 */
package app.effect.cache

class DownloadProgressAdapter(private val callback: ((Float) -> Unit)) : (Long, Long, Boolean) -> Unit {

    override operator fun invoke(downloaded: Long, total: Long, done: Boolean) {
        callback.invoke(((downloaded.toFloat() / total.toFloat()) / 2) +0.5f)
    }
}
