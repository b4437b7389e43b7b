/*
 * Row kinds for EffectAdapter, whose view types are these ordinals, so EFFECT is 0 and AD is 1.
 */
package app.effect.list

enum class ItemType { EFFECT, AD }
