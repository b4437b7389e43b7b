/*
 * Plays a muted video from videoSourcePath into mySurface and reports playback through callbacks.
 * Setting videoState drives the player: IDLE resets it, and PLAYING builds a fresh MediaPlayer
 * through startPlay. Frames arriving on mySurfaceTexture set isReady and report progress. The path
 * and surface must therefore be set before switching to PLAYING.
 */
package com.video.fxmaster.customviews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.view.Surface
import io.reactivex.subjects.PublishSubject

class SourceVideo(var context: Context) {
    var videoSourcePath: String? = null
    var videoState = VideoState.IDLE
        set(value) {
            // Any state change clears isReady until the next frame arrives.
            isReady = false
            field = value
            when(value){
                VideoState.IDLE -> {
                    try {
                        mediaPlayer?.reset()
                    } catch (ignore: Exception) {
                    }
                }
                VideoState.PLAYING -> {
                    startPlay()
                }
                else -> {}
            }
        }
    var mediaPlayer: MediaPlayer? = null
    var isReady = false
    var providerBitmapStart: (() -> Unit)? = null
    var providerBitmapWithProgress: ((percent: Float) -> Unit)? = null
    var providerBitmapComplete: (() -> Unit)? = null
    var mySurface: Surface? = null
    var mySurfaceTexture: SurfaceTexture? = null
        set(value) {
            // The listener is attached before the field is stored; a null texture gets no
            // listener.
            value?.setOnFrameAvailableListener {
                isReady = true;
                try {
                    // This is the fraction of playback done: 2500 ms of 10000 gives 0.25, and
                    // without a player it is 0 / 1 = 0.
                    val progress =
                        (mediaPlayer?.currentPosition?.toFloat() ?: 0f) / (mediaPlayer?.duration?.toFloat()
                            ?: 1f)
                    providerBitmapWithProgress?.invoke(progress)
                } catch (ignore: Exception) {}
            }
            field = value
        }
    var subject: PublishSubject<Bitmap>? = PublishSubject.create()
    fun onDestroy(){
        try {
            mediaPlayer?.release()
            mySurface?.release()
        } catch (ignore: Exception) {
        }
    }
    fun startPlay() {
        // Does nothing when no path is set.
        videoSourcePath?.let { path ->
            try {
                // Each call replaces the previous player, releasing it first.
                mediaPlayer?.release()
                mediaPlayer = MediaPlayer()
                mediaPlayer?.setSurface(mySurface)
                mediaPlayer?.also {
                    it.setVolume(0f, 0f)
                    it.setDataSource(context, Uri.parse(path))
                    it.setOnPreparedListener { player ->
                        player.start()
                        providerBitmapStart?.invoke()
                    }
                    it.setOnCompletionListener {
                        providerBitmapComplete?.invoke()
                        isReady = false
                    }
                    // Setup errors, including any thrown by prepare, are caught and ignored below.
                    it.prepare()
                }
            } catch (ignore: Exception) {

            }
        }
    }
}
