package app.prefs

import kotlin.reflect.KProperty

class BooleanPreference(private val key: String, private val defaultValue: Boolean) {

  operator fun getValue(thisRef: PreferenceOwner, property: KProperty<*>): Boolean =
    (thisRef as AppConfig).preferences?.getBoolean(key, defaultValue) ?: defaultValue

  operator fun setValue(thisRef: PreferenceOwner, property: KProperty<*>, value: Boolean) {
    (thisRef as AppConfig).putBoolean(key, value)
  }

}
