/*
 * Checks that an ad event sent through SdkHelper reaches the tracker that CommonApplication puts
 * in AdHolder, and that this tracker adds Locale and Version to the event's params.
 */
package app.analytics

import app.base.common.event.AnalyticsTracker
import app.sdk.util.SdkHelper
import com.video.fxmaster.CommonApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppTrackerTest {

    /** SdkHelper (which read another AdHolder) reaches the tracker the application installed. */
    @Test
    fun adEventReachesTheAppTracker() {
        // No application is set in @Config, so Robolectric runs the manifest's application, and
        // that application installs its own tracker.
        val appTracker = AdHolder.tracker
        assertTrue(appTracker is CommonApplication.AppEventTracker)
        val received = ArrayList<Pair<String, MutableMap<String, Any>>>()
        // The wrapper calls the app tracker first and then stores the same map object. The asserts
        // below therefore see the keys the app tracker added.
        AdHolder.tracker = object : AnalyticsTracker {
            override fun onEvent(name: String, params: MutableMap<String, Any>) {
                appTracker!!.onEvent(name, params)
                received.add(name to params)
            }
        }
        try {
            SdkHelper.trackIntAdRequestFailed(AdHolder, "timeout")
        } finally {
            // Restored in finally so a throwing call does not leave the wrapper installed for
            // other tests.
            AdHolder.tracker = appTracker
        }

        // single() fails if the call sent no event or more than one.
        val (name, params) = received.single()
        assertEquals("IntAdRequestFailed", name)
        assertEquals("timeout", params["cause"])
        // the app tracker adds these before handing the event to the analytics services
        assertEquals(Locale.getDefault().country, params["Locale"])
        assertTrue(params.containsKey("Version"))
    }
}
