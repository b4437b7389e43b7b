package app.effect.popup

import android.app.Dialog
import android.view.View
import com.video.fxmaster.models.data.EffectInfo
import com.video.fxmaster.ui.activities.MainActivity

/**
 * Click handler that closes the given dialog and does nothing else.
 */
class DismissDialogListener(
    private val dialog: Dialog,
    activity: MainActivity,
    view: View,
    info: EffectInfo
) : View.OnClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
