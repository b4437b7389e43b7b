/*
 * Relays each sent event to the single current subscriber, and drops it when none is set.
 */
package ads.events

/**
 * Hands the ads' events (such as AppConfig.EVENT_AD_CLOSED) to its subscriber, the AdManager.
 */
object AdEvents {
    var subscriber: ((String) -> Unit)? = null

    fun send(event: String) {
        subscriber?.invoke(event)
    }
}
