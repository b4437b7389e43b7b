/*
 * Holds one list row, made of its ItemType and an optional EffectInfo that EffectAdapter reads
 * when binding.
 */
package app.effect.list

import com.video.fxmaster.models.data.EffectInfo

data class EffectItem(
    var itemType: ItemType,
    var effectInfo: EffectInfo?
) {
    override fun toString(): String = "ItemData(itemType=$itemType, effectInfo=$effectInfo)"
}
