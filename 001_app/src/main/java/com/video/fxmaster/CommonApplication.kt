package com.video.fxmaster

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import app.base.common.AppHolder
import app.base.common.event.AnalyticsTracker
import app.prefs.AppConfig
import app.prefs.EventLogger
import app.storage.LaunchCounter
import app.crash.AppsFlyerConversionListener
import app.effect.cache.EffectFileManager
import app.effect.snap.Analytics
import app.tracking.AnalyticsHolder
import app.sdk.util.SdkHelper
import app.monitor.lifecycle.AppLifecycleRegistry
import com.appsflyer.AppsFlyerLib
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.video.xiapilib.XiApi
import f.h.c.i.c
import java.util.Locale
import l.a.v.b

class CommonApplication : MultiDexApplication() {

    /**
     * Passed to AppsFlyerLib.init together with the conversion listener and the application
     * context.
     */
    private val appsFlyerKey = "YOUR_APPSFLYER_DEV_KEY"

    companion object {
        lateinit var AppContext: Context
        /**
         * Keeps 2 until onCreate replaces it with the value from LaunchCounter.
         */
        var launchCount = 2
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Set before onCreate, so AppContext is ready early; it falls back to the application
        // itself if base is null.
        AppContext = base ?: this
    }

    override fun onCreate() {
        super.onCreate()
        MultiDex.install(this)
        Utils.init(this)
        launchCount = LaunchCounter.getLaunchCount(this)
        Analytics.errorLogger = ErrorLogger

        val conversionDataListener = AppsFlyerConversionListener()
        val appsFlyer = AppsFlyerLib.getInstance()
        appsFlyer.init(appsFlyerKey, conversionDataListener, applicationContext)
        AppsFlyerLib.getInstance().startTracking(this)

        // Events logged before both loggers are assigned are dropped by the null-safe calls in
        // AppEventTracker.
        val facebookLogger = AppEventsLogger.newLogger(this)
        AnalyticsHolder.facebookLogger = facebookLogger
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        AnalyticsHolder.firebaseAnalytics = firebaseAnalytics

        val appEventTracker = AppEventTracker()
        AppHolder.application = this
        AppHolder.tracker = appEventTracker

        SdkHelper.executeOnce(AppConfig.sharedPrefs, "initIronManEffect") {
            EffectFileManager.initDefaultEffect(this)
        }
        SdkHelper.executeOnce(
            AppConfig.sharedPrefs, "xiPostFirst",
            FirstLaunchTask
        )

        AppLifecycleRegistry.registerAppStatusListener(ApplicationCallback())
    }

    /**
     * Records the install time before posting the first launch.
     */
    object FirstLaunchTask : () -> Unit {
        override fun invoke() {
            EventLogger.saveInstallTime(AppConfig.sharedPrefs, System.currentTimeMillis())
            XiApi.postFirstLaunch()
        }
    }

    object ErrorLogger : b<Throwable> {
        override fun accept(t: Throwable) {
            c.a()
                .a(t)
        }
    }

    inner class ApplicationCallback : AppLifecycleRegistry.ApplicationStatusChangedListener {
    }

    class AppEventTracker : AnalyticsTracker {
        override fun onEvent(eventName: String, map: MutableMap<String, Any>) {
            try {
                val bundle = Bundle()
                for ((key, value) in map) {
                    // Only non-empty Strings and Longs go into the Bundle. Other types still reach
                    // AppsFlyer through the map.
                    when (value) {
                        is String -> if (!TextUtils.isEmpty(
                                value
                            )
                        ) {
                            bundle.putString(key, value)
                        }
                        is Long -> bundle.putLong(key,
                            value)
                    }
                }

                val version = AppUtils.getAppVersionName()
                // Set after the loop, so it replaces any "Version" or "Locale" entry from the map.
                bundle.putString("Version", version)
                val country = Locale.getDefault().country ?: "US"
                bundle.putString("Locale", country)

                AnalyticsHolder.firebaseAnalytics?.logEvent(eventName, bundle)
                AnalyticsHolder.facebookLogger?.logEvent(eventName, bundle)

                // Changes the caller's map and overwrites any existing keys with these names.
                map["Version"] = version
                map["Locale"] = country
                // Only these two purchase events go to AppsFlyer.
                if (eventName == "IapPurchased" || eventName == "FirstLoginIapPurchased") {
                    AppsFlyerLib.getInstance().trackEvent(AppContext, eventName, map)
                }
            } catch (e: Exception) {
                // The exception is logged and not thrown, so a failing logger can leave the event
                // only partly sent.
                Log.e("floggerFailed", e.localizedMessage ?: "")
            }
        }

    }
}
