/*
 * Hosts the shared popups for effect screens. Subclasses supply a layout and two setup hooks, and
 * onCreate calls them in order. The base class adds a reward-offer dialog on each resume, a
 * one-time rate-us dialog, a reward-ad unlock dialog and toast helpers. Each dialog inflates a
 * layout into a Dialog with the custom_dialog style, sizes its window in dp, and wires nested
 * listener classes that hold the dialog and activity. The rate dialog passes a star count and a
 * selected flag through Ref holders from the star updater to the submit listener. The unlock
 * dialog starts a reward ad whose callback unlocks the effect and reports back through the
 * caller's lambdas.
 */
package app.effect.popup

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.video.fxmaster.R
import com.video.fxmaster.models.data.EffectInfo
import com.video.fxmaster.models.data.RootEffectBean
import com.video.fxmaster.ui.activities.GetVipActivity
import ads.video.AdCallback
import ads.video.AdManager
import com.blankj.utilcode.util.BarUtils
import app.prefs.AppConfig
import app.sdk.util.SdkHelper
import app.analytics.AdHolder
import kotlin.jvm.internal.Ref

abstract class BasePopupActivity() : AppCompatActivity() {
    /**
     * Cleared when onResume shows the reward-offer dialog; nothing in this class sets it back to
     * true.
     */
    var canShowPopup: Boolean = true
    abstract fun initViews()
    abstract fun initListeners()
    abstract fun getLayoutId(): Int

    companion object {
        @JvmStatic
        fun showLowStarPopups(activity: BasePopupActivity) {
            if (!activity.isFinishing()) {
                val tracker = AdHolder.tracker
                if (tracker != null) {
                    tracker.onEvent("ShowLowStarPopups")
                }

                val inflater = LayoutInflater.from(activity)
                val view = inflater.inflate(R.layout.app_popup_low_star, null as ViewGroup?, false)

                val dialog = Dialog(activity, R.style.custom_dialog)
                dialog.setContentView(view)
                dialog.setCanceledOnTouchOutside(false)
                // Touch outside is off, and a back-press cancel only runs this empty listener
                // before the dialog closes.
                dialog.setOnCancelListener { }

                // The window is fixed at 326 by 395 dp, converted to pixels for the current
                // density; the rate-us dialog uses the same size.
                val window = dialog.getWindow()!!
                val layoutParams = window.attributes
                layoutParams.gravity = Gravity.CENTER
                layoutParams.width = SizeUtils.dp2px(326.0F)
                layoutParams.height = SizeUtils.dp2px(395.0F)
                dialog.getWindow()!!.attributes = layoutParams
                dialog.show()

                val closeButton = view.findViewById<ImageView>(R.id.iv_close_contact)
                closeButton.setOnClickListener(View.OnClickListener { dialog.dismiss() })

                val inviteButton = view.findViewById<Button>(R.id.invite_button)
                inviteButton.setText(activity.getString(R.string.low_star_button))

                val rateText = view.findViewById<TextView>(R.id.rate_text)
                rateText.setText(activity.getString(R.string.low_star_text))

                // This is the same button as inviteButton; its click handler gets the activity and
                // this dialog.
                view.findViewById<Button>(R.id.invite_button).setOnClickListener(
                        FeedbackEmailClickListener(activity, dialog)
                )
            }
        }
    }

    /**
     * Plain short toast, skipped once the activity is finishing.
     */
    fun showToast(message: String) {
        if (this.isFinishing()) {
            return
        }

        val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
        toast.show()
    }

    /**
     * Order matters: the layout must be set before initViews can look up its views, and initViews
     * always runs before initListeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(this.getLayoutId())
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)
        this.initViews()
        this.initListeners()
    }

    /**
     * Checked on every resume, so coming back to the screen shows the offer again whenever the ad
     * manager still reports that it should; canShowPopup is cleared first.
     */
    override fun onResume() {
        super.onResume()
        if (AdManager.instance.shouldShowRewardDialog()) {
            this.canShowPopup = false
            val inflater = LayoutInflater.from(this)
            val rewardAdView = inflater.inflate(
                R.layout.app_popup_get_pro,
                null as ViewGroup?,
                false
            )

            val dialog = Dialog(this, R.style.custom_dialog)
            dialog.setContentView(rewardAdView)
            // Not cancelable, so back press and outside touch leave it open and it closes only
            // through code, such as the listeners wired below.
            dialog.setCancelable(false)

            dialog.create()
            dialog.show()

            // The window is sized after show(); when the dialog has no window the size change is
            // skipped entirely.
            val layoutParams: WindowManager.LayoutParams? =
                if (dialog.getWindow() != null) dialog.getWindow()!!
                    .getAttributes()
                else null
            layoutParams?.width = SizeUtils.dp2px(300.0F)
            layoutParams?.height = SizeUtils.dp2px(376.0F)
            dialog.getWindow()?.setAttributes(layoutParams)

            rewardAdView.findViewById<ImageView>(R.id.iv_close)
                .setOnClickListener(DialogDismissClickListener(dialog, this, rewardAdView))
            rewardAdView.findViewById<Button>(R.id.btn_get_pro)
                .setOnClickListener(GetVipClickListener(dialog, this, rewardAdView))
            rewardAdView.findViewById<TextView>(R.id.tv_no_thanks)
                .setOnClickListener(DialogCloseClickListener(dialog, this, rewardAdView))
            // The dismiss listener receives the activity and the inflated view, like the three
            // click listeners above.
            dialog.setOnDismissListener(EffectDismissListener(this, rewardAdView))
        }
    }


    /**
     * Shown at most once: AppConfig.isRated is set as soon as the dialog is built, so closing
     * without rating still counts as shown.
     */
    fun showRateUsPopups(fromWhere: String) {
        if (!this.isFinishing()) {
            if (!AppConfig.isRated) {
                val tracker = AdHolder.tracker
                if (tracker != null) {
                    tracker.onEvent("ShowRateUsPopups")
                }

                AppConfig.isRated = true

                val inflater = LayoutInflater.from(this)
                val rateDialogView =
                    inflater.inflate(R.layout.app_popup_rate_us, null as ViewGroup?, false)

                val dialog = Dialog(this, R.style.custom_dialog)
                dialog.setContentView(rateDialogView)
                dialog.setCanceledOnTouchOutside(false)

                val window = dialog.getWindow()!!
                val layoutParams = window.attributes
                layoutParams.gravity = Gravity.CENTER
                layoutParams.width = SizeUtils.dp2px(326.0F)
                layoutParams.height = SizeUtils.dp2px(395.0F)
                dialog.getWindow()!!.attributes = layoutParams
                dialog.show()

                // Mutable holders shared by StarRatingUpdater, which writes them on each star tap,
                // and RateSubmitListener, which reads them on submit; they start as rating 0 and
                // not selected.
                val starRating = Ref.IntRef()
                starRating.element = 0
                val starSelected = Ref.BooleanRef()
                starSelected.element = false

                val starPopupsUpdater = StarRatingUpdater(rateDialogView, starRating, starSelected)

                rateDialogView.findViewById<Button>(R.id.rate_button)
                    .setOnClickListener(
                        RateSubmitListener(
                            rateDialogView, starSelected, starRating, this, dialog
                        )
                    )
                // Stars pass zero-based indexes 0 to 4 and RateStarClickListener adds one, so
                // tapping ib_star3 passes 2 and sets a rating of 3.
                rateDialogView.findViewById<ImageButton>(R.id.ib_star1)
                    .setOnClickListener(RateStarClickListener(0, starPopupsUpdater))
                rateDialogView.findViewById<ImageButton>(R.id.ib_star2)
                    .setOnClickListener(RateStarClickListener(1, starPopupsUpdater))
                rateDialogView.findViewById<ImageButton>(R.id.ib_star3)
                    .setOnClickListener(RateStarClickListener(2, starPopupsUpdater))
                rateDialogView.findViewById<ImageButton>(R.id.ib_star4)
                    .setOnClickListener(RateStarClickListener(3, starPopupsUpdater))
                rateDialogView.findViewById<ImageButton>(R.id.ib_star5)
                    .setOnClickListener(RateStarClickListener(4, starPopupsUpdater))
                rateDialogView.findViewById<ImageView>(R.id.iv_close)
                    .setOnClickListener(View.OnClickListener { dialog.dismiss() })
            }
        }
    }

    /**
     * Last custom toast, kept so the next call can cancel it before showing a new one.
     */
    var toast: Toast? = null

    /**
     * Builds a centred short toast from a custom layout with a rounded toast_bg background of 5 dp
     * radius.
     */
    fun showCustomToast(msg: String) {
        val view = View.inflate(this, R.layout.layout_custom_toast, null)
        SdkHelper.setRoundedBackground(
            view, SdkHelper.getCompatColor(
                view.resources, R.color.toast_bg
            ), SizeUtils.dp2px(
                5f
            ).toFloat(), 0, 0, 12
        )
        val messageText = view.findViewById<TextView>(R.id.tv_msg)
        messageText.text = msg
        // Cancelling the previous toast first replaces it at once instead of queuing the new
        // message behind it.
        toast?.cancel()
        val toast = Toast(this)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = view
        this.toast = toast
        this.toast?.show()
    }

    /**
     * Offers to unlock one effect by watching a reward ad or by buying VIP. onUnlocked runs only
     * after a rewarded ad closes, while onDismissed runs whenever the dialog goes away, whether
     * through close, try-now or unlock-all.
     */
    fun showRewardAdUnlockPopup(
        info: EffectInfo?,
        fromWhere: String,
        onUnlocked: (() -> Unit)?,
        onDismissed: (() -> Unit)?
    ) {
        if (this.isFinishing) {
            return
        }
        val context = this
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.app_popup_reward_unlock, null)
        val dialog = Dialog(this, R.style.custom_dialog)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnDismissListener(DismissListener(onDismissed))
        // Cancel only reaches this no-op; the close button calls cancel(), which still dismisses
        // the dialog and so still triggers onDismissed.
        dialog.setOnCancelListener(CancelNoOpListener)
        val windowParams = dialog.window!!.attributes
        windowParams.gravity = Gravity.CENTER
        windowParams.width = SizeUtils.dp2px(320F)
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = windowParams
        dialog.show()
        // Image loading errors are swallowed so the dialog stays usable; the placeholder shows
        // until the preview arrives.
        try {
            Glide.with(view.context)
                .load(info?.remotePreviewUrl)
                .placeholder(R.drawable.ic_effect_placeholder)
                .into(view.findViewById<ImageView>(R.id.iv_effect))
        } catch (e: Exception) {
        }

        view.findViewById<Button>(R.id.btn_try_now)
            .setOnClickListener(
                TryNowClickListener(
                    this,
                    info,
                    onUnlocked,
                    dialog
                )
            )

        view.findViewById<Button>(R.id.btn_unlock_all)
            .setOnClickListener(View.OnClickListener {
                // Opens the VIP screen with a source tag, then closes the dialog, which also fires
                // onDismissed.
                GetVipActivity.start(
                    context,
                    "RewardAdUnlockBotton"
                )
                dialog.dismiss()
            })

        view.findViewById<ImageButton>(R.id.ib_close)
            .setOnClickListener(View.OnClickListener {
                dialog.cancel()
            })

        val desc = view.resources.getString(R.string.free_unlock_card_des)
        val fullText = java.lang.String.format(desc, info?.displayName)
        // The effect name is inserted at the format placeholder and highlighted there
        val highlightStart = desc.indexOf('%')
        // For a description "Try %s now" and name "Glow", highlightStart is 4 and the span covers
        // 4 to 8, exactly "Glow" in "Try Glow now"; a null name gives a zero-length span.
        val spannableString = SpannableString(fullText)
        val displayNameLength = info?.displayName?.length ?: 0
        // TypefaceSpan taking a Typeface exists only from API 28, so older devices get a plain
        // bold StyleSpan instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Falls back to the default bold face when the font resource cannot be loaded.
            val typeface = ResourcesCompat.getFont(this, R.font.font_fredoka_bold)
                ?: Typeface.DEFAULT_BOLD
            spannableString.setSpan(
                TypefaceSpan(typeface),
                highlightStart,
                highlightStart + displayNameLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                highlightStart,
                highlightStart + displayNameLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        view.findViewById<TextView>(R.id.tv_description).text = spannableString
    }

    /**
     * Redraws the five stars for a rating and records it in the shared holders; invoke lets it
     * also serve as an (Int) -> Unit function.
     */
    class StarRatingUpdater(
        private val dialogView: View,
        private val starRef: Ref.IntRef,
        private val selectedRef: Ref.BooleanRef
    ) : (Int) -> Unit {
        fun updateStars(rating: Int) {
            // The first tap switches the rate button to its yellow selected look; later taps apply
            // the same style again.
            val rateButton = dialogView.findViewById<Button>(R.id.rate_button)
            rateButton.setBackgroundResource(R.drawable.ic_button_yellow)
            dialogView.findViewById<Button>(R.id.rate_button).setTextColor(
                dialogView.context.resources.getColor(R.color.color_rate_selected_text)
            )

            // Setting selectedRef here is what lets RateSubmitListener accept a submit; until a
            // star is tapped it stays false.
            starRef.element = rating
            selectedRef.element = true

            // Reset stars to empty
            dialogView.findViewById<ImageButton>(R.id.ib_star1).setImageResource(R.drawable.ic_rate_star_unchecked)
            dialogView.findViewById<ImageButton>(R.id.ib_star2).setImageResource(R.drawable.ic_rate_star_unchecked)
            dialogView.findViewById<ImageButton>(R.id.ib_star3).setImageResource(R.drawable.ic_rate_star_unchecked)
            dialogView.findViewById<ImageButton>(R.id.ib_star4).setImageResource(R.drawable.ic_rate_star_unchecked)
            dialogView.findViewById<ImageButton>(R.id.ib_star5).setImageResource(R.drawable.ic_rate_star_unchecked)

            // Fill stars based on rating
            if (rating <= 5) {
                // Stars fill cumulatively: a rating of 3 checks stars 1 to 3 and leaves 4 and 5
                // empty, while a rating above 5 leaves all five empty although it is still stored.
                if (rating >= 1) {
                    dialogView.findViewById<ImageButton>(R.id.ib_star1)
                        .setImageResource(R.drawable.ic_rate_star_checked)
                }
                if (rating >= 2) {
                    dialogView.findViewById<ImageButton>(R.id.ib_star2)
                        .setImageResource(R.drawable.ic_rate_star_checked)
                }
                if (rating >= 3) {
                    dialogView.findViewById<ImageButton>(R.id.ib_star3)
                        .setImageResource(R.drawable.ic_rate_star_checked)
                }
                if (rating >= 4) {
                    dialogView.findViewById<ImageButton>(R.id.ib_star4)
                        .setImageResource(R.drawable.ic_rate_star_checked)
                }
                if (rating >= 5) {
                    dialogView.findViewById<ImageButton>(R.id.ib_star5)
                        .setImageResource(R.drawable.ic_rate_star_checked)
                }
            }
        }

        override fun invoke(rating: Int) {
            this.updateStars(rating)
        }
    }


    class RateStarClickListener(private val index: Int, private val updater: StarRatingUpdater) :
        View.OnClickListener {
        override fun onClick(view: View) {
            this.updater.updateStars(index + 1)
        }
    }

    class RateSubmitListener(
        private val dialogView: View,
        private val selectedRef: Ref.BooleanRef,
        private val starRef: Ref.IntRef,
        private val activity: BasePopupActivity,
        private val dialog: Dialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // Without a tapped star it only shows the please-rate toast and keeps the dialog open.
            if (selectedRef.element) {
                val rating = starRef.element
                // Ratings 4 and 5 open the store page for this package, 1 and 2 close this dialog
                // and open the low-star popup, and 3 only closes it; the tracker then logs the
                // number under the key start.
                if (rating >= 4) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = (Uri.parse("market://details?id=" + dialogView.context.packageName));
                    // Without a store app nothing handles the link, and the dialog just closes.
                    try {
                        activity.startActivity(intent);
                    } catch (e: Exception) {
                    }
                    dialog?.dismiss()
                } else if (rating <= 2) {
                    dialog?.dismiss()
                    showLowStarPopups(activity)
                } else {
                    dialog?.dismiss()
                }
                val tracker = AdHolder.tracker
                val starRating = starRef.element
                if (tracker != null) {
                    tracker.onEvent("RatingPopupNumber", hashMapOf("start" to starRating.toString()))
                }
            } else {
                val emptyRatePrompt = dialogView.context.getString(R.string.please_rate_first)
                activity.showToast(emptyRatePrompt)
            }
        }

    }

    object CancelNoOpListener : DialogInterface.OnCancelListener {
        override fun onCancel(di: DialogInterface) {}
    }

    /**
     * Forwards dismissal to the optional callback; with a null callback it does nothing.
     */
    class DismissListener(private val callback: (() -> Unit)?) :
        DialogInterface.OnDismissListener {
        override fun onDismiss(di: DialogInterface) {
            this.callback?.invoke()
        }
    }

    class TryNowClickListener(
        activity: BasePopupActivity,
        private val effect: EffectInfo?,
        private val onUnlocked: (() -> Unit)?,
        private val dialog: Dialog
    ) : View.OnClickListener {
        /**
         * Logs an impression, asks the ad manager to load and then show a reward ad with the
         * arguments 2 and an empty string, and closes the unlock dialog at once without waiting
         * for the ad.
         */
        override fun onClick(v: View) {
            val tracker = AdHolder.tracker
            if (tracker != null) {
                tracker.onEvent("RewardAdFreePopupsAdImpression")
            }
            val adManager = AdManager.instance
            adManager.loadRewardAd()
            adManager.showRewardAd(2, "", this.RewardAdCallback())
            this.dialog?.dismiss()
        }

        /**
         * Tracks whether the current ad granted its reward: onAdShown clears the flag, onRewarded
         * unlocks the effect and sets it, and onAdClosed reads it.
         */
        inner class RewardAdCallback : AdCallback {
            var rewarded: Boolean = false

            override fun onAdFailed() {
            }

            override fun onRewarded(scene: String) {
                RootEffectBean.unlockEffect(effect?.effectName)
                this.rewarded = true
            }

            override fun onAdShown(scene: String) {
                this.rewarded = false
            }

            override fun onAdClosed(adType: String) {
                // An ad that closes without an earlier onRewarded calls no unlock callback; the
                // reward ad is cleared either way.
                if (this.rewarded) {
                    onUnlocked?.invoke()
                }
                AdManager.instance.clearRewardAd()
                // The finished event is skipped when contains matches "notImpression" in
                // the ad type.
                if (!adType.orEmpty().contains("notImpression", false)) {
                    val tracker = AdHolder.tracker
                    if (tracker != null) {
                        tracker.onEvent("RewardAdFreePopupsAdFinished")
                    }
                }
            }
        }
    }
}
