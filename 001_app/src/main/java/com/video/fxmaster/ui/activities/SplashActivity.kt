/*
 * Shows a splash screen that plays a bundled intro video while it starts billing, sets up Firebase
 * remote config and loads the app config. When the config request succeeds or fails, a config is
 * saved and observePurchases connects to billing and streams SKU details, which external consumers
 * pass back into onSkuDetailsLoaded. navigateToMain opens MainActivity only once configLoaded and
 * waitElapsed are both true and no navigation has happened yet. Code outside this class can set
 * those two public flags, so it can call navigateToMain repeatedly. onDestroy releases the player,
 * both subscriptions and the billing connection.
 */
package com.video.fxmaster.ui.activities

import android.annotation.SuppressLint
import app.prefs.AppConfig
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.SkuDetails
import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.Util
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.video.fxmaster.R
import com.video.fxmaster.models.data.AppConfigBean
import com.video.fxmaster.models.data.UIConfig
import com.video.fxmaster.network.ConfigRepository
import app.billing.BillingManager
import app.effect.cache.AppConfigManager
import com.blankj.utilcode.util.BarUtils
import app.effect.popup.IidTokenSuccessListener
import app.effect.popup.SkuDetailsConsumer
import app.effect.popup.PurchaseQueryConsumer
import app.effect.popup.PurchaseQueryFunction
import app.effect.popup.RemoteConfigFetchListener
import app.effect.popup.ZeroFetchTimeoutLambda
import app.effect.popup.SplashErrorConsumer
import app.effect.popup.SplashPlayerListener
import app.effect.popup.SplashCompleteAction
import app.sdk.util.SdkHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SplashActivity : AppCompatActivity() {

    /**
     * Only this class can assign the manager; other classes can read it.
     */
    var billingClient: BillingManager? = null
        private set
    private var disposable: Disposable? = null
    private var configDisposable: Disposable? = null
    private var player: ExoPlayer? = null

    /**
     * configLoaded starts false and waitElapsed starts true, so by default only the config flag
     * holds navigation back.
     */
    var configLoaded = false
    var waitElapsed = true
    /**
     * Set before launching so that a repeated navigateToMain call cannot open MainActivity twice.
     */
    private var navigated = false

    /**
     * Product ids for one-time purchases; subscriptionSkus holds the recurring ones.
     */
    val inAppSkus = arrayListOf(
        "com.video.fxmaster.lifetime",
        "com.video.fxmaster.iap"
    )
    val subscriptionSkus = arrayListOf(
        "com.video.fxmaster.month",
        "com.video.fxmaster.year",
        "com.video.fxmaster.yearlytrial"
    )

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Once per app version: clear the cached config and hold back navigation
        SdkHelper.executeOnce(AppConfig, "OnlyOnceWaitConfig${AppUtils.getAppVersionCode()}") {
            // The key includes the version code, for example OnlyOnceWaitConfig42, so each new app
            // version runs this block once more.
            AppConfigManager.clearConfig()
            waitElapsed = false
        }

        // Falls back to an empty key when no config is cached, as right after the clear above.
        val pk = AppConfigManager.getConfig()?.iap_config?.publicKey ?: ""
        billingClient = BillingManager(this, pk)
        // The purchase history is handed to PurchaseQueryConsumer on the main thread, with this
        // activity as its target.
        billingClient?.queryPurchaseHistory()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(PurchaseQueryConsumer(this))

        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, false)

        // Glide preload
        AppConfigManager.getConfig()?.videoEffect_config_v1?.categories?.forEach {
            // Null categories are skipped, and the per-category catch keeps one failing icon from
            // stopping the rest.
            if (it != null) {
                try {
                    Glide.with(this).load(it.normalIcon).preload()
                    Glide.with(this).load(it.selectedIcon).preload()
                } catch (e: Exception) {}
            }
        }

        // Video player
        player = SimpleExoPlayer.Builder(this).build()
        val pv = findViewById<PlayerView>(R.id.player_view)
        pv.player = player
        player?.addListener(SplashPlayerListener(this))
        // The intro plays once and starts as soon as it is ready; SplashPlayerListener gets the
        // player's state changes.
        player?.setRepeatMode(Player.REPEAT_MODE_OFF)
        player?.setPlayWhenReady(true)

        val rawSource = RawResourceDataSource(this)
        val uri = Uri.parse("rawresource:///" + R.raw.intro)
        // Opening the source is what sets rawSource.uri, which the media source below is built
        // from.
        rawSource.open(DataSpec(uri))

        val dataSourceFactory = DefaultDataSourceFactory(
            this,
            Util.getUserAgent(this, "ExoTest")
        )
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(rawSource.uri)
        // Only its uri was needed; the player opens the resource through its own source.
        rawSource.close()

        player?.prepare(mediaSource)

        // Firebase remote config: settings, XML defaults, then fetch and activate
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener(IidTokenSuccessListener)
        val remoteConfig = FirebaseRemoteConfig.getInstance()

        val builder = FirebaseRemoteConfigSettings.Builder()
        ZeroFetchTimeoutLambda.invoke(builder)
        val remoteConfigSettings = builder.build()

        // Defaults from the XML serve as values until fetchAndActivate has fetched and activated
        // remote ones.
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        remoteConfig.fetchAndActivate().addOnCompleteListener(RemoteConfigFetchListener(remoteConfig))

        // Load remote config
        configDisposable = ConfigRepository.fetchConfig()
            .timeout(7L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<AppConfigBean> {
                override fun accept(config: AppConfigBean) {
                    AppConfigManager.saveConfig(config)
                    observePurchases()
                    // Copies the interval from the fresh config into the app preferences.
                    AppConfig.intInterval = config.ui_params_config.intInterval
                    UIConfig.buildABTestProperties()
                }
            }, object : Consumer<Throwable> {
                override fun accept(t: Throwable) {
                    // On any failure, including the timeout, the loadConfig result is saved as the
                    // current config, so purchases are still observed.
                    AppConfigManager.saveConfig(AppConfigManager.loadConfig())
                    observePurchases()
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player, cancels a pending config request and purchase stream if the activity
        // dies before navigating, and ends the store connection.
        player?.release()
        disposable?.dispose()
        configDisposable?.dispose()
        // Inside apply the receiver is the manager, so connected and billingClient resolve to its
        // members.
        billingClient?.apply {
            connected = false
            billingClient.endConnection()
        }
    }

    fun navigateToMain() {
        // For example, on a version's first run waitElapsed is false, so a finished config load
        // alone does not navigate.
        if (!navigated && configLoaded && waitElapsed) {
            navigated = true
            // Cancels the purchase stream so its consumers get no callbacks after finish.
            disposable?.dispose()
            MainActivity.start(this)
            finish()
        }
    }

    fun observePurchases() {
        // Each connection emission is flat-mapped with no concurrency limit. If no item arrives
        // within 3 seconds of subscribing or of the previous item, the error goes to
        // SplashErrorConsumer.
        disposable = billingClient?.startServiceConnection()?.flatMap(PurchaseQueryFunction(this), false, Int.MAX_VALUE)
            ?.timeout(3L, TimeUnit.SECONDS)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(SkuDetailsConsumer(this), SplashErrorConsumer(this), SplashCompleteAction(this))
    }

    /**
     * Checks each detail against five configured items and updates every item whose productId
     * contains its sku, so one detail can update several items. The config is read again for each
     * check, and nothing is updated if there is no config or no iap_config.
     */
    fun onSkuDetailsLoaded(skuDetailsList: List<SkuDetails>) {
        for (skuDetail in skuDetailsList) {
            if (AppConfigManager.getConfig()?.iap_config?.monthlyItem?.productId?.contains(skuDetail.sku) == true) {
                AppConfigManager.getConfig()?.iap_config?.monthlyItem?.updateSkuBean(skuDetail)
            }
            if (AppConfigManager.getConfig()?.iap_config?.yearlyItem?.productId?.contains(skuDetail.sku) == true) {
                AppConfigManager.getConfig()?.iap_config?.yearlyItem?.updateSkuBean(skuDetail)
            }
            if (AppConfigManager.getConfig()?.iap_config?.lifetimeItem?.productId?.contains(skuDetail.sku) == true) {
                AppConfigManager.getConfig()?.iap_config?.lifetimeItem?.updateSkuBean(skuDetail)
            }
            if (AppConfigManager.getConfig()?.iap_config?.newYearlyItem?.productId?.contains(skuDetail.sku) == true) {
                AppConfigManager.getConfig()?.iap_config?.newYearlyItem?.updateSkuBean(skuDetail)
            }
            if (AppConfigManager.getConfig()?.iap_config?.newLifetimeItem?.productId?.contains(skuDetail.sku) == true) {
                AppConfigManager.getConfig()?.iap_config?.newLifetimeItem?.updateSkuBean(skuDetail)
            }
        }
    }
}
