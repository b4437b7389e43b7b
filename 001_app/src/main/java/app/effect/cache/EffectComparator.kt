package app.effect.cache

import app.prefs.AppConfig
import com.video.fxmaster.models.data.EffectInfo

/**
 * Orders effects by timestamp, newest first. When only one of the two is pinned
 * (`needStick`), the pinned one goes first unless the other one's timestamp is
 * newer than the first-load time kept in [AppConfig].
 */
internal class EffectComparator : java.util.Comparator<EffectInfo?> {
    override fun compare(effect1: EffectInfo?, effect2: EffectInfo?): Int {
        return when {
            effect1?.needStick == effect2?.needStick -> {
                val t1 = effect1?.timestamp ?: 0L
                val t2 = effect2?.timestamp ?: 0L
                // Ties return 0, and a null effect counts as timestamp 0.
                t2.compareTo(t1)
            }
            effect1?.needStick == true -> {
                val t2 = effect2?.timestamp ?: 0L
                // The pinned effect1 sorts after effect2 only when effect2 is newer than the
                // first-load time.
                if (t2 > AppConfig.firstLoadDataTime) {
                    1
                } else {
                    -1
                }
            }
            effect2?.needStick == true -> {
                val t1 = effect1?.timestamp ?: 0L
                // Mirror of the case above, with the signs swapped because effect2 is the pinned
                // one.
                if (t1 > AppConfig.firstLoadDataTime) {
                    -1
                } else {
                    1
                }
            }
            else -> {
                val t1 = effect1?.timestamp ?: 0L
                val t2 = effect2?.timestamp ?: 0L
                t2.compareTo(t1)
            }
        }
    }
}
