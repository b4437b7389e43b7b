package app.effect.cache

import app.analytics.AdHolder
import com.video.fxmaster.models.data.EffectInfo
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class SourceDownloadMapper(private val effect: EffectInfo) : Function<String, ObservableSource<String>> {

    /**
     * Logs success, then passes the zip's path to unzipEffectAsync. Its emitted path becomes the
     * folder for createEffectBean.
     */
    override fun apply(t: String): ObservableSource<String> {
        AdHolder.tracker?.onEvent("SourceDownloadSuccess")
        return EffectFileManager.unzipEffectAsync(t, effect)
    }
}
