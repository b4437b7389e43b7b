/*
 * Click handler that passes the tapped effect and the holder adapter's page index to that
 * adapter's onEffectClick callback, doing nothing while it is null.
 */
package app.effect.list

import android.view.View
import com.video.fxmaster.models.data.EffectInfo

class EffectClickListener(
    private val holder: EffectGridAdapter.EffectHolder,
    private val effect: EffectInfo,
    position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.adapter.onEffectClick?.invoke(effect, holder.adapter.pageIndex)
    }

}
