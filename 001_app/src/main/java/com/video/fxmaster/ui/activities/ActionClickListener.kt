/*
 * Maps an integer code to one of three actions on the screen that lists saved videos, and casts
 * the target to MyVideoActivity for each code it handles; any other code does nothing.
 */
package com.video.fxmaster.ui.activities

import android.view.View

// type 0: close the screen, 1: toggle selection mode, 2: ask to delete the selected videos
class ActionClickListener(private val type: Int, private val target: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                (target as MyVideoActivity).finish()
            }
            1 -> {
                val activity = target as MyVideoActivity
                // Only NORMAL enters selection mode; START, SELECTED and even EMPTY all fall back
                // to NORMAL, so the same label both starts and cancels selection.
                if (activity.stateLiveData.value == MyVideoActivity.Launcher.VideoListState.NORMAL) {
                    activity.stateLiveData.value = MyVideoActivity.Launcher.VideoListState.START
                    activity.adapter.selectionMode = true
                } else {
                    activity.stateLiveData.value = MyVideoActivity.Launcher.VideoListState.NORMAL
                    activity.adapter.selectionMode = false
                }
            }
            2 -> {
                val activity = target as MyVideoActivity
                val selectedUrls = activity.adapter.selectedVideoUrls
                // With nothing selected, no dialog opens.
                if (selectedUrls.isNotEmpty()) {
                    activity.showDeleteDialog(selectedUrls)
                }
            }
            else -> {

            }
        }
    }

}
