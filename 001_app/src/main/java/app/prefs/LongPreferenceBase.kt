package app.prefs

import kotlin.reflect.KProperty

open class LongPreferenceBase(val key: String, private val defaultValue: Long?, private val onReadValue: (thiz: Any, value: Long) -> Unit) {

  operator fun getValue(thisRef: PreferenceOwner, property: KProperty<*>): Long = getValue(thisRef, property, false)

  /** [silent] skips onReadValue (used to read the old value before a write). */
  fun getValue(thisRef: PreferenceOwner, property: KProperty<*>, silent: Boolean): Long {
    val value = (thisRef as AppConfig).preferences?.getLong(key, defaultValue ?: 0L) ?: (defaultValue ?: 0L)
    if (!silent) {
      onReadValue.invoke(thisRef, value)
    }
    return value
  }

}
