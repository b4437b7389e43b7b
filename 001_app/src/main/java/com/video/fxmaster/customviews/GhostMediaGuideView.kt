/*
 * Shows a guide card that either displays a still image or plays a video on a transparent
 * TextureView, with a pulsing hand hint and a button that grows the card over the result area and
 * shrinks it back. The init block inflates the subclass layout, wires the button and surface
 * listener, fits the card to the result area's aspect ratio and starts the hand pulse. Setting
 * guideState switches between image and video, and startPlay renders into the Surface made when
 * the texture becomes available. Both zoom methods share cached bounds and one current animator.
 */
package com.video.fxmaster.customviews

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.SizeUtils
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.video.fxmaster.R

import app.analytics.AdHolder
import app.prefs.AppConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The init block below calls init() during construction, so layoutId is read before subclass field
 * initializers run; an override that is a getter returning a constant is already usable at that
 * point.
 */
abstract class GhostMediaGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr){

    /**
     * startPlay releases and replaces this player on every call, so a reference kept from an
     * earlier call points at a released player.
     */
    var mediaPlayer = MediaPlayer()
    /**
     * Stays null until the texture is available and again after it is destroyed; startPlay passes
     * whatever value it holds when preparation finishes.
     */
    var mySurface : Surface? = null
    var zoomState = ZoomState.OUT
    /**
     * Alpha the card fades to when zoomed in, so at 0.4 the result area beneath stays visible
     * through it.
     */
    var zoomInAlpha = 0.4f
    /**
     * Holds the latest zoom AnimatorSet so the next zoom in either direction can cancel it before
     * starting.
     */
    private var currentAnimator: Animator? = null
    /**
     * Both bounds are filled on the first zoom call and reused after that, so later layout changes
     * do not move the zoom targets.
     */
    var startBoundsF: RectF? = null
    var finalBoundsF: RectF? = null

    abstract val layoutId: Int

    private var animator: ValueAnimator? = null
    /**
     * Last value from the hand pulse, in the range 0.8 to 1.15.
     */
    private var currentHandDiff: Float = 0F
    fun init() {
        inflate(context, layoutId, this)
        setBackgroundColor(Color.TRANSPARENT)
        // Any press turns the guide off through the stored flag before toggling the zoom
        // direction.
        findViewById<ImageButton>(R.id.ib_scale).setOnClickListener {
            AppConfig.showRecordGuide = false
            updateGuideVisible()
            zoomState = if (zoomState == ZoomState.OUT) {
                zoomInGuideView()
                ZoomState.IN
            } else {
                zoomOutGuideView()
                ZoomState.OUT
            }
        }
        // A non-opaque TextureView lets the transparent parts of the video show what lies behind
        // the card.
        findViewById<TextureView>(R.id.texture_view_ghost).isOpaque = false
        findViewById<TextureView>(R.id.texture_view_ghost).surfaceTextureListener = object : TextureView.SurfaceTextureListener{
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                mySurface = Surface(surface)
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {

            }


            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // Returning true lets the TextureView release the SurfaceTexture itself; mySurface
                // is released here, and a new one is made when the texture is available again.
                mySurface?.release()
                mySurface = null
                return true
            }



            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

            }


        }
        // Give the guide card the same aspect ratio as the result area.
        findViewById<AspectRatioFrameLayout>(R.id.arfl_result_size).post {
            // post runs after layout, so sizes are measured; the height check avoids dividing by
            // zero.
            if(findViewById<AspectRatioFrameLayout>(R.id.arfl_result_size).height != 0) {
                val layoutParams = findViewById<CardView>(R.id.cv_wrap_ghost).layoutParams
                // Width is card height times the result aspect ratio: a 320 px high card over a
                // 1080x1920 result gets 320*1080/1920 = 180 px, with integer division dropping any
                // fraction.
                layoutParams.width =
                    (findViewById<CardView>(R.id.cv_wrap_ghost).layoutParams.height
                        * findViewById<AspectRatioFrameLayout>(R.id.arfl_result_size).width
                    ) / findViewById<AspectRatioFrameLayout>(R.id.arfl_result_size).height
                requestLayout()
            }
        }
        updateGuideVisible()
        startAnimation()
    }

    private fun startAnimation() {
        val view = findViewById<ImageView>(R.id.iv_hand)
        view?.apply {
            // One value drives both offset and scale: at 0.8 the hand is shifted 40 px and shrunk
            // to 80%, at 1.15 shifted 57.5 px and grown to 115%, and REVERSE with INFINITE swings
            // between them every 1000 ms.
            animator = ValueAnimator.ofFloat(0.8F, 1.15F)
            animator?.apply {
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                duration = 1000
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener {
                    currentHandDiff = it.animatedValue as Float
                    translationX = currentHandDiff * 50
                    translationY = currentHandDiff * 50
                    scaleX = currentHandDiff
                    scaleY = currentHandDiff
                }
                start()
            }
        }
    }

    var guideImagePath: String? = null
        set(value) {
            field = value
            BitmapFactory.decodeFile(value).apply {
                findViewById<ImageView>(R.id.iv_ghost_guide).setImageBitmap(this)
            }
        }

    var guideVideoPath: String? = null

    /**
     * Must be called by the owner; it stops the pulse and frees the player and the surface.
     */
    fun onDestroy() {
        animator?.cancel()
        mediaPlayer.release()
        mySurface?.release()
    }

    /**
     * seekTo is in milliseconds and is applied after playback starts.
     */
    fun startPlay(seekTo: Int = 0){
        guideVideoPath?.let {
            try {
                // The old player is released first so only one decoder is held at a time.
                mediaPlayer.release()
                mediaPlayer = MediaPlayer()
                mediaPlayer.setDataSource(context, Uri.parse(it))
                mediaPlayer.setOnPreparedListener {

                    mediaPlayer.setSurface(mySurface)
                    mediaPlayer.start()
                    // On API 26 and above SEEK_CLOSEST seeks to the nearest frame, not just a sync
                    // frame; older devices use the int overload.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mediaPlayer.seekTo(seekTo.toLong(), MediaPlayer.SEEK_CLOSEST)
                    } else {
                        mediaPlayer.seekTo(seekTo)
                    }
                }
                // prepare blocks until the source is ready; a failure here or in setDataSource is
                // reported to Crashlytics and the video does not play.
                mediaPlayer.prepare()
            }catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

    }

    /**
     * Driven by the stored flag; hiding also cancels the pulse and drops the animator, and only
     * init starts a pulse.
     */
    fun updateGuideVisible() {
        if(AppConfig.showRecordGuide) {
            findViewById<TextView>(R.id.tv_guide)?.visibility = VISIBLE
            findViewById<ImageView>(R.id.iv_hand)?.visibility = VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_guide)?.visibility = GONE
            findViewById<ImageView>(R.id.iv_hand)?.visibility = GONE
            animator?.cancel()
            animator = null
        }
    }

    /**
     * The setter runs on every assignment, including repeating the current state, so setting
     * PLAYING twice restarts the video from its start.
     */
    var guideState: GuideState = GuideState.IDLE
        set(value) {
            field = value
            when(guideState) {
                GuideState.IDLE -> {
                    // reset stops the video and returns the player to its idle state without
                    // releasing it.
                    mediaPlayer.reset()
                    findViewById<TextureView>(R.id.texture_view_ghost).visibility = INVISIBLE
                    findViewById<ImageView>(R.id.iv_ghost_guide).visibility = VISIBLE
                    findViewById<ImageButton>(R.id.ib_scale).visibility = VISIBLE
                    updateGuideVisible()
                }
                GuideState.PLAYING -> {
                    // Playback is started before the texture is shown, while the image, button and
                    // hints are hidden.
                    startPlay()
                    findViewById<TextureView>(R.id.texture_view_ghost).visibility = VISIBLE
                    findViewById<ImageView>(R.id.iv_ghost_guide).visibility = INVISIBLE
                    findViewById<ImageButton>(R.id.ib_scale).visibility = INVISIBLE
                    findViewById<TextView>(R.id.tv_guide)?.visibility = INVISIBLE
                    findViewById<ImageView>(R.id.iv_hand)?.visibility = INVISIBLE
                }
                else -> {}
            }
        }

    init {
        init()
    }

    fun zoomInGuideView() {
        AdHolder.tracker?.let {analyticsTracker ->
            analyticsTracker.onEvent("ShootInterContrastExpandClick")
        }
        currentAnimator?.cancel()
        // Default card size, used when the measured card has no width or height.
        val startWidth = SizeUtils.dp2px(90f).toFloat()
        val startHeight = SizeUtils.dp2px(160f).toFloat()
        // Bounds are taken from the current layout the first time and reused afterwards.
        if (startBoundsF == null) {
            val wrap = findViewById<CardView>(R.id.cv_wrap_ghost)
            startBoundsF = RectF(Rect(wrap.left, wrap.top, wrap.right, wrap.bottom))
        }
        // A measured 270x480 card zoomed to a 1080x1920 result scales by 4 on both axes; a zero
        // width would use 90 dp here.
        val startWidthF = if (startBoundsF?.width() != 0f) startBoundsF!!.width() else startWidth
        val startHeightF = if (startBoundsF?.height() != 0f) startBoundsF!!.height() else startHeight
        if(finalBoundsF == null) {
            val result = findViewById<AspectRatioFrameLayout>(R.id.arfl_result_size)
            finalBoundsF = RectF(Rect(result.left, result.top, result.right, result.bottom))
        }

        // Pivoting at the top-left corner makes scaling grow right and down from the point
        // animated by View.X and View.Y, so the card lands on the result bounds.
        findViewById<CardView>(R.id.cv_wrap_ghost).pivotX = 0f
        findViewById<CardView>(R.id.cv_wrap_ghost).pivotY = 0f

        // Animate position, scale and alpha of the guide card together.
        val set = AnimatorSet()

        set.play(ObjectAnimator.ofFloat(
            findViewById<CardView>(R.id.cv_wrap_ghost), View.X,
            startBoundsF?.left?:0f, finalBoundsF?.left?:0f)
        ).with(
            ObjectAnimator.ofFloat(
            findViewById<CardView>(R.id.cv_wrap_ghost), View.Y,
            startBoundsF?.top?:0f, finalBoundsF?.top?:0f)
        ).with(

            ObjectAnimator.ofFloat(
            findViewById<CardView>(R.id.cv_wrap_ghost), View.SCALE_X, 1f,
            finalBoundsF!!.width() / startWidthF))


            .with(ObjectAnimator.ofFloat(
            findViewById<CardView>(R.id.cv_wrap_ghost), View.SCALE_Y, 1f,
            finalBoundsF!!.height() / startHeightF))

            .with(
            ObjectAnimator.ofFloat(
            findViewById<CardView>(R.id.cv_wrap_ghost), View.ALPHA,
            1f, zoomInAlpha)
        )

        set.start()
        // The corner radius changes at once, not with the animation.
        findViewById<CardView>(R.id.cv_wrap_ghost).radius = 0f
        findViewById<ImageButton>(R.id.ib_scale).setImageResource(R.drawable.ic_zoom_in)
        currentAnimator = set

    }


    fun zoomOutGuideView() {
        // Cancelling first stops a running zoom-in from overwriting the values this animation
        // sets.
        currentAnimator?.cancel()
        // Default card size, used when the measured card has no width or height.
        val startWidth = SizeUtils.dp2px(90f).toFloat()
        val startHeight = SizeUtils.dp2px(160f).toFloat()

        // Bounds are taken from the current layout the first time and reused afterwards.
        if (startBoundsF == null) {
            val wrap = findViewById<CardView>(R.id.cv_wrap_ghost)
            startBoundsF = RectF(Rect(wrap.left, wrap.top, wrap.right, wrap.bottom))
        }
        val startWidthF = if (startBoundsF?.width() != 0f) startBoundsF!!.width() else startWidth
        val startHeightF = if (startBoundsF?.height() != 0f) startBoundsF!!.height() else startHeight

        if(finalBoundsF == null) {
            val result = findViewById<AspectRatioFrameLayout>(R.id.arfl_result_size)
            finalBoundsF = RectF(Rect(result.left, result.top, result.right, result.bottom))
        }

        findViewById<CardView>(R.id.cv_wrap_ghost).pivotX = 0f
        findViewById<CardView>(R.id.cv_wrap_ghost).pivotY = 0f

        // Animate position, scale and alpha of the guide card together.
        val set = AnimatorSet()

        // Each property runs from the zoomed-in value back to the original position, scale 1 and
        // full alpha, mirroring zoomInGuideView.
        set.play(ObjectAnimator.ofFloat(
            findViewById<CardView>(R.id.cv_wrap_ghost), View.X,
            finalBoundsF?.left?:0f, startBoundsF?.left?:0f)
        ).with(
            ObjectAnimator.ofFloat(
            findViewById<CardView>(R.id.cv_wrap_ghost), View.Y,
            finalBoundsF?.top?:0f, startBoundsF?.top?:0f)
        ).with(

            ObjectAnimator.ofFloat(
            findViewById<CardView>(R.id.cv_wrap_ghost), View.SCALE_X,
            finalBoundsF!!.width() / startWidthF, 1f))


            .with(ObjectAnimator.ofFloat(
            findViewById<CardView>(R.id.cv_wrap_ghost), View.SCALE_Y,
            finalBoundsF!!.height() / startHeightF, 1f))

            .with(
            ObjectAnimator.ofFloat(
            findViewById<CardView>(R.id.cv_wrap_ghost), View.ALPHA,
            zoomInAlpha , 1f)
        )

        set.start()
        // Restores the 6 dp rounded corners that zooming in removed.
        findViewById<CardView>(R.id.cv_wrap_ghost).radius = SizeUtils.dp2px(6f).toFloat()
        findViewById<ImageButton>(R.id.ib_scale).setImageResource(R.drawable.ic_zoom_out)
        currentAnimator = set
    }

}
