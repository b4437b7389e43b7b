/*
 * Binds a grid of effect cards plus a feedback tile. getItemViewType marks one sentinel entry as
 * the tile, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills effect
 * cards directly, since their holder's bind is empty, while the tile's holder binds itself. Card
 * state comes from each EffectInfo, from likeMode and from AppConfig.isVip. Click handling goes to
 * listener objects built on each bind.
 */
package app.effect.list

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.video.fxmaster.R
import com.video.fxmaster.models.data.EffectInfo
import app.analytics.AdHolder
import app.prefs.AppConfig

/**
 * The list is used as given; after replacing or changing it, the adapter must be notified before
 * the grid redraws.
 */
class EffectGridAdapter(
    var effects: ArrayList<EffectInfo>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The dp values become pixels at the display density: at density 2.0, 284 dp is 568 px and 160
     * dp is 320 px.
     */
    companion object {
        /**
         * Computed once from dp when the class first loads.
         */
        private val tallHeight = SizeUtils.dp2px(284f)
        private val shortHeight = SizeUtils.dp2px(160f)

    }

    /**
     * Lets onBindViewHolder cast every holder this adapter creates to one type.
     */
    abstract class BaseHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind()
    }

    /**
     * Effect rows are bound in onBindViewHolder, not in bind().
     */
    class EffectHolder(
        view: View, val adapter: EffectGridAdapter
    ) : BaseHolder(view) {
        override fun bind() {

        }
    }

    class MoreHolder(
        view: View
    ) : BaseHolder(view) {
        override fun bind() {
            // A new listener is set on each bind, replacing the one from the holder's earlier use.
            itemView.setOnClickListener(FeedbackClickListener(itemView))
        }

        class FeedbackClickListener(
            private val itemView: View
        ) : View.OnClickListener {

            override fun onClick(v: View) {
                // Requires the item view's context to be an Activity; any other context throws
                // ClassCastException.
                val activity = itemView.context as Activity

                // The recipient comes from the URI alone; the subject and an empty body travel as
                // extras.
                val uri = Uri.parse("mailto:feedback@support.example")

                // ACTION_SENDTO with a mailto URI limits handlers to email apps.
                val aOpenEmailIntent = Intent(
                    Intent.ACTION_SENDTO, uri
                )

                aOpenEmailIntent.putExtra(
                    Intent.EXTRA_SUBJECT, "Feedback from FX Master Android"
                )

                aOpenEmailIntent.putExtra(Intent.EXTRA_TEXT, "")

                // The chooser lets the user pick among the email apps that match.
                activity.startActivity(
                    Intent.createChooser(
                        aOpenEmailIntent, "Select an app for sending Email"
                    )
                )

                val properties = HashMap<String, Any>()
                // Logged after the chooser opens; skipped when no tracker is set.
                AdHolder.tracker?.onEvent("ReviewMainInterBottomClick", properties)
            }

        }
    }

    var onEffectClick: ((effect: EffectInfo, pageIndex: Int) -> Unit)? = null
    /**
     * Set by the pager and reported with each effect click.
     */
    var pageIndex = 0
    /**
     * When true, cards show the like icon and always hide the VIP badge.
     */
    var likeMode = false
    /**
     * The default view type is 0, so 1 only ever marks the feedback tile.
     */
    val moreViewType = 1

    var onLikeClick: ((info: EffectInfo, position: Int) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        // The position must be within effects, or the lookup throws.
        val data = this.effects[position]
        // An entry with this displayName is shown as the feedback tile instead of an effect.
        if (data.displayName == "want_more_effect") return moreViewType
        // The default type is 0, so it never collides with moreViewType.
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the sentinel entry gets the feedback layout; every other entry gets the effect card
        // layout.
        return if (viewType == moreViewType) {
            MoreHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_wme, parent, false)
            )
        } else {
            EffectHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.holder_effect_list, parent, false
                ), this
            )
        }
    }

    override fun getItemCount(): Int {
        return effects.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseHolder).apply {
            if (holder is MoreHolder) {
                bind()
            } else if (holder is EffectHolder) {
                val info = effects[position]
                holder.itemView.apply {

                    // 如果是 Like Tab 的裁剪，不显示 Vip 图标
                    if (holder.adapter.likeMode) {
                        // Both icons are set in each branch, because a recycled card otherwise
                        // keeps the previous item's state; INVISIBLE keeps their layout space.
                        findViewById<ImageView>(R.id.iv_like).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.iv_vip).visibility = View.INVISIBLE
                    } else {
                        findViewById<ImageView>(R.id.iv_like).visibility = View.INVISIBLE
                        // VIP badge shows only to non-VIP users for effects with a price above
                        // zero.
                        if (AppConfig.isVip || info.price <= 0) {
                            findViewById<ImageView>(R.id.iv_vip).visibility = View.INVISIBLE
                        } else {
                            findViewById<ImageView>(R.id.iv_vip).visibility = View.VISIBLE
                        }
                    }

                    // 新特效
                    if (info.isNew) findViewById<AppCompatTextView>(R.id.tv_new).visibility =
                        View.VISIBLE else findViewById<AppCompatTextView>(R.id.tv_new).visibility =
                        View.INVISIBLE

                    // 收藏状态
                    findViewById<ImageView>(R.id.iv_like).isSelected = info.favorite

                    val params = findViewById<ImageView>(R.id.iv_effect).layoutParams

                    // 预览图尺寸
                    if (info.sizeType == 0) {
                        // sizeType 0 gives the tall card, and any other value gives the short one.
                        params.height = tallHeight
                    } else {
                        params.height = shortHeight
                    }
                    // Assigned back so the view picks up the changed height.
                    findViewById<ImageView>(R.id.iv_effect).layoutParams = params

                    // 预览图
                    info.remotePreviewUrl.let {
                        // The image is requested at the same width and height as the view's layout
                        // params.
                        Glide.with(this)
                            .load(info.remotePreviewUrl)
                            .placeholder(R.drawable.bg_default_effect_1)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).override(
                                params.width,
                                params.height,
                            ).into(findViewById<ImageView>(R.id.iv_effect))
                    }



                    // Listeners are rebuilt on every bind and keep the position from this bind.
                    setOnClickListener(EffectClickListener(holder, info, position))

                    // The like icon gets its own listener; the card's listener handles taps
                    // elsewhere on the card.
                    findViewById<ImageView>(R.id.iv_like).setOnClickListener(
                        LikeClickListener(
                            holder, info, position
                        )
                    )
                }

            }


        }

    }
}
