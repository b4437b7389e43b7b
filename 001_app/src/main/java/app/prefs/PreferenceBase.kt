/*
 * Open base that takes a string preference's key, default and read callback.
 */
package app.prefs

open class PreferenceBase(key: String, defaultValue: String?, onReadValue: (thiz: Any, value: String) -> Unit) {

}
