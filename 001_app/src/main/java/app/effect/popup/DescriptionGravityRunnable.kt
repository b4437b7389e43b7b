/*
 * Aligns the description card text by its laid-out line count: two or more lines align to the
 * start, one line centers. Before layout lineCount is 0, which also centers.
 */
package app.effect.popup

import android.view.Gravity
import android.widget.TextView
import com.video.fxmaster.R
import com.video.fxmaster.ui.activities.EffectActivity

class DescriptionGravityRunnable(private val activity: EffectActivity) : Runnable {
    override fun run() {
        if (activity.findViewById<TextView>(R.id.tv_description_card).lineCount > 1) {
            activity.findViewById<TextView>(R.id.tv_description_card).gravity = Gravity.START
        } else {
            activity.findViewById<TextView>(R.id.tv_description_card).gravity = Gravity.CENTER
        }
    }
}
