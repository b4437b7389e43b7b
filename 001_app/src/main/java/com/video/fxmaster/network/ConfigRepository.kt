/*
 * Builds the config request parameters, derives an access key from them with
 * BossPlatform.generateAccessKey, and sends the same map as the body. The build type picks between
 * the debug and the normal conf call. Nothing is sent until the returned Observable is subscribed.
 */
package com.video.fxmaster.network

import com.blankj.utilcode.util.AppUtils
import com.video.basemoudle.bossPlatform.BossPlatform
import com.video.fxmaster.models.data.AppConfigBean
import io.reactivex.Observable

object ConfigRepository {
    // Built on each fetch, so it uses the config server's base URL as it is set at that time.
    private val bossApi: BossPlatformApi
        get() = BossPlatform.createBossApi(BossPlatformApi::class.java)

    fun fetchConfig(): Observable<AppConfigBean> {
        val params = hashMapOf<String, String>().apply {
            put("client_name", "Android_FXMaster")
            put("client_version", "1")
            // The env value and the call chosen below both come from AppUtils.isAppDebug, so a dev
            // env is only sent with the debug call.
            put("env", if (AppUtils.isAppDebug()) "dev" else "app")
            put("category", "videoEffect_config_v1,iap_config,video_ad_config_v1,ui_params_config")
        }

        return if (AppUtils.isAppDebug())
            bossApi.getDebugConfig(
                accessKey = BossPlatform.generateAccessKey(params),
                body = params
            )
        else
            bossApi.getConfig(
                accessKey = BossPlatform.generateAccessKey(params),
                body = params
            )
    }
}
