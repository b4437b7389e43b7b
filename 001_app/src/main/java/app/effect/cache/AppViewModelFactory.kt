/*
 * Serves one shared EffectViewModel, created lazily on first request, for any requested class.
 */
package app.effect.cache

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Hands every screen the same [EffectViewModel], so the effects Main loads are the ones Effect and
 * Favorite read (those two never call loadEffects).
 */
object AppViewModelFactory : ViewModelProvider.Factory {

    private val effectViewModel by lazy { EffectViewModel() }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = effectViewModel as T
}
