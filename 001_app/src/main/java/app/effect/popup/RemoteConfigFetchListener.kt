/*
 * Handles the remote config fetch result. On success with a true result, it copies
 * show_watch_ad_dialog into AppConfig.showWatchAdDialog and logs it. A false result leaves the
 * setting alone. An exception while reading the value is logged and the old setting kept.
 */
package app.effect.popup

import android.util.Log
import app.prefs.AppConfig
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigFetchListener(
    private val remoteConfig: FirebaseRemoteConfig
) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            if (task.result == true) {
                try {
                    AppConfig.showWatchAdDialog = remoteConfig.getBoolean("show_watch_ad_dialog")
                    Log.d(
                        "SplashActivity",
                        "updated: ${remoteConfig.getBoolean("show_watch_ad_dialog")}"
                    )
                } catch (e: Exception) {
                    // fail to fetch firebase remote config item
                    Log.e(
                        "SplashActivity",
                        e.localizedMessage ?: "error"
                    )
                }
            }
            // Logged for every successful task, whether or not the value was copied.
            Log.d("SplashActivity", "fetch remoteConfig success")
        } else {
            // A failed task only logs its exception; AppConfig stays unchanged.
            Log.d(
                "SplashActivity",
                "fetch remoteConfig failed: ${task.exception}"
            )
        }
    }
}
