package com.video.fxmaster.customviews

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Replays the recorded take in a loop: step 1, then step 2 when set, with the guide audio from
 * the start of each loop. The clips are played muted.
 */
class TextureVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextureView(context, attrs), TextureView.SurfaceTextureListener, LifecycleObserver {
    private var step1Path: String? = null
    private var step2Path: String? = null
    private var audioPath: String? = null
    private var surface: Surface? = null
    private var videoPlayer: MediaPlayer? = null
    private var audioPlayer: MediaPlayer? = null
    private var showing = false

    init {
        surfaceTextureListener = this
    }

    fun setStep1MediaPath(path: String?) {
        step1Path = path
    }

    fun setStep2MediaPath(path: String?) {
        step2Path = path
    }

    fun setAudioPath(path: String?) {
        audioPath = path
    }

    fun show() {
        showing = true
        visibility = VISIBLE
        playLoop()
    }

    fun hide() {
        showing = false
        release()
        visibility = INVISIBLE
    }

    fun onResume() {
        if (showing) playLoop()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        release()
    }

    private fun playLoop() {
        release()
        audioPlayer = open(audioPath, null)
        videoPlayer = open(step1Path) {
            videoPlayer = if (step2Path != null) open(step2Path) { playLoop() } else null
            if (videoPlayer == null) playLoop()
        }
    }

    /** A prepared, started player of [path], or null when it can't be played. */
    private fun open(path: String?, onEnd: (() -> Unit)?): MediaPlayer? {
        val player = MediaPlayer()
        return try {
            player.setDataSource(path)
            if (onEnd != null) {
                player.setVolume(0f, 0f)
                player.setSurface(surface)
                player.setOnCompletionListener { it.release(); onEnd() }
            }
            player.prepare()
            player.start()
            player
        } catch (e: Exception) {
            player.release()
            null
        }
    }

    private fun release() {
        videoPlayer?.release()
        audioPlayer?.release()
        videoPlayer = null
        audioPlayer = null
    }

    override fun onSurfaceTextureAvailable(st: SurfaceTexture, width: Int, height: Int) {
        surface = Surface(st)
        videoPlayer?.setSurface(surface)
    }

    override fun onSurfaceTextureSizeChanged(st: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(st: SurfaceTexture): Boolean {
        surface?.release()
        surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(st: SurfaceTexture) {}
}
