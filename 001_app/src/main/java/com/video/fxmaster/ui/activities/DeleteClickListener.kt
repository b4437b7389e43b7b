/*
 * On confirm, deletes the given video files on the io scheduler, then on the main thread removes
 * the selected items from the adapter's list, refreshes the list and sets the screen state to
 * EMPTY or NORMAL.
 */
package com.video.fxmaster.ui.activities

import android.app.Dialog
import android.view.View
import com.video.fxmaster.R
import app.effect.cache.DeleteFilesAction
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DeleteClickListener(
    private val dialog: Dialog,
    private val activity: MyVideoActivity,
    private val videos: List<String>
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        Completable.create(DeleteFilesAction(videos))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.functions.Action {
                activity.showCustomToast(activity.getString(R.string.delete_toast))
                if (activity.adapter.albums != null) {
                    // Items are gathered before any removal so each selected position still
                    // indexes the unchanged list; removeAll then drops them by equality.
                    val removedItems = activity.adapter.selectedPositions.map {
                        activity.adapter.albums!![it]
                    }
                    activity.adapter.albums!!.removeAll(removedItems)
                }
                activity.adapter.notifyDataSetChanged()
                if (activity.adapter.albums == null || activity.adapter.albums?.isEmpty() == true) {
                    activity.stateLiveData.value = MyVideoActivity.Launcher.VideoListState.EMPTY
                } else {
                    activity.stateLiveData.value = MyVideoActivity.Launcher.VideoListState.NORMAL
                }
            })
        // The dialog closes at once, before the deletion has finished.
        dialog.dismiss()
    }
}
