/*
 * Lazy initializer that gives EffectViewModel its SharedPreferences: type 0 opens the file named
 * by favoriteName, type 1 the one named by unlockName, and any other type throws.
 */
package app.effect.cache

import android.content.Context
import android.content.SharedPreferences
import app.AppHolder

class PrefsLazy(
    private val owner: EffectViewModel,
    private val fileType: Int
) : () -> SharedPreferences {

    override fun invoke(): SharedPreferences = when (fileType) {
        0 -> AppHolder.context.getSharedPreferences(
            owner.favoriteName,
            Context.MODE_PRIVATE
        )
        1 -> AppHolder.context.getSharedPreferences(
            owner.unlockName,
            Context.MODE_PRIVATE
        )
        else -> throw NullPointerException()
    }
}
