package com.video.fxmaster.models.data

import ads.video.VideoAdConfig

/**
 * The config the app fetches from the config server (`conf`), keeps in preferences and ships as
 * assets/config.json; one field per requested category. The ad config goes to AdManager.init.
 */
data class AppConfigBean(
    var videoEffect_config_v1: RootEffectBean? = null,
    var iap_config: IapConfig? = null,
    var video_ad_config_v1: VideoAdConfig? = null,
    var ui_params_config: UIConfig = UIConfig()
)
