/*
 * Lists the banner kinds that BannerData can carry in its type.
 */
package com.video.fxmaster.customviews

enum class BannerType {
    EXCLUSIVE,
    INSTAGRAM,
    DAILYFREE,
    ACCESS_ALL_FEATURE,
    HOT_EFFECT
}
