/*
 * Single-method sink; each call without params gets a new empty map.
 */
package app.base.common.event

/**
 * Receives every analytics event of the app; [app.analytics.AdHolder.tracker] holds the one
 * instance (set by CommonApplication).
 */
interface AnalyticsTracker {
    fun onEvent(name: String, params: MutableMap<String, Any> = HashMap())
}
