/*
 * Player events for the effect preview. When playback ends, it rewinds to the start of the current
 * window, pauses and hides the controls, so the clip stays paused at its beginning. While loading,
 * the first ready state with a current effect and a started activity clears isLoading. If playback
 * is ready, it then shows the card.
 */
package app.effect.popup

import androidx.lifecycle.Lifecycle
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.video.fxmaster.R
import com.video.fxmaster.ui.activities.EffectActivity

class EffectPlayerListener(private val activity: EffectActivity) : Player.EventListener {
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            activity.player?.run { seekTo(currentWindowIndex, 0) }
            activity.player?.playWhenReady = false
            activity.findViewById<PlayerView>(R.id.effect_player_view).hideController()
        }
        if (activity.isLoading) {
            when (playbackState) {
                Player.STATE_READY -> {
                    if (activity.currentEffect != null
                        && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                    ) {
                        activity.isLoading = false
                        if (activity.isPlaybackReady) {
                            activity.showPlayerCard()
                        }
                    }
                }
            }
        }
    }
}
