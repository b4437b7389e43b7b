/*
 * Shows a paging banner of effect cards with a row of dot indicators laid over the pager's bottom
 * edge. setBannerPages rebuilds the dots and installs a fresh adapter. With more than two pages it
 * jumps to a large index, and the adapter's near-endless count is mapped back to a real page by
 * modulo. A self-reposting runnable advances the pager on a timer; a touch pauses it and lifting
 * the finger restarts it. Pager callbacks update currentItem, swap the selected dot and pass real
 * positions to an optional outer listener.
 */
package com.video.fxmaster.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater
import android.view.animation.Interpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Scroller
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.video.fxmaster.R
import com.video.fxmaster.models.data.EffectInfo

import java.lang.reflect.Field

class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    /**
     * Indicator sizes and margins are in pixels, filled from XML attributes by handleTypedArray
     * before init builds the indicator row.
     */
    private var indicatorMarginBottom = 0

    private var indicatorWidth = 0

    private var indicatorHeight = 0

    private var indicatorMarginInternal = 0

    private var indicatorSelectedResId = 0

    private var indicatorUnselectedResId = 0

    /**
     * Raw pager index, which can be far above pagesCount; position turns it into a real page
     * index.
     */
    private var currentItem = 0

    private val viewPager: WrapContentHeightViewPager =
        WrapContentHeightViewPager(context)

    private val indicator: LinearLayout

    private val indicatorImages: MutableList<ImageView> = ArrayList()

    var delayTime: Long = TIME.toLong()

    var scrollTime: Int = DURATION

    var isAutoPlay = IS_AUTO_PLAY

    /**
     * Owned copy of the pages; its size drives the page count, the adapter count and the number of
     * dots.
     */
    private var mBannerData: MutableList<BannerData> = ArrayList()

    /**
     * Looked up by effectId when a page is built to fill its name and description.
     */
    private var mBannerEffects: List<BannerEffect> = ArrayList()

    private lateinit var scroller: BannerScroller

    private var isScrollable = true

    /**
     * Delegates to the inner pager, so the transformer sees pager pages and not real page indices.
     */
    fun setPageTransformer(reverseDrawingOrder: Boolean, transformer: ViewPager.PageTransformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer)
    }

    /**
     * Called once per page, in page order, so indicatorImages[i] is the dot for real page i; only
     * the first starts selected.
     */
    private fun addIndicatorImage(
        isFirst: Boolean = false,
    ) {
        val view = ImageView(context)
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        val params = LinearLayout.LayoutParams(indicatorWidth, indicatorHeight)
        if (isFirst) {
            view.setImageResource(indicatorSelectedResId)
        } else {
            view.setImageResource(indicatorUnselectedResId)
        }
        // Margins on both sides put twice the margin between dots, for example 10 px between dots
        // with the default of 5.
        params.rightMargin = indicatorMarginInternal
        params.leftMargin = indicatorMarginInternal
        indicatorImages.add(view)
        indicator.addView(view, params)
    }

    /**
     * Stops play first so a pending tick cannot advance a pager whose data has just been emptied.
     */
    private fun clearBannerPages() {
        mBannerData.clear()
        indicatorImages.clear()
        indicator.removeAllViews()
        stopPlay()
        viewPager.adapter?.notifyDataSetChanged()
    }

    var onBannerClickListener: ((String) -> Unit)? = null

    private fun handleTypedArray(
        context: Context,
        attrs: AttributeSet?,
    ) {
        // Without attrs every field keeps its initial value: auto play with the default delay and
        // scroll time, and an indicator size of 0.
        if (attrs == null) {
            return
        }
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.BannerView)
        isAutoPlay = typedArray.getBoolean(R.styleable.BannerView_banner_auto_play, IS_AUTO_PLAY)
        delayTime = typedArray.getInt(R.styleable.BannerView_banner_delay_time, TIME).toLong()
        scrollTime = typedArray.getInt(R.styleable.BannerView_banner_scroll_time, DURATION)
        // When the attribute is absent the default WRAP_CONTENT (-2) is stored, and the dot's
        // LinearLayout params read it as wrap content.
        indicatorWidth = typedArray.getDimensionPixelSize(
            R.styleable.BannerView_ll_indicator_width, LayoutParams.WRAP_CONTENT
        )
        indicatorHeight = typedArray.getDimensionPixelSize(
            R.styleable.BannerView_ll_indicator_height, LayoutParams.WRAP_CONTENT
        )
        indicatorMarginBottom = typedArray.getDimensionPixelSize(
            R.styleable.BannerView_ll_indicator_marginBottom, PADDING_SIZE
        )
        indicatorMarginInternal = typedArray.getDimensionPixelSize(
            R.styleable.BannerView_ll_indicator_marginInternal, PADDING_SIZE
        )
        indicatorSelectedResId = typedArray.getResourceId(
            R.styleable.BannerView_ll_indicator_selected_image, R.drawable.indicator_selected
        )
        indicatorUnselectedResId = typedArray.getResourceId(
            R.styleable.BannerView_ll_indicator_unselected_image,
            R.drawable.indicator_unselected
        )
        // The styled attributes must be released once read; nothing reads typedArray after this.
        typedArray.recycle()
    }

    /**
     * Needs pagesCount above zero. With 3 pages, index 3000 maps to 0 and 3001 to 1.
     */
    private fun toRealPosition(position: Int): Int {
        return position % pagesCount
    }

    /** Posted on this view only, so removing it leaves the window's other queued work alone. */
    private val playTask = Runnable { task() }

    /**
     * With two or more pages this reposts itself, so play continues until stopPlay; two pages
     * toggle between 0 and 1. With 0 or 1 page it does nothing. currentItem advances through
     * onPageSelected.
     */
    private fun task() {
        // With more than two pages the adapter count is near-endless, so the next raw index is
        // always valid.
        if (pagesCount > 2 && isAutoPlay) {
            viewPager.setCurrentItem(currentItem + 1, true)
            // While the view is detached, the post waits in its run queue until it is attached.
            postDelayed(playTask, delayTime)
        } else if (pagesCount == 2 && isAutoPlay) {
            // With two pages the adapter count is exactly 2, so the index has to wrap back to 0 by
            // hand.
            viewPager.setCurrentItem((currentItem + 1) % 2, true)
            postDelayed(playTask, delayTime)
        }
    }


    /**
     * Runs before children see the event. ACTION_DOWN pauses play, and the end of the gesture
     * reposts a full delayTime, so the banner never jumps right after the user lets go.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (isAutoPlay) {
            when (ev.action) {
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE, MotionEvent.ACTION_UP ->
                    startPlay()
                MotionEvent.ACTION_DOWN -> stopPlay()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The real number of pages, not the adapter count.
     */
    val pagesCount: Int
        get() = mBannerData.size

    val position: Int
        get() = toRealPosition(currentItem)

    override fun onPageScrollStateChanged(state: Int) {
        onPageChangeListener?.onPageScrollStateChanged(state)
    }


    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
        // Forwards the real page index so outer listeners never see the inflated pager index.
        if (onPageChangeListener != null) {
            onPageChangeListener?.onPageScrolled(
                toRealPosition(position),
                positionOffset,
                positionOffsetPixels
            )
        }
    }

    /**
     * The old real position must be read before currentItem is overwritten; otherwise the old dot
     * would never be cleared.
     */
    override fun onPageSelected(position: Int) {
        val lastRealPosition = toRealPosition(currentItem)
        currentItem = position
        val realPosition = toRealPosition(currentItem)
        if (onPageChangeListener != null) {
            onPageChangeListener?.onPageSelected(realPosition)
        }
        // Both lookups rely on one dot per page, which setBannerPages keeps by adding a dot for
        // each page before the adapter is set.
        indicatorImages[lastRealPosition].setImageResource(indicatorUnselectedResId)
        indicatorImages[realPosition].setImageResource(indicatorSelectedResId)
    }

    var onPageChangeListener: ViewPager.OnPageChangeListener? = null


    /**
     * A null pages list gives an empty banner with no dots; the list is copied, so later changes
     * to the caller's list are not seen.
     */
    fun setBannerPages(pages: ArrayList<BannerData>?, banners: List<BannerEffect>) {
        clearBannerPages()
        val size = pages?.size ?: 0
        repeat(size) {
            addIndicatorImage(it == 0)
        }
        mBannerData = if (pages != null) pages.toMutableList() else ArrayList()
        mBannerEffects = banners
        viewPager.adapter = BannerPagerAdapter()
        if (mBannerData.size > 2) {
            // Start far from the first page so the banner can be scrolled in both directions
            currentItem = mBannerData.size * 1000
            viewPager.setCurrentItem(currentItem, false)
        }
        viewPager.adapter?.notifyDataSetChanged()
        if (isAutoPlay) {
            startPlay()
        }
    }

    var dailyFreeOnClickListener: ((EffectInfo) -> Unit)? = null

    fun startPlay() {
        // Removing the pending task first keeps at most one task chain running, however often this
        // is called.
        removeCallbacks(playTask)
        postDelayed(playTask, delayTime)
    }

    fun stopPlay() {
        removeCallbacks(playTask)
    }

    inner class BannerPagerAdapter : PagerAdapter() {
        /**
         * instantiateItem returns the page view itself as its key, so identity of the view is the
         * match.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getCount(): Int {
            // Two or fewer pages are not looped, which is also why task handles exactly two pages
            // separately.
            return if (mBannerData.size <= 2) {
                mBannerData.size
            } else {
                Integer.MAX_VALUE
            }
        }

        /**
         * Called for each raw index the pager keeps alive, so one real page can be inflated
         * several times as the index advances.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view: View
            val realPosition = toRealPosition(position)
            val bannerData = mBannerData[realPosition]
            when (bannerData.type) {
                BannerType.HOT_EFFECT -> {
                    view = LayoutInflater.from(this@BannerView.context)
                        .inflate(R.layout.single_banner_effect, null)
                    // Prefer a bundled drawable named after the effect, otherwise load the remote image
                    val resourceId = view.context.resources.getIdentifier(
                        bannerData.effectId, "drawable",
                        view.context.packageName
                    )
                    // getIdentifier returns 0 when no drawable has that name.
                    if (resourceId == 0) {
                        Glide.with(view.context).load(bannerData.url)
                            .into(view.findViewById<AppCompatImageView>(R.id.hot_effect_image))
                    } else {
                        view.findViewById<AppCompatImageView>(R.id.hot_effect_image)
                            .setImageResource(resourceId)
                    }
                    val bannerEffect = mBannerEffects.firstOrNull {
                        it.effectId == bannerData.effectId
                    }
                    // Without a matching effect the two text views keep the layout's own text.
                    if (bannerEffect != null) {
                        view.findViewById<TextView>(R.id.tv_description).text =
                            bannerEffect.effectDes
                        view.findViewById<TextView>(R.id.tv_effect_name).text =
                            bannerEffect.effectName
                    }
                    view.setOnClickListener {
                        onBannerClickListener?.invoke(bannerData.effectId)
                    }
                }
                else -> throw NullPointerException()
            }
            // The view is inflated without a parent, so it only gets layout params once it is
            // added here; the height is set afterwards for that reason.
            container.addView(view)
            val layoutParams = view.layoutParams
            // Every page is 190 dp tall, which the wrap-content pager then takes as its own
            // height.
            layoutParams.height = SizeUtils.dp2px(190f)
            view.layoutParams = layoutParams
            view.requestLayout()
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    /**
     * Both startScroll overloads drop the duration the caller asks for and use mDuration, so
     * paging always takes the same time.
     */
    class BannerScroller @JvmOverloads constructor(
        context: Context,
        interpolator: Interpolator? = null,
    ) : Scroller(context, interpolator) {
        /**
         * Milliseconds; init copies scrollTime here once, so later changes to scrollTime do not
         * reach the scroller.
         */
        var mDuration = DURATION
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, mDuration)
        }

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            super.startScroll(startX, startY, dx, dy, mDuration)
        }
    }

    /**
     * Lets the banner use WRAP_CONTENT height, since the base pager does not size itself to its
     * pages.
     */
    class WrapContentHeightViewPager @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : ViewPager(context, attrs) {

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // Use the height of the tallest child
            var height = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                // An unspecified height spec lets each child report its natural height.
                child.measure(
                    widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
                val h = child.measuredHeight
                if (h > height) height = h
            }

            // The result becomes an exact height, so the base pager lays every page out at the
            // tallest child's height; with no children it is 0.
            @Suppress("NAME_SHADOWING") val heightMeasureSpec =
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    companion object {
        /**
         * Fixed id so the indicator's ALIGN_BOTTOM rule can point at the pager.
         */
        val VIEW_PAGER_ID = "viewPager".hashCode()
        const val TAG = "banner"
        const val IS_AUTO_PLAY = true
        /**
         * Milliseconds between automatic page changes.
         */
        const val TIME = 2800
        const val PADDING_SIZE = 5
        /**
         * Milliseconds for one page scroll.
         */
        const val DURATION = 1200
    }

    init {
        // Must run first, since the indicator margin and the scroller duration below read the
        // fields it fills.
        handleTypedArray(context, attrs)
        // Keeps three pages on each side of the current one alive.
        viewPager.offscreenPageLimit = 3
        viewPager.id = VIEW_PAGER_ID
        addView(
            viewPager,
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        indicator = LinearLayout(context)
        indicator.orientation = LinearLayout.HORIZONTAL
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        params.bottomMargin = indicatorMarginBottom
        params.addRule(ALIGN_BOTTOM, VIEW_PAGER_ID)
        params.addRule(CENTER_HORIZONTAL)
        addView(indicator, params)
        viewPager.addOnPageChangeListener(this)
        // Replace the ViewPager's private scroller to control the scroll duration
        try {
            // getDeclaredField only sees fields declared on the exact class, so the lookup targets
            // ViewPager, the parent of WrapContentHeightViewPager.
            val pagerClass = viewPager.javaClass.superclass
            val scrollerField: Field? = pagerClass?.getDeclaredField("mScroller")
            scrollerField?.isAccessible = true
            this.scroller = BannerScroller(context)
            this.scroller.mDuration = scrollTime
            scrollerField?.set(viewPager, this.scroller)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
