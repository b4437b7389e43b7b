/*
 * Schedules countdown beeps on the main thread's handler and releases the tone generator when
 * stopped.
 */
package app.effect.snap

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Handler
import android.os.Looper

/** Beeps once a second for each number the countdown shows; the last one higher. */
class CountdownSoundPlayer(context: Context) {
    private val handler = Handler(Looper.getMainLooper())
    private var tone: ToneGenerator? = null

    /** A countdown of [ticks] ticks shows ticks - 1 numbers, then the blank that starts recording. */
    fun startCountdown(ticks: Int) {
        // Cancels any earlier countdown and frees its generator, so two countdowns never overlap.
        stopAll()
        val generator = ToneGenerator(AudioManager.STREAM_MUSIC, 80)
        tone = generator
        // Example: ticks 4 beeps at 0 s and 1 s, then higher at 2 s; ticks of 1 or less schedules
        // nothing.
        for (i in 0 until ticks - 1) {
            val sound = if (i == ticks - 2) ToneGenerator.TONE_PROP_BEEP2 else ToneGenerator.TONE_PROP_BEEP
            handler.postDelayed({ generator.startTone(sound, 150) }, i * 1000L)
        }
    }

    fun stopAll() {
        // The handler is private, so this clears only this player's pending beeps before the
        // generator is released.
        handler.removeCallbacksAndMessages(null)
        tone?.release()
        tone = null
    }
}
