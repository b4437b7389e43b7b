/*
 * Plays a finished video in a looping preview and lets the user save it to the public DCIM folder
 * or share it to other apps. start passes the file path and the aspect ratio as intent extras.
 * getLayoutId picks a horizontal or portrait layout from the ratio, initViews builds the player
 * and may schedule a save tip, and onCreate posts the ratio to the preview frame. The back and
 * home buttons release the player, then either leave at once for VIP users or show an interstitial
 * ad whose callback finishes the activity. The saved flag is set by the save button and read by
 * the tip timer, so the tip stays hidden once a copy succeeds.
 */
package com.video.fxmaster.ui.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import ads.video.AdCallback
import ads.video.AdManager
import app.analytics.AdHolder
import app.sdk.util.SdkHelper
import app.prefs.AppConfig
import app.effect.popup.AlwaysReplaceListener
import app.effect.popup.BasePopupActivity
import com.blankj.utilcode.util.BarUtils
import pub.devrel.easypermissions.EasyPermissions
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.exoplayer2.ui.PlayerView
import com.video.fxmaster.R
import com.video.fxmaster.customviews.AspectFrameLayout
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.SimpleExoPlayer
import java.io.File
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class PreviewActivity : BasePopupActivity() {

    /**
     * Read from the "type" extra in initViews. Null there ends the activity before any view setup.
     */
    private var videoPath: String? = null
    private var player: SimpleExoPlayer? = null
    /**
     * The pending save-tip timer, disposed in onDestroy. It stays null when the video already
     * exists in DCIM.
     */
    private var tipsDisposable: Disposable? = null

    /**
     * Becomes true only after a successful copy to DCIM, and is checked when the tip timer fires.
     */
    private var saved = false
    /**
     * Empty until initViews sets it to the DCIM path, so the save button relies on initViews
     * having run.
     */
    private var saveDir = ""

    /**
     * With no extra, the default 16/9 (about 1.78) is above 1 and selects the horizontal layout. A
     * 9/16 video gives 0.5625 and the portrait one.
     */
    override fun getLayoutId(): Int {
        return if (intent.getFloatExtra("videoRatio", 16 / 9f) > 1) {
            R.layout.activity_preview_horizontal
        } else {
            R.layout.activity_preview
        }
    }

    override fun initListeners() {
        // The player is released before the ad, so playback stops even while the ad loads. The
        // event is logged for VIP and non-VIP users alike.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            player?.release()
            if (!AppConfig.isVip) {
                showExitAd()
            } else {
                finish()
            }
            AdHolder.tracker?.let {
                it.onEvent("ShareInterBackClick")
            }
        }

        findViewById<ImageView>(R.id.iv_home).setOnClickListener {
            player?.release()
            // Non-VIP users reach the same finish and main screen through showAdThenExit(false),
            // after the ad closes or fails.
            if (AppConfig.isVip) {
                finish()
                MainActivity.start(this)
            } else {
                showAdThenExit(false)
            }
            AdHolder.tracker?.let {
                it.onEvent("ShareInterHomeClick")
            }
        }

        findViewById<ImageButton>(R.id.btn_save).setOnClickListener {
            AdHolder.tracker?.let {
                it.onEvent("ShareInterDownloadClick")
            }

            // The tip is hidden at once, even if the copy below then fails.
            findViewById<TextView>(R.id.tv_preview_show_tips_guide).visibility = View.INVISIBLE

            // Makes sure DCIM exists before the copy; copying into a missing folder would fail.
            FileUtils.createOrExistsDir(saveDir)
            // The copy keeps the source file name so that the DCIM check in initViews finds it
            // later and the save tip is not scheduled again. An existing file with that name is
            // replaced. A copy that fails shows no toast and leaves the video unsaved.
            val outFile = File(saveDir + File.separator + File(videoPath).name)
            if (!FileUtils.copy(File(videoPath), outFile, AlwaysReplaceListener)) return@setOnClickListener
            showSaveToast()
            // Set only after the toast, so a failed copy lets the tip timer still show its hint.
            saved = true

            // The rating popup is offered after each successful save until the user has rated.
            if (!AppConfig.isRated) {
                showRateUsPopups("save")
            }
        }

        findViewById<ImageButton>(R.id.btn_instagram).setOnClickListener {
            shareVideo("com.instagram.android")
            AdHolder.tracker?.let {
                it.onEvent("ShareInterInsClick")
            }
        }

        findViewById<ImageButton>(R.id.btn_facebook).setOnClickListener {
            shareVideo("com.facebook.katana")
            AdHolder.tracker?.let {
                it.onEvent("ShareInterFBClick")
            }
        }

        // "more" is the sentinel that shareVideo uses to leave the share intent open to every app.
        findViewById<ImageButton>(R.id.btn_more).setOnClickListener {
            shareVideo("more")
            AdHolder.tracker?.let {
                it.onEvent("ShareInterMoreClick")
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun initViews() {
        videoPath = intent.getStringExtra("type")
        if (videoPath == null) {
            finish()
            return
        } else {
            player = SimpleExoPlayer.Builder(this).build()
            // Called with play-when-ready true so playback starts as soon as preparation finishes.
            player?.setRepeatMode(1)
            player?.setPlayWhenReady(true)
            val dataSourceFactory = DefaultDataSourceFactory(
                this@PreviewActivity,
                Util.getUserAgent(this@PreviewActivity, "FX MasterApp")
            )
            // The path is parsed straight into a Uri and played as a single progressive file.
            val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(videoPath))
            player?.prepare(videoSource)
            findViewById<PlayerView>(R.id.player_view).player = player
        }

        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, false)
        // Applied after the status bar becomes transparent so the root keeps its content clear of
        // the bar.
        findViewById<ConstraintLayout>(R.id.cl_root).fitsSystemWindows = true

        val fileName = File(videoPath).name
        saveDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM
        ).absolutePath

        // Looks for a file of the same name in DCIM. A copy made earlier by the save button
        // suppresses the tip, but timestamped copies from shareVideo never match.
        if (!FileUtils.isFileExists(saveDir + File.separatorChar + fileName)) {
            // show the save tip after 10 seconds unless the video was saved meanwhile
            tipsDisposable = Observable.timer(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { _: Long ->
                        if (!saved) {
                            findViewById<TextView>(R.id.tv_preview_show_tips_guide)?.visibility = View.VISIBLE
                        }
                    },
                    ErrorConsumer()
                )
        }
    }

    /**
     * super is not called, so the screen closes only through ShareCallback when the ad closes or
     * fails.
     */
    override fun onBackPressed() {
        player?.release()
        AdManager.instance.run {
            load()
            show(1, "", ShareCallback(this@PreviewActivity))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posted so the ratio is applied after the frame has been laid out. It uses the same 16/9
        // default as getLayoutId.
        findViewById<AspectFrameLayout>(R.id.afl_preview).post {
            findViewById<AspectFrameLayout>(R.id.afl_preview).setAspectRatio(
                intent.getFloatExtra("videoRatio", 16 / 9f)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Playback is stopped and the player released and cleared, then the timer and the ad
        // manager are released, so nothing fires after destruction.
        player?.setPlayWhenReady(false)
        player?.release()
        player = null
        tipsDisposable?.dispose()
        AdManager.instance.release()
    }

    /**
     * Only pauses the player. onResume resumes it while the player still exists.
     */
    override fun onPause() {
        super.onPause()
        player?.setPlayWhenReady(false)
    }

    override fun onResume() {
        super.onResume()
        player?.setPlayWhenReady(true)
    }

    /**
     * Without write permission, it asks for read and write access with request code 11 and returns
     * without sharing, so the user must tap again once access is granted. The buttons here use the
     * default isSaveGal false.
     */
    fun shareVideo(packageName: String, isSaveGal: Boolean = false) {
        if (!EasyPermissions.hasPermissions(
                this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.dialog_str_sdcard_permission),
                11,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        } else {
            var newFile: File?
            videoPath?.takeIf { it.isNotEmpty() }?.let {
                if (isSaveGal) {
                    run {
                        FileUtils.createOrExistsDir(
                            Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DCIM
                            ).absolutePath
                        )
                        // The name is the current millis followed by a fixed suffix, e.g.
                        // 1700000000000FXMaster+.mp4, so each save makes a new file.
                        val newPath = (Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DCIM
                        ).absolutePath + File.separator
                                + System.currentTimeMillis() + "FXMaster+.mp4")
                        newFile = File(newPath)
                        val outputFile = File(videoPath!!)
                        FileUtils.copy(outputFile, newFile, null)
                        showToast(getString(R.string.save_toast))
                    }
                } else {
                    try {
                        val file = File(videoPath!!)

                        // The file is wrapped in a content Uri under the authority named by the
                        // provider_name string. Any exception here or below is swallowed by the
                        // catch, and nothing is shared.
                        val uri = FileProvider.getUriForFile(
                            this,
                            getString(com.video.basemoudle.R.string.provider_name),
                            file
                        )

                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "video/*"

                        // A real package pins the intent to that app. "more" leaves it open so the
                        // chooser lists every matching app.
                        if (packageName != "more") {
                            shareIntent.setPackage(packageName)
                        }

                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "")


                        // Read and write access is granted to every activity that can take the
                        // intent, because the chooser's pick is not known in advance.
                        val resInfoList = packageManager?.queryIntentActivities(
                            shareIntent,
                            PackageManager.MATCH_DEFAULT_ONLY
                        )
                        resInfoList?.forEach { resolveInfo ->
                            val packageName = resolveInfo.activityInfo.packageName
                            grantUriPermission(
                                packageName, uri,
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            )
                            grantUriPermission(
                                packageName, uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                            )
                        }

                        startActivityForResult(
                            Intent.createChooser(shareIntent, "share to"),
                            1
                        )
                    } catch (ignore: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Same ad flow as the system back key. ShareCallback finishes the activity whether the ad
     * closes or fails.
     */
    fun showExitAd() {
        AdManager.instance
            .run {
                load()
                show(1, "", ShareCallback(this@PreviewActivity))
            }
    }

    /**
     * With isSave true, only the impression event is logged and the user stays here. With false,
     * closing or failing the ad finishes this screen and opens MainActivity.
     */
    fun showAdThenExit(isSave: Boolean) {
        AdManager.instance.run {
            load()
            show(1, "", object : AdCallback {
                override fun onAdClosed(label: String) {
                    try {
                        if (isSave) {
                            AdHolder.tracker?.let {
                                it.onEvent("IntAdShareDownloadImpression")
                            }
                        } else {
                            // finish and the navigation are posted to the UI thread from inside
                            // the ad callback.
                            runOnUiThread {
                                finish()
                                MainActivity.start(this@PreviewActivity)
                            }
                            AdHolder.tracker?.let {
                                it.onEvent("IntAdShareHomeImpression")
                            }
                        }
                    } catch (ignore: Exception) {
                    }
                }

                // A failed ad skips the impression event but still lets the home path leave.
                override fun onAdFailed() {
                    try {
                        if (!isSave) {
                            runOnUiThread {
                                finish()
                                MainActivity.start(this@PreviewActivity)
                            }
                        }
                    } catch (ignore: Exception) {
                    }
                }

                override fun onAdClicked(label: String) {}
            })
        }
    }

    /**
     * A custom view is inflated and given a rounded background with a 10dp radius, then shown as a
     * short centred toast.
     */
    fun showSaveToast() {
        val rootView = View.inflate(this, R.layout.layout_toast, null)
        val resources = rootView.resources

        SdkHelper.setRoundedBackground(
            rootView, SdkHelper.getCompatColor(resources, R.color.toast_bg),
            SizeUtils.dp2px(10f).toFloat(), 0, 0, 12
        )

        @Suppress("DEPRECATION")
        val toast = Toast(this)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = rootView
        toast.show()
    }

    /**
     * Finishing is posted before the event. If the tracker is null, the return skips only the
     * event, because finish is already queued.
     */
    private class ShareCallback(private val activity: PreviewActivity) : AdCallback {
        override fun onAdClosed(label: String) {
            try {
                activity.runOnUiThread { activity.finish() }
                (AdHolder.tracker ?: return).onEvent(
                    "IntAdShareExitImpression"
                )
            } catch (ignore: Exception) {
            }
        }

        override fun onAdFailed() {
            try {
                activity.runOnUiThread { activity.finish() }
            } catch (ignore: Exception) {
            }
        }

        override fun onAdClicked(label: String) {}
    }

    /**
     * 没啥卵用的异常处理类
     */
    private class ErrorConsumer : Consumer<Throwable> {

        /**
         * Accepting and dropping the error keeps a failed timer from reaching RxJava's default
         * handler for unhandled errors.
         */
        override fun accept(t: Throwable) {
        }
    }

    companion object {

        /**
         * The keys "type" and "videoRatio" must match the ones read in initViews, getLayoutId and
         * onCreate.
         */
        fun start(context: Context, videoPath: String, videoRatio: Float) {
            val intent = Intent (context, PreviewActivity::class.java)
            intent.putExtra("type", videoPath)
            intent.putExtra("videoRatio", videoRatio)
            context.startActivity(intent)
        }
    }
}
