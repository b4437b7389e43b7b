/*
 * Click handler that dismisses the dialog it was built with, whatever view was clicked.
 */
package app.effect.popup

import android.app.Dialog
import android.view.View

class DialogCloseClickListener(
    private val dialog: Dialog,
    host: BasePopupActivity,
    anchor: View
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
