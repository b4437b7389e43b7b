/*
 * Leaves the splash video either way: when playback ends or fails, it sets configLoaded and calls
 * navigateToMain, so a broken video still reaches the main screen.
 */
package app.effect.popup

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.video.fxmaster.ui.activities.SplashActivity

class SplashPlayerListener(private val activity: SplashActivity) : Player.EventListener {

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            activity.configLoaded = true
            activity.navigateToMain()
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        activity.configLoaded = true
        activity.navigateToMain()
    }
}
