/*
 * Default read callback for string preferences that ignores every call.
 */
package app.prefs

internal object NoOpStringReader : (Any, String) -> Unit {
    override fun invoke(thiz: Any, newValue: String) {}
}
