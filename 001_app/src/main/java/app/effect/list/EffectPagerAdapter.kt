/*
 * Backs a ViewPager in which each page is a two-column staggered vertical grid of effects, built
 * fresh in instantiateItem and removed in destroyItem. Each page's grid adapter gets its page
 * index and a copy of this adapter's onEffectClick, so clicks report which page they came from.
 * Each page's scroll events are turned into a down-or-not flag passed through onScrollChanged.
 */
package app.effect.list

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.PagerAdapter
import com.blankj.utilcode.util.SizeUtils
import com.video.fxmaster.models.data.EffectInfo

class EffectPagerAdapter(
    var pages: ArrayList<ArrayList<EffectInfo>>,
    var context: Context,
) : PagerAdapter() {
    /**
     * Copied into each page's grid adapter when the page is created, so it should be set before
     * pages are instantiated; reassigning it later leaves already-built pages holding the old
     * value.
     */
    var onEffectClick: ((effect: EffectInfo, pageIndex: Int) -> Unit)? = null
    /**
     * Receives true while content scrolls with dy > 0 and false for every other scroll event,
     * including dy of 0.
     */
    var onScrollChanged: ((isScrolled: Boolean) -> Unit)? = {}

    class SpacingDecoration(
        private val horizontal: Int,
        private val top: Int,
        private val bottom: Int,
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Every item gets the same inset on both sides, so with 10dp spacing neighbouring
            // columns sit 20dp apart.
            outRect.set(horizontal, top, horizontal, bottom)
        }
    }

    override fun getCount(): Int = pages.size

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Each page object is the RecyclerView returned from instantiateItem, so an identity check
        // is enough.
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val recyclerView = RecyclerView(context).apply {
            layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            adapter = EffectGridAdapter(pages[position]).apply {
                // Lets click callbacks tell which page the effect came from.
                this.pageIndex = position
            }
            isNestedScrollingEnabled = true

            val spacingY = SizeUtils.dp2px(6f)
            val spacingX = SizeUtils.dp2px(10f)
            addItemDecoration(SpacingDecoration(spacingX, spacingY, spacingY))

            tag = "tagRecyclerId"
        }
        container.addView(recyclerView)

        recyclerView.apply {
            clipToPadding = false
            // Adds 150 pixels, not dp, of bottom padding, so the last items can scroll up past the
            // bottom edge while still drawing into the padding.
            setPadding(0, 0, 0, 150)
        }

        (recyclerView.adapter as EffectGridAdapter).apply {
            onEffectClick = this@EffectPagerAdapter.onEffectClick
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) {
                    onScrollChanged?.invoke(true)
                } else {
                    onScrollChanged?.invoke(false)
                }
            }
        })

        return recyclerView
    }


    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The view is dropped, not reused; returning to this page builds a new grid.
        container.removeView(obj as View)
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Titles are just the zero-based page number, such as "0" for the first page.
        return position.toString()
    }
}
