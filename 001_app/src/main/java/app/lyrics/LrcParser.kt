/*
 * Builds timed lyric entries by laying lines end to end in milliseconds, where times[i] is the
 * duration in seconds of line i.
 */
package app.lyrics

import com.video.fxmaster.customviews.lrcview.bean.LrcBean

object LrcParser {

    fun parseLrc(lrcLines: Array<String>?, times: FloatArray?): List<LrcBean> {
        val list = mutableListOf<LrcBean>()
        if (!lrcLines.isNullOrEmpty() && times != null && times.isNotEmpty()) {
            val first = LrcBean(lrcLines[0], 0, (times[0] * 1000f).toLong())
            list.add(first)
            for (i in 1 until lrcLines.size) {
                // No duration left for this line
                if (i + 1 > times.size) {
                    break
                }
                val bean = LrcBean()
                val s = list[i - 1].end
                bean.start = s
                bean.lrc = lrcLines[i]
                // The start is the previous end, so with times [2.0, 1.5] the second line runs
                // from 2000 to 3500 ms.
                bean.end = (times[i] * 1000f + s).toLong()
                list.add(bean)
            }
        }
        return list
    }
}
