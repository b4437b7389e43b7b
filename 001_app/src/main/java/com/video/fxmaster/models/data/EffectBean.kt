/*
 * Carries one effect's settings, including guide and source file URLs, key-frame URLs, lyrics, tip
 * text and timing, and optional second-step counterparts, all Serializable so the bean can be
 * passed as one object.
 */
package com.video.fxmaster.models.data

import com.video.fxmaster.customviews.lrcview.bean.LrcBean

import java.io.Serializable

data class EffectBean(
    val effectName: String,
    val sizeType: Int,
    val needCombine: Int,
    /**
     * The file url of the guide.
     */
    val guideUrl: String,
    /**
     * The file url of the source(effect).
     */
    val sourceUrl: String,
    val lyrics: List<LrcBean>,
    val guideKeyFrameUrl: String,
    val sourceKeyFrameUrl: String? = null,
    val sourceStep2Url: String? = null,
    val sourceStep2KeyFrameUrl: String? = null,
    val guideStep2KeyFrameUrl: String? = null,
    val useOldFilter: Boolean = false,
    val tipsAppearTime: Float = 0f,
    val tipsText: String = "",

    val sourceDuration: Long = 0L,
    val sourceStep2Duration: Long? = 0L,
    val tipsTextStep2: String? = "",
    val tipsAppearTimeStep2: Float? = 0f,

    val lyricsStep2: List<LrcBean>? = null,
    val transparencyAdjust: Float = 0.4f
): Serializable {
    /**
     * A null duration reads as 0L, so callers get a plain Long; 0L is also the constructor
     * default.
     */
    val nonNullSourceStep2Duration: Long
        get() = sourceStep2Duration ?: 0L
    /**
     * The step-2 tip time uses the same fallback, so null reads as 0f.
     */
    val nonNullTipsAppearTimeStep2: Float
        get() = tipsAppearTimeStep2 ?: 0f
}
