package app.prefs

import kotlin.reflect.KProperty

class IntPreference(private val key: String, private val defaultValue: Int) {

  operator fun getValue(thisRef: PreferenceOwner, property: KProperty<*>): Int =
    (thisRef as AppConfig).preferences?.getInt(key, defaultValue) ?: defaultValue

  operator fun setValue(thisRef: PreferenceOwner, property: KProperty<*>, value: Int) {
    (thisRef as AppConfig).edit()
      ?.putInt(key, value)
    AppConfig.pendingEditor
      ?.apply()
  }

}
