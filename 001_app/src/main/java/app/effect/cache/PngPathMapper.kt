package app.effect.cache

/**
 * Maps an emitted path to the result of [EffectViewModel.buildEffectBean] for the
 * captured view model and effect info.
 */
internal class PngPathMapper(private val captured: EffectViewModel.Capture) :
    l.a.v.c<String, Any> {
    /**
     * Each emitted path is paired with the same view model and effect info captured at
     * construction.
     */
    override fun apply(pngPath: String): Any =
        EffectViewModel.buildEffectBean(captured.viewModel, captured.effectInfo, pngPath)
}
