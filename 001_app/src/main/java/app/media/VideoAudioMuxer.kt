/*
 * Builds an MP4 from the first video track of one file and the first audio track of another, with
 * the audio starting at audioStartMs. All video samples are copied first, and the last video
 * timestamp is kept. Audio samples are then rebased to the seek point and copied until they pass
 * that timestamp, which trims the audio to the video's length. If any step throws, the video file
 * is copied to the output path instead, and the finally block releases whatever was created.
 */
package app.media

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.util.Log
import com.blankj.utilcode.util.FileUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.ByteBuffer

object VideoAudioMuxer {
    @JvmStatic
    fun mergeVideoAudio(videoFilePath: String, audioFilePath: String,outputFile: String, audioStartMs: Long)  {

        var audioExtractor: MediaExtractor? = null
        var videoExtractor: MediaExtractor? = null
        var muxer: MediaMuxer? = null

        try {
            videoExtractor = MediaExtractor()
            videoExtractor.setDataSource(videoFilePath)

            audioExtractor = MediaExtractor()
            val f = File(audioFilePath)
            // The audio file is checked for readability first. A FileNotFoundException is an
            // IOException, so it goes to the first catch and the plain video is copied to the
            // output.
            if (!f.canRead()) {
                throw FileNotFoundException("VideoAudioMuxer" + "Unable to read" + audioFilePath)
            }
            audioExtractor.setDataSource(audioFilePath)
            val outputVideoPath = outputFile
            muxer = MediaMuxer(outputVideoPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)

            var videoFormat: MediaFormat? = null
            var audioFormat: MediaFormat? = null
            var videoTrackIndex = -1
            var audioTrackIndex = -1
            val videoTrackCount = videoExtractor.trackCount
            // Scans tracks in order and keeps the first whose MIME type starts with video/; if
            // none matches, the index stays -1.
            run {
                var i = 0
                while (i < videoTrackCount) {
                    videoFormat = videoExtractor.getTrackFormat(i)
                    var mime = videoFormat!!.getString(MediaFormat.KEY_MIME)
                    if (mime.startsWith("video/")) {
                        videoTrackIndex = i
                        Log.d("VideoAudioMuxer", "Extractor selected track $i ($mime): $videoFormat")
                        break
                    }
                    i++
                }
            }
            videoExtractor.selectTrack(videoTrackIndex)
            videoFormat = videoExtractor.getTrackFormat(videoTrackIndex)
            // From here videoTrackIndex holds the muxer's track index, not the extractor's; both
            // tracks must be added before muxer.start().
            videoTrackIndex = muxer.addTrack(videoFormat!!)
            val audioTrackCount = audioExtractor.trackCount
            var i = 0
            while (i < audioTrackCount) {
                audioFormat = audioExtractor.getTrackFormat(i)
                val mime = audioFormat!!.getString(MediaFormat.KEY_MIME)
                if (mime.startsWith("audio/")) {
                    audioTrackIndex = i
                    Log.d(
                        "VideoAudioMuxer",
                        "Extractor selected track $i ($mime): $audioFormat"
                    )
                    break
                }
                i++
            }
            audioExtractor.selectTrack(audioTrackIndex)
            audioFormat = audioExtractor.getTrackFormat(audioTrackIndex)
            audioTrackIndex = muxer.addTrack(audioFormat!!)
            Log.d("VideoAudioMuxer", "Video Format $videoFormat")
            Log.d("VideoAudioMuxer", "Audio Format $audioFormat")
            val maxSize = 1 * 1024 * 1024 // 1MB
            val videoBuffer = ByteBuffer.allocate(maxSize)
            val audioBuffer = ByteBuffer.allocate(maxSize)
            val videoBufferInfo = MediaCodec.BufferInfo()
            val audioBufferInfo = MediaCodec.BufferInfo()
            val audioOffset: Long = 100
            val videoOffset: Long = 100
            videoExtractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
            // seekTo takes microseconds, so 2000 ms becomes 2,000,000 µs. The extractor lands on a
            // nearby sync sample, and that sample's time becomes startTime, the zero point for all
            // audio timestamps.
            audioExtractor.seekTo(audioStartMs * 1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
            val startTime = audioExtractor.sampleTime

            muxer.start()
            var lastVideoSampleTime = 0L
            var end = false
            while (!end) {
                videoBufferInfo.offset = videoOffset.toInt()
                // Each sample is read 100 bytes into the buffer, and BufferInfo.offset is set to
                // match so the muxer reads it from there.
                videoBufferInfo.size = videoExtractor.readSampleData(videoBuffer, videoOffset.toInt())
                // A negative size means the video extractor has no more samples, which ends the
                // video pass.
                if (videoBufferInfo.size < 0 || audioBufferInfo.size < 0) {
                    videoBufferInfo.size = 0
                    end = true
                } else {
                    // Samples whose time is -1 or lower are skipped without being written.
                    if(-1L>=videoExtractor.sampleTime) {
                        videoExtractor.advance()
                        continue
                    }

                    videoBufferInfo.presentationTimeUs = videoExtractor.sampleTime
                    // The last written video time bounds the audio pass below.
                    lastVideoSampleTime = videoBufferInfo.presentationTimeUs
                    videoBufferInfo.flags = videoExtractor.sampleFlags
                    muxer.writeSampleData(videoTrackIndex, videoBuffer, videoBufferInfo)
                    videoExtractor.advance()
                }
            }

            end = false
            while (!end) {
                audioBufferInfo.offset = audioOffset.toInt()
                audioBufferInfo.size = audioExtractor.readSampleData(audioBuffer, audioOffset.toInt())

                // Audio stops when it runs out or its rebased time passes the last video time. For
                // example, with startTime 1,980,000 and the last video sample at 10,000,000 µs,
                // the sample at source time 11,990,000 (rebased 10,010,000) ends the pass.
                if (videoBufferInfo.size < 0 || audioBufferInfo.size < 0 || audioExtractor.sampleTime-startTime>lastVideoSampleTime) {
                    audioBufferInfo.size = 0
                    end = true
                } else {
                    // Samples before startTime would get negative timestamps, so they are skipped.
                    if(-1L>=audioExtractor.sampleTime-startTime) {
                        audioExtractor.advance()
                        continue
                    }

                    audioBufferInfo.presentationTimeUs = audioExtractor.sampleTime-startTime
                    audioBufferInfo.flags = audioExtractor.sampleFlags
                    muxer.writeSampleData(audioTrackIndex, audioBuffer, audioBufferInfo)
                    audioExtractor.advance()
                }
            }
            muxer.stop()
            muxer.release()
            Log.d("VideoAudioMuxer", "Output: $outputVideoPath")

        } catch (e: IOException) {

            Log.d("VideoAudioMuxer", "Mixer Error 1 " + e.message)

            // On failure the source video is copied unchanged to outputFile; both listeners allow
            // overwriting any file already at that path.
            FileUtils.copy(videoFilePath,outputFile , ReplaceListener.DEFAULT_REPLACE);

        } catch (e: Exception) {
            Log.d("VideoAudioMuxer", "Mixer Error 2 " + e.message)

            FileUtils.copy(videoFilePath,outputFile ,ReplaceListener.FORCE_REPLACE );
        } finally {
            muxer?.release()
            audioExtractor?.release()
            videoExtractor?.release()
        }
    }
}
