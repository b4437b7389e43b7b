/*
 * Click handler that forwards the effect and its stored position to the holder adapter's
 * onLikeClick callback, if it is set.
 */
package app.effect.list

import android.view.View
import com.video.fxmaster.models.data.EffectInfo

class LikeClickListener(
    private val holder: EffectGridAdapter.EffectHolder,
    private val effect: EffectInfo,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.adapter.onLikeClick?.invoke(effect, position)
    }

}
