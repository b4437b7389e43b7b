/*
 * Passes each emitted item, cast to a SkuDetails list, to the splash activity's
 * onSkuDetailsLoaded.
 */
package app.effect.popup

import com.android.billingclient.api.SkuDetails
import com.video.fxmaster.ui.activities.SplashActivity
import io.reactivex.functions.Consumer

class SkuDetailsConsumer(
    private val activity: SplashActivity
) : Consumer<Any> {
    override fun accept(p: Any) {
        p as List<SkuDetails>
        activity.onSkuDetailsLoaded(p)
    }
}
