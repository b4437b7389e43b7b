/*
 * Builds, inside an RxJava Single, an AlbumBean for each .mp4 directly in a folder, with duration
 * and aspect ratio read from the file's metadata. It keeps only beans with a non-empty videoUrl
 * and emits them newest first through AlbumDateComparator.
 */
package app.effect.cache

import android.media.MediaMetadataRetriever
import com.video.fxmaster.models.data.AlbumBean
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.File

class AlbumLoader(private val folderPath: String) : SingleOnSubscribe<ArrayList<AlbumBean>> {

    override fun subscribe(emitter: SingleEmitter<ArrayList<AlbumBean>>) {
        // list returns null for a missing folder, so nothing is added and an empty list is
        // emitted.
        val listFiles = File(folderPath).list(Mp4FilenameFilter)
        val albumList = ArrayList<AlbumBean>(listFiles?.size ?: 0)
        listFiles?.forEach {
            var bean = AlbumBean()
            val mRetriever = MediaMetadataRetriever()
            try {
                // No separator is added, so folderPath must already end with one: "/sdcard/v/"
                // plus "a.mp4" gives "/sdcard/v/a.mp4".
                val filePath = folderPath + it
                mRetriever.setDataSource(filePath)//设置数据源
                val duration =
                    mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
                        .toLong()//时长(毫秒)
                val width =
                    mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!.toInt()//宽
                val height =
                    mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!.toInt()//高
                mRetriever.release()
                // Aspect ratio is width over height, so 1080 by 1920 gives 0.5625. A missing
                // metadata key throws at !! and lands in the catch.
                bean = AlbumBean(filePath, duration, width.toFloat() / height)
            } catch (e: Exception) {
                // 读取失败时保留空bean
                mRetriever.release()
            }
            albumList.add(bean)
        }
        // 过滤空bean
        val videoList = albumList.filter { it.videoUrl.isNotEmpty() }
        // 按时间排序
        val sortedList = videoList.sortedWith(AlbumDateComparator())
        // 添加数据
        val result = ArrayList<AlbumBean>()
        sortedList.forEach { result.add(it) }
        emitter.onSuccess(result)
    }
}
