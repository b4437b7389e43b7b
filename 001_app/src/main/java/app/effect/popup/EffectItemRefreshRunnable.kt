/*
 * Shows the player card only if playback is ready, the activity is at least started, the item at
 * index carries effect info and a current effect is set.
 */
package app.effect.popup

import androidx.lifecycle.Lifecycle
import app.effect.list.EffectItem
import com.video.fxmaster.ui.activities.EffectActivity

class EffectItemRefreshRunnable(
    private val holder: EffectActivity.SnapListener
    , private val index: Int
) : Runnable {

    override fun run() {
        if (holder.activity.isPlaybackReady
            && holder.activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            && (holder.activity.dataSource[index] as EffectItem).effectInfo != null
            && holder.activity.currentEffect != null
        ) {
            holder.activity.showPlayerCard()
        }
    }
}
