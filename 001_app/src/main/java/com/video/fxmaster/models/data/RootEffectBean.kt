/*
 * Holds the effect catalog and records unlocked paid effects as a string set in private
 * SharedPreferences. Category labels come from string resources looked up by index. The daily free
 * effect is a random priced effect from the config that is not yet in that set, and unlockEffect
 * adds names to the set.
 */
package com.video.fxmaster.models.data

import android.content.Context
import android.content.SharedPreferences
import app.effect.cache.AppConfigManager
import app.AppHolder
import com.video.fxmaster.customviews.BannerData

data class RootEffectBean(var categories: List<CategoryModel>,
                     var items : ArrayList<EffectInfo>,
                     var homeBannerEffectNames : ArrayList<BannerData>
) {
    fun getCategoryNames() : ArrayList<String>{
        val list = arrayListOf<String>()
        val context = AppHolder.context
        val itemNum = categories.size
        for(i in 0 until itemNum){
            val name = "categories_${i}"
            // For 3 categories this looks up categories_0, categories_1 and categories_2. A
            // missing resource (id 0) adds an empty string, so the list always matches categories
            // in length.
            val resourceId = context.getResources().getIdentifier(name, "string", context.getPackageName());
            if (resourceId == 0) {
                // 资源不存在，返回默认值或者其他处理逻辑
                list.add("")
            } else {
                // 资源存在，加载并返回资源内容
                list.add(context.getString(resourceId))
            }
        }
        return list
    }

    companion object{
        
        private val unlockSp : SharedPreferences get() =
            AppHolder.context.getSharedPreferences("unlock", Context.MODE_PRIVATE)
        
        const val unlockKey = "unlock"

        fun getDailyFreeEffect(): EffectInfo? {
            // A null config gives null. If no priced effect is still locked, random() throws on
            // the empty list and the catch returns null.
            return try {
                AppConfigManager.getConfig()?.videoEffect_config_v1?.items?.filter {
                    it.price!=0f && !getUnlockEffects().contains(it.effectName)
                }?.random()
            }catch (e:Exception){
                null
            }

        }

        fun getUnlockEffects(): MutableSet<String> {
            return unlockSp.getStringSet(unlockKey, mutableSetOf()) as MutableSet<String>
        }

        fun unlockEffect(effectName : String?): Boolean {
            if (effectName != null) {
                // The stored set is copied before adding, because the set returned by getStringSet
                // must not be changed in place.
                val set = HashSet(getUnlockEffects())
                set.add(effectName)
                return unlockSp.edit().putStringSet(unlockKey, set).commit()
            }
            return false
        }

    }

}
