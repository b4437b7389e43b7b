/*
 * String preference declaration; the read and write callbacks default to the no-op objects.
 */
package app.prefs

class StringPreference(key: String, defaultValue: String? = null, onReadValue: (thiz: Any, value: String) -> Unit = NoOpStringReader,
                       onWriteValue: (thiz: Any, oldValue: String, newValue: String) -> Unit = NoOpStringWriter)
  : PreferenceBase(key, defaultValue, onReadValue) {
}
