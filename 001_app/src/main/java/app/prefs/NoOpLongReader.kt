/*
 * Default read callback for long preferences that ignores every call.
 */
package app.prefs

internal object NoOpLongReader : (Any, Long) -> Unit {
    override fun invoke(thiz: Any, newValue: Long) {}
}
