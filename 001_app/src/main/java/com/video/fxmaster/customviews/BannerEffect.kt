/*
 * Holds an effect's id, name and description as mutable properties.
 */
package com.video.fxmaster.customviews

data class BannerEffect(
    var effectId: String,
    var effectName: String,
    var effectDes: String
)
