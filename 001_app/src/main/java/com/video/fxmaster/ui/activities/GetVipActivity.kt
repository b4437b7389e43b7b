/*
 * Shows the subscription screen: a looping promo video, three purchase options built from the
 * remote in-app-purchase config, and controls for continue, restore, terms and privacy. onCreate
 * fills the product list that BillingActivity reads through getProducts and binds each
 * PurchaseView to a SkuBean. It also wires the option clicks so that each tap stores a 1-based
 * selectedPlan and calls selectPlan with the matching 0-based index. The continue button calls
 * purchaseSelected, which reads selectedPlan to pick the view whose SkuBean goes to
 * launchPurchase. When the billing parent reports back through showPurchaseResult, the VIP flag is
 * saved, a result dialog appears and showVipMode swaps the offer views for the VIP group.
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
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.blankj.utilcode.util.SizeUtils
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.button.MaterialButton
import com.video.fxmaster.CommonApplication
import com.video.fxmaster.R
import com.video.fxmaster.customviews.PurchaseView
import com.video.fxmaster.customviews.ScrollingImageView

import app.billing.BillingActivity
import com.video.fxmaster.models.data.SkuBean
import app.effect.cache.AppConfigManager
import com.blankj.utilcode.util.BarUtils
import app.prefs.AppConfig
import app.sdk.util.SdkHelper
import app.analytics.AdHolder
import app.AppHolder

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.Util

import java.util.Locale

/**
 * 获取VIP界面
 */
class GetVipActivity : BillingActivity() {
    companion object {
        /**
         * Entry point for opening the screen; the fromWhere label goes to BillingActivity.start
         * together with this class.
         */
        fun start(context: Context, fromWhere: String) {
            BillingActivity.start(context, GetVipActivity::class.java, fromWhere)
        }

        @JvmStatic
        fun purchaseSelected(_this: GetVipActivity) {
            var productId = "unknown"
            when (_this.selectedPlan) {
                1 -> {
                    _this.launchPurchase(_this.findViewById<PurchaseView>(R.id.pv_item_1).skuBean, _this.findViewById<PurchaseView>(R.id.pv_item_1).skuBean?.type ?: 0)
                    productId = _this.findViewById<PurchaseView>(R.id.pv_item_1).skuBean?.productId ?: "unknown"
                }
                2 -> {
                    _this.launchPurchase(_this.findViewById<PurchaseView>(R.id.pv_item_2).skuBean, _this.findViewById<PurchaseView>(R.id.pv_item_2).skuBean?.type ?: 0)
                    productId = _this.findViewById<PurchaseView>(R.id.pv_item_2).skuBean?.productId ?: "unknown"
                }
                3 -> {
                    _this.launchPurchase(_this.findViewById<PurchaseView>(R.id.pv_item_3).skuBean, _this.findViewById<PurchaseView>(R.id.pv_item_3).skuBean?.type ?: 1)
                    productId = _this.findViewById<PurchaseView>(R.id.pv_item_3).skuBean?.productId ?: "unknown"
                }
            }

            // This event is sent once launchPurchase returns, whatever that call did, and only
            // when firstLogin was set in onCreate.
            if (_this.firstLogin) {
                AdHolder.tracker?.onEvent("FirstLoginIapPurchased", hashMapOf<String, Any>("productId" to productId))
            }
        }

        @JvmStatic
        fun selectPlan(_this: GetVipActivity, plan: Int) {
            _this.findViewById<PurchaseView>(R.id.pv_item_1).setChecked(false)
            _this.findViewById<PurchaseView>(R.id.pv_item_2).setChecked(false)
            _this.findViewById<PurchaseView>(R.id.pv_item_3).setChecked(false)
            when (plan) {
                0 -> {
                    _this.findViewById<PurchaseView>(R.id.pv_item_1).setChecked(true)
                    _this.findViewById<TextView>(R.id.tv_tips).visibility = View.INVISIBLE
                    _this.findViewById<TextView>(R.id.tv_continue).visibility = View.INVISIBLE
                    _this.findViewById<TextView>(R.id.tv_free_tips).visibility = View.INVISIBLE
                    _this.findViewById<Button>(R.id.btn_continue).text = _this.getString(R.string.start_enjoying)
                }
                // Only the trial option at index 1 shows the three tip views and empties the
                // button text. Indexes 0 and 2 hide those views and label the button with
                // start_enjoying.
                1 -> {
                    _this.findViewById<PurchaseView>(R.id.pv_item_2).setChecked(true)
                    _this.findViewById<TextView>(R.id.tv_tips).visibility = View.VISIBLE
                    _this.findViewById<TextView>(R.id.tv_continue).visibility = View.VISIBLE
                    _this.findViewById<TextView>(R.id.tv_free_tips).visibility = View.VISIBLE
                    _this.findViewById<Button>(R.id.btn_continue).text = ""
                }
                2 -> {
                    _this.findViewById<PurchaseView>(R.id.pv_item_3).setChecked(true)
                    _this.findViewById<TextView>(R.id.tv_tips).visibility = View.INVISIBLE
                    _this.findViewById<TextView>(R.id.tv_continue).visibility = View.INVISIBLE
                    _this.findViewById<TextView>(R.id.tv_free_tips).visibility = View.INVISIBLE
                    _this.findViewById<Button>(R.id.btn_continue).text = _this.getString(R.string.start_enjoying)
                }
            }
        }
    }

    /**
     * Created in onCreate and paused in onPause and in showVipMode(true). Resumed in onResume and
     * in showVipMode(false), and released in onDestroy.
     */
    private var player: ExoPlayer? = null

    /**
     * Backing list returned by getProducts. onCreate appends each non-null item from the IAP
     * config, so the list holds up to five SkuBeans, or none when the config is missing.
     */
    private val skuList = ArrayList<SkuBean>()

    /**
     * Opens the page in whatever app handles ACTION_VIEW. Any exception from startActivity, such
     * as having no handler, is caught and dropped, so the screen stays as it is.
     */
    fun openPrivacyPolicy() {
        val url = "https://studio.example/2020/04/21/privacy-policy/"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Same handling as openPrivacyPolicy, for the terms page.
     */
    fun openTermsOfUse() {
        val url = "https://studio.example/2020/04/21/terms-of-use/"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * The events are sent after the default back handling has run. The close icon also routes
     * here, so both ways of leaving report the same events.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AdHolder.tracker?.onEvent("SubscriptionInterfaceClosedClick", HashMap())
        if (firstLogin) {
            AdHolder.tracker?.onEvent("FirstLoginVipClose", HashMap())
        }
    }

    /**
     * True only when this instance consumed AppConfig.isFirstLaunch in onCreate; later openings of
     * the screen see false.
     */
    private var firstLogin = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)
        setContentView(R.layout.activity_get_vip)

        // Items are registered in the order monthly, yearly, lifetime, new yearly, new lifetime.
        // The option views below bind only monthly, new yearly and new lifetime, but every item
        // present in the config goes into the list.
        AppConfigManager.getConfig()?.iap_config?.let { iapConfig ->
            iapConfig.monthlyItem?.let {
                getProducts().add(it)
            }
            iapConfig.yearlyItem?.let {
                getProducts().add(it)
            }
            iapConfig.lifetimeItem?.let {
                getProducts().add(it)
            }
            iapConfig.newYearlyItem?.let {
                getProducts().add(it)
            }
            iapConfig.newLifetimeItem?.let {
                getProducts().add(it)
            }
        }

        // Keeps the content clear of the status bar, which was made transparent above.
        findViewById<ConstraintLayout>(R.id.cl_root).fitsSystemWindows = true

        player = com.google.android.exoplayer2.SimpleExoPlayer.Builder(this).build()
        findViewById<PlayerView>(R.id.video_vip).player = player
        player?.setRepeatMode(2)
        player?.setPlayWhenReady(true)
        // Loop the promo video from the raw resources
        val rawDataSource = RawResourceDataSource(this)
        // Opening the source resolves the rawresource URI, so rawDataSource.uri can be handed to
        // the media source below.
        rawDataSource.open(DataSpec(Uri.parse("rawresource:///" + R.raw.vip_video)))
        val userAgent = Util.getUserAgent(this, "ExoTest")
        val dataSourceFactory = DefaultDataSourceFactory(this, userAgent)
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(rawDataSource.uri)
        player?.prepare(mediaSource)

        // The views use newYearlyItem and newLifetimeItem, not yearlyItem and lifetimeItem. A
        // missing item gives a null price argument to the format strings below.
        val monthlyItem: SkuBean? = AppConfigManager.getConfig()?.iap_config?.monthlyItem
        val yearlyItem: SkuBean? = AppConfigManager.getConfig()?.iap_config?.newYearlyItem
        val lifetimeItem: SkuBean? = AppConfigManager.getConfig()?.iap_config?.newLifetimeItem

        findViewById<PurchaseView>(R.id.pv_item_1).also {
            // Tags 0 to 2 match the indexes selectPlan accepts.
            it.tag = 0
            it.title = String.format(getString(R.string.monthly_plan), monthlyItem?.priceText)
            it.skuBean = monthlyItem
            it.setChecked(false)
        }
        findViewById<PurchaseView>(R.id.pv_item_2).also {
            it.tag = 1
            it.title = getString(R.string._3_days_free_trial)
            it.subTitle = String.format(getString(R.string.then_extends_to), yearlyItem?.priceText)
            it.skuBean = yearlyItem
            // Pre-checked so the initial state agrees with the default selectedPlan of 2.
            it.setChecked(true)
        }
        findViewById<PurchaseView>(R.id.pv_item_3).also {
            it.tag = 2
            it.title = getString(R.string.get_lifetime_vip)
            it.subTitle = String.format(getString(R.string.just_paying), lifetimeItem?.priceText)
            it.skuBean = lifetimeItem
            it.setChecked(false)
        }

        findViewById<TextView>(R.id.tv_restore).also {
            SdkHelper.setRoundedBackground(it, SdkHelper.getCompatColor(resources, R.color.color_eb5658), SizeUtils.dp2px(15f).toFloat(), 0, 0, 12)
        }

        val tipsStr = getString(R.string.vip_tips)
        val sp = SpannableString(tipsStr)
        val color = SdkHelper.getCompatColor(resources, R.color.color_ffbe2c)
        val style = ForegroundColorSpan(color)
        sp.setSpan(style, 5, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val tvTips = findViewById<TextView>(R.id.tv_tips).also { it.text = sp }
        // The Html.fromHtml overload with a mode flag exists only from API 24 (N); older versions
        // use the one-argument form.
        tvTips.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(getString(R.string.vip_tips), Html.FROM_HTML_MODE_COMPACT) else Html.fromHtml(getString(R.string.vip_tips))

        // Routed through onBackPressed so that closing by icon is tracked like a back press.
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { onBackPressed() }
        // Each handler stores the 1-based plan for purchaseSelected and passes the 0-based index
        // to selectPlan. For example, tapping pv_item_3 sets selectedPlan to 3 and calls
        // selectPlan(this, 2).
        findViewById<PurchaseView>(R.id.pv_item_1).setOnClickListener {
            selectedPlan = 1
            selectPlan(this, 0)
        }
        findViewById<PurchaseView>(R.id.pv_item_2).setOnClickListener {
            selectedPlan = 2
            selectPlan(this, 1)
        }
        findViewById<PurchaseView>(R.id.pv_item_3).setOnClickListener {
            selectedPlan = 3
            selectPlan(this, 2)
        }
        findViewById<TextView>(R.id.tv_terms).setOnClickListener { openTermsOfUse() }
        findViewById<TextView>(R.id.tv_policy).setOnClickListener { openPrivacyPolicy() }
        findViewById<MaterialButton>(R.id.btn_continue).setOnClickListener { purchaseSelected(this) }
        findViewById<TextView>(R.id.tv_restore).setOnClickListener { restorePurchases() }

        // Runs after the listeners are set. For a non-VIP user it also starts the pulse on
        // csl_continue.
        showVipMode(AppConfig.isVip)

        // The first-launch flag is cleared here, so FirstLaunch and the FirstLogin impression go
        // out once per stored flag. The firstLogin field then enables the first-login events in
        // purchaseSelected and onBackPressed.
        if (AppConfig.isFirstLaunch) {
            AdHolder.tracker?.onEvent("FirstLaunch", HashMap())
            AdHolder.subscriptionImpression("FirstLogin")
            AppConfig.isFirstLaunch = false
            firstLogin = true
        } else {
            AdHolder.subscriptionImpression(source)
        }

        val configuration = AppHolder.context.resources.configuration
        // The locale comes from the application context: from API 24 the first entry of the locale
        // list, before that the single legacy locale. Any English variant, such as en-GB, selects
        // img_sale_en.
        val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) configuration.locales[0] else configuration.locale
        if (locale.language.startsWith("en")) {
            findViewById<ScrollingImageView>(R.id.scroll_image).setBitmapResId(R.drawable.img_sale_en)
        } else {
            findViewById<ScrollingImageView>(R.id.scroll_image).setBitmapResId(R.drawable.img_sale)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player created in onCreate after the parent's teardown.
        player?.release()
    }

    override fun onPause() {
        super.onPause()
        // Playback stops while the activity is not in the foreground; onResume restarts it.
        player?.setPlayWhenReady(false)
    }

    override fun onResume() {
        super.onResume()
        player?.setPlayWhenReady(true)
    }

    /**
     * Switches between the offer layout and the VIP group. Offer views are hidden with INVISIBLE,
     * so they keep their space in the layout, while group_vip is hidden with GONE. The false
     * branch makes all tip views visible regardless of the option selectPlan last chose, and each
     * call with false starts a new pulse on csl_continue.
     */
    fun showVipMode(isVip: Boolean) {
        if (isVip) {
            findViewById<PurchaseView>(R.id.pv_item_1).visibility = View.INVISIBLE
            findViewById<PurchaseView>(R.id.pv_item_2).visibility = View.INVISIBLE
            findViewById<PurchaseView>(R.id.pv_item_3).visibility = View.INVISIBLE
            findViewById<Button>(R.id.btn_continue).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_tips).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_continue).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_free_tips).visibility = View.INVISIBLE
            findViewById<Group>(R.id.group_vip).visibility = View.VISIBLE
            player?.setPlayWhenReady(false)
            findViewById<PlayerView>(R.id.video_vip).visibility = View.INVISIBLE
            findViewById<ConstraintLayout>(R.id.csl_continue).animation?.cancel()
        } else {
            findViewById<PurchaseView>(R.id.pv_item_1).visibility = View.VISIBLE
            findViewById<PurchaseView>(R.id.pv_item_2).visibility = View.VISIBLE
            findViewById<PurchaseView>(R.id.pv_item_3).visibility = View.VISIBLE
            findViewById<Button>(R.id.btn_continue).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_tips).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_continue).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_free_tips).visibility = View.VISIBLE
            findViewById<Group>(R.id.group_vip).visibility = View.GONE
            player?.setPlayWhenReady(true)
            findViewById<PlayerView>(R.id.video_vip).visibility = View.VISIBLE
            startAnimation(findViewById<ConstraintLayout>(R.id.csl_continue))
        }
    }

    /**
     * Returns the same list onCreate appends to, so the parent sees exactly the items registered
     * there.
     */
    override fun getProducts(): ArrayList<SkuBean> {
        return skuList
    }

    override fun getPublicKey(): String {
        // Falls back to an empty string when the config or its key is absent.
        return AppConfigManager.getConfig()?.iap_config?.publicKey ?: ""
    }

    /**
     * Pulses the given view with a short scale bounce, repeated forever.
     */
    fun startAnimation(view: View) {
        // Keyframe fractions are relative to the 800 ms duration set on the AnimatorSet. Before
        // the interpolator reshapes the timing, the scale dips to 0.97 at 1% (about 8 ms), rises
        // to 1.05 at 2% (about 16 ms), settles at 1 at 3% (about 24 ms) and holds there for the
        // rest of the cycle.
        val animatorX = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofKeyframe(
                View.SCALE_X,
                Keyframe.ofFloat(.01f, 0.97f),
                Keyframe.ofFloat(.02f, 1.05f),
                Keyframe.ofFloat(.03f, 1f),
                Keyframe.ofFloat(1f, 1f)
            )
        )
        // REVERSE plays every second cycle backwards, so the bounce falls at the end of one cycle
        // and the start of the next. The result is two back-to-back pulses, then roughly 1.5 s of
        // rest.
        animatorX.repeatMode = ValueAnimator.REVERSE
        animatorX.repeatCount = ValueAnimator.INFINITE

        val animatorY = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofKeyframe(
                View.SCALE_Y,
                Keyframe.ofFloat(.01f, 0.97f),
                Keyframe.ofFloat(.02f, 1.05f),
                Keyframe.ofFloat(.03f, 1f),
                Keyframe.ofFloat(1f, 1f)
            )
        )
        animatorY.repeatMode = ValueAnimator.REVERSE
        animatorY.repeatCount = ValueAnimator.INFINITE

        // The set's duration and interpolator are applied to both children, which keeps X and Y in
        // step. Repetition is set on each child because AnimatorSet itself has no repeat count.
        val set = AnimatorSet()
        set.duration = 800
        set.interpolator = AccelerateDecelerateInterpolator()
        set.playTogether(animatorX, animatorY)
        set.start()
    }

    /**
     * Override that receives the billing outcome. The VIP flag is stored before any UI work, so it
     * is saved however the dialog is later closed.
     */
    override fun showPurchaseResult(isPurchased: Boolean) {
        AppConfig.isVip = isPurchased

        val dialog = Dialog(this, R.style.style_dialog)
        dialog.setContentView(R.layout.layout_purchase_result)
        // Back presses and outside taps do not close the dialog. Only iv_close dismisses it in
        // both cases; on success the confirm button also dismisses it, and on failure tv_give_up
        // does.
        dialog.setCancelable(false)
        dialog.findViewById<ConstraintLayout>(R.id.cl_root).also {
            SdkHelper.setRoundedBackground(it, SdkHelper.getCompatColor(resources, R.color.color_f5d896), SizeUtils.dp2px(10f).toFloat(), 0, 0, 12)
        }
        dialog.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dialog.dismiss() }
        val iv = dialog.findViewById<ImageView>(R.id.iv_result)
        val tvSuc = dialog.findViewById<TextView>(R.id.tv_result)
        val tvTips = dialog.findViewById<TextView>(R.id.tv_result_tips)
        val btn = dialog.findViewById<Button>(R.id.btn_confirm)
        val tvgiveup = dialog.findViewById<TextView>(R.id.tv_give_up)
        if (isPurchased) {
            tvSuc.text = getString(R.string.success)
            tvTips.text = getString(R.string.enjoyVipRightsFully)
            tvgiveup.visibility = View.GONE
            iv.setImageResource(R.drawable.success)
            btn.text = getString(R.string.start_enjoying)
            btn.setOnClickListener { dialog.dismiss() }
        } else {
            tvSuc.text = getString(R.string.purchase_failed)
            tvTips.text = getString(R.string.if_money_deducted)
            tvgiveup.visibility = View.VISIBLE
            iv.setImageResource(R.drawable.fail)
            // On failure, confirm retries purchaseSelected with the current selectedPlan while the
            // dialog stays open.
            btn.setOnClickListener { purchaseSelected(this) }
            tvgiveup.setOnClickListener { dialog.dismiss() }
            AdHolder.tracker?.onEvent("IapPurchaseFailed", hashMapOf<String, Any>("fromWhere" to source))
        }
        // The window size is applied after show(): 300 x 420 dp converted to pixels.
        dialog.create()
        dialog.show()
        val lp = dialog.window?.attributes
        lp?.width = SizeUtils.dp2px(300f)
        lp?.height = SizeUtils.dp2px(420f)
        dialog.window?.attributes = lp

        // Runs on failure too, where showVipMode(false) makes the offer views visible again and
        // starts another pulse on csl_continue.
        showVipMode(isPurchased)
    }

    // 1-based number of the checked purchase item
    @JvmField
    var selectedPlan = 2
}
