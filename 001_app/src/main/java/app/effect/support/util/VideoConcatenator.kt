package app.effect.support.util

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import java.nio.ByteBuffer

/** Joins mp4 files of the same formats, one after the other, into one mp4. */
class VideoConcatenator private constructor() {

    /**
     * Copies the video and audio samples of each file in [paths] into [outPath], each file
     * starting one frame after the previous one's last sample. The first file's formats are used.
     */
    fun concat(paths: List<String>, outPath: String) {
        val muxer = MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        val buffer = ByteBuffer.allocate(1024 * 1024)
        val info = MediaCodec.BufferInfo()
        try {
            // "video" / "audio" -> the output's track.
            val tracks = HashMap<String, Int>()
            val first = MediaExtractor()
            try {
                first.setDataSource(paths[0])
                for (i in 0 until first.trackCount) {
                    val format = first.getTrackFormat(i)
                    val kind = format.getString(MediaFormat.KEY_MIME)!!.substringBefore('/')
                    if ((kind == "video" || kind == "audio") && kind !in tracks) tracks[kind] = muxer.addTrack(format)
                }
            } finally {
                first.release()
            }
            muxer.start()
            var offsetUs = 0L
            for (path in paths) {
                var endUs = offsetUs
                for ((kind, target) in tracks) {
                    val extractor = MediaExtractor()
                    try {
                        extractor.setDataSource(path)
                        val track = (0 until extractor.trackCount).firstOrNull {
                            extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)!!.startsWith("$kind/")
                        } ?: continue
                        extractor.selectTrack(track)
                        while (true) {
                            info.size = extractor.readSampleData(buffer, 0)
                            if (info.size < 0) break
                            info.offset = 0
                            info.presentationTimeUs = offsetUs + extractor.sampleTime
                            info.flags = extractor.sampleFlags
                            muxer.writeSampleData(target, buffer, info)
                            endUs = maxOf(endUs, info.presentationTimeUs)
                            extractor.advance()
                        }
                    } finally {
                        extractor.release()
                    }
                }
                offsetUs = endUs + 33_333L
            }
            muxer.stop()
        } finally {
            muxer.release()
        }
    }

    companion object {
        private val instance = VideoConcatenator()

        @JvmStatic
        fun getInstance(): VideoConcatenator = instance
    }
}
