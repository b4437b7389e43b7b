package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.AppHolder

/**
 * The app's settings: one SharedPreferences store, one key per setting.
 */
object AppConfig : PreferenceOwner {

    const val EVENT_AD_CLOSED = "ad_closed"

    val preferences: SharedPreferences?
        get() = AppHolder.context.getSharedPreferences("app_config", Context.MODE_PRIVATE)

    /** The editor opened by the last [edit]; the delegates apply it after writing. */
    var pendingEditor: SharedPreferences.Editor? = null

    fun edit(): SharedPreferences.Editor? {
        pendingEditor = preferences?.edit()
        return pendingEditor
    }

    fun putBoolean(key: String, value: Boolean) {
        edit()?.putBoolean(key, value)
        pendingEditor?.apply()
    }

    var isVip by BooleanPreference("isVip", false)
    var isFirstLaunch by BooleanPreference("isFirstLaunch", true)
    var isRated by BooleanPreference("isRated", false)
    var isGuideAlreadyDismiss by BooleanPreference("guideAlreadyDismiss", false)
    var showWatchAdDialog by BooleanPreference("showWatchAdDialog", true)
    var showTipGuide by BooleanPreference("showTipGuide", true)
    var showRecordGuide by BooleanPreference("showRecordGuide", true)
    var showRecordTipsGuide by BooleanPreference("showRecordTipsGuide", true)
    var showHomeGuide by BooleanPreference("showHomeGuide", false)
    var unlockAllResource by BooleanPreference("unlockAllResource", false)
    var cameraIsFacingFront by BooleanPreference("cameraIsFacingFront", false)
    var timerCountDown by IntPreference("timerCountDown", 6)
    var intInterval by IntPreference("intInterval", 15)
    var launchCount by IntPreference("launchCount", 0)
    var firstLoadDataTime by LongPreference("firstLoadDataTime", 0L)
    var installTime by LongPreference("installTime", 0L)
}
