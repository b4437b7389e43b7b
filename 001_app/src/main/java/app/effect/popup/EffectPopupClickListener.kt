/*
 * Handles a tap on the reward popup. It logs a GiftRewardToPopupClick event when a tracker is set,
 * dismisses the dialog and opens EffectActivity for this effect's name with the current effects
 * list.
 */
package app.effect.popup

import android.app.Dialog
import android.view.View
import app.analytics.AdHolder
import com.video.fxmaster.models.data.EffectInfo
import com.video.fxmaster.ui.activities.EffectActivity
import com.video.fxmaster.ui.activities.MainActivity
import java.util.HashMap

class EffectPopupClickListener(
    private val dialog: Dialog,
    private val activity: MainActivity,
    view: View,
    private val effectInfo: EffectInfo
) : View.OnClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View) {
        AdHolder.tracker?.onEvent("GiftRewardToPopupClick", HashMap<String, Any>())
        //reward view click
        dialog.dismiss()
        val effectName = effectInfo.effectName
        // Uses an empty list when the view model holds no effects yet, so the launch still goes
        // ahead.
        val effects = MainActivity.getViewModel(activity).effectsLive.value ?: ArrayList()
        EffectActivity.launch(activity, effectName, effects)
    }
}
