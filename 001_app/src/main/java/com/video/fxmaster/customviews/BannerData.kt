/*
 * Holds one banner's type, URL and effect id as mutable properties.
 */
package com.video.fxmaster.customviews

data class BannerData(var type: BannerType, var url: String, var effectId: String)
