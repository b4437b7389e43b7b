/*
 * Lists categories as tabs and draws the selected one with the highlight color, background and
 * selectedIcon, and every other one with the normal set. The selection lives in selectedCategory.
 * CategoryClickListener sets it through the view holder, rebinds all rows and passes the position
 * to onCategorySelected.
 */
package app.effect.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.video.fxmaster.R
import com.video.fxmaster.models.data.CategoryModel

class CategoryAdapter(
    val categories: List<CategoryModel>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onCategorySelected: ((Int) -> Unit)? = null
    @JvmField
    var selectedCategory: CategoryModel? = null

    /**
     * Falls back to the first entry while nothing has been chosen, so it needs at least one
     * category; onBindViewHolder calls it for each row.
     */
    fun getSelectedCategory(): CategoryModel = selectedCategory ?: categories[0]

    inner class CategoryViewHolder(
        itemView: View
    ) :
        RecyclerView.ViewHolder(itemView) {
        val adapter: CategoryAdapter
            get() = this@CategoryAdapter
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_category, parent, false)
        return CategoryViewHolder(view)
    }

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val category = categories[position]
        holder.itemView.apply {
            // Equality with the current choice decides the highlight, and the branch also yields
            // the icon that Glide loads below.
            val icon = if (getSelectedCategory() == category) {
                findViewById<TextView>(R.id.tv_category).setTextColor(resources.getColor(R.color.color_category_selected))
                findViewById<ConstraintLayout>(R.id.item_root).setBackgroundResource(R.drawable.shape_category_bg_highlight)
                category.selectedIcon
            } else {
                findViewById<TextView>(R.id.tv_category).setTextColor(resources.getColor(R.color.color_category_normal))
                findViewById<ConstraintLayout>(R.id.item_root).setBackgroundResource(R.drawable.shape_category_bg_normal)
                category.normalIcon
            }
            findViewById<TextView>(R.id.tv_category).text = category.name

            // ALL keeps both the source image and the decoded image on disk, and memory caching
            // stays on, so rebinding after a tab switch reuses the icons already loaded.
            Glide.with(holder.itemView)
                .load(icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .into(findViewById<ImageView>(R.id.iv_category))
        }

        holder.itemView.setOnClickListener(CategoryClickListener(holder as CategoryViewHolder, category, position))
    }
}
