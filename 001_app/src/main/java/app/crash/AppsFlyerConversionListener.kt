/*
 * Implements the AppsFlyer conversion callbacks by writing each result or error at debug level
 * under the tag AppsFlyer. Nothing is stored or forwarded, and null data logs as null.
 */
package app.crash

import android.util.Log

/**
 * The app's AppsFlyer conversion listener: it only logs what AppsFlyer reports.
 */
class AppsFlyerConversionListener : com.appsflyer.AppsFlyerConversionListener {
    override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
        Log.d("AppsFlyer", "conversion data: $data")
    }

    override fun onConversionDataFail(error: String?) {
        Log.d("AppsFlyer", "conversion data failed: $error")
    }

    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
        Log.d("AppsFlyer", "app open attribution: $data")
    }

    override fun onAttributionFailure(error: String?) {
        Log.d("AppsFlyer", "attribution failed: $error")
    }
}
