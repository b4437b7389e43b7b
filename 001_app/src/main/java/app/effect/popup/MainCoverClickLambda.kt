/*
 * Handles a home cover click. It logs a MainInterCoverClick event with the effect name when a
 * tracker exists. It then opens the effect screen with the current effect list, or an empty one,
 * and the guideShown flag.
 */
package app.effect.popup

import app.analytics.AdHolder
import com.video.fxmaster.models.data.EffectInfo
import com.video.fxmaster.ui.activities.EffectActivity
import com.video.fxmaster.ui.activities.MainActivity

class MainCoverClickLambda(
    private val handler: MainActivity.HomeHandler
) : (EffectInfo, Int) -> Unit {
    override fun invoke(effect: EffectInfo, position: Int) {
        val effectName = effect.effectName
        AdHolder.tracker?.run {
            onEvent(
                "MainInterCoverClick",
                hashMapOf("coverName" to effectName)
            )
        }
        EffectActivity.launch(
            handler.activity, effect.effectName,
            handler.activity.viewModel.effectsLive.value ?: ArrayList(),
            handler.activity.guideShown
        )
        // Cleared after launching, so a true flag reaches only one launch.
        handler.activity.guideShown = false
    }
}
