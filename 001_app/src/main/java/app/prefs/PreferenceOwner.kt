package app.prefs

/**
 * The owner of the delegated preference properties ([AppConfig]).
 */
interface PreferenceOwner
