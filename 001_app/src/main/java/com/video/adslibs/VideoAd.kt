package com.video.adslibs

import android.content.Context

/**
 * A full-screen ad the AdManager drives: load, show, and the host screen's lifecycle.
 */
interface VideoAd {
    fun clearTryTime()
    fun isReady(): Boolean
    fun loadAd(context: Context?)
    fun onResume()
    fun onPause()
    fun onDestroy()
    /** The reason given to the last show that showed an ad. */
    fun reason(): String?
    /** Shows the loaded ad and returns true; with nothing loaded it starts a load and returns false. */
    fun show(reason: String?): Boolean
}
