package app.effect.popup

import android.app.Dialog
import android.view.View

/**
 * Simple OnClickListener that dismisses the dialog.
 * The activity argument is not used.
 */
class DismissOnClickListener(
    activity: BasePopupActivity,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
