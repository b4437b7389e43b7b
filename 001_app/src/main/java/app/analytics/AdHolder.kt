/*
 * Static holders for the analytics tracker and loggers; JvmField exposes them to Java as plain
 * fields.
 */
package app.analytics

import app.base.common.event.AnalyticsTracker
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Holds the app's one analytics tracker and the loggers it hands events to.
 */
object AdHolder {
    @JvmField
    var tracker: AnalyticsTracker? = null
    @JvmField
    var firebaseAnalytics: FirebaseAnalytics? = null
    @JvmField
    var facebookLogger: AppEventsLogger? = null

    fun subscriptionImpression(fromWhere: String) {
        // Does nothing while no tracker is set; the source is sent under the key fromWhere.
        tracker?.onEvent("subscriptionImpression", hashMapOf("fromWhere" to fromWhere))
    }
}
