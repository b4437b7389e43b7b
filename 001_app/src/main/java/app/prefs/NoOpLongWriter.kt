/*
 * Default write callback for long preferences that ignores every call.
 */
package app.prefs

internal object NoOpLongWriter : (Any, Long, Long) -> Unit {
    override fun invoke(thiz: Any, oldValue: Long, newValue: Long) {}
}
