/*
 * Maps a download's fraction onto the first half of overall progress, from 0 to 0.5.
 */
package app.effect.cache

class ProgressCallback(
    private val callback: (Float) -> Unit
) : (Long, Long, Boolean) -> Unit {

    override operator fun invoke(downloaded: Long, total: Long, done: Boolean) {
        callback.invoke((downloaded.toFloat() / total.toFloat()) / 2)
    }
}
