/*
 * Orders albums newest first by negating each video file's last-modified time before an ascending
 * comparison.
 */
package app.effect.cache

import com.video.fxmaster.models.data.AlbumBean
import java.io.File

class AlbumDateComparator : Comparator<AlbumBean> {
    override fun compare(a: AlbumBean?, b: AlbumBean?): Int {
        val comparable = -File(a!!.videoUrl).lastModified()
        val other = -File(b!!.videoUrl!!).lastModified()
        return comparable.compareTo(other)
    }
}
