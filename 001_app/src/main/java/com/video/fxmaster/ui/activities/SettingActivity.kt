/*
 * Settings screen whose rows open purchase screens, restore purchases, rate, share, send feedback
 * and follow on Instagram. initViews gives each row a ClickListener whose integer code picks the
 * action, and the listener calls back into the activity for back navigation and restore. onCreate
 * builds the BillingManager and fills skuItems from the remote IAP config. restorePurchases relies
 * on both: it queries purchase history through the manager and matches the results against
 * skuItems. onDestroy marks the manager disconnected and ends its connection.
 */
package com.video.fxmaster.ui.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.android.billingclient.api.Purchase
import app.effect.cache.AppConfigManager
import app.effect.popup.BasePopupActivity
import com.blankj.utilcode.util.BarUtils
import app.billing.BillingManager
import app.billing.ProductDetails
import app.billing.ProductType
import app.AppHolder
import app.prefs.AppConfig
import app.analytics.AdHolder
import com.kaopiz.kprogresshud.KProgressHUD
import app.sdk.util.SdkHelper
import com.video.fxmaster.R
import io.reactivex.functions.Consumer

class SettingActivity : BasePopupActivity() {
    /**
     * Used as the data URI of the ACTION_SENDTO feedback intent, so only email-capable apps are
     * offered.
     */
    private val feedbackEmail = "mailto:feedback@mail.example"

    /**
     * Configured products that restore may match against, in order monthly, yearly, lifetime. It
     * stays empty when the config or its IAP section is missing, and then restore always reports
     * failure.
     */
    private val skuItems: ArrayList<ProductDetails> = arrayListOf()
    /**
     * Created in onCreate and ended in onDestroy, so restore is only meaningful between those two
     * calls.
     */
    private var billingClient: BillingManager? = null

    companion object {
        fun launch(context: Context) { context.startActivity(Intent(context, SettingActivity::class.java)) }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    /**
     * Each code here must match a branch in ClickListener.onClick. For example, 3 is the restore
     * row and 7 is the follow row.
     */
    override fun initViews() {
        findViewById<ImageButton>(R.id.button_left).apply { setOnClickListener(ClickListener(0, this@SettingActivity)) }
        findViewById<CardView>(R.id.cv_purchase).apply { setOnClickListener(ClickListener(1, this@SettingActivity)) }

        findViewById<FrameLayout>(R.id.fl_remove_ad).apply { setOnClickListener(ClickListener(2, this@SettingActivity)) }
        findViewById<FrameLayout>(R.id.fl_restore_purchase).apply { setOnClickListener(ClickListener(3, this@SettingActivity)) }
        findViewById<FrameLayout>(R.id.fl_rate_us).apply { setOnClickListener(ClickListener(4, this@SettingActivity)) }
        findViewById<FrameLayout>(R.id.fl_share).apply { setOnClickListener(ClickListener(5, this@SettingActivity)) }
        findViewById<FrameLayout>(R.id.fl_suggest).apply { setOnClickListener(ClickListener(6, this@SettingActivity)) }
        findViewById<FrameLayout>(R.id.fl_follow).apply { setOnClickListener(ClickListener(7, this@SettingActivity)) }
    }

    override fun initListeners() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The manager is built before skuItems is filled, so its public key comes straight from
        // the config.
        billingClient = BillingManager(this, AppConfigManager.getConfig()?.iap_config?.publicKey.orEmpty())
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)

        val iapConfig = AppConfigManager.getConfig()?.iap_config
        // Items missing from the config are skipped rather than added as nulls.
        iapConfig?.run {
            monthlyItem?.let { skuItems.add(it) }
            yearlyItem?.let { skuItems.add(it) }
            lifetimeItem?.let { skuItems.add(it) }
        }

        //<editor-fold desc="Toolbar">
        val title = findViewById<TextView>(R.id.nav_title)
        title.text = getString(R.string.settings)

        val btnLeft = findViewById<ImageButton>(R.id.button_left)
        btnLeft.visibility = View.VISIBLE
        //</editor-fold>
    }

    override fun onDestroy() {
        super.onDestroy()
        billingClient?.apply {
            connected = false
            billingClient.endConnection()
        }
    }


    /**
     * A nested class rather than an inner one, so it reaches the activity only through the
     * reference passed in.
     */
    class ClickListener(private val action: Int, private val activity: SettingActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (action) {
                0 -> { activity.onBackPressed() }
                1 -> { GetVipActivity.start(activity, "SettingBanner" ) }
                2 -> { GetVipActivity.start(activity, "SettingRemoveAdButtonClick") }
                3 -> { activity.restorePurchases() }
                // Launch failures, such as no store app being present, are swallowed. The
                // analytics event after the try block is sent whether or not the launch worked.
                4 -> {
                    try {
                        val url = "market://details?id=" + activity.packageName
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                    }
                    AdHolder.tracker?.let { it.onEvent("SettingRateUsClick") }
                }
                5 -> {
                    try {
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "text/*"
                        if ("more" != "more") {
                            intent.setPackage("more")
                        }
                        intent.putExtra(Intent.EXTRA_TEXT, "FX Master - Magic Video Master. Bring your video to Hollywood-level and make it look amazingly fantastic!\nhttps://share.example/app")
                        // Results come back with request code 1.
                        activity.startActivityForResult(Intent.createChooser(intent, "share to"), 1)
                    } catch (e: Exception) {
                    }
                    AdHolder.tracker?.let { it.onEvent("SettingShareClick") }
                }
                6 -> {
                    try {
                        // The empty body is set explicitly so the mail app opens with only the
                        // subject filled in.
                        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(activity.feedbackEmail))
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback from FX Master Android")
                        emailIntent.putExtra(Intent.EXTRA_TEXT, "")
                        activity.startActivity(Intent.createChooser(emailIntent, "Select an app for sending Email"))
                    } catch (e: Exception) {
                    }
                    AdHolder.tracker?.let { it.onEvent("SettingSuggestIdeaClick") }
                }
                7 -> {
                    try {
                        // Prefer the Instagram app when it is installed and enabled, else fall back to the browser
                        var intent = AppHolder.context?.run {
                            var igIntent: Intent? = null
                            try {
                                // This throws when the package is not installed. The catch below
                                // then leaves igIntent null, which triggers the browser fallback.
                                val info = packageManager.getApplicationInfo("com.instagram.android", 0)
                                if(info != null && info.enabled){
                                    val url = "https://www.instagram.com/example_profile/"
                                    igIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                    igIntent?.`package` = "com.instagram.android"
                                    // The intent is dropped if no activity in that package can
                                    // handle it, for example an app version without a matching
                                    // link handler.
                                    if(igIntent?.resolveActivity(packageManager) == null) igIntent = null
                                }
                            }catch (e: Exception) {}
                            igIntent
                        }
                        // Also reached when AppHolder.context is null, because run then yields
                        // null.
                        if(intent == null) intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example_profile/"))
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                    }
                    AdHolder.tracker?.let { it.onEvent("SettingInstagramClick") }
                }
            }
        }
    }

    /**
     * Returns true only if a purchased SKU is one of the configured products and that product is a
     * subscription type or flagged isForeverSub. For example, a history entry for the yearly
     * subscription's productId returns true. A purchased product that is neither SUB nor
     * isForeverSub is ignored.
     */
    private fun hasPurchasedSku(purchases: List<Purchase>): Boolean {
        val fetchPurchases = arrayListOf<String>()
        for (purchase in purchases)
            // Each purchase contributes its single sku string. Duplicates are harmless because
            // only contains is checked.
            fetchPurchases += listOf(purchase.sku)
        for (sku in skuItems) {
            if (fetchPurchases.contains(sku.productId))
                if (sku.type == ProductType.SUB.code || sku.isForeverSub == true)
                    return true
        }
        return false
    }

    @SuppressLint("CheckResult")
    private fun restorePurchases() {
        val loadingDialog = KProgressHUD(this).apply {
            setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            setCancellable(false)
            setAnimationSpeed(2)
            setDimAmount(0.5f)
            show()
        }
        // A cancellable=false spinner blocks the screen until one of the three callbacks below
        // dismisses it.
        billingClient?.queryPurchaseHistory()?.subscribe( { purchasesResult ->
                val purchases = purchasesResult.purchasesList
                val hasPurchased = hasPurchasedSku(purchases)
                try {
                    if (hasPurchased) {
                        if (!isFinishing)
                            SdkHelper.toastLong(this, R.string.setting_restore_success)
                        // VIP is only ever turned on here, never off, so a failed restore keeps
                        // any earlier VIP state. The toasts are skipped while the activity is
                        // finishing, but the flag is still set.
                        AppConfig.isVip = true
                    }
                    else {
                        if (!isFinishing)
                            SdkHelper.toastLong(this, R.string.setting_restore_failed)
                    }
                }
                catch (e: Exception) {
                }
                // Sits outside the try so the spinner closes even if showing the toast throws.
                loadingDialog.dismiss()
            }, object : Consumer<Throwable> {
                override fun accept(t: Throwable) {
                        loadingDialog.dismiss()
                }
            }, { loadingDialog.dismiss() })
    }
}
