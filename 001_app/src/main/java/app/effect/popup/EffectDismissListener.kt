/*
 * When the dialog closes, sets the host's canShowPopup flag so another popup may be shown.
 */
package app.effect.popup

import android.content.DialogInterface
import android.view.View

class EffectDismissListener(
    private val host: BasePopupActivity,
    anchor: View
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        host.canShowPopup = true
    }
}
