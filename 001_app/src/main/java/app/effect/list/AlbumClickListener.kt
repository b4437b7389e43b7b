/*
 * Handles a tap on one album row. In selection mode it toggles that row's position in the
 * adapter's selectedPositions and updates the checkbox at once, without a rebind.
 */
package app.effect.list

import android.view.View
import android.widget.CheckBox
import app.effect.list.AlbumAdapter.AlbumViewHolder
import com.video.fxmaster.R
import com.video.fxmaster.models.data.AlbumBean

class AlbumClickListener(
    private val itemView: View,
    private val holder: AlbumViewHolder,
    private val album: AlbumBean,
    private val position: Int
) : View.OnClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View) {
        val adapter = holder.adapter
        // Outside selection mode nothing changes here, and the tap only reaches the callback
        // below.
        if (adapter.selectionMode) {
            if (adapter.selectedPositions.contains(position)) {
                holder.adapter.selectedPositions.remove(position)
                itemView.findViewById<CheckBox>(R.id.select_button).isChecked = false
                itemView.findViewById<CheckBox>(R.id.select_button).visibility = View.INVISIBLE
            } else {
                holder.adapter.selectedPositions.add(position)
                itemView.findViewById<CheckBox>(R.id.select_button).isChecked = true
                itemView.findViewById<CheckBox>(R.id.select_button).visibility = View.VISIBLE
            }
        }
        // Runs after the selection change, so the callback sees the updated selectedPositions.
        adapter.onAlbumClick?.invoke(album)
    }
}
