package app.tracking

import app.analytics.AdHolder
import app.sdk.util.SdkHelper

/** The record screen's events, logged through the holder's tracker. */
object ShootEvents {
    private fun log(holder: AdHolder, name: String) {
        holder.tracker?.let { SdkHelper.logEvent(it, name, null, 2, null) }
    }

    @JvmStatic
    fun endRecording(holder: AdHolder) = log(holder, "EndRecording")

    @JvmStatic
    fun shootingInterButtonClick(holder: AdHolder) = log(holder, "ShootingInterButtonClick")

    @JvmStatic
    fun shootedInterSaveClick(holder: AdHolder) = log(holder, "ShootedInterSaveClick")

    @JvmStatic
    fun shootedInterSaveSuccess(holder: AdHolder) = log(holder, "ShootedInterSaveSuccess")

    @JvmStatic
    fun intAdShootedSaveImpression(holder: AdHolder) = log(holder, "IntAdShootedSaveImpression")
}
