/*
 * On click, dismisses the dialog first and then opens the VIP screen from the host, passing the
 * string InterstitialTwicePopup.
 */
package app.effect.popup

import android.app.Dialog
import android.view.View
import com.video.fxmaster.ui.activities.GetVipActivity

class GetVipClickListener(
    private val dialog: Dialog,
    private val host: BasePopupActivity,
    anchor: View
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        GetVipActivity.start(host, "InterstitialTwicePopup")
    }
}
