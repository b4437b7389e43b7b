/*
 * Lists the videos in the app's video directory and lets the user select some of them to pass to
 * CopyToDcimAction or to delete. One LiveData of VideoListState drives the screen: onCreate
 * attaches an observer that sets the visibility and text of the views for each state. The click
 * handlers, the adapter's item callback and the results of loading and deleting change that state.
 * Loading runs on the io scheduler and hands the list to the adapter on the main thread.
 * ActionClickListener and DeleteClickListener read and change the adapter's selection mode,
 * selection and album list directly.
 */
package com.video.fxmaster.ui.activities

import android.app.Dialog
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.button.MaterialButton
import com.video.fxmaster.R
import com.video.fxmaster.models.data.AlbumBean
import app.effect.popup.BasePopupActivity
import app.effect.list.AlbumAdapter
import app.effect.cache.AlbumLoader
import app.effect.cache.CopyToDcimAction
import app.storage.StoragePaths
import app.sdk.util.SdkHelper
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class MyVideoActivity : BasePopupActivity() {
    /**
     * Public so the listener classes can reach its selection mode, selected items and album list.
     */
    val adapter = AlbumAdapter()
    /**
     * Starts as EMPTY in onCreate, and every change to the layout goes through this value.
     */
    val stateLiveData = MutableLiveData<VideoListState>()

    companion object Launcher {
        // EMPTY means there are no videos, and NORMAL shows the list outside selection mode. START
        // is selection mode with nothing selected. SELECTED is selection mode with at least one
        // item selected, and it is the only state that shows save and delete.
        enum class VideoListState {
            EMPTY,
            NORMAL,
            START,
            SELECTED
        }
        // Opens this screen without extras.
        fun start(context: Context) {
            context.startActivity(Intent(context, MyVideoActivity::class.java))
        }
    }

    override fun initListeners() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(ActionClickListener(0, this))
        // In selection mode a tap only moves between START and SELECTED, depending on whether the
        // adapter reports any selected URL at that moment; otherwise it opens the preview with the
        // tapped item's URL and ratio.
        adapter.onAlbumClick = {
            if (adapter.selectionMode) {
                if (adapter.selectedVideoUrls.isNotEmpty()) {
                    stateLiveData.value = VideoListState.SELECTED
                } else {
                    stateLiveData.value = VideoListState.START
                }
            } else {
                PreviewActivity.start(this, it.videoUrl, it.ratio)
            }
        }
        findViewById<TextView>(R.id.tv_select).setOnClickListener(ActionClickListener(1, this))
        findViewById<MaterialButton>(R.id.btn_save).setOnClickListener {
            val selectedUrls = adapter.selectedVideoUrls
            // If nothing is selected, no copy starts.
            if (selectedUrls.isEmpty()) return@setOnClickListener
            // The copy runs on the io scheduler. The toast and the state change run back on the
            // main thread; a failed copy shows neither.
            Completable.create(
                CopyToDcimAction(selectedUrls)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action {
                    SdkHelper.toastShort(this, R.string.saved)
                    // Clicking the select label reuses ActionClickListener's toggle, so from
                    // SELECTED the screen returns to NORMAL and leaves selection mode.
                    findViewById<TextView>(R.id.tv_select).callOnClick()
                }, IgnoreErrorConsumer)
        }
        findViewById<MaterialButton>(R.id.btn_delete).setOnClickListener(ActionClickListener(2, this))
    }

    @SuppressLint("CheckResult")
    override fun initViews() {
        findViewById<ConstraintLayout>(R.id.cl_root).apply {
            fitsSystemWindows = true
        }
        findViewById<RecyclerView>(R.id.rv_my_video).apply {
            adapter = this@MyVideoActivity.adapter
        }
        // The decoration works in pixels, so the dp values are converted here. Two stacked items
        // end up 6 + 6 = 12 dp apart.
        val topSpacing = SizeUtils.dp2px(6f)
        val bottomSpacing = SizeUtils.dp2px(6f)
        val sideSpacing = SizeUtils.dp2px(10f)
        findViewById<RecyclerView>(R.id.rv_my_video).addItemDecoration(
            ItemSpacingDecoration(sideSpacing, topSpacing, bottomSpacing)
        )
        // AlbumLoader reads the video directory off the main thread.
        Single.create<ArrayList<AlbumBean>>(AlbumLoader(StoragePaths.videoDirectory()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                adapter.albums = it
                adapter.notifyDataSetChanged()
                if (it.isEmpty()) {
                    stateLiveData.value = VideoListState.EMPTY
                } else {
                    stateLiveData.value = VideoListState.NORMAL
                }
            }, IgnoreErrorConsumer)
    }

    override fun getLayoutId(): Int = R.layout.activity_my_video
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the observer is attached; LiveData delivers this latest value once the
        // activity is started, so the first layout shown is the empty one.
        stateLiveData.value = VideoListState.EMPTY
        stateLiveData.observe(this, Observer {
            when (it) {
                VideoListState.EMPTY -> {
                    findViewById<ImageView>(R.id.iv_empty_video).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_my_video).visibility = View.INVISIBLE
                    findViewById<MaterialButton>(R.id.btn_delete).visibility = View.INVISIBLE
                    findViewById<MaterialButton>(R.id.btn_save).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tv_select).visibility = View.INVISIBLE
                    findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
                }
                VideoListState.NORMAL -> {
                    findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_empty_video).visibility = View.INVISIBLE
                    findViewById<RecyclerView>(R.id.rv_my_video).visibility = View.VISIBLE
                    findViewById<MaterialButton>(R.id.btn_delete).visibility = View.INVISIBLE
                    findViewById<MaterialButton>(R.id.btn_save).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tv_select).visibility = View.VISIBLE

                    findViewById<TextView>(R.id.tv_select).text = getString(R.string.select)
                    findViewById<TextView>(R.id.tv_select).setTextColor(SdkHelper.getCompatColor(resources, R.color.white))
                    // Entering NORMAL always clears selection mode, whether the toggle, the load
                    // result or a deletion led here.
                    adapter.selectionMode = false
                }
                // START and SELECTED change only the views named in their branches, and the others
                // keep their state from before; for example, the back icon hidden in START stays
                // hidden in SELECTED.
                VideoListState.START -> {
                    findViewById<TextView>(R.id.tv_select).text = getString(R.string.cancel)
                    findViewById<ImageView>(R.id.iv_back).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tv_select).setTextColor(SdkHelper.getCompatColor(resources, R.color.mint))
                    findViewById<MaterialButton>(R.id.btn_delete).visibility = View.INVISIBLE
                    findViewById<MaterialButton>(R.id.btn_save).visibility = View.INVISIBLE
                }
                VideoListState.SELECTED -> {
                    findViewById<TextView>(R.id.tv_select).text = getString(R.string.cancel)
                    findViewById<TextView>(R.id.tv_select).setTextColor(SdkHelper.getCompatColor(resources, R.color.mint))
                    findViewById<MaterialButton>(R.id.btn_save).visibility = View.VISIBLE
                    findViewById<MaterialButton>(R.id.btn_delete).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_select).visibility = View.VISIBLE
                }
                else -> {}
            }
        })

    }

    /**
     * Builds a confirm dialog that cannot be cancelled, so only its two buttons close it; the yes
     * button receives the URL list to delete.
     */
    fun showDeleteDialog(videos: List<String>) {
        val dialog = Dialog(this, R.style.videoDialog).apply {
            setContentView(R.layout.full_screen_dialog)
            setCancelable(false)
        }
        val clRoot = dialog.findViewById<ConstraintLayout>(R.id.cl_root)
        val btnYes: MaterialButton = dialog.findViewById(R.id.btn_yes)
        val btnNo: MaterialButton = dialog.findViewById(R.id.btn_cancel)
        dialog.findViewById<TextView>(R.id.tv_description).setText(R.string.delete_video_tips)
        SdkHelper.setRoundedBackground(
            clRoot,
            SdkHelper.getCompatColor(resources, R.color.black),
            SizeUtils.dp2px(10f).toFloat(), 0, 0, 12
        )
        btnYes.setOnClickListener(DeleteClickListener(dialog, this, videos))
        btnNo.setOnClickListener(CancelClickListener(dialog))
        dialog.create()
        dialog.show()
        // The window is resized to 280 x 197 dp after show(); if there is no window, the layout's
        // own size stays.
        val window: Window? = dialog.window
        val wlp: WindowManager.LayoutParams? = window?.attributes
        wlp?.width = SizeUtils.dp2px(280f)
        wlp?.height = SizeUtils.dp2px(197f)
        window?.attributes = wlp
    }
}
