/*
 * Aligns an effect's description after layout: more than one line gets start gravity, and a single
 * line is centered. EffectAdapter posts it to the TextView because lineCount is only known once
 * the text has been laid out.
 */
package app.effect.list

import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.effect.list.EffectAdapter.EffectViewHolder
import com.video.fxmaster.R
import com.video.fxmaster.models.data.EffectInfo

class DescriptionGravityRunnable(
    private val itemView: View,
    holder: EffectViewHolder,
    info: EffectInfo
) : Runnable {
    override fun run() {
        if (itemView.findViewById<TextView>(R.id.tv_description).lineCount > 1) {
            itemView.findViewById<TextView>(R.id.tv_description).gravity = Gravity.START
        } else {
            itemView.findViewById<TextView>(R.id.tv_description).gravity = Gravity.CENTER
        }
    }
}
