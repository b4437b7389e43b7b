package app.effect.cache

import com.video.fxmaster.models.data.EffectInfo

/**
 * Maps an emitted path to the result of [EffectViewModel.createEffectBean] for the
 * captured view model and effect info.
 */
internal class PngPathMapper(private val viewModel: EffectViewModel, private val effectInfo: EffectInfo) :
    io.reactivex.functions.Function<String, Any> {
    /**
     * Each emitted path is paired with the same view model and effect info captured at
     * construction.
     */
    override fun apply(pngPath: String): Any =
        viewModel.createEffectBean(effectInfo, pngPath)
}
