/*
 * Holds one effect's metadata as a serializable data class and can swap its user-visible texts for
 * localized string resources. translate() builds resource names from effectName plus a suffix,
 * looks each up in the app package, and keeps the current value whenever no resource exists.
 */
package com.video.fxmaster.models.data

import app.AppHolder
import java.io.Serializable
import java.util.Locale

/**
 *  存特效信息的bean
 */
data class EffectInfo(
    var effectName: String = "",
    var displayName: String = "",                  //显示名字
    var timestamp:Long?=0L,                        //时间戳
    var sizeType: Int = 0,
    var remoteBannerUrl: String = "",
    var remoteSourceUrl: String = "",
    var remoteGuideUrl: String = "",
    var remotePreviewUrl: String = "",
    var categories: Array<String> = arrayOf("All"),
    var needStick: Boolean?=false,
    var needCombine: Int=0,
    var isNew: Boolean = false,
    var price: Float = 0f,
    var tipsText: String = "",
    var tipsAppearTime: Float?=0f,
    var lyricsTexts: Array<String>?=null,
    var lyricsDurations: FloatArray?=null,
    var tipsTextStep2: String?=null,
    var tipsAppearTimeStep2: Float?=null,
    var lyricsTextsStep2: Array<String>?=null,
    var lyricsDurationsStep2: FloatArray?=null,
    var minVersion: Float?=null,

    var favorite: Boolean = false,
    var useOldFilter: Boolean = false,
    var transparencyAdjust: Float = 0.4f,
    var effectDescription: String = "",

) : Serializable{
    fun translate(){
        val context = AppHolder.context
        // Example: effectName "neon-glow" with tail "tip_1" looks up neon_glow_tip_1;
        // getIdentifier returns 0 for an unknown name, so the lambda yields null.
        val transString: (String) -> String? = { tail ->
            val stringTag = "${effectName}_$tail".replace("-", "_")
            val id = context.resources.getIdentifier(stringTag, "string", context.packageName)
            if (id == 0) null else context.getString(id)
        }

        displayName = transString("name") ?: displayName
        tipsText = transString("tip_1") ?: tipsText
        tipsTextStep2 = transString("tip_2") ?: tipsTextStep2

        // Guide resources are numbered from 1, so index 0 maps to guide_1; a null array is
        // skipped, and a non-null one is changed in place.
        lyricsTexts?.apply{
            for (i in indices){
                this[i] = transString("guide_${i+1}") ?: this[i]
            }
        }
        // Second-step lines use the prefix second_guide_ with the same numbering.
        lyricsTextsStep2?.apply{
            for (i in indices){
                this[i] = transString("second_guide_${i+1}") ?: this[i]
            }
        }

        effectDescription = transString("des") ?: effectDescription

        categories = categories.map {
            // Categories are looked up by lowercase name alone, without the effect prefix or
            // hyphen replacement, so "All" becomes "all"; unmatched names stay as given.
            val id = context.resources.getIdentifier(it.lowercase(Locale.getDefault()), "string", context.packageName)
            if (id == 0) it else context.getString(id)
        }.toTypedArray()
    }
}
