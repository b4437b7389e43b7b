/*
 * Shows a horizontally snapping gallery of effects passed in through the launch intent, previews
 * the snapped effect's guide video in an ExoPlayer that reads through a shared disk cache, and
 * lets the user toggle favorites, unlock effects or go on to record. `onCreate` sets `viewModel`
 * and `needShowGuide` before calling `super.onCreate`, and `initViews` reads both. `initViews`
 * builds `dataSource`, which the adapter uses as its item list and helper classes reach through
 * the companion accessors. `currentEffect` follows the snapped card and decides what the like,
 * zoom and record buttons do. The player is built in `onResume`, released in `onPause` and
 * `onDestroy`, and moved between the card view and the full-screen view by `applyFullScreen`.
 */
package com.video.fxmaster.ui.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.leochuan.GalleryLayoutManager
import ads.video.AdCallback
import ads.video.AdManager
import app.analytics.AdHolder
import app.prefs.AppConfig
import app.storage.StoragePaths
import com.video.fxmaster.R
import app.effect.snap.EffectSnapScrollListener
import com.video.fxmaster.common.utils.FXPagerSnapHelper
import app.effect.snap.OnSnapListener
import com.blankj.utilcode.util.BarUtils
import com.video.fxmaster.common.utils.getSnapPosition
import com.video.fxmaster.customviews.DownloadRoundProgressView
import com.video.fxmaster.customviews.EffectGuideView
import com.video.fxmaster.customviews.RoundProgressView
import com.video.fxmaster.models.data.EffectBean
import com.video.fxmaster.models.data.EffectInfo
import com.video.fxmaster.models.data.RootEffectBean
import app.effect.list.EffectAdapter
import app.effect.list.EffectItem
import app.effect.list.ItemType
import app.effect.popup.BasePopupActivity
import app.effect.popup.DescriptionGravityRunnable
import app.effect.popup.EffectPlayerListener
import app.effect.popup.EffectSelectionLambda
import app.effect.popup.ProgressUpdateRunnable
import app.effect.cache.AppViewModelFactory
import app.effect.cache.EffectViewModel

import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.SimpleExoPlayer

import java.io.File

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 特效选择页
 */
class EffectActivity : BasePopupActivity(), View.OnTouchListener {



    /**
     * A new instance is built on each `onResume` and released on pause. `applyFullScreen` attaches
     * it to either the card `PlayerView` or the full-screen `PlayerView`, never both.
     */
    var player: SimpleExoPlayer?=null
    /**
     * Stays null until the first `onResume` builds it over the companion `cache`, so
     * `loadGuideVideo` prepares nothing before then.
     */
    private var cacheDataSourceFactory: ProgressiveMediaSource.Factory?=null
    /**
     * Holds the record flow's subscription, so the dialog's cancel listener and `onDestroy` can
     * stop it before it opens a recorder.
     */
    private var downloadDisposable: Disposable?= null
    /**
     * Holds the previous action seen by `onTouch`, which it uses to tell a tap from a swipe.
     */
    private var lastTouchAction= 0
    /**
     * `loadGuideVideo` sets both flags to true. `setPlaybackReady` in the companion lets code
     * outside this class change `isPlaybackReady`.
     */
    var isLoading = false
    var isPlaybackReady = true
    /**
     * Read from the intent in `onCreate` before `initViews` runs, because `initViews` decides from
     * it whether to add the guide overlay.
     */
    private var needShowGuide = false
    /**
     * The effect on the snapped card. It is null only until `initViews` picks the first one.
     */
    var currentEffect: EffectInfo?= null
    /**
     * One helper instance is shared by the list, `onResume` and the favorite refresh, so they all
     * agree on the snapped position.
     */
    private val snapHelper by lazy { FXPagerSnapHelper() }



    /**
     * The adapter gets an `EffectSelectionLambda` bound to this activity as its lock check.
     */
    private val adapter: EffectAdapter by lazy {
        EffectAdapter().apply {

            lockCheckPredicate = EffectSelectionLambda(this@EffectActivity)

        }
    }

    /**
     * Assigned in `onCreate` before `super.onCreate`, so it is ready when `initViews` reads
     * favorites and unlock state.
     */
    lateinit var viewModel: EffectViewModel
    /**
     * This same list instance becomes `adapter.items`, so changes made to its entries show up in
     * the adapter after a notify.
     */
    lateinit var dataSource: ArrayList<EffectItem>

    override fun getLayoutId() = R.layout.activity_effect

    override fun initViews() {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)
        dataSource = arrayListOf()
        val initEffectName = intent.getStringExtra("EFFECT_NAME")
        (intent.getSerializableExtra("DATA_SOURCE") as ArrayList<EffectInfo>).forEach {
            // Favorites are marked on each `EffectInfo` from the view model's stored names before
            // the info is wrapped as a list item.
            if (viewModel.favoriteNames.contains(it.effectName)) {
                it.favorite = true
            }
            dataSource.add(EffectItem(ItemType.EFFECT, it))
        }
        findViewById<RecyclerView>(R.id.effect_recycler).adapter = adapter
        val mLayoutManager = GalleryLayoutManager(
            GalleryLayoutManager.Builder(
                this,
                SizeUtils.dp2px(30f)
            ).apply {
                j = 3
                c = 0
                l = true
                e = 1f
                f = 0f
                k = 0
            })
        mLayoutManager.a(true)
        findViewById<RecyclerView>(R.id.effect_recycler).layoutManager =
            mLayoutManager
        snapHelper.attachToRecyclerView(findViewById(R.id.effect_recycler))

        // Clearing first empties whatever list the adapter held before. The assignment then
        // replaces it with `dataSource`.
        adapter.items.clear()
        adapter.items = dataSource
        adapter.notifyDataSetChanged()
        // `indexOfFirst` returns -1 when no name matches, and `coerceAtLeast(0)` then falls back
        // to the first card. For example, an unknown name gives -1, then 0. `launch` refuses empty
        // lists, so index 0 exists when the screen is opened through it.
        var index = dataSource.indexOfFirst { it.effectInfo?.effectName == initEffectName }.coerceAtLeast(0)
        currentEffect = dataSource[index].effectInfo
        // The like button appears only for unlocked effects, and its selected state mirrors
        // `favorite`. The title is set either way.
        if (viewModel.isUnlocked(currentEffect)) {
            findViewById<ImageView>(R.id.iv_like).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_like).isSelected = currentEffect?.favorite?:false
        }
        findViewById<TextView>(R.id.tv_title).text = currentEffect?.displayName ?: ""

        if (needShowGuide) {
            showGuide()
        }
    }

    /**
     * Builds a full-screen loading dialog that back presses and outside touches cannot close. Only
     * the cancel button reaches the cancel listener, through `cancel()`. That listener disposes
     * the download, so the completion action never runs and no recorder opens.
     */
    private fun createDownloadDialog(): Dialog {
        return Dialog(this, R.style.LoadDialog).apply {
            setContentView(R.layout.download_progress)
            setCanceledOnTouchOutside(false)
            setOnCancelListener {
                downloadDisposable?.dispose()
                downloadDisposable = null

                AdHolder.tracker?.onEvent("SourceDownloadCancelClick")

            }
            setCancelable(false)
            findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
                cancel()
            }
            // The window attributes are changed after `show()`.
            create()
            show()
            // MATCH_PARENT both ways, so the dialog covers the whole window.
            window?.attributes = window?.attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
    }

    /**
     * The nested `post` calls wait until the card and the record button are laid out, so their
     * global rects hold measured values. The button's rect is converted to root-relative
     * coordinates and moved up 24dp. For example, a global top of 1500 with the root at 0 and 24dp
     * = 72px becomes 1428. A `translationZ` of 9999 keeps the overlay above its siblings. Tapping
     * the highlight clicks the real record button and hides the overlay.
     */
    private fun showGuide() {
        findViewById<CardView>(R.id.player_card).post {
            findViewById<RoundProgressView>(R.id.record_button).post {
                val recordRect = Rect()
                findViewById<RoundProgressView>(R.id.record_button).getGlobalVisibleRect(recordRect)

                val rootRect = Rect()
                findViewById<ConstraintLayout>(R.id.cl_root).getGlobalVisibleRect(rootRect)

                EffectGuideView(this).apply {
                    val recordRectF = RectF(
                        (recordRect.left - rootRect.left).toFloat(),
                        (recordRect.top - rootRect.top - SizeUtils.dp2px(24f)).toFloat(),
                        (recordRect.right - rootRect.left).toFloat(),
                        (recordRect.bottom - rootRect.top - SizeUtils.dp2px(24f)).toFloat()
                    )
                    setCropRecordButton(recordRectF)
                    val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                    layoutParams = params
                    translationZ = 9999f
                    setClickHighlight {
                        this@EffectActivity.findViewById<RoundProgressView>(R.id.record_button)?.performClick()
                        visibility = View.GONE
                    }
                    this@EffectActivity.findViewById<ConstraintLayout>(R.id.cl_root)?.addView(
                        this,
                        params
                    )
                }
            }
        }
    }

    /**
     * If the full-screen container is open, a back press only closes it, through the zoom-in
     * button. Otherwise VIP users leave at once, and other users get an interstitial ad. The
     * screen finishes when that ad closes or fails, and `runOnUiThread` keeps `finish()` on the
     * main thread whatever thread the callback uses.
     */
    override fun onBackPressed() {
        if (findViewById<ConstraintLayout>(R.id.cl_container).visibility == View.VISIBLE) {
            findViewById<ImageView>(R.id.iv_zoom_in).callOnClick()
        } else {
            if (AppConfig.isVip) {
                super.onBackPressed()
            } else {
                AdManager.instance.apply {
                    cancelAd()
                    //对插屏的事件监听
                    showInterAd(1, "", object : AdCallback {
                        override fun onAdFailed() {
                            try {
                                runOnUiThread {
                                    finish()
                                }
                            } catch (e:Exception){
                            }
                        }

                        override fun onAdClosed(adFrom: String) {
                            try {
                                runOnUiThread {
                                    finish()
                                }
                                AdHolder.tracker?.onEvent("IntAdSelectExitImpression")
                            } catch (e:Exception){

                            }

                        }

                        override fun onRewarded(adFrom: String) {}

                        override fun onAdShown(adFrom: String) {}
                    })
                }
            }
        }
        // This event fires on every back press, including the one that only leaves full screen.
        AdHolder.tracker?.onEvent("SelectionBackClick")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this, AppViewModelFactory).get(EffectViewModel::class.java)
        needShowGuide = intent.getBooleanExtra("NEED_SHOW_GUIDE", false)
        super.onCreate(savedInstanceState)
        // The guide is marked as dismissed for the whole app as soon as this screen is created.
        AppConfig.isGuideAlreadyDismiss = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // A download still running when the screen goes has no screen to open the recorder from.
        downloadDisposable?.dispose()
        player?.release()
        player = null
        AdManager.instance.apply {

           cancelBannerAll()
       }
    }

    /**
     * The player is stopped and released here, but the field keeps the released instance until the
     * next `onResume` replaces it.
     */
    override fun onPause() {
        super.onPause()
        player?.setPlayWhenReady(false)
        player?.release()
    }

    override fun onResume() {
        super.onResume()
        // The VIP badge is `INVISIBLE` rather than `GONE`, so it keeps its space in the layout.
        findViewById<ImageView>(R.id.iv_vip).visibility = if (AppConfig.isVip) View.INVISIBLE else View.VISIBLE

        // Each resume builds a fresh player, with an `EffectPlayerListener` that reports back to
        // this activity.
        player= SimpleExoPlayer.Builder(this).build().apply {
            addListener(EffectPlayerListener(this@EffectActivity))
        }
        player?.setRepeatMode(1)
        // Playback does not start here. `showPlayerCard` turns on play-when-ready once the card is
        // shown.
        player?.setPlayWhenReady(false)
        findViewById<PlayerView>(R.id.effect_player_view).player = player
        findViewById<PlayerView>(R.id.effect_player_view).setControllerAutoShow(false)

        // A default network source is wrapped by a cache source over the shared companion `cache`.
        // That is wrapped in turn by a progressive media source factory, which `loadGuideVideo`
        // uses to build each item.
        var dataSourceFactory =
            DefaultDataSourceFactory(this, Util.getUserAgent(this, "FX MasterApp"))
        val cacheDataSource =
             CacheDataSourceFactory(
                cache,
                dataSourceFactory,
                3
            )
        cacheDataSourceFactory = ProgressiveMediaSource.Factory(cacheDataSource)
        // If full screen was open when the screen paused, the new player is attached to the
        // full-screen view instead of the card.
        if (findViewById<ConstraintLayout>(R.id.cl_container).visibility == View.VISIBLE) {
            applyFullScreen(true)
        }
        val recycler = findViewById<RecyclerView>(R.id.effect_recycler)
        // The snap position is negative when nothing has snapped yet, for example before the first
        // layout. The code then falls back to the effect named in the intent. The posted lambda
        // captures `currentItem` by reference, so it scrolls to the value left after the zero
        // fallback below: a name with no match becomes -1, then 0, and the list scrolls to 0.
        var currentItem = snapHelper.getSnapPosition(recycler)
        if (currentItem < 0) {
            val activeName = intent.getStringExtra("EFFECT_NAME")
            currentItem = dataSource.indexOfFirst { it.effectInfo?.effectName?.equals(activeName) ?: false }
            recycler.post {
                recycler.scrollToPosition(
                    currentItem
                )
            }
        }
        if (currentItem < 0) {
            currentItem = 0
        }
        currentEffect = dataSource[currentItem].effectInfo
        // Unlocked effects show like and zoom and start loading their guide video. Locked effects
        // hide both buttons and load no video.
        if (viewModel.isUnlocked(currentEffect)) {
            findViewById<ImageView>(R.id.iv_like).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_zoom).visibility = View.VISIBLE
            currentEffect?.let { loadGuideVideo(it) }
        } else {
            findViewById<ImageView>(R.id.iv_like).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.iv_zoom).visibility = View.INVISIBLE
        }
    }

    // A down followed directly by an up counts as a tap on the player; everything else scrolls the list.
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // An UP that directly follows a DOWN returns the result of the player's `performClick()`.
        // Any other event goes to the `RecyclerView`, so swipes on the player scroll the gallery.
        // In a DOWN, MOVE, UP sequence the MOVE comes in between, so the UP is forwarded as a
        // scroll event.
        return if (event?.action == MotionEvent.ACTION_UP && lastTouchAction == MotionEvent.ACTION_DOWN) {
            lastTouchAction = event.action
            findViewById<PlayerView>(R.id.effect_player_view).performClick()
        } else {
            lastTouchAction = event?.action ?: 0
            findViewById<RecyclerView>(R.id.effect_recycler).onTouchEvent(event)
        }
    }

    /**
     * The player is detached from one view before it is attached to the other. A `sizeType` of 0
     * zooms to fill the view, and any other value fits the whole video.
     */
    private fun applyFullScreen(apply: Boolean) {
        if (apply) {
            findViewById<ConstraintLayout>(R.id.cl_container).visibility = View.VISIBLE
            findViewById<PlayerView>(R.id.effect_player_view).player = null
            findViewById<PlayerView>(R.id.full_player).visibility = View.VISIBLE
            findViewById<PlayerView>(R.id.full_player).player = player
            findViewById<PlayerView>(R.id.full_player).resizeMode =
                if (currentEffect?.sizeType == 0) AspectRatioFrameLayout.RESIZE_MODE_ZOOM else AspectRatioFrameLayout.RESIZE_MODE_FIT
        } else {
            findViewById<ConstraintLayout>(R.id.cl_container).visibility = View.GONE
            findViewById<PlayerView>(R.id.effect_player_view).player = player
            findViewById<PlayerView>(R.id.full_player).visibility = View.INVISIBLE
            findViewById<PlayerView>(R.id.full_player).player = null
        }
    }

    /**
     * Wires the screen's touch and click handlers, the record flow, the snap listener and the
     * adapter callbacks.
     */
    override fun initListeners() {
        findViewById<PlayerView>(R.id.effect_player_view).setOnTouchListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.iv_vip).setOnClickListener {
            GetVipActivity.start(this, "SelectionInterfaceVIP")
        }

        // Shared by every record click. `onNext` stores the bean that `prepareEffect` emits, and
        // the completion action reads it.
        var preparedBean: EffectBean?= null
        findViewById<RoundProgressView>(R.id.record_button).setOnClickListener {

            // Locked effects open the VIP screen instead of recording.
            if (viewModel.isUnlocked(currentEffect)) {
                AdHolder.tracker?.onEvent("SelectionButtonClick")
                currentEffect?.let { effect ->
                    val downloadDialog = createDownloadDialog()
                    val progressView = downloadDialog.findViewById<DownloadRoundProgressView>(R.id.download_progress_view)
                    // The first observable emits no items and only completes, at once for VIP
                    // users or after the interstitial closes or fails. `concatWith` subscribes to
                    // `prepareEffect` only after that completion, so preparation starts after the
                    // ad. Progress callbacks are posted to the UI thread, and errors are only
                    // logged.
                    downloadDisposable = Observable.create(ObservableOnSubscribe<EffectBean> { emitter ->
                        if (AppConfig.isVip) {
                            emitter.onComplete()
                        } else {
                            AdManager.instance.apply {
                                cancelAd()
                                showInterAd(1, "", object : AdCallback {
                                    override fun onAdFailed() {
                                        emitter.onComplete()
                                    }

                                    override fun onAdClosed(adFrom: String) {
                                        AdHolder.tracker?.onEvent("IntAdSelectToShootImpression")
                                        emitter.onComplete()

                                    }

                                    override fun onRewarded(adFrom: String) {}

                                    override fun onAdShown(adFrom: String) {}
                                })
                            }

                        }
                    }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io())
                        .concatWith(viewModel.prepareEffect(effect) {
                            runOnUiThread(ProgressUpdateRunnable(progressView, it))
                        }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<EffectBean> { preparedBean = it }, Consumer<Throwable> { Log.e("devlog", it.message.toString()) }, Action {
                            try {
                                if (!isFinishing) {
                                    downloadDialog.dismiss()
                                    preparedBean?.apply {
                                        // A `sizeType` of 1 opens the landscape recorder, and any
                                        // other value opens the portrait recorder.
                                        if (sizeType == 1) {
                                            LandscapeRecordActivity.start(this@EffectActivity,this)
                                        } else {
                                            PortraitRecordActivity.start(this@EffectActivity,this)
                                        }
                                    }
                                }
                            } catch (e:Exception){

                            }
                        })
                }
            } else {
                GetVipActivity.start(this@EffectActivity, "SelectionInterfaceShooting")
            }
        }

        // The scroll listener reports snap changes to a `SnapListener` that wraps this activity.
        findViewById<RecyclerView>(R.id.effect_recycler).addOnScrollListener(EffectSnapScrollListener(snapHelper, SnapListener(this)))

        // Tapping a locked card opens the VIP screen. The buy button starts the reward-ad unlock
        // instead.
        adapter.effectClickListener = {
            GetVipActivity.start(this@EffectActivity, "SelectionInterfaceUnlock")
        }
        adapter.buyClickListener = {
            showRewardUnlock(it)
        }

        findViewById<ImageView>(R.id.iv_like).setOnClickListener {

            // The new state is the inverse of `favorite`. It is saved through the view model,
            // written back to the effect and to the matching `dataSource` entry, and then the
            // snapped card is redrawn.
            currentEffect?.let {
                findViewById<ImageView>(R.id.iv_like).isSelected = !it.favorite
                if (!findViewById<ImageView>(R.id.iv_like).isSelected) {
                    showCustomToast(getString(R.string.cancel_collection_tips))
                    AdHolder.tracker?.onEvent("SelectionFavoriteCancelClick")
                } else {
                    showCustomToast(getString(R.string.collection_tips))
                    AdHolder.tracker?.onEvent("SelectionFavoriteClick")
                }
                viewModel.updateFavorite(it, findViewById<ImageView>(R.id.iv_like).isSelected)
                it.favorite = findViewById<ImageView>(R.id.iv_like).isSelected
                dataSource.firstOrNull { item -> item.effectInfo == it }?.effectInfo?.favorite =
                    it.favorite
                adapter.notifyItemChanged(snapHelper.getSnapPosition(findViewById<RecyclerView>(R.id.effect_recycler)))
            }
        }
        // The expand button moves playback to the full-screen view, and the zoom-in button moves
        // it back to the card.
        findViewById<ImageView>(R.id.iv_zoom).setOnClickListener {
            applyFullScreen(true)
            AdHolder.tracker?.onEvent("SelectionExpandClick")
        }
        findViewById<ImageView>(R.id.iv_zoom_in).setOnClickListener {
           applyFullScreen(false)
        }
    }

    /**
     * Prepares the guide URL through the cached factory, which does nothing while that factory is
     * null. The spinner is shown and stays until `showPlayerCard` hides it. The resize rule is the
     * same `sizeType` test used by `applyFullScreen`.
     */
    fun loadGuideVideo(effectInfo: EffectInfo) {
        val mediaSource = cacheDataSourceFactory?.createMediaSource(Uri.parse(effectInfo.remoteGuideUrl))
        if (mediaSource != null) {
            player?.prepare(mediaSource)
        }
        isLoading = true
        isPlaybackReady = true
        findViewById<ProgressBar>(R.id.player_progress).visibility = View.VISIBLE
        findViewById<PlayerView>(R.id.effect_player_view).resizeMode =
            if (effectInfo.sizeType == 0) AspectRatioFrameLayout.RESIZE_MODE_ZOOM else AspectRatioFrameLayout.RESIZE_MODE_FIT
    }


    /**
     * The callback object keeps its own `rewarded` flag. `onRewarded` unlocks the effect on the UI
     * thread and logs the finished event unless `adFrom` contains "vip". `onAdClosed` refreshes
     * the list, shows the unlock toast only when the flag is set and the screen is not finishing,
     * then clears the flag and the ad.
     */
    fun showRewardUnlock(effect: EffectInfo) {
        AdHolder.tracker?.onEvent("SelectRewardAdFreeAdImpression")
        AdManager.instance.apply {
            cancelRewardAd()
            showRewardAd(2, object : AdCallback {
                var rewarded = false
                override fun onRewarded(adFrom: String) {
                    try {
                        runOnUiThread {
                            RootEffectBean.unlockEffect(effect.effectName)
                            rewarded = true

                            if (!adFrom.contains("vip")) {
                                AdHolder.tracker?.onEvent("SelectRewardAdFreeAdFinished")
                            }
                        }
                    } catch (ignore: Exception) {
                    }
                }

                override fun onAdFailed() {
                    try {
                        rewarded = false
                    } catch (ignore: Exception) {
                    }
                }

                override fun onAdClosed(adFrom: String) {
                    try {
                        runOnUiThread {
                            try {
                                adapter.notifyDataSetChanged()
                            } catch (ignore: Exception){
                            }

                        }
                        if (this.rewarded) {
                            this.rewarded = false
                            if (!isFinishing) {
                                Toast.makeText(this@EffectActivity,
                                    getString(R.string.toast_unlock_successful),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                        clearRewardAd()
                    } catch (ignore: Exception){
                    }
                }

                override fun onAdShown(adFrom: String) {}
            }, "")
        }
    }

    /**
     * Starts playback and fades the card in from alpha 0 to 1 over 300 ms. It also fills in the
     * name and description. `DescriptionGravityRunnable` is posted so it runs after the
     * description text has been laid out.
     */
    fun showPlayerCard() {
        player?.setPlayWhenReady(true)
        findViewById<PlayerView>(R.id.effect_player_view).hideController()
        findViewById<PlayerView>(R.id.effect_player_view).visibility = View.VISIBLE
        findViewById<CardView>(R.id.player_card).alpha = 0f
        findViewById<CardView>(R.id.player_card).visibility = View.VISIBLE
        findViewById<CardView>(R.id.player_card).animate().alpha(1f).setDuration(300).start()
        findViewById<ProgressBar>(R.id.player_progress).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_effect_name_card).text = currentEffect?.displayName ?: ""
        findViewById<TextView>(R.id.tv_description_card).text =
            currentEffect?.effectDescription ?: ""
        findViewById<TextView>(R.id.tv_description_card).post(DescriptionGravityRunnable(this))
    }

    /**
     * What the snap listener works on: the activity whose cards it follows.
     */
    class SnapListener(val activity: EffectActivity) : OnSnapListener

    /**
     * The accessors let listener classes in other packages read or change this activity's state.
     */
    companion object {

        fun setPlaybackReady(activity: EffectActivity, ready: Boolean) { activity.isPlaybackReady = ready }
        fun dataSourceOf(activity: EffectActivity) = activity.dataSource
        fun viewModelOf(activity: EffectActivity) = activity.viewModel

        /**
         * One cache is shared by every instance and created on first use. Its directory is created
         * if missing, and it evicts least recently used entries past 40 × 1024 × 1024 = 41,943,040
         * bytes.
         */
        val cache: com.google.android.exoplayer2.upstream.cache.Cache by lazy {
            var file = File(StoragePaths.cacheFile("video"))
            if (!file.exists()) {
                file.mkdirs()
            }
            SimpleCache(
                file, com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor(
                    40 * 1024 * 1024L
                )
            )
        }

        /**
         * An empty list returns without starting anything, so the index 0 fallbacks in `initViews`
         * and `onResume` always have a card.
         */
        fun launch(context: Context, effectName: String, dataSource: ArrayList<EffectInfo>, needShowGuide: Boolean = false) {
            if (dataSource.size == 0) {
                return
            }
            val intent = Intent(context, EffectActivity::class.java)
            intent.putExtra("EFFECT_NAME", effectName)
            intent.putExtra("DATA_SOURCE", dataSource)
            intent.putExtra("NEED_SHOW_GUIDE", needShowGuide)
            context.startActivity(intent)
        }
    }

}
