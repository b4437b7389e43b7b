package app.effect.popup

import com.video.fxmaster.models.data.EffectInfo
import com.video.fxmaster.ui.activities.EffectActivity

class EffectSelectionLambda(private val host: EffectActivity) : (EffectInfo) -> Any? {
    /**
     * Returns whatever loadGuideVideo returns for the chosen effect.
     */
    override fun invoke(info: EffectInfo): Any? {
        return host.viewModel.loadGuideVideo(info)
    }
}
