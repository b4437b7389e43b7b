/*
 * Keeps an effect-preview screen in step with a snapping RecyclerView. The SnapHelper's position
 * picks the EffectItem that sets the player, title and like/zoom buttons of the SnapListener's
 * activity. The scroll callbacks call updateSnappedItem either on every scroll or only when the
 * list stops, as behavior selects. Leaving idle pauses the player and hides its card and progress
 * bar. Later, for unlocked effects, playback is flagged ready and a refresh is posted after 200
 * ms.
 */
package app.effect.snap

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.video.fxmaster.R
import com.video.fxmaster.common.utils.getSnapPosition
import com.video.fxmaster.ui.activities.EffectActivity
import com.video.fxmaster.ui.activities.EffectActivity.SnapListener

import app.effect.list.EffectItem
import app.effect.popup.EffectItemRefreshRunnable

class EffectSnapScrollListener(val snapHelper: SnapHelper, var listener: OnSnapListener? = null, var behavior: NotifyBehavior = NotifyBehavior.NOTIFY_ON_SCROLL_STATE_IDLE) :
    RecyclerView.OnScrollListener() {

    /**
     * NOTIFY_ON_SCROLL updates on each onScrolled call. NOTIFY_ON_SCROLL_STATE_IDLE updates once,
     * when the list comes to rest.
     */
    enum class NotifyBehavior {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    /**
     * Starts at 0, the value of SCROLL_STATE_IDLE, so the first drag or fling counts as leaving
     * idle.
     */
    var scrollState: Int = 0
    /**
     * Starting at NO_POSITION makes the first update treat a real snap position as a change.
     */
    var lastSnapPosition = RecyclerView.NO_POSITION

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only the move out of idle pauses playback. Switching between dragging and settling
        // leaves the player alone.
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE && (newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_DRAGGING)) {
            if (listener != null) {
                EffectActivity.setPlaybackReady((listener as SnapListener).activity, false)
                (listener as SnapListener).activity.player?.setPlayWhenReady(false)
                (listener as SnapListener).activity.findViewById<CardView>(R.id.player_card).visibility = View.INVISIBLE
                (listener as SnapListener).activity.findViewById<ProgressBar>(R.id.player_progress).visibility = View.INVISIBLE
            }
        }

        // This runs before scrollState is overwritten, so updateSnappedItem still sees the old
        // state. For example, SETTLING to IDLE also takes its playback branch.
        if (behavior == NotifyBehavior.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            updateSnappedItem(recyclerView)
        }
        scrollState = newState
    }


    /**
     * In NOTIFY_ON_SCROLL mode, the UI update and playback scheduling repeat for each scroll step
     * of a gesture.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == NotifyBehavior.NOTIFY_ON_SCROLL) {
            updateSnappedItem(recyclerView)
        }
    }

    // Updates the player UI when the snapped item changes and schedules playback while scrolling
    fun updateSnappedItem(recyclerView: RecyclerView) {
        val snapPosition = snapHelper.getSnapPosition(recyclerView)
        // Comparing with the last position keeps the title, buttons and currentEffect from being
        // rewritten while the same item stays snapped.
        val snapChanged = lastSnapPosition != snapPosition
        if (snapChanged) {
            if (listener != null) {
                val item = EffectActivity.dataSourceOf((listener as SnapListener).activity)[snapPosition] as EffectItem
                val effect = item.effectInfo
                if (effect != null) {
                    // A sizeType of 0 fills the player by cropping. Any other value fits the whole
                    // video.
                    if (effect.sizeType == 0) {
                        (listener as SnapListener).activity.findViewById<PlayerView>(R.id.effect_player_view)
                            .resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    } else {
                        (listener as SnapListener).activity.findViewById<PlayerView>(R.id.effect_player_view)
                            .resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    }
                    (listener as SnapListener).activity.findViewById<TextView>(R.id.tv_title).text = effect.displayName
                    // Only unlocked effects load the guide video and raise the card. Locked ones
                    // drop its elevation to zero and hide like and zoom.
                    if (EffectActivity.viewModelOf((listener as SnapListener).activity).isUnlocked(effect)) {
                        (listener as SnapListener).activity.loadGuideVideo(effect)
                        (listener as SnapListener).activity.findViewById<CardView>(R.id.player_card).translationZ = 100F
                        (listener as SnapListener).activity.findViewById<ImageView>(R.id.iv_like).visibility = View.VISIBLE
                        (listener as SnapListener).activity.findViewById<ImageView>(R.id.iv_zoom).visibility = View.VISIBLE

                    } else {
                        (listener as SnapListener).activity.findViewById<CardView>(R.id.player_card).translationZ = 0F
                        (listener as SnapListener).activity.findViewById<ImageView>(R.id.iv_like).visibility = View.INVISIBLE
                        (listener as SnapListener).activity.findViewById<ImageView>(R.id.iv_zoom).visibility = View.INVISIBLE
                    }
                }

                (listener as SnapListener).activity.currentEffect = item.effectInfo
                // When currentEffect is null, the like button is shown unselected.
                val likeButton = (listener as SnapListener).activity.findViewById<ImageView>(R.id.iv_like)
                likeButton.isSelected = (listener as SnapListener).activity.currentEffect?.favorite ?: false
            }
            // This is recorded even with no listener, so attaching one later does not replay the
            // last snap.
            lastSnapPosition = snapPosition
        }
        if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
            if (listener != null) {
                EffectActivity.setPlaybackReady((listener as SnapListener).activity, true)
                // For locked effects, the progress bar is kept hidden and no refresh is posted.
                if (!EffectActivity.viewModelOf((listener as SnapListener).activity).isUnlocked((EffectActivity.dataSourceOf((listener as SnapListener).activity)[snapPosition] as EffectItem).effectInfo)) {
                    (listener as SnapListener).activity.findViewById<ProgressBar>(R.id.player_progress).visibility = View.INVISIBLE
                }
                // The refresh needs an unlocked, non-null effect and an activity that is not
                // already loading. It is posted on the player view 200 ms later.
                if (EffectActivity.viewModelOf((listener as SnapListener).activity).isUnlocked((EffectActivity.dataSourceOf((listener as SnapListener).activity)[snapPosition] as EffectItem).effectInfo) && !(listener as SnapListener).activity.isLoading && (EffectActivity.dataSourceOf((listener as SnapListener).activity)[snapPosition] as EffectItem).effectInfo != null) {
                    (listener as SnapListener).activity.findViewById<PlayerView>(R.id.effect_player_view)
                        .postDelayed(EffectItemRefreshRunnable((listener as SnapListener), snapPosition), 200)
                }
            }
        }

    }
}
