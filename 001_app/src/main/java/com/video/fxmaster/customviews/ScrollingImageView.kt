/*
 * A horizontally scrolling strip of bitmaps that animates by redrawing itself every frame. The
 * constructor reads styled attributes into a bitmap list and a scene, which is an array of indices
 * into that list. onDraw walks the scene from arrayIndex and tiles bitmaps across the clip width,
 * starting at offset. It then moves offset by the speed and posts the next frame while the view is
 * started. The measured height is the tallest loaded bitmap.
 */
package com.video.fxmaster.customviews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.video.fxmaster.R
import java.util.Random
import kotlin.math.abs
import kotlin.math.max

class ScrollingImageView: View {
    private val mClipBounds = Rect();
    /**
     * The same bitmap may appear here several times, so weighted images are picked more often when
     * the scene is filled.
     */
    private var bitmaps = ArrayList<Bitmap>();
    private var arrayIndex = 0;
    /**
     * Lists the bitmaps in the order they scroll past; arrayIndex is the scene slot currently
     * shown leftmost.
     */
    private lateinit var scene: IntArray;
    /**
     * Only the magnitude drives motion; the sign picks the direction in getBitmapLeft. Changing it
     * while started posts a frame so the new value takes effect.
     */
    var speed = 0f
        set(value) {
            field = value;
            if (isStarted) {
                postInvalidateOnAnimation()
            }
        }
    private var isStarted = false;
    private var maxBitmapHeight = 0;
    /**
     * Pixels that the leftmost bitmap has scrolled past the edge, zero or negative.
     */
    private var offset = 0f;

    companion object {
        /**
         * Shared by all instances and replaceable, so bitmap loading can be swapped before views
         * are built.
         */
        var BITMAP_LOADER: ScrollingImageViewBitmapLoader = object : ScrollingImageViewBitmapLoader {
            override fun loadBitmap(context: Context, resId: Int): Bitmap? {
                return BitmapFactory.decodeResource(context.resources, resId);
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs){
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ParallaxView, 0, 0);
        var autoStart: Boolean
        try{
            // Attribute indices within R.styleable.ParallaxView
            autoStart = typedArray.getInt(R.styleable.ParallaxView_billing_startState, 0) == 0;
            // Scaled to pixels; each drawn frame moves the strip by this amount.
            speed = typedArray.getDimension(R.styleable.ParallaxView_billing_speed, 10f);
            val sceneLength = typedArray.getInt(R.styleable.ParallaxView_billing_sceneLength, 1000);
            val sceneWeightResId = typedArray.getResourceId(R.styleable.ParallaxView_billing_sceneWeights, 0);
            val sceneWeights = if(sceneWeightResId > 0) resources.getIntArray(sceneWeightResId) else IntArray(0);
            // In the layout editor, the single-image branch is taken without peeking at the
            // attribute.
            val type: Int = if(isInEditMode) TypedValue.TYPE_STRING else typedArray.peekValue(R.styleable.ParallaxView_billing_image).type;
            when(type){
                TypedValue.TYPE_STRING->{
                    bitmaps = arrayListOf();
                    val bitmap = BITMAP_LOADER.loadBitmap(context, typedArray.getResourceId(R.styleable.ParallaxView_billing_image, 0));
                    if(bitmap != null){
                        bitmaps.add(bitmap);
                        // A one-slot scene that always shows this bitmap.
                        scene = intArrayOf(0);
                        maxBitmapHeight = bitmaps[0].height
                    }
                }
                TypedValue.TYPE_REFERENCE->{
                    val ta = resources.obtainTypedArray(typedArray.getResourceId(R.styleable.ParallaxView_billing_image, 0));
                    try {
                        bitmaps =
                            ArrayList(max(ta.length(), sceneWeights.sum()))
                        for (i in 0 until ta.length()) {
                            val quantity =
                                if (sceneWeights.isNotEmpty() && i < sceneWeights.size) max(1, sceneWeights[i]) else 1;
                            // The !! makes a failed load throw, which aborts construction after
                            // the typed arrays are recycled.
                            val bitmap = BITMAP_LOADER.loadBitmap(context, ta.getResourceId(i, 0))!!
                            for (ti in 0 until quantity)
                                bitmaps.add(bitmap);
                            maxBitmapHeight = max(bitmap.height, maxBitmapHeight);
                        }
                    }finally {
                        ta.recycle();
                    }
                    val random = Random();
                    scene = IntArray(sceneLength);
                    for (i in scene.indices)
                        // Each slot picks uniformly among list entries, and this is where the
                        // weights take effect.
                        scene[i] = random.nextInt(bitmaps.size);
                }
            }
        }finally {
            typedArray.recycle();
        }
        if(autoStart) start();
    }
    private fun getBitmap(pos: Int) = bitmaps[scene[pos]];
    /**
     * For negative speed the layout is mirrored: pos 0 with width 100 in a 500-wide clip draws at
     * 400, so the strip moves rightward.
     */
    private fun getBitmapLeft(width: Float, pos: Float) = if(speed < 0) mClipBounds.width().toFloat() - width - pos else pos

    override fun onDraw(canvas: Canvas) {
        if(!isInEditMode){
            super.onDraw(canvas)
            if(bitmaps.isEmpty()) return;
            canvas.getClipBounds(mClipBounds);
            // Drops bitmaps that have fully scrolled off. With offset -105 and width 100, offset
            // becomes -5 and the next slot moves to the front, wrapping at the scene's end.
            while(offset <= -getBitmap(arrayIndex).width){
                offset += getBitmap(arrayIndex).width;
                arrayIndex = (arrayIndex + 1) % scene.size;
            }
            var pos = offset;
            var index = 0;
            // Tiles until the right edge is covered, so a partly visible last bitmap is still
            // drawn.
            while(pos < mClipBounds.width()){
                val bitmap = getBitmap((arrayIndex + index++)%scene.size)
                val bitmapWidthAsFloat = bitmap.width.toFloat();
                canvas.drawBitmap(bitmap, getBitmapLeft(bitmapWidthAsFloat, pos), 0f, null);
                pos += bitmapWidthAsFloat;
            }
            // Each draw schedules the next one, until the view is stopped or the speed is zero.
            if(isStarted && speed != 0f){
                offset -= abs(speed);
                postInvalidateOnAnimation();
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width follows the parent's spec size; height is always the tallest bitmap, ignoring the
        // height spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), maxBitmapHeight);
    }

    /**
     * Replaces all bitmaps with one, and the scene with that one only. A null load keeps the
     * current ones.
     */
    fun setBitmapResId(resId: Int){
        val bitmap = BITMAP_LOADER.loadBitmap(context, resId);
        if(bitmap != null){
            bitmaps.clear();
            bitmaps.add(bitmap);
            scene = intArrayOf(0);
            // The old index could point past the new one-slot scene.
            arrayIndex = 0;
        }
        invalidate();
    }
    fun start(){
        // Posting a frame starts the onDraw loop; repeated calls do nothing.
        if(!isStarted){
            isStarted = true;
            postInvalidateOnAnimation();
        }
    }
    fun stop(){
        if(isStarted){
            isStarted = false;
            // No frame is posted here, because onDraw stops scheduling itself once isStarted is
            // false.
            invalidate();
        }
    }

}
