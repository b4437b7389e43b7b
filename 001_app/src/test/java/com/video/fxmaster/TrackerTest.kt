/*
 * Sends two events through AdHolder's tracker and checks, in Robolectric's captured log, which
 * SDKs reported them. The debug switches are set before onEvent, because the checks can only see
 * what those debug logs print. The looper then runs for 2 s so that logging done later can land.
 */
package com.video.fxmaster

import app.analytics.AdHolder
import com.appsflyer.AppsFlyerLib
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * A18: the one tracker hands each event to Facebook app events and (purchases only) AppsFlyer,
 * seen through their debug logs. Firebase Analytics gets the same call; without Play services its
 * measurement shows nothing a test can read.
 */
@RunWith(RobolectricTestRunner::class)
class TrackerTest {
    /**
     * True when any log line's tag starts with tag and its message, with null read as empty,
     * contains event.
     */
    private fun sent(tag: String, event: String) =
        ShadowLog.getLogs().any { it.tag.startsWith(tag) && (it.msg ?: "").contains(event) }

    @Test
    fun aTrackedEventReachesTheOutlets() {
        FacebookSdk.setIsDebugEnabled(true)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        AppsFlyerLib.getInstance().setDebugLog(true)

        val purchase = hashMapOf<String, Any>("productId" to "com.video.fxmaster.month")
        AdHolder.tracker!!.onEvent("IapPurchased", purchase)
        // A non-purchase event, used to show that AppsFlyer leaves it out.
        AdHolder.tracker!!.onEvent("MainInterImpression", hashMapOf())
        AppDriver.drive(2000)

        assertTrue(sent("FacebookSDK.AppEvents", "\"IapPurchased\""))
        assertTrue(sent("FacebookSDK.AppEvents", "\"MainInterImpression\""))
        assertTrue(sent("AppsFlyer", "sendTrackingWithEvent: IapPurchased"))
        assertFalse(sent("AppsFlyer", "MainInterImpression"))
        // The tracker writes a Version entry into the map it is given, so the caller's own map
        // changes.
        assertEquals("1.0", purchase["Version"])
    }
}
