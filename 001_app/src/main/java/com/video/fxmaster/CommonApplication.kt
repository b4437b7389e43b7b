/*
 * Sets up process-wide state at startup and forwards analytics events. attachBaseContext stores
 * the context first. onCreate then bumps the stored launch count, routes RxJava errors to
 * Crashlytics, starts AppsFlyer, Facebook and Firebase, and puts their loggers and an
 * AppEventTracker in AdHolder. Two tasks go to SdkHelper.executeOnce under their own keys, and
 * ApplicationCallback becomes the default uncaught exception handler. AppEventTracker sends each
 * event to Firebase and Facebook with Version and Locale added, and sends it to AppsFlyer only for
 * purchase events.
 */
package com.video.fxmaster

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import app.AppHolder
import app.base.common.event.AnalyticsTracker
import app.prefs.AppConfig
import app.crash.AppsFlyerConversionListener
import app.effect.cache.EffectFileManager
import app.analytics.AdHolder
import app.sdk.util.SdkHelper
import app.crash.CrashReportTask
import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.appsflyer.AppsFlyerLib
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.video.xiapilib.XiApi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.plugins.RxJavaPlugins
import java.util.Locale
import io.reactivex.functions.Consumer

class CommonApplication : MultiDexApplication() {

    private val appsFlyerKey = "YOUR_APPSFLYER_DEV_KEY"

    companion object {
        /**
         * Set in attachBaseContext, which runs before onCreate; because it is lateinit, reading it
         * any earlier throws.
         */
        lateinit var AppContext: Context
        /**
         * Keeps 2 until onCreate replaces it with the value from AppConfig.launchCount.
         */
        var launchCount = 2
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Falls back to the application itself when no base context is given.
        AppContext = base ?: this
        AppHolder.context = this
    }

    override fun onCreate() {
        super.onCreate()
        MultiDex.install(this)
        Utils.init(this)
        // The pre-increment writes the new count back to AppConfig and keeps it here too, so a
        // stored 4 becomes 5 in both places.
        launchCount = ++AppConfig.launchCount
        // Errors that RxJava cannot deliver to a subscriber go to ErrorLogger instead of the
        // default handling.
        RxJavaPlugins.setErrorHandler(ErrorLogger)

        val conversionDataListener = AppsFlyerConversionListener()
        val appsFlyer = AppsFlyerLib.getInstance()
        appsFlyer.init(appsFlyerKey, conversionDataListener, applicationContext)
        AppsFlyerLib.getInstance().startTracking(this)

        // What the SDKs' init providers do before onCreate on a device (Robolectric starts no
        // provider); a second call does nothing.
        FacebookSdk.sdkInitialize(this)
        FirebaseApp.initializeApp(this)
        AdHolder.facebookLogger = AppEventsLogger.newLogger(this)
        AdHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // Both loggers are stored before the tracker is created; the tracker reads them with safe
        // calls, so a null logger is skipped.
        AdHolder.tracker = AppEventTracker()

        SdkHelper.executeOnce(AppConfig, "initIronManEffect") {
            EffectFileManager.initDefaultEffect(this)
        }
        SdkHelper.executeOnce(
            AppConfig, "xiPostFirst",
            FirstLaunchTask
        )

        val applicationCallback = ApplicationCallback()
        AppUtils.registerAppStatusChangedListener(applicationCallback)
        Thread.setDefaultUncaughtExceptionHandler(applicationCallback)
    }

    /**
     * Passed to executeOnce as a plain function value; it stamps the install time in epoch
     * milliseconds before posting the first launch.
     */
    object FirstLaunchTask : () -> Unit {
        override fun invoke() {
            AppConfig.installTime = System.currentTimeMillis()
            XiApi.postFirstLaunch()
        }
    }

    object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            FirebaseCrashlytics.getInstance()
                .recordException(t)
        }
    }

    inner class ApplicationCallback : Utils.OnAppStatusChangedListener, Thread.UncaughtExceptionHandler {
        val context: Context
            get() = this@CommonApplication

        override fun onForeground(activity: Activity?) {}

        override fun onBackground(activity: Activity?) {}

        /**
         * Read when the callback is constructed in onCreate, before it replaces the default
         * handler, so this holds the earlier handler and not the callback itself.
         */
        private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()

        /**
         * A crash on a background thread is reported on the main thread by CrashReportTask; one
         * on the main thread goes to the handler there was before.
         */
        override fun uncaughtException(thread: Thread, throwable: Throwable) {
            if (thread == Looper.getMainLooper().thread) {
                // With no earlier handler the safe call does nothing, and the crash is not passed
                // on.
                previousHandler?.uncaughtException(thread, throwable)
            } else {
                Handler(Looper.getMainLooper()).post(CrashReportTask(this, thread, throwable))
            }
        }
    }

    class AppEventTracker : AnalyticsTracker {
        /**
         * Only non-empty String and Long values reach the Bundle; an Int or Double such as 5 is
         * left out of it but stays in the map.
         */
        override fun onEvent(eventName: String, map: MutableMap<String, Any>) {
            try {
                val bundle = Bundle()
                for ((key, value) in map) {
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
                bundle.putString("Version", version)
                val country = Locale.getDefault().country ?: "US"
                bundle.putString("Locale", country)

                AdHolder.firebaseAnalytics?.logEvent(eventName, bundle)
                AdHolder.facebookLogger?.logEvent(eventName, bundle)

                // These writes change the caller's map, so the AppsFlyer call below also gets
                // Version and Locale.
                map["Version"] = version
                map["Locale"] = country
                // Only these two purchase event names are sent to AppsFlyer.
                if (eventName == "IapPurchased" || eventName == "FirstLoginIapPurchased") {
                    AppsFlyerLib.getInstance().trackEvent(AppContext, eventName, map)
                }
            } catch (e: Exception) {
                // Any exception while building or logging is logged and swallowed, so onEvent
                // never throws to its caller.
                Log.e("floggerFailed", e.localizedMessage ?: "")
            }
        }

    }
}
