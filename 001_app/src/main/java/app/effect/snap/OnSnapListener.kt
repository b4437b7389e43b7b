package app.effect.snap

/**
 * What EffectActivity hands to EffectSnapScrollListener (EffectActivity.SnapListener).
 */
interface OnSnapListener
