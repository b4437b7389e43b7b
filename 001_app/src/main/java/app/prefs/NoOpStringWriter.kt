/*
 * Default write callback for string preferences that ignores every call.
 */
package app.prefs

internal object NoOpStringWriter : (Any, String, String) -> Unit {
    override fun invoke(thiz: Any, oldValue: String, newValue: String) {}
}
