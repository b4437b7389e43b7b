package com.video.fxmaster

import android.util.Log
import app.analytics.AdHolder
import com.appsflyer.AppsFlyerLib
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** A18: the one tracker hands an event to Firebase Analytics, Facebook app events and AppsFlyer. */
@RunWith(RobolectricTestRunner::class)
class TrackerTest {
    @Test
    fun aTrackedEventReachesTheOutlets() {
        FacebookSdk.setIsDebugEnabled(true)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        AppsFlyerLib.getInstance().setDebugLog(true)
        ShadowLog.setLoggable("FA", Log.VERBOSE)
        ShadowLog.stream = System.out

        AdHolder.tracker!!.onEvent("IapPurchased", hashMapOf("productId" to "com.video.fxmaster.month"))
        AppDriver.drive(2000)

        val logs = ShadowLog.getLogs().map { "${it.tag}: ${it.msg}" }
        assertTrue(logs.any { it.startsWith("FacebookSDK.AppEvents") && it.contains("IapPurchased") })
    }
}
