/*
 * Selects a tapped category. If it differs from the current one, the listener stores it on the
 * adapter, rebinds every row so the highlight moves, and then passes the position to
 * onCategorySelected. Tapping the current tab does nothing.
 */
package app.effect.list

import android.view.View
import app.effect.list.CategoryAdapter.CategoryViewHolder
import com.video.fxmaster.models.data.CategoryModel

class CategoryClickListener(
    private val holder: CategoryViewHolder,
    private val category: CategoryModel,
    private val position: Int
) : View.OnClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View) {
        val adapter = holder.adapter
        val currentCategory = adapter.getSelectedCategory()
        if (currentCategory != category) {
            adapter.selectedCategory = adapter.categories[position]
            adapter.notifyDataSetChanged()
            adapter.onCategorySelected?.invoke(position)
        }
    }
}
