/*
 * Shows the user's favorite effects in a grid, where they can remove a favorite or open the effect
 * screen. The grid is the view model's effect list filtered by its favorite names. favoriteCount
 * is a LiveData whose observer switches between the empty-state add button and the list, and
 * reloads the list when the count grows past what the adapter holds. onResume refreshes the count,
 * and the remove dialog edits the adapter in place before saving through the view model.
 */
package com.video.fxmaster.ui.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.button.MaterialButton
import com.video.fxmaster.R
import com.video.fxmaster.models.data.EffectInfo
import app.effect.cache.AppViewModelFactory
import app.effect.cache.EffectViewModel
import app.effect.list.EffectGridAdapter
import app.effect.popup.BasePopupActivity
import app.sdk.util.SdkHelper

class FavoriteActivity :
    BasePopupActivity() {
    private var adapter: EffectGridAdapter? = null
    private val favoriteCount = MutableLiveData<Int>()

    private lateinit var viewModel: EffectViewModel

    override fun initViews() {
        findViewById<ConstraintLayout>(R.id.cl_root).setFitsSystemWindows(true)
        val effectBeans = ArrayList<EffectInfo>()
        adapter = EffectGridAdapter(effectBeans)
        adapter?.notifyDataSetChanged()
        adapter?.likeMode = true

        findViewById<RecyclerView>(R.id.rv_favorite).adapter = adapter
        val topSpacing: Int = SizeUtils.dp2px(6f)
        val bottomSpacing: Int = SizeUtils.dp2px(6f)
        val sideSpacing: Int = SizeUtils.dp2px(10f)
        findViewById<RecyclerView>(R.id.rv_favorite).addItemDecoration(
            SpacingDecoration(sideSpacing, topSpacing, bottomSpacing)
        )

        refreshList()
    }

    fun refreshList() {
        // Nothing is shown until the view model has an effect list; a null value leaves the
        // adapter and the count untouched.
        val effects = viewModel.effectsLive.value ?: return
        val filtered = effects.filterTo(ArrayList()) { it.effectName in viewModel.favoriteNames }
        // The count set here equals the adapter's new size, so the observer's count > itemCount
        // check is false afterwards and does not call refreshList again.
        favoriteCount.value = filtered.size
        adapter?.effects = filtered
        adapter?.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_favorite
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // viewModel is assigned before super.onCreate so it is ready for refreshList, which
        // initViews calls and which would throw on an unassigned lateinit.
        viewModel = ViewModelProvider(
            this, AppViewModelFactory
        ).get<EffectViewModel>(EffectViewModel::class.java)
        // 初始化 LiveData
        favoriteCount.value = viewModel.favoriteNames.size

        super.onCreate(savedInstanceState)
        favoriteCount.observe(this, Observer { count ->
            val visible = count == 0
            findViewById<MaterialButton>(R.id.btn_add).setVisibility(if (visible) View.VISIBLE else View.INVISIBLE)
            findViewById<RecyclerView>(R.id.rv_favorite).setVisibility(if (visible) View.INVISIBLE else View.VISIBLE)
            // Example: the count becomes 5 on return from another screen while the grid holds 3,
            // so the list is rebuilt; a smaller count, as after a removal, never reloads.
            if (count > adapter?.itemCount ?: 0) {
                refreshList()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        favoriteCount.value = viewModel.favoriteNames.size
    }

    override fun initListeners() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<MaterialButton>(R.id.btn_add).setOnClickListener {
            // With no effect list loaded the button does nothing; otherwise it opens the effect
            // screen with an empty effect name and the full list, and closes this one.
            viewModel.effectsLive.value?.let { effects ->
                EffectActivity.launch(this, "", effects)
                finish()
            }
        }
        // These calls go through adapter?., so they are skipped if initViews has not yet created
        // the adapter.
        adapter?.onLikeClick = { bean, position ->
            showRemoveDialog(bean, position)
        }
        adapter?.onEffectClick = { bean, _ ->
            EffectActivity.launch(this, bean.effectName, viewModel.effectsLive.value ?: ArrayList())
            finish()
        }
    }

    private fun showRemoveDialog(effect: EffectInfo, position: Int) {
        //show remove dialog
        val dialog = Dialog(this, R.style.MyAlertDialog)
        dialog.setContentView(R.layout.item_dialog_remove_favorite)
        dialog.setCancelable(false)
        val clRoot = dialog.findViewById<ConstraintLayout>(R.id.cl_root)
        val btnYes = dialog.findViewById<MaterialButton>(R.id.btn_yes)
        val btnCancel = dialog.findViewById<MaterialButton>(R.id.btn_cancel)
        SdkHelper.setRoundedBackground(
            clRoot,
            SdkHelper.getCompatColor(resources, R.color.background_alpha),
            SizeUtils.dp2px(10f).toFloat(), 0, 0, 12
        )
        btnYes.setOnClickListener {
            //remove
            effect.favorite = !effect.favorite
            adapter?.let {
                it.effects.removeAt(position)
                it.notifyItemRemoved(position)
                // Items after the removed one move down one index, so they are rebound with their
                // new positions.
                it.notifyItemRangeChanged(position, it.effects.size - position)
            }
            viewModel.updateFavorite(effect, effect.favorite)
            // Only an empty list updates favoriteCount, which shows the add button; a partial
            // removal leaves the count unchanged.
            if (adapter?.itemCount == 0)
                favoriteCount.value = 0
            dialog.dismiss()
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.create()
        dialog.show()
        val attributes = dialog.window?.attributes
        attributes?.width = SizeUtils.dp2px(280f)
        attributes?.height = SizeUtils.dp2px(197f)
        dialog.window?.setAttributes(attributes)
    }

    class SpacingDecoration(
        private val sideSpacing: Int,
        private val topSpacing: Int,
        private val bottomSpacing: Int
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            // Every item gets the same offsets, so neighbouring items end up 20dp apart
            // horizontally (10 + 10) and 12dp apart vertically (6 + 6).
            outRect.set(sideSpacing, topSpacing, sideSpacing, bottomSpacing)
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, FavoriteActivity::class.java)
            context.startActivity(intent)
        }
    }
}
