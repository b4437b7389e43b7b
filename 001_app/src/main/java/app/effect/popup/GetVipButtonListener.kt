/*
 * On click, calls GetVipActivity.purchaseSelected with the held activity; the clicked view is
 * ignored.
 */
package app.effect.popup

import android.view.View
import com.video.fxmaster.ui.activities.GetVipActivity

class GetVipButtonListener(
    private val activity: GetVipActivity
    , freeTrialPref: Boolean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        GetVipActivity.purchaseSelected(activity)
    }
}
