/*
 * Runs the home screen: an effects pager filled from the view model's grouped effects, a category
 * tab strip kept in step with that pager, a banner of configured effects, and the VIP, free-trial
 * and gift-reward entry points. onCreate builds the pager, tabs and banner, and initListeners
 * wires the buttons. On each resume, onResume uses AppConfig.isVip and the guide-dismissed flag to
 * choose between the pulsing free-trial bar and the gift view, and it queues a RewardPopupRunnable
 * on the shared handler. A gift reward runs through requestGiftReward and a rewarded ad into
 * showUnlockDialog. The companion object gives RewardPopupRunnable and other callers access to
 * private members.
 */
package com.video.fxmaster.ui.activities

import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.appsflyer.AppsFlyerLib
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.video.fxmaster.R
import com.video.fxmaster.customviews.BannerEffect
import com.video.fxmaster.customviews.BannerView
import com.video.fxmaster.customviews.GiftView
import com.video.fxmaster.customviews.HomeGuideView
import com.video.fxmaster.customviews.NestedScrollLayout
import com.video.fxmaster.models.data.EffectInfo
import com.video.fxmaster.models.data.RootEffectBean

import app.effect.popup.BasePopupActivity
import app.effect.popup.DismissDialogListener
import app.effect.popup.EffectPopupClickListener
import app.effect.popup.FreeTrialStateLambda
import app.effect.popup.MainActivityDismissListener
import app.effect.popup.MainCoverClickLambda
import app.effect.list.CategoryAdapter
import app.effect.list.EffectPagerAdapter
import app.effect.cache.AppConfigManager
import app.effect.cache.AppViewModelFactory
import app.effect.cache.EffectViewModel
import com.blankj.utilcode.util.BarUtils
import ads.video.AdManager
import ads.video.AdCallback
import app.analytics.AdHolder
import app.prefs.AppConfig

/**
 * Home activity; the layout comes from getLayoutId, and the views and listeners are set up in the
 * initViews and initListeners overrides.
 */
class MainActivity : BasePopupActivity() {

    /**
     * Set to true only when the home guide overlay is attached. EffectActivity.launch gets it
     * through isGuideShown.
     */
    var guideShown = false
    /**
     * Holds the VIP state that was last applied to the pager. onResume compares it with
     * AppConfig.isVip to detect a change made while the activity was in the background.
     */
    private var vipStateAtResume = false
    /**
     * True while the watch-ad confirmation dialog is open. RewardPopupRunnable checks it, so the
     * timed reward popup does not open on top of that dialog.
     */
    var giftDialogShowing = false
    /**
     * Set by the gift view's hide callback and cleared at the end of every onResume.
     */
    var hideRequested = false
    /**
     * Set when the user closes the free-trial bar and cleared at the end of every onResume.
     */
    var trialClosed = false
    /**
     * Holds the running free-trial pulse. It is cancelled before a new one starts and again in
     * onDestroy, so the infinite animation cannot outlive the activity.
     */
    private var trialAnimator: AnimatorSet? = null

    /**
     * Tag used to find the RecyclerView inside the pager's first page when placing the guide.
     */
    private val recyclerTag = "tagRecyclerId"

    /**
     * Created on the main thread while the activity is constructed, so posted runnables run on the
     * UI thread. onPause clears all of its callbacks.
     */
    val handler = Handler()
    /**
     * Picks the onResume branch for a non-VIP user who has dismissed the guide: true shows the
     * pulsing trial bar, false shows the gift view. It can be changed through setAnimateTrial.
     */
    var animateTrial = true

    lateinit var viewModel: EffectViewModel

    override fun getLayoutId() = R.layout.app_activity_main

    override fun initViews() {
        // Draws content under a transparent status bar with dark icons; fitsSystemWindows on the
        // root then pads the content back below the bar.
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)
        findViewById<ConstraintLayout>(R.id.root).fitsSystemWindows = true
        // On first launch the VIP screen opens on top of home, tagged "FirstLogin".
        if (AppConfig.isFirstLaunch) {
            GetVipActivity.start(this, "FirstLogin")
        }
        AppConfig.showHomeGuide
        // The home guide is disabled; the stored flag is only read.
        if (false) {
            try {
                // The 500 ms delay and the nested post let the pager and the tab list lay out
                // before item positions are measured.
                findViewById<ViewPager>(R.id.view_pager)?.let {
                    it.postDelayed({
                        findViewById<RecyclerView>(R.id.nav_tab)?.post {
                            try {
                                val rect = Rect()
                                val statusRect = Rect()
                                // Gets the root's on-screen rectangle, so the item rectangle can
                                // be turned into coordinates relative to the root.
                                findViewById<ConstraintLayout>(R.id.root).getGlobalVisibleRect(statusRect)
                                val recyclerView = findViewById<ViewPager>(R.id.view_pager).getChildAt(0)
                                    .findViewWithTag<RecyclerView>(recyclerTag)
                                recyclerView.layoutManager?.findViewByPosition(0)?.let { itemView ->
                                    itemView.getGlobalVisibleRect(rect)

                                    val guideView = HomeGuideView(this@MainActivity)
                                    // Moves the first item's global rect into root-relative space.
                                    // For example, an item at top 300 under a root at top 72 gets
                                    // a crop top of 228.
                                    guideView.setCropRect(
                                        RectF(
                                            Rect(
                                                rect.left - statusRect.left,
                                                rect.top - statusRect.top,
                                                rect.right - statusRect.left,
                                                rect.bottom - statusRect.top
                                            )
                                        )
                                    )
                                    val params = FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.MATCH_PARENT,
                                        FrameLayout.LayoutParams.MATCH_PARENT
                                    )
                                    guideView.layoutParams = params
                                    // A large Z value draws the overlay above the other content
                                    // views.
                                    guideView.translationZ = 1000f
                                    guideView.tag = "guideViewTag"
                                    // Tapping the highlighted item passes the click through to it,
                                    // hides the overlay, records the guide as dismissed and brings
                                    // back the buttons that were hidden under it.
                                    guideView.setClickHighlight {
                                        itemView.performClick()
                                        guideView.visibility = View.GONE
                                        AppConfig.isGuideAlreadyDismiss = true
                                        findViewById<MaterialButton>(R.id.btn_my_video).visibility = View.VISIBLE
                                        findViewById<ImageView>(R.id.iv_like).visibility = View.VISIBLE
                                    }
                                    window?.addContentView(guideView, params)
                                    guideShown = true
                                    findViewById<MaterialButton>(R.id.btn_my_video).visibility = View.INVISIBLE
                                    findViewById<ImageView>(R.id.iv_like).visibility = View.INVISIBLE
                                }

                            } catch (e: Exception) {
                                // The guide is optional; failures are ignored.
                            }
                        }
                    }, 500)
                }
                // The flag is written once setup is queued, whether or not the delayed code
                // manages to attach the overlay.
                AppConfig.showHomeGuide = true
            } catch (e: Exception) {
                // The guide is optional; failures are ignored.
            }
        }
    }

    override fun initListeners() {
        findViewById<ImageView>(R.id.iv_like).setOnClickListener {
            FavoriteActivity.start(this)
            AdHolder.tracker?.onEvent("FavoriteButtonClick")
        }

        findViewById<MaterialButton>(R.id.btn_my_video).setOnClickListener {
            MyVideoActivity.start(this)
            AdHolder.tracker?.onEvent("MyVideoButtonClick")
        }
        findViewById<ImageButton>(R.id.ib_vip).setOnClickListener {
            GetVipActivity.start(this, "CrownClick")
        }
        findViewById<ImageButton>(R.id.ib_setting).setOnClickListener {
            SettingActivity.launch(this)
            AdHolder.tracker?.onEvent("SettingButtonClick")
        }

        // AppConfig.showWatchAdDialog decides whether a confirmation dialog comes before the reward
        // ad.
        findViewById<GiftView>(R.id.gift_view).setOnClickListener {
            // The event is logged on every gift tap, even when the dialog is later closed without
            // watching.
            AdHolder.tracker?.onEvent("GiftRewardAdsClick", hashMapOf<String, Any>())
            if (AppConfig.showWatchAdDialog) {
                val dialog = Dialog(this@MainActivity, R.style.custom_dialog)
                dialog.setContentView(R.layout.app_popup_watch_video_for_free_effect)
                // The dialog cannot be cancelled, so it closes only through its two buttons, and
                // each of them clears giftDialogShowing.
                dialog.setCancelable(false)
                dialog.findViewById<ImageView>(R.id.iv_close_dialog).setOnClickListener {
                    dialog.dismiss()
                    giftDialogShowing = false
                }
                dialog.findViewById<MaterialButton>(R.id.btn_watch_ad).setOnClickListener {
                    dialog.dismiss()
                    giftDialogShowing = false
                    // If the user watches the ad and the reward is granted, the daily free effect
                    // is unlocked and shown.
                    requestGiftReward { showUnlockDialog(it) }
                }
                giftDialogShowing = true
                dialog.create()
                dialog.show()
            } else {
                requestGiftReward { showUnlockDialog(it) }
            }
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            trialClosed = true
            // INVISIBLE keeps the bar's space in the layout. onResume can show the bar again on a
            // later resume.
            findViewById<ConstraintLayout>(R.id.cl_free_trial).visibility = View.INVISIBLE
        }
        findViewById<ImageView>(R.id.iv_start_free_trial).setOnClickListener {
            GetVipActivity.start(this, "MainInterBottomButton")
        }

        // The gift view reports its own hide action here; the activity only records it.
        findViewById<GiftView>(R.id.gift_view).setSetOnClickHide {
            hideRequested = true
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is assigned before super.onCreate, so it is already set for anything the
        // base class runs during onCreate.
        viewModel =
            ViewModelProvider(this, AppViewModelFactory)[EffectViewModel::class.java]
        super.onCreate(savedInstanceState)

        AdHolder.tracker?.onEvent("MainInterImpression")

        val appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(applicationContext)
        // The ad manager is initialised with the remote video-ad config and the AppsFlyer UID; it
        // may receive null if no config is loaded.
        AdManager.init(AppConfigManager.getConfig()?.video_ad_config_v1, appsFlyerId, this)

        // On each emission, a sentinel EffectInfo named "want_more_effect" is added to the end of
        // every category list, and a new pager adapter is installed.
        viewModel.groupedEffectsLive.observe(this, Observer { t ->
            val wantMoreEffect = EffectInfo().apply {
                displayName = "want_more_effect"
            }
            t.forEach {
                it.add(wantMoreEffect)
            }

            findViewById<ViewPager>(R.id.view_pager).adapter =
                EffectPagerAdapter(t, this@MainActivity).apply {
                    // Both pager callbacks get their own HomeHandler wrapping this activity.
                    onEffectClick = MainCoverClickLambda(HomeHandler(this@MainActivity))
                    onScrollChanged = FreeTrialStateLambda(HomeHandler(this@MainActivity))
                }
        })
        viewModel.loadEffects()

        findViewById<RecyclerView>(R.id.nav_tab).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.nav_tab).adapter =
            CategoryAdapter(AppConfigManager.getConfig()?.videoEffect_config_v1?.categories!!)
                .apply {
                    // Selecting a tab moves the pager to that index with a smooth scroll and logs
                    // the category name, or "unknown" if the index has no config entry.
                    onCategorySelected =
                        {
                            findViewById<ViewPager>(R.id.view_pager).setCurrentItem(it, true)
                            val categoryName = AppConfigManager.getConfig()?.videoEffect_config_v1?.categories?.get(
                                it
                            )?.name
                                ?: "unknown"
                            AdHolder.tracker?.onEvent(
                                "MainIntercategoryClick",
                                hashMapOf<String, Any>("categoryName" to categoryName)
                            )
                        }
                }

        //  banner
        val bannerData = AppConfigManager.getConfig()?.videoEffect_config_v1?.homeBannerEffectNames
        bannerData?.let {
            // Each banner id is matched to the first config item with an equal effectName, and ids
            // with no match are dropped. With ids [a, x, b] where only a and b exist, bannerList
            // has two pages.
            val bannerList =
                it.mapNotNull { data ->
                    AppConfigManager.getConfig()?.videoEffect_config_v1?.items?.firstOrNull { item ->
                        item.effectName == data.effectId
                    }
                }.map { effect ->
                    BannerEffect(
                        effect.effectName,
                        effect.displayName,
                        effect.effectDescription
                    )
                }
            // The banner gets both the raw id list and the matched list, and these can differ in
            // length when some ids find no item.
            findViewById<BannerView>(R.id.banner).setBannerPages(it, bannerList)
            findViewById<BannerView>(R.id.banner).onBannerClickListener = { effectName ->
                EffectActivity.launch(
                    this@MainActivity,
                    effectName,
                    viewModel.effectsLive.value ?: ArrayList()
                )
                AdHolder.tracker?.onEvent(
                    "MainInterBannerClick",
                    hashMapOf<String, Any>("bannerName" to effectName)
                )
            }
        }

        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            // Keeps the tab strip in step with swipes by marking the page's category as selected
            // and scrolling the tab into view.
            override fun onPageSelected(position: Int) {
                findViewById<RecyclerView>(R.id.nav_tab).adapter.run {
                    (this as CategoryAdapter).apply {
                        selectedCategory = categories[position]
                        notifyDataSetChanged()
                    }
                }
                findViewById<RecyclerView>(R.id.nav_tab).scrollToPosition(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // Let the pager fill the space left below the category tabs.
        findViewById<ViewPager>(R.id.view_pager).post {
            // The resize is posted so it runs after layout has measured the views. For example,
            // 1800 px of sticker layout minus 120 px of tabs and 16 px margins on each side gives
            // the pager 1648 px.
            val params = findViewById<ViewPager>(R.id.view_pager).layoutParams
            val navParams =
                findViewById<RecyclerView>(R.id.nav_tab).layoutParams as ConstraintLayout.LayoutParams
            params.height =
                findViewById<NestedScrollLayout>(R.id.sticker_layout).height -
                        findViewById<RecyclerView>(R.id.nav_tab).height -
                        navParams.topMargin - navParams.bottomMargin
            findViewById<ViewPager>(R.id.view_pager).layoutParams = params
        }
        // Records the starting VIP state, so the first onResume refreshes nothing unless the state
        // changes in between.
        vipStateAtResume = AppConfig.isVip

    }

    override fun onDestroy() {
        super.onDestroy()
        trialAnimator?.cancel()
        // The ad manager is released when home is destroyed, even though other screens may still
        // be running.
        AdManager.release()
    }

    override fun onPause() {
        super.onPause()
        // Drops pending reward popups while the screen is paused; onResume queues a new one.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // A change in VIP state, for example after a purchase on the VIP screen, refreshes the
        // pager pages.
        if (vipStateAtResume != AppConfig.isVip) {
            findViewById<ViewPager>(R.id.view_pager).adapter?.notifyDataSetChanged()
            vipStateAtResume = AppConfig.isVip

        }
        if (!AppConfig.isVip && AppConfig.isGuideAlreadyDismiss) {
            // Non-VIP users who have dismissed the guide get a reward popup attempt 30 s after
            // each resume. The runnable then reposts itself every 30 s.
            handler.postDelayed(RewardPopupRunnable(this, 30L), 30L * 1000)
        }
        if (AppConfig.isGuideAlreadyDismiss) {
            showRateUsPopups("Main")
        }
        val guideDismissed = AppConfig.isGuideAlreadyDismiss
        // VIP hides both promotions. A non-VIP user who has not dismissed the guide leaves both
        // views unchanged.
        if (AppConfig.isVip) {
            findViewById<GiftView>(R.id.gift_view).hide()
            findViewById<ConstraintLayout>(R.id.cl_free_trial).visibility = View.INVISIBLE
        } else if (guideDismissed) {
            if (animateTrial) {
                findViewById<ConstraintLayout>(R.id.cl_free_trial).visibility = View.VISIBLE
                findViewById<GiftView>(R.id.gift_view).hide()
                findViewById<ConstraintLayout>(R.id.cl_free_trial).run {
                    trialAnimator?.cancel()
                    // Each cycle dips to 0.97 within the first 1% of the animated fraction,
                    // overshoots to 1.05, settles at 1.0 by 3%, and stays there for the rest of
                    // the 800 ms.
                    val scaleXHolder = PropertyValuesHolder.ofKeyframe(
                        View.SCALE_X,
                        Keyframe.ofFloat(0.01f, 0.97f),
                        Keyframe.ofFloat(0.02f, 1.05f),
                        Keyframe.ofFloat(0.03f, 1.0f),
                        Keyframe.ofFloat(1f, 1.0f)
                    )
                    val animX =
                        ObjectAnimator.ofPropertyValuesHolder(this, scaleXHolder).apply {
                            repeatMode = ValueAnimator.REVERSE
                            // The animation runs until cancelled, and REVERSE mirrors each cycle,
                            // so the pulse repeats at both ends.
                            repeatCount = ValueAnimator.INFINITE
                        }

                    val scaleYHolder = PropertyValuesHolder.ofKeyframe(
                        View.SCALE_Y,
                        Keyframe.ofFloat(0.01f, 0.97f),
                        Keyframe.ofFloat(0.02f, 1.05f),
                        Keyframe.ofFloat(0.03f, 1.0f),
                        Keyframe.ofFloat(1f, 1.0f)
                    )
                    val animY =
                        ObjectAnimator.ofPropertyValuesHolder(this, scaleYHolder).apply {
                            repeatMode = ValueAnimator.REVERSE
                            repeatCount = ValueAnimator.INFINITE
                        }

                    AnimatorSet().apply {
                        // The duration and interpolator are set on the set, so they apply to both
                        // child animators and X and Y pulse together.
                        duration = 800
                        interpolator = AccelerateDecelerateInterpolator()
                        playTogether(animX, animY)
                    }.run {
                        start()
                        trialAnimator = this
                    }
                }
            } else {
                findViewById<ConstraintLayout>(R.id.cl_free_trial).visibility = View.INVISIBLE
                // Loading is started here, and the gift shows only if placement 1 already reports
                // a ready ad at this moment.
                AdManager.loadAd()
                if (AdManager.isReady(1)) {
                    findViewById<GiftView>(R.id.gift_view).show()
                } else {
                    findViewById<GiftView>(R.id.gift_view).hide()
                }
            }
        }

        // Both flags are cleared on every resume, so they only reflect actions taken since the
        // last resume.
        hideRequested = false
        trialClosed = false
    }

    /**
     * Plays a rewarded ad for the daily free effect and passes that effect to listener once the
     * reward is granted. If there is no daily free effect, it returns before loading any ad, and
     * the listener is never called.
     */
    fun requestGiftReward(listener: ((effect: EffectInfo) -> Unit)?) {
        AdHolder.tracker?.onEvent("GiftRewardAdsImpression", hashMapOf<String, Any>())
        val freeEffect = RootEffectBean.getDailyFreeEffect() ?: return
        AdManager.apply {
            loadAd()
            showRewardAd(1, object : AdCallback {
                override fun onRewarded(descriptor: String) {
                    AdManager.resetAdState()
                    // The reward callback may not arrive on the main thread, so the listener,
                    // which builds dialogs, is posted to the UI thread.
                    runOnUiThread { listener?.invoke(freeEffect) }
                    AdManager.close()
                    // A descriptor containing "notImpression" marks a reward that was granted
                    // without the ad being seen, so the play-success event is skipped.
                    if (descriptor?.contains("notImpression") != true) {
                        AdHolder.tracker?.onEvent("GiftRewardAdsPlaySuccess", hashMapOf<String, Any>())
                    }
                }

                override fun onAdLoaded(placement: String) {
                }

                override fun onAdShown(descriptor: String) {
                }

                override fun onAdClosed(descriptor: String) {
                }
            }, "")
        }

    }

    /**
     * Unlocks the effect first, then shows a fixed-size dialog with its preview and a description
     * that has the name in bold. Setting canShowPopup to false stops RewardPopupRunnable from
     * opening its popup.
     */
    private fun showUnlockDialog(effectInfo: EffectInfo) {
        canShowPopup = false
        RootEffectBean.unlockEffect(effectInfo.effectName)
        val layoutInflater = LayoutInflater.from(this)
        val view = layoutInflater.inflate(R.layout.app_popup_main_cover_free, null, false)
        val dialog = Dialog(this, R.style.custom_dialog)
        dialog.setContentView(view)
        dialog.findViewById<ImageButton>(R.id.ib_close).setOnClickListener(
            DismissDialogListener(
                dialog,
                this,
                view,
                effectInfo
            )
        )
        dialog.findViewById<Button>(R.id.btn_try_now).setOnClickListener(
            EffectPopupClickListener(
                dialog,
                this,
                view,
                effectInfo
            )
        )
        Glide.with(view)
            .load(effectInfo.remotePreviewUrl)
            .placeholder(R.drawable.app_place_holder_drawable)
            .override(
                dialog.findViewById<ImageView>(R.id.iv_effect).width,
                dialog.findViewById<ImageView>(R.id.iv_effect).height
            )
            .into(dialog.findViewById<ImageView>(R.id.iv_effect))

        // The resource string holds one format placeholder that is replaced by the effect's
        // display name.
        val text = view.resources.getText(R.string.main_cover_popups).toString()
        val format = String.format(text, effectInfo.displayName)
        // Bold the effect name where the format placeholder was.
        val styledDescription = if (Build.VERSION.SDK_INT < 28) {
            SpannableString(format).also {
                        it.setSpan(
                            StyleSpan(Typeface.BOLD),
                            view.resources.getText(R.string.main_cover_popups).indexOf('%'),
                            view.resources.getText(R.string.main_cover_popups).indexOf('%') +
                                    (effectInfo.displayName.length),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
        } else {
            SpannableString(format).apply {
                        val font =
                            ResourcesCompat.getFont(this@MainActivity, R.font.font_fredoka_bold)
                        // If the bundled font cannot be loaded, the system default bold is used.
                        val typeface = if (font == null) Typeface.DEFAULT_BOLD else font
                        setSpan(
                            TypefaceSpan(typeface),
                            view.resources.getText(R.string.main_cover_popups).indexOf('%'),
                            view.resources.getText(R.string.main_cover_popups).indexOf('%') +
                                    (effectInfo.displayName.length),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
        }
        dialog.findViewById<TextView>(R.id.tv_description).setText(styledDescription)

        // The dismiss listener is added after the buttons are wired, and it handles every way the
        // dialog closes.
        dialog.setOnDismissListener(MainActivityDismissListener(this, view, effectInfo))
        dialog.setCancelable(false)
        dialog.create()
        dialog.show()

        val window = dialog.window
        val params = window?.attributes
        // The window size is set after show(), so it replaces the size the dialog got from its
        // layout, fixing it at 320 by 476 dp.
        params?.width = (SizeUtils.dp2px(320f))
        params?.height = (SizeUtils.dp2px(476f))
        dialog.window?.attributes = params
    }

    private fun scheduleRewardPopup(delay: Long) {
        // The delay is in seconds and is converted to milliseconds for the handler.
        handler.postDelayed(RewardPopupRunnable(this, delay), delay * 1000)
    }

    /**
     * Hands the home screen to the pager's click and scroll lambdas.
     */
    class HomeHandler(val activity: MainActivity)

    companion object {

        /**
         * Lets code outside the activity read private state and call private methods without
         * changing their visibility.
         */
        fun getViewModel(activity: MainActivity): EffectViewModel {
            return activity.viewModel
        }

        fun isGuideShown(activity: MainActivity): Boolean {
            return activity.guideShown
        }

        fun delegateGiftReward(activity: MainActivity, effect: ((EffectInfo) -> Unit)?) {
            activity.requestGiftReward(effect)
        }

        fun postRewardPopup(activity: MainActivity, delay: Long) {
            activity.scheduleRewardPopup(delay)
        }

        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }

        fun setAnimateTrial(activity: MainActivity, value: Boolean) {
            activity.animateTrial = value
        }

        fun showUnlockDialog(activity: MainActivity, effectInfo: EffectInfo) {
            activity.showUnlockDialog(effectInfo)
        }

    }
}
