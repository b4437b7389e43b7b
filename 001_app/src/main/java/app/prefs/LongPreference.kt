/*
 * Writable delegate for long preferences: a new value is stored through the AppConfig editor and
 * applied, then onWriteValue receives the old and new values.
 */
package app.prefs

import kotlin.reflect.KProperty

class LongPreference(key: String, defaultValue: Long? = null, onReadValue: (thiz: Any, value: Long) -> Unit = NoOpLongReader,
                     val onWriteValue: (thiz: Any, old: Long, new: Long) -> Unit = NoOpLongWriter)
  : LongPreferenceBase(key, defaultValue, onReadValue) {

  operator fun setValue(thisRef: PreferenceOwner, property: KProperty<*>, value: Long) {
    val old = getValue(thisRef, property, true)
    // Equal values return early, so the write callback fires only on a change.
    if (old == value) {
      return
    }
    (thisRef as AppConfig).edit()
      ?.putLong(key, value)
    AppConfig.pendingEditor
      ?.apply()
    onWriteValue.invoke(thisRef, old, value)
  }

}
