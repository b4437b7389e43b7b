/*
 * Shows video albums as rows, each with a Glide thumbnail loaded from the album's video URL, a
 * m:ss duration label and a checkbox that follows selection mode. Taps go to AlbumClickListener,
 * which reaches this adapter through the view holder, edits selectedPositions and then calls
 * onAlbumClick.
 */
package app.effect.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.video.fxmaster.R
import com.video.fxmaster.models.data.AlbumBean

class AlbumAdapter(
    var albums: ArrayList<AlbumBean>? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onAlbumClick: ((AlbumBean) -> Unit)? = null
    /**
     * Holds adapter positions, not albums, in the order they were tapped; selectedVideoUrls
     * indexes albums with them, so they only match while the list stays unchanged.
     */
    val selectedPositions = ArrayList<Int>()

    var selectionMode = false
        set(enabled) {
            // Leaving selection mode drops every stored position before the full rebind, so each
            // row redraws with an unchecked, hidden box.
            if (!enabled) selectedPositions.clear()
            field = enabled
            notifyDataSetChanged()
        }

    inner class AlbumViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val adapter: AlbumAdapter
            get() = this@AlbumAdapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_album, parent, false)
        return AlbumViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With a null albums list nothing is bound; getItemCount reports 0 in that case anyway.
        val album = albums?.get(position) ?: return
        holder.itemView.apply {
            Glide.with(holder.itemView)
                .load(album.videoUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .placeholder(R.drawable.ic_video)
                .into(findViewById<ImageView>(R.id.album_image))

            // Duration is treated as milliseconds: 125000 gives 125 seconds, which is 2 minutes
            // and 5 seconds, shown as 2:05 by the zero pad below.
            val totalSeconds = album.duration / 1000
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60
            findViewById<TextView>(R.id.duration_text).text =
                if (seconds < 10) "$minutes:0$seconds" else "$minutes:$seconds"
            // Outside selection mode the box is hidden, in it shown; the line below then sets the
            // checked state from selectedPositions in either mode.
            if (!selectionMode) {
                findViewById<CheckBox>(R.id.select_button).isChecked = false
                findViewById<CheckBox>(R.id.select_button).visibility = View.INVISIBLE
            } else {
                findViewById<CheckBox>(R.id.select_button).visibility = View.VISIBLE
            }
            findViewById<CheckBox>(R.id.select_button).isChecked = selectedPositions.contains(position)
        }

        // A new listener captures this holder, album and position on every bind, so a click acts
        // on the row as it was last bound.
        holder.itemView.setOnClickListener(AlbumClickListener(holder.itemView, holder as AlbumViewHolder, album, position))
    }

    override fun getItemCount(): Int = albums?.size ?: 0

    /**
     * Maps stored positions to URLs in tap order, and is empty when albums is null.
     */
    val selectedVideoUrls: List<String>
        get() = albums?.let { list ->
            selectedPositions.map { list[it].videoUrl }
        } ?: emptyList()
}
