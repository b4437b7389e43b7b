/*
 * Sets animateTrial on MainActivity whenever the dialog this listener is attached to is dismissed,
 * whatever caused the dismissal.
 */
package app.effect.popup

import android.content.DialogInterface
import android.view.View
import com.video.fxmaster.models.data.EffectInfo
import com.video.fxmaster.ui.activities.MainActivity

class MainActivityDismissListener(
    private val activity: MainActivity,
    view: View,
    info: EffectInfo
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.animateTrial = true
    }
}
