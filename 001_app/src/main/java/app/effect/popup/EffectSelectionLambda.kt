package app.effect.popup

import com.video.fxmaster.models.data.EffectInfo
import com.video.fxmaster.ui.activities.EffectActivity

class EffectSelectionLambda(private val host: EffectActivity) : (EffectInfo) -> Boolean {
    /**
     * The card's lock predicate: true when the effect is unlocked.
     */
    override fun invoke(info: EffectInfo): Boolean {
        return host.viewModel.isUnlocked(info)
    }
}
