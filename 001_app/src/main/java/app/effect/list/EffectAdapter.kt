/*
 * Feeds effect cards and ad slots into a RecyclerView, using each EffectItem's ItemType ordinal as
 * its view type and inflating a card or ad layout for it. An effect row shows its name and
 * description. It then takes one of two states: locked, with a blurred preview and an unlock
 * button, or free, with the plain preview and a like icon. Price, lockCheckPredicate and
 * AppConfig.isVip decide the lock. Whether AdManager can show an ad decides the unlock button's
 * look and the mode passed to its EffectClickListener.
 */
package app.effect.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppConfig
import app.sdk.util.SdkHelper
import unnamed.EffectClickListener
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import jp.wasabeef.glide.transformations.BlurTransformation
import com.video.fxmaster.R
import com.video.fxmaster.models.data.EffectInfo
import ads.video.AdManager

class EffectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * List order is display order; getItemViewType and onBindViewHolder index it directly by
     * position.
     */
    var items: ArrayList<EffectItem> = ArrayList()

    @JvmField
    var effectClickListener: ((EffectInfo) -> Unit)? = null
    @JvmField
    var buyClickListener: ((EffectInfo) -> Unit)? = null
    var lockCheckPredicate: ((EffectInfo) -> Boolean)? = null

    /**
     * Returns 0 for EFFECT and 1 for AD, and onCreateViewHolder inflates the ad layout for any
     * value other than EFFECT's ordinal.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].itemType.ordinal
    }

    override fun getItemCount(): Int = items.size

    inner class EffectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        val adapter = this@EffectAdapter
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if(viewType == ItemType.EFFECT.ordinal) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_effect_card, parent, false)
            EffectViewHolder(view)
        }else{
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_effect_ad, parent, false)
            EffectViewHolder(view)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Both layouts are wrapped in EffectViewHolder, so this cast holds for either view type.
        holder as EffectViewHolder
        if(items[position].itemType == ItemType.EFFECT) {
            // An EFFECT item without effectInfo returns early and leaves the recycled row showing
            // what it was last bound with.
            val effect = items[position].effectInfo?: return
            val itemView = holder.itemView
            itemView.apply {
                findViewById<TextView>(R.id.tv_effect_name).text = effect.displayName
                findViewById<TextView>(R.id.tv_description).text = effect.effectDescription
                // Posted rather than run now, since the new text has not been laid out yet and
                // lineCount would still reflect the old text.
                findViewById<TextView>(R.id.tv_description).post(DescriptionGravityRunnable(itemView, holder, effect))
                // locked if:
                // - has price AND
                // - NOT (lockCheckPredicate passes OR is VIP)
                val isLocked = effect.price != 0F &&
                        !(lockCheckPredicate?.invoke(effect) == true || AppConfig.isVip)

                // A null lockCheckPredicate counts as not passing, so then only VIP unlocks a
                // paid effect; a price of exactly 0F is never locked.
                if (isLocked) {
                    // For example, a price of 1.99F with no predicate and isVip false locks the
                    // row, while isVip true shows it as free.
                    findViewById<Group>(R.id.group_lock).visibility = View.VISIBLE
                    findViewById<Group>(R.id.group_free).visibility = View.GONE
                    Glide.with(itemView)
                        .load(effect.remotePreviewUrl)
                        .transform(BlurTransformation(50, 1))
                        .into(findViewById<ImageView>(R.id.iv_effect))
                    findViewById<ImageView>(R.id.iv_effect).alpha = 0.93f

                    findViewById<Button>(R.id.btn_unlock).apply {
                        SdkHelper.setRoundedBackground(
                            this, SdkHelper.getCompatColor(itemView.resources, R.color.color_unlock_bg),
                            SizeUtils.dp2px(22F).toFloat(), 0, 0, 12
                        )

                        // Starts loadAd on every locked bind; canShow(2) then picks between the ad
                        // unlock button and the plain unlock button.
                        if (AdManager.apply { loadAd() }
                                .canShow(2)) {
                            setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.ic_ad_unlock), null, null, null)
                            setPadding(SizeUtils.dp2px(30F), 0, SizeUtils.dp2px(30F), 0)
                            compoundDrawablePadding = SizeUtils.dp2px(10F)
                            text = context.getString(R.string.watch_ad_to_unlock)
                            // The ad path passes 0 as the first argument, and the plain path below
                            // passes 1.
                            setOnClickListener(EffectClickListener(0, holder, effect))
                            invalidate()
                            requestLayout()
                        }else{
                            // Clears any ad icon a recycled button may still carry, and sets the
                            // same padding as the ad path.
                            setPadding(SizeUtils.dp2px(30F), 0, SizeUtils.dp2px(30F), 0)
                            text = context.getString(R.string.unlock)
                            setCompoundDrawables(null, null, null, null)
                            setOnClickListener(EffectClickListener(1, holder, effect))
                        }
                    }
                } else {
                    findViewById<Group>(R.id.group_lock).visibility = View.GONE
                    findViewById<Group>(R.id.group_free).visibility = View.VISIBLE

                    // The like icon's selected state mirrors effect.favorite on every free bind.
                    findViewById<ImageView>(R.id.iv_like).isSelected = effect.favorite
                    // Reset to full opacity because a recycled view may still have the 0.93 alpha
                    // of a locked row.
                    findViewById<ImageView>(R.id.iv_effect).alpha = 1f

                    Glide.with(itemView)
                        .load(effect.remotePreviewUrl)
                        .placeholder(R.drawable.ic_effect_placeholder)
                        .into(findViewById<ImageView>(R.id.iv_effect))
                }
            }
        }else {
            val adItem = items[position]

        }
    }
}
