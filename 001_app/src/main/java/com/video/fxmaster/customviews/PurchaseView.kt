/*
 * Renders one selectable purchase option: it inflates a fixed layout into itself and holds the
 * option's title, subtitle and billing ProductDetails. Callers set title and subTitle, and set the
 * view's tag to 0, 1 or 2, before calling setChecked. setChecked copies the texts into the layout,
 * then shows or hides the selected card, the titles, and the tag and fire icons according to the
 * checked flag and that tag. The layout's views are looked up by id on every call rather than
 * cached.
 */
package com.video.fxmaster.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.billing.ProductDetails
import com.video.fxmaster.R

class PurchaseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Attaches the layout as children of this view, so the findViewById calls below resolve
        // inside it.
        View.inflate(context, R.layout.view_purchase_layout, this)
    }

    var title: String = ""

    var subTitle: String = ""

    /**
     * Only stored here for callers; nothing in this class reads it.
     */
    var skuBean: ProductDetails? = null

    /**
     * Each call rewrites all four title fields first, so changes to title or subTitle show up only
     * on the next call.
     */
    fun setChecked(checked: Boolean) {
        findViewById<TextView>(R.id.tv_selected_title).text = title
        findViewById<TextView>(R.id.tv_selected_sub_title).text = subTitle
        findViewById<TextView>(R.id.tv_unselected_title).text = title
        findViewById<TextView>(R.id.tv_selected_center_title).text = title

        findViewById<ImageView>(R.id.iv_check).isSelected = checked
        // The fire icon and tag text are hidden at the start of every call and shown again only by
        // the tag 1 branches below.
        findViewById<ImageView>(R.id.iv_fire).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_tag).visibility = View.INVISIBLE
        if (checked) {
            // 被选中了
            findViewById<CardView>(R.id.cv_background).visibility = View.VISIBLE
            // Matches the View tag, which is Any?, against Int values; any other tag, including
            // null, skips every branch and leaves the title views and iv_tag at their previous
            // visibility.
            when (tag) {
                0 -> {
                    findViewById<ImageView>(R.id.iv_tag).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tv_selected_center_title).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_unselected_title).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tv_selected_title).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tv_selected_sub_title).visibility =
                        View.INVISIBLE
                }
                1 -> {
                    findViewById<ImageView>(R.id.iv_tag).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_selected_center_title).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tv_unselected_title).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tv_selected_title).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_selected_sub_title).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_tag).visibility = View.VISIBLE
                }
                2 -> {
                    findViewById<ImageView>(R.id.iv_tag).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tv_selected_center_title).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tv_unselected_title).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tv_selected_title).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_selected_sub_title).visibility = View.VISIBLE
                }
            }
        } else {
            // 没被选中
            findViewById<ImageView>(R.id.iv_tag).visibility = View.INVISIBLE
            findViewById<CardView>(R.id.cv_background).visibility = View.INVISIBLE
            when (tag) {
                // Tags 0 and 2 look the same when unchecked; they differ only when checked, where
                // 0 shows the single centered title and 2 shows the title plus the subtitle.
                0, 2 -> {
                    findViewById<TextView>(R.id.tv_selected_center_title).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tv_unselected_title).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_selected_title).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tv_selected_sub_title).visibility =
                        View.INVISIBLE
                }
                1 -> {
                    findViewById<ImageView>(R.id.iv_fire).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_selected_center_title).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tv_unselected_title).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_selected_title).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tv_selected_sub_title).visibility =
                        View.INVISIBLE
                }
            }
        }
    }
}
