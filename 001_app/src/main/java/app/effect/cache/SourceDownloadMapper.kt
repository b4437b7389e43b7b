package app.effect.cache

import app.effect.snap.Analytics
import app.analytics.sourceDownloadSuccess
import com.video.fxmaster.models.data.EffectInfo
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class SourceDownloadMapper(private val effect: EffectInfo) : Function<String, ObservableSource<String>> {

    /**
     * Logs success, then passes the downloaded path to createEffect. Its emitted path becomes the
     * folder for createEffectBean.
     */
    override fun apply(t: String): ObservableSource<String> {
        Analytics.sourceDownloadSuccess()
        return EffectResManager.createEffect(t, effect)
    }
}
